/*
 * Shows managed assets as list rows. convert loads the item's picture and copies its number,
 * category, name, specification, user name and money into text views. It also rewrites the
 * purchase date and maps the unit code "1", "2" or "3" to a unit word. Any other code, including
 * null, leaves the unit text empty.
 */
package com.sytavel.pageservice.asset.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.AssetManagementListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AssetManagementAdapter extends MyBaseAdapter<AssetManagementListResp.AssetItem> {

    /**
     * One formatter per adapter, reused by every convert call for both parsing and formatting with
     * the same pattern.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public AssetManagementAdapter(Context context, List<AssetManagementListResp.AssetItem> list){
        super(context, list, R.layout.item_asset_management);
    }

    @Override
    protected void convert(ViewHolder holder, AssetManagementListResp.AssetItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView)holder.getView(R.id.iv_pic));
        ((TextView) holder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView) holder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView) holder.getView(R.id.tv_spec)).setText(item.getSpecifications());
        // Parsing and then formatting with one pattern keeps only the date. parse reads from the
        // start and ignores trailing text, so "2021-04-07 09:30:00" becomes "2021-04-07". Default
        // leniency rolls overflowing fields, so "2021-13-01" becomes "2022-01-01".
        try {
            ((TextView) holder.getView(R.id.tv_time)).setText(sdf.format(sdf.parse(item.getBuyTime())));
        } catch (ParseException e) {
            // If the date fails to parse, tv_time shows the text as it came.
            e.printStackTrace();
            ((TextView) holder.getView(R.id.tv_time)).setText(item.getBuyTime());
        }
        //1：个    2：台    3：把
        if("1".equals(item.getMeasurementUnit())){
            ((TextView) holder.getView(R.id.tv_unit)).setText("个");
        }else if("2".equals(item.getMeasurementUnit())){
            ((TextView) holder.getView(R.id.tv_unit)).setText("台");
        }else if("3".equals(item.getMeasurementUnit())){
            ((TextView) holder.getView(R.id.tv_unit)).setText("把");
        }else{
            ((TextView) holder.getView(R.id.tv_unit)).setText("");
        }
        ((TextView) holder.getView(R.id.tv_user_name)).setText(item.getUserName());
        ((TextView) holder.getView(R.id.tv_price)).setText(item.getMoney());
    }
}
