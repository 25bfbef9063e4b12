/*
 * Binds each authorized door item to a row that shows its short name and an open button. A tap on
 * that button passes the row's own item to the one registered listener. If no listener has been
 * set, taps do nothing.
 */
package com.sytavel.pagehome.guard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.BlueAuthListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class BluetoothGuardAdapter extends MyBaseAdapter<BlueAuthListResp.Item> {

    /**
     * Only one listener is held, and setting a new one replaces the old one.
     */
    private OnOpenDoorClickListener mOpenDoorClickListener;

    public BluetoothGuardAdapter(Context ctx, List<BlueAuthListResp.Item> lst) {
        super(ctx, lst, R.layout.item_guard_device);
    }

    @Override
    protected void convert(ViewHolder holder, final BlueAuthListResp.Item item) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getEquipSimpleName());

        View vOpen = holder.getView(R.id.tv_open);
        // The click handler captures this row's item, so a recycled row reports the item it was
        // last bound to.
        vOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenDoorClickListener != null) {
                    mOpenDoorClickListener.onOpenDoorClick(item);
                }
            }
        });
    }

    public void setOpenDoorClickListener(OnOpenDoorClickListener listener) {
        mOpenDoorClickListener = listener;
    }

    public interface OnOpenDoorClickListener {

        /**
         * Called on the click thread with the item of the row whose open button was tapped.
         */
        public void onOpenDoorClick(BlueAuthListResp.Item item);
    }
}
