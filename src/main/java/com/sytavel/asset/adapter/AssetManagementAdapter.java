/*
 * Binds rows of the asset management list: picture, code, category, name, spec, user and price go
 * through as given, while the purchase time is cut to a date and the unit code is turned into a
 * measure word.
 */
package com.sytavel.asset.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.AssetManagementListResp;
import com.sytavel.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class AssetManagementAdapter extends MyBaseAdapter<AssetManagementListResp.AssetItem> {

    /**
     * One formatter per adapter, pattern yyyy-MM-dd, reused for every row both to parse and to
     * format.
     */
    private SimpleDateFormat sdf;

    public AssetManagementAdapter(Context context, List<AssetManagementListResp.AssetItem> list) {
        super(context, list, R.layout.item_asset_management);
        sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(ViewHolder viewHolder, AssetManagementListResp.AssetItem item) {
        ImageUtils.displayImage(item.getFilePath(), (ImageView) viewHolder.getView(R.id.iv_pic));
        ((TextView)viewHolder.getView(R.id.tv_code)).setText(item.getAssetNumber());
        ((TextView)viewHolder.getView(R.id.tv_type)).setText(item.getAssetCategory());
        ((TextView)viewHolder.getView(R.id.tv_name)).setText(item.getAssetName());
        ((TextView)viewHolder.getView(R.id.tv_spec)).setText(item.getSpecifications());
        // Parsing reads the date from the start of the string and ignores trailing text, so a
        // value with a time after the date shows only the date part; text that does not begin with
        // that pattern throws ParseException and is shown unchanged.
        try {
            ((TextView)viewHolder.getView(R.id.tv_time)).setText(sdf.format(sdf.parse(item.getBuyTime())));
        } catch (ParseException e) {
            e.printStackTrace();
            ((TextView)viewHolder.getView(R.id.tv_time)).setText(item.getBuyTime());
        }
        // Unit codes "1", "2" and "3" map to 个, 台 and 把; any other code, or null, sets empty text
        // so a reused row does not keep an old unit.
        if("1".equals(item.getMeasurementUnit())) {
            ((TextView)viewHolder.getView(R.id.tv_unit)).setText("个");
        } else if("2".equals(item.getMeasurementUnit())) {
            ((TextView)viewHolder.getView(R.id.tv_unit)).setText("台");
        } else if("3".equals(item.getMeasurementUnit())) {
            ((TextView)viewHolder.getView(R.id.tv_unit)).setText("把");
        } else {
            ((TextView)viewHolder.getView(R.id.tv_unit)).setText("");
        }
        ((TextView)viewHolder.getView(R.id.tv_user_name)).setText(item.getUserName());
        ((TextView)viewHolder.getView(R.id.tv_price)).setText(item.getMoney());
    }
}
