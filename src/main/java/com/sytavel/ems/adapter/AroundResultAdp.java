/*
 * Binds MapPointModel rows in a BaseQuickAdapter list. Each row shows the point name, a picture
 * count taken from the comma-separated image paths, and the first image as a rounded thumbnail, or
 * a default image when there are no paths.
 */
package com.sytavel.ems.adapter;

import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ums.util.ImageUtils;
import com.hq.lib_baserecycle.BaseQuickAdapter;
import com.hq.lib_baserecycle.BaseViewHolder;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

/**
 * @ClassName AroundResultAdp
 */
public class AroundResultAdp extends BaseQuickAdapter<MapPointModel, BaseViewHolder> {
    public AroundResultAdp(int layoutId, List<MapPointModel> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapPointModel item) {
        helper.setText(R.id.id_name_txt, item.getPointName());//网格点名称

        String pic = item.getImagePaths();
        // With no paths, the count label shows a fixed notice, and showRoundImg gets an empty URL
        // with ic_defaule_pic as both fallback drawables.
        if (StringUtils.isEmpty(pic)) {
            helper.setText(R.id.id_pic_num_txt, "该点暂无图片");
            ImageUtils.showRoundImg(mContext, "", R.drawable.ic_defaule_pic, R.drawable.ic_defaule_pic, (ImageView) helper.getView(R.id.id_result_pic_img));
        } else {
            if (pic.contains(",")) {
                // "a,b,c" gives 3 pictures and shows "a". String.split drops trailing empty
                // strings, so "a," counts as 1 picture.
                String[] pics = pic.split(",");
                helper.setText(R.id.id_pic_num_txt, pics.length + "张图片");
                pic = pics[0];
            } else {
                helper.setText(R.id.id_pic_num_txt, "1张图片");
            }
            ImageUtils.showRoundImg(mContext, pic, R.drawable.ic_gf_default_photo, R.drawable.ic_gf_default_photo, (ImageView) helper.getView(R.id.id_result_pic_img));
        }

    }
}
