/*
 * Maps Android layout resource ids and root-view tags to data-binding objects for the eight
 * layouts listed here. A layout id is first translated through a sparse table to a small internal
 * code. That code picks a switch branch, which checks the view's tag against the one expected
 * string and constructs the matching binding. getLayoutId runs the reverse path, from tag string
 * to layout resource id, and convertBrIdToString turns variable ids back into names. All tables
 * are static, filled once when their class initializes and only read afterwards, and
 * collectDependencies names the base adapters mapper as this mapper's single dependency.
 */
package com.example.cmedia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.cmedia.databinding.BaoniaoNavlistPurtextitemFooterNewsxBindingImpl;
import com.example.cmedia.databinding.BaoniaoNavlistPurtextitemFooterXBindingImpl;
import com.example.cmedia.databinding.LibRequestLoadingLayoutBindingImpl;
import com.example.cmedia.databinding.LibRequestLoadingLayoutMediaBindingImpl;
import com.example.cmedia.databinding.TxqcVideoliveChannelProgramBindingImpl;
import com.example.cmedia.databinding.TxqcVideoliveRightviewLayoutBindingImpl;
import com.example.cmedia.databinding.TxqcVideovodChannelitemBindingImpl;
import com.example.cmedia.databinding.YunfuStudyFormOrgitemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean a layout id this mapper does not know.
   */
  private static final int LAYOUT_BAONIAONAVLISTPURTEXTITEMFOOTERNEWSX = 1;

  private static final int LAYOUT_BAONIAONAVLISTPURTEXTITEMFOOTERX = 2;

  private static final int LAYOUT_LIBREQUESTLOADINGLAYOUT = 3;

  private static final int LAYOUT_LIBREQUESTLOADINGLAYOUTMEDIA = 4;

  private static final int LAYOUT_TXQCVIDEOLIVECHANNELPROGRAM = 5;

  private static final int LAYOUT_TXQCVIDEOLIVERIGHTVIEWLAYOUT = 6;

  private static final int LAYOUT_TXQCVIDEOVODCHANNELITEM = 7;

  private static final int LAYOUT_YUNFUSTUDYFORMORGITEM = 8;

  /**
   * Keys are R.layout ids and values are the codes 1 to 8 above; the capacity matches the eight
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baoniao_navlist_purtextitem_footer_newsx, LAYOUT_BAONIAONAVLISTPURTEXTITEMFOOTERNEWSX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baoniao_navlist_purtextitem_footer_x, LAYOUT_BAONIAONAVLISTPURTEXTITEMFOOTERX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_request_loading_layout, LAYOUT_LIBREQUESTLOADINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lib_request_loading_layout_media, LAYOUT_LIBREQUESTLOADINGLAYOUTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.txqc_videolive_channel_program, LAYOUT_TXQCVIDEOLIVECHANNELPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.txqc_videolive_rightview_layout, LAYOUT_TXQCVIDEOLIVERIGHTVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.txqc_videovod_channelitem, LAYOUT_TXQCVIDEOVODCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yunfu_study_form_orgitem, LAYOUT_YUNFUSTUDYFORMORGITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.lib_request_loading_layout yields 3 and picks the third case, while an
    // unknown layout id yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every branch needs it; a known layout whose root
      // has no tag throws rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same one stored for that layout in
      // InnerLayoutIdLookup. Any other tag throws IllegalArgumentException that reports the tag
      // received, so adding a layout means adding it to both tables and to this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_BAONIAONAVLISTPURTEXTITEMFOOTERNEWSX: {
          if ("layout-v1/baoniao_navlist_purtextitem_footer_newsx_0".equals(tag)) {
            return new BaoniaoNavlistPurtextitemFooterNewsxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baoniao_navlist_purtextitem_footer_newsx is invalid. Received: " + tag);
        }
        case  LAYOUT_BAONIAONAVLISTPURTEXTITEMFOOTERX: {
          if ("layout-v1/baoniao_navlist_purtextitem_footer_x_0".equals(tag)) {
            return new BaoniaoNavlistPurtextitemFooterXBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baoniao_navlist_purtextitem_footer_x is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBREQUESTLOADINGLAYOUT: {
          if ("layout-v1/lib_request_loading_layout_0".equals(tag)) {
            return new LibRequestLoadingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_request_loading_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LIBREQUESTLOADINGLAYOUTMEDIA: {
          if ("layout-v1/lib_request_loading_layout_media_0".equals(tag)) {
            return new LibRequestLoadingLayoutMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_request_loading_layout_media is invalid. Received: " + tag);
        }
        case  LAYOUT_TXQCVIDEOLIVECHANNELPROGRAM: {
          if ("layout-v1/txqc_videolive_channel_program_0".equals(tag)) {
            return new TxqcVideoliveChannelProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for txqc_videolive_channel_program is invalid. Received: " + tag);
        }
        case  LAYOUT_TXQCVIDEOLIVERIGHTVIEWLAYOUT: {
          if ("layout-v1/txqc_videolive_rightview_layout_0".equals(tag)) {
            return new TxqcVideoliveRightviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for txqc_videolive_rightview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TXQCVIDEOVODCHANNELITEM: {
          if ("layout-v1/txqc_videovod_channelitem_0".equals(tag)) {
            return new TxqcVideovodChannelitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for txqc_videovod_channelitem is invalid. Received: " + tag);
        }
        case  LAYOUT_YUNFUSTUDYFORMORGITEM: {
          if ("layout-v1/yunfu_study_form_orgitem_0".equals(tag)) {
            return new YunfuStudyFormOrgitemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yunfu_study_form_orgitem is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Rejecting a null or empty array first guarantees that views[0] exists when its tag is read
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id whose first view is tagged still falls
      // through to null; only the null-tag check can throw here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without consulting the map, since HashMap would otherwise look up the
    // null key.
    if (tag == null) {
      return 0;
    }
    // For example, "layout-v1/txqc_videovod_channelitem_0" gives
    // R.layout.txqc_videovod_channelitem, and an unknown tag gives null from the map, which
    // becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not in the table return null; the table holds only id 0, named "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means it is built only when convertBrIdToString first
   * reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: keys are the accepted tag strings, values the
   * R.layout ids, so each string here must match its switch case exactly.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout-v1/baoniao_navlist_purtextitem_footer_newsx_0", R.layout.baoniao_navlist_purtextitem_footer_newsx);
      sKeys.put("layout-v1/baoniao_navlist_purtextitem_footer_x_0", R.layout.baoniao_navlist_purtextitem_footer_x);
      sKeys.put("layout-v1/lib_request_loading_layout_0", R.layout.lib_request_loading_layout);
      sKeys.put("layout-v1/lib_request_loading_layout_media_0", R.layout.lib_request_loading_layout_media);
      sKeys.put("layout-v1/txqc_videolive_channel_program_0", R.layout.txqc_videolive_channel_program);
      sKeys.put("layout-v1/txqc_videolive_rightview_layout_0", R.layout.txqc_videolive_rightview_layout);
      sKeys.put("layout-v1/txqc_videovod_channelitem_0", R.layout.txqc_videovod_channelitem);
      sKeys.put("layout-v1/yunfu_study_form_orgitem_0", R.layout.yunfu_study_form_orgitem);
    }
  }
}
