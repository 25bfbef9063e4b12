/*
 * Copies views from a RoomSpaceDetailActivity layout into the activity's fields and sends clicks
 * on the contact-number row to the activity's onViewClicked; unbind undoes both. Each lookup is a
 * required one, so a missing id or a wrong view type fails while the constructor runs. A second
 * unbind throws because the target is cleared first.
 */
package com.sytavel.pageservice.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytavel.R;

public class RoomSpaceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind checks it to reject a repeated call.
   */
  private RoomSpaceDetailActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field is
   * cleared.
   */
  private View llContactNumberView;

  public RoomSpaceDetailActivity_ViewBinding(RoomSpaceDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RoomSpaceDetailActivity_ViewBinding(final RoomSpaceDetailActivity target, View source) {
    this.target = target;

    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.tvRoomStatus = Utils.findRequiredViewAsType(source, R.id.tv_room_status, "field 'tvRoomStatus'", TextView.class);
    target.tvRoomPeriod = Utils.findRequiredViewAsType(source, R.id.tv_room_period, "field 'tvRoomPeriod'", TextView.class);
    target.tvRoomBuilding = Utils.findRequiredViewAsType(source, R.id.tv_room_building, "field 'tvRoomBuilding'", TextView.class);
    target.tvRoomFloor = Utils.findRequiredViewAsType(source, R.id.tv_room_floor, "field 'tvRoomFloor'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    target.tvRoomDirection = Utils.findRequiredViewAsType(source, R.id.tv_room_direction, "field 'tvRoomDirection'", TextView.class);
    target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
    target.tvDeveloper = Utils.findRequiredViewAsType(source, R.id.tv_developer, "field 'tvDeveloper'", TextView.class);
    target.tvServiceCompany = Utils.findRequiredViewAsType(source, R.id.tv_service_company, "field 'tvServiceCompany'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    View view;
    // Looked up once as a plain View so the same instance backs both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_contact_number, "field 'llContactNumber' and method 'onViewClicked'");
    target.llContactNumber = Utils.castView(view, R.id.ll_contact_number, "field 'llContactNumber'", LinearLayout.class);
    llContactNumberView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoomSpaceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that any later unbind reaches the exception above.
    this.target = null;

    target.tvRoomPrice = null;
    target.tvRoomStatus = null;
    target.tvRoomPeriod = null;
    target.tvRoomBuilding = null;
    target.tvRoomFloor = null;
    target.tvRoomType = null;
    target.tvRepairType = null;
    target.tvRoomDirection = null;
    target.tvRoomArea = null;
    target.tvDeveloper = null;
    target.tvServiceCompany = null;
    target.tvContactNumber = null;
    target.llContactNumber = null;

    // The anonymous listener captures the activity, so removing it makes the view drop that
    // reference.
    llContactNumberView.setOnClickListener(null);
    llContactNumberView = null;
  }
}
