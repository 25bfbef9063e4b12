/*
 * Shows a list of companies, each with its department and job lines, and lets the user switch
 * which company is the main one. A row's check box is ticked when the item's isVirtual is 0, and
 * remInt keeps the position of the last such row that was bound. Tapping another company marks it
 * and tells the onSelectedComp listener about the new item and the old one. It then asks the
 * server to set the main user; on success an event_log_out event carrying the position is posted
 * on EventBus, and on failure the error message is toasted.
 */
package com.sytavel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.CompanysResp;
import com.sytavel.http.service.RequestService;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyAdapter extends MyBaseAdapter<CompanysResp> {
    private Context context;
    private List<CompanysResp> list;
    private int selectedEditTextPosition = -1;
    /**
     * Position of the last bound row whose isVirtual was 0; the click handler compares against it
     * and reads the previous choice from it. It starts at 0, so until such a row is bound,
     * list.get(0) is passed as the old item.
     */
    int remInt = 0;
    private LayoutInflater inflater;

    public CompanyAdapter(Context context, List<CompanysResp> list) {
        super(context, list, R.layout.company_item);
        this.context = context;
        this.list = list;
    }

    private onSelectedComp listener;

    public onSelectedComp getListener() {
        return listener;
    }

    public void setListener(onSelectedComp listener) {
        this.listener = listener;
    }

    /**
     * Called from a row tap with the newly chosen company first and the company at remInt second;
     * it must be set before a row is tapped.
     */
    public interface onSelectedComp {
        void onCheckBoxChanged(CompanysResp newChecked, CompanysResp oldChecked);
    }

    /**
     * Left empty; every view in a row is filled by the overload that also gets the position.
     */
    @Override
    protected void convert(ViewHolder holder, CompanysResp item) {


    }

    @Override
    protected void convert(final ViewHolder holder, final CompanysResp item, final int position) {
        // isVirtual 0 marks the current choice; e.g. if rows 0 to 3 are bound and only row 2 has
        // 0, row 2 is ticked and remInt becomes 2.
        if(item.getIsVirtual()==0){
            remInt = position;
            ((CheckBox)holder.getView(R.id.check_add)).setChecked(true);
        }else{
            ((CheckBox)holder.getView(R.id.check_add)).setChecked(false);
        }
        inflater = LayoutInflater.from(MyApplication.getgAppContext());
        LinearLayout ll_dept_job = holder.getView(R.id.ll_deptjob);
        // A reused row still holds the dept/job views from its previous bind. Clearing first
        // stops them from piling up, and from staying under a company that has none.
        ll_dept_job.removeAllViews();
        // item.getList() must not be null here; one item_deptjob view is inflated and appended for
        // each entry.
        if(item.getList().size()>0){
            for(int i=0;i<item.getList().size();i++){
               View view = inflater.inflate(R.layout.item_deptjob, null);
                TextView tv_dept_name = (TextView) view.findViewById(R.id.tv_dept_name);
                TextView tv_job_name = (TextView) view.findViewById(R.id.tv_job_name);
                // Department label: the parent and own names joined by a space when both are
                // non-empty, e.g. "Sales" and "East" give "Sales East"; otherwise whichever one is
                // non-empty, else "--".
                if(!TextUtils.isEmpty(item.getList().get(i).getParentDeptsName())&&!TextUtils.isEmpty(item.getList().get(i).getDeptsName())){
                    tv_dept_name.setText(item.getList().get(i).getParentDeptsName()+" "+item.getList().get(i).getDeptsName());
                }else if(item.getList().get(i)!=null&&!TextUtils.isEmpty(item.getList().get(i).getParentDeptsName())){
                    tv_dept_name.setText(item.getList().get(i).getParentDeptsName());
                }else if(!TextUtils.isEmpty(item.getList().get(i).getDeptsName())){
                    tv_dept_name.setText(item.getList().get(i).getDeptsName());
                }else{
                    tv_dept_name.setText("--");
                }
                // A missing or empty job name shows as "--".
                if(!TextUtils.isEmpty(item.getList().get(i).getJobsName())){
                    tv_job_name.setText(item.getList().get(i).getJobsName());
                }else{
                    tv_job_name.setText("--");
                }

                if(view!=null){
                    ll_dept_job.addView(view);
                }

            }
        }

        TextView tv_comp_name = holder.getView(R.id.tv_comp_name);
        tv_comp_name.setText(item.getCompanyName());
        LinearLayout ll_comp_base = holder.getView(R.id.ll_comp_base);
        ll_comp_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already current does nothing; any other row is marked
                // current locally before the server call, so the tick shows at once.
                if(position!=remInt) {
                    list.get(position).setIsVirtual(0);
                    ((CheckBox)holder.getView(R.id.check_add)).setChecked(true);
                    //取消选择
                    listener.onCheckBoxChanged(list.get(position), list.get(remInt));
                    // The main user is changed by the item's parkUserId; only a successful reply
                    // posts the event, and its flag carries the tapped position.
                    RetrofitFactory.getInstance(mContext).create(RequestService.class)
                            .setMainUser(item.getParkUserId())
                            .enqueue(new MyCallback<Result>(mContext) {
                                @Override
                                protected void onSuccess(Result result) {
                                    BaseEvent baseEvent = new BaseEvent();
                                    baseEvent.id = "event_log_out";
                                    baseEvent.flag = position;
                                    EventBus.getDefault().post(baseEvent);
                                }

                                @Override
                                protected void onFail(String errorMessage, int code) {
                                    ToastUtil.showToast(mContext, errorMessage);
                                }
                            });

                }
            }
        });
    }



}
