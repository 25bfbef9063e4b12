/*
 * Binds one issue row inside a type's nested list. The front panel holds the issue description and
 * images, and the back panel holds the handled description and images. isDetail and the status
 * string, compared as "0", "1" or "2", decide which panels, tags and delete icon show. Image
 * fields are split on commas into URL lists; the first URL is loaded and the count is shown.
 * Tapping an image stores the list in StaticObjectUtils and opens ImageDetailsActivity. Delete and
 * edit taps go to the listener shared with CheckHouseQuestionListAdapter, tagged with the parent
 * row's position.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CheckHouseQuestionSingleBean;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.StaticObjectUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckHouseQuestionSingletAdapter extends MyBaseAdapter<CheckHouseQuestionSingleBean> {

    public CheckHouseQuestionListAdapter.CheckHouseQuestionAdapterListener listener;
    /**
     * The parent type row's index, sent back in addQuestion. The constructor always overwrites the
     * -1 default.
     */
    private int fatherPosition = -1;
    private boolean isDetail;

    public CheckHouseQuestionSingletAdapter(Context context, boolean isDetail, int fatherPosition, List<CheckHouseQuestionSingleBean> data, CheckHouseQuestionListAdapter.CheckHouseQuestionAdapterListener listener) {
        super(context, data, R.layout.item_questionlist_single);
        this.isDetail = isDetail;
        this.listener = listener;
        this.fatherPosition = fatherPosition;
    }


    @Override
    protected void convert(final ViewHolder holder, final CheckHouseQuestionSingleBean data) {

        TextView questionNumTv    = holder.getView(R.id.questionNumTv);
        TextView questionNumTv1   = holder.getView(R.id.questionNumTv1);

        LinearLayout   frontLinear   = holder.getView(R.id.frontLinear);
        ImageView      frontImg      = holder.getView(R.id.frontImg);
        TextView       frontNumTv    = holder.getView(R.id.frontNumTv);
        TextView       frontTag      = holder.getView(R.id.frontTag);
        TextView       frontDescTv   = holder.getView(R.id.frontDescTv);
        ImageView      frontDeleteImg= holder.getView(R.id.frontDeleteImg);
        TextView       frontStatusTv = holder.getView(R.id.frontStatusTv);


        View           backView      = holder.getView(R.id.backView);
        LinearLayout   backLinear    = holder.getView(R.id.backLinear);
        ImageView      backImg       = holder.getView(R.id.backImg);
        TextView       backNumTv     = holder.getView(R.id.backNumTv);
        TextView       backTag       = holder.getView(R.id.backTag);
        TextView       backDescTv    = holder.getView(R.id.backDescTv);
        ImageView      backDeleteImg = holder.getView(R.id.backDeleteImg);
        TextView       backStatusTv  = holder.getView(R.id.backStatusTv);


        // The front panel starts disabled on every bind, and only edit mode with status "0"
        // enables it. A disabled view does not fire its click listener on touch, so only those
        // issues open for editing.
        frontLinear.setEnabled(false);


        // In detail mode the delete icon is always hidden and the front tag always shown. The back
        // tag starts hidden and only status "2" shows it.
        if(isDetail){

            frontLinear.setVisibility(View.VISIBLE);
            frontDeleteImg.setVisibility(View.INVISIBLE);
            frontTag.setVisibility(View.VISIBLE);
            backTag.setVisibility(View.INVISIBLE);

            // Status "2" shows both panels, each with its own status label, and gives both tags
            // the same text.
            if(TextUtils.equals("2",data.getCheckStatus())){
                backLinear.setVisibility(View.VISIBLE);
                backView.setVisibility(View.VISIBLE);
                frontStatusTv.setVisibility(View.VISIBLE);
                backStatusTv.setVisibility(View.VISIBLE);

                frontStatusTv.setText("整改前");
                backStatusTv.setText("整改后");

                frontTag.setText("已整改");
                backTag.setText("已整改");
                backTag.setVisibility(View.VISIBLE);
            }else if(TextUtils.equals("1",data.getCheckStatus())){
                backLinear.setVisibility(View.GONE);
                backView.setVisibility(View.GONE);
                frontStatusTv.setVisibility(View.INVISIBLE);
                frontTag.setText("整改中");
            }else{
                backLinear.setVisibility(View.GONE);
                backView.setVisibility(View.GONE);
                frontStatusTv.setVisibility(View.INVISIBLE);
                frontTag.setText("暂存");
            }

        }else{

            // Edit mode always hides the back panel and the front status label, whatever the
            // status.
            frontLinear.setVisibility(View.VISIBLE);
            backLinear.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
            frontTag.setVisibility(View.VISIBLE);
            frontStatusTv.setVisibility(View.INVISIBLE);



            // Only status "0" shows the delete icon and enables the front panel. Other statuses
            // show a tag and no delete icon.
            if(TextUtils.equals("0",data.getCheckStatus())){
                frontTag.setText("暂存");
                frontDeleteImg.setVisibility(View.VISIBLE);
                frontLinear.setEnabled(true);
            }else if(TextUtils.equals("1",data.getCheckStatus())){
                frontTag.setText("已提交");
                frontDeleteImg.setVisibility(View.INVISIBLE);
            }else{
                frontTag.setText("已整改");
                frontDeleteImg.setVisibility(View.INVISIBLE);
            }

        }

        
        
        // Numbering follows the row position plus one, so position 0 shows the prefix followed by
        // 1. Both number views get the same text.
        questionNumTv.setText("问题" + (holder.mPosition+1));  
        questionNumTv1.setText("问题" + (holder.mPosition+1));

        frontDescTv.setText(data.getIssueDesc());
        backDescTv.setText(data.getHandledDesc());

        // image fields hold comma-separated URLs
        final ArrayList<String> frontImgAl = new ArrayList();
        // Null or empty image data shows a count of 0 and the placeholder. frontImgAl stays empty,
        // so tapping the image does nothing.
        if(TextUtils.isEmpty(data.getIssueImg())){
            frontNumTv.setText("0");
            frontImg.setImageResource(R.drawable.img_pic_empty);
        }else{
            if(!data.getIssueImg().contains(",")){
                frontImgAl.add(data.getIssueImg());
                frontNumTv.setText("1");
                ImageUtils.displayImage(data.getIssueImg(), frontImg);
            }else{
                // String.split drops trailing empty strings, so "a,b,c" gives a count of 3 and
                // "a,b," gives 2. The first entry is loaded into the thumbnail.
                String[] ss = data.getIssueImg().split(",");
                frontImgAl.addAll(Arrays.asList(ss));
                frontNumTv.setText(""+ss.length);
                ImageUtils.displayImage(ss[0], frontImg);
            }
        }

        final ArrayList<String> backImgAl = new ArrayList();
        // Uses the same rules as the front images, applied to the handled images for the back
        // panel.
        if(TextUtils.isEmpty(data.getHandledImg())){
            backNumTv.setText("0");
            backImg.setImageResource(R.drawable.img_pic_empty);
        }else{
            if(!data.getHandledImg().contains(",")){
                backImgAl.add(data.getHandledImg());
                backNumTv.setText("1");
                ImageUtils.displayImage(data.getHandledImg(), backImg);
            }else{
                String[] ss = data.getHandledImg().split(",");
                backImgAl.addAll(Arrays.asList(ss));
                backNumTv.setText(""+ss.length);
                ImageUtils.displayImage(ss[0], backImg);
            }
        }

        // An empty list returns early, so no screen opens without images. The URLs travel through
        // the static holder, not the Intent, and index 0 opens the first image.
        frontImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(frontImgAl==null || frontImgAl.size()==0)
                    return;

                StaticObjectUtils.setImageUrls(frontImgAl);
                Intent it1 = new Intent(mContext, ImageDetailsActivity.class);
                it1.putExtra("mPosition", 0);
                mContext.startActivity(it1);
            }
        });


        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(backImgAl==null || backImgAl.size()==0)return;

                StaticObjectUtils.setImageUrls(backImgAl);
                Intent it1 = new Intent(mContext, ImageDetailsActivity.class);
                it1.putExtra("mPosition", 0);
                mContext.startActivity(it1);
            }
        });

        // The tap passes the issue id to deleteDialog. The icon is visible only in edit mode with
        // status "0", and an invisible view gets no touches.
        frontDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.deleteDialog(data.getId());
                }
            }
        });

        // Reports the parent type row and this issue's index, so the listener can find the issue
        // being edited.
        frontLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.addQuestion(fatherPosition,holder.mPosition);
                }
            }
        });
    }


}
