/*
 * Connects a RoomDetailActivity to its view tree. The constructor looks up each annotated field's
 * view by id and assigns it, failing with a message that names the field if a required view is
 * missing. It also wires the room-detail and address text views to onViewClicked through
 * debouncing listeners. unbind reverses all of this, nulling the fields and removing the two click
 * listeners, and can run only once.
 */
package com.sytavel.pageservice.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;
import com.youth.banner.Banner;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RoomDetailActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewTvRoomDetail;

  private View viewTvRoomAddr;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this is constructed.
   */
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.tvRoomFloor = Utils.findRequiredViewAsType(source, R.id.tv_room_floor, "field 'tvRoomFloor'", TextView.class);
    target.tvRoomType1 = Utils.findRequiredViewAsType(source, R.id.tv_room_type1, "field 'tvRoomType1'", TextView.class);
    target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
    // The view is looked up once and serves as both the typed field and the click source, so the
    // field and its listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_room_detail, "field 'tvRoomDetail' and method 'onViewClicked'");
    target.tvRoomDetail = Utils.castView(view, R.id.tv_room_detail, "field 'tvRoomDetail'", TextView.class);
    viewTvRoomDetail = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_addr, "field 'tvRoomAddr' and method 'onViewClicked'");
    target.tvRoomAddr = Utils.castView(view, R.id.tv_room_addr, "field 'tvRoomAddr'", TextView.class);
    viewTvRoomAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRoomPic1 = Utils.findRequiredViewAsType(source, R.id.iv_room_pic1, "field 'ivRoomPic1'", ImageView.class);
    target.ivRoomPic2 = Utils.findRequiredViewAsType(source, R.id.iv_room_pic2, "field 'ivRoomPic2'", ImageView.class);
    target.tvParkDes = Utils.findRequiredViewAsType(source, R.id.tv_park_des, "field 'tvParkDes'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Assigned without a type cast because the field is declared as a plain View.
    target.vTitleDivider = Utils.findRequiredView(source, R.id.v_title_divider, "field 'vTitleDivider'");
  }

  @Override
  public void unbind() {
    RoomDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvPicCount = null;
    target.tvSaleType = null;
    target.tvRoomType = null;
    target.tvRoomPrice = null;
    target.tvRoomFloor = null;
    target.tvRoomType1 = null;
    target.tvRoomArea = null;
    target.tvRoomDetail = null;
    target.tvRoomAddr = null;
    target.ivRoomPic1 = null;
    target.ivRoomPic2 = null;
    target.tvParkDes = null;
    target.tvRoomName = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.vTitleDivider = null;

    // Listeners are removed through the saved references because the target's fields were just set
    // to null.
    viewTvRoomDetail.setOnClickListener(null);
    viewTvRoomDetail = null;
    viewTvRoomAddr.setOnClickListener(null);
    viewTvRoomAddr = null;
  }
}
