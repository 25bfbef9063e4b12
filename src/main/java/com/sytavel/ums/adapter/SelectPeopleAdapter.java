/*
 * Fills the rows of a CommonAdapter used to choose people. Each row shows the name, with
 * department names in brackets when there are any, an avatar, and a checkbox that mirrors the
 * item's selected flag. Names of people with an arrangement are shown in one colour and all others
 * in another. Checkbox taps are reported over Rxbus as CheckBoxSelect events that carry the
 * position, the new state and isType, while total keeps a local count of selections starting from
 * the value given to the constructor.
 */
package com.sytavel.ums.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sytavel.R;
import com.sytavel.ums.bean.PersonList;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.CheckBoxSelect;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.List;

public class SelectPeopleAdapter<T> extends CommonAdapter<T> {

    private Context mContext;
    private Activity mActivity;
    private String isType;
    /**
     * A running count of selected people, changed by one on each reported click and never
     * recounted from the list.
     */
    private int total;
    private boolean isSelectAll;

    public SelectPeopleAdapter(Context context, Activity activity, int layoutId, List<T> datas,String isType,int total,boolean isSelectAll) {
        super(context, layoutId, datas);
        mContext = context;
        mActivity = activity;
        this.isType = isType;
        this.total = total;
        this.isSelectAll = isSelectAll;
    }

    @Override
    protected void convert(final ViewHolder holder, final T t, final int position) {
        if (t instanceof PersonList.ListBean){
            PersonList.ListBean item = (PersonList.ListBean) t;
            String deptNames = item.getDeptNames();
            // An empty department string shows the bare name. Otherwise a name with departments
            // shows as name(departments).
            if (StringUtils.isEmpty(deptNames)){
                holder.setText(R.id.tv_gender, item.getNAME());
            }else {
                holder.setText(R.id.tv_gender, item.getNAME()+"("+deptNames+")");
            }
            if (item.isHasArrange()){
                holder.setTextColor(R.id.tv_gender,mContext.getResources().getColor(R.color.color_6AC76C));
            }else {
                holder.setTextColor(R.id.tv_gender,mContext.getResources().getColor(R.color.color_666666));
            }
            holder.setImgByUrlSelectPeo(R.id.iv_tx,item.getPICTURE(), mContext);
            // Set on every bind, because rows are recycled and would otherwise keep another
            // person's check state.
            if (item.isSeclect()){
                holder.setChecked(R.id.checkbox, true);
            }else {
                holder.setChecked(R.id.checkbox, false);
            }
            holder.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cap applies only without select-all and only for type "all". Once total
                    // reaches 3, a click on an unselected person unchecks the box, shows a toast and sends nothing.
                    if (!isSelectAll){
                        if (TextUtils.equals("all",isType)){
                            if (total>=3 && !((PersonList.ListBean) t).isSeclect()){
                                holder.setChecked(R.id.checkbox, false);
                                ToastUtils.showLong(mContext,"最多只能选择三人");
                                return;
                            }
                        }
                    }

                    // The direction comes from the item's current flag, not from the checkbox. A
                    // selected item reports false and lowers total, for example from 3 to 2, which
                    // lets the next unselected pick through the cap.
                    if (((PersonList.ListBean) t).isSeclect()){
                        total = total -1;
                        Rxbus.getDefault().send(new CheckBoxSelect(position,false,isType));
                    }else {
                        total = total +1;
                        Rxbus.getDefault().send(new CheckBoxSelect(position,true,isType));
                    }
                }
            });
        }
    }
}
