/*
 * Fills and clears the view fields of SelectionRoomAdapter.NormalViewHolder. The constructor looks
 * up each of the seven views by ID in the row and stores it in the holder's package-visible field.
 * unbind sets every one of those fields back to null.
 */
package com.sytavel.pageservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytavel.R;

public class SelectionRoomAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SelectionRoomAdapter.NormalViewHolder target;

  public SelectionRoomAdapter$NormalViewHolder_ViewBinding(SelectionRoomAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the ID is absent or the view has the wrong type, naming the
    // field in the message; divider is looked up untyped as a plain View.
    target.ivRoomPic = Utils.findRequiredViewAsType(source, R.id.iv_room_pic, "field 'ivRoomPic'", ImageView.class);
    target.tvRoomeName = Utils.findRequiredViewAsType(source, R.id.tv_roome_name, "field 'tvRoomeName'", TextView.class);
    target.tvRoomArea = Utils.findRequiredViewAsType(source, R.id.tv_room_area, "field 'tvRoomArea'", TextView.class);
    target.tvSaleType = Utils.findRequiredViewAsType(source, R.id.tv_sale_type, "field 'tvSaleType'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SelectionRoomAdapter.NormalViewHolder target = this.target;
    // A second unbind call fails, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomPic = null;
    target.tvRoomeName = null;
    target.tvRoomArea = null;
    target.tvSaleType = null;
    target.tvRoomType = null;
    target.tvRoomPrice = null;
    target.divider = null;
  }
}
