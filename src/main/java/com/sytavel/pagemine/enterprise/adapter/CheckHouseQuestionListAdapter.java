/*
 * Binds one row per question type: the type name, a check switch, an add button and a nested list
 * of that type's issues. The nested list gets a new CheckHouseQuestionSingletAdapter on each bind.
 * In detail mode the row is read-only and shows an empty label when the type has no issues. In
 * edit mode the switch controls whether the add button can be used. Add and delete taps from both
 * levels go to one shared listener, with the row position as fatherPosition.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.CheckHouseListQuestionResp;
import com.sytavel.http.bean.response.CheckHouseQuestionSingleBean;
import com.sytavel.view.CheckSwitchButton;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckHouseQuestionListAdapter extends MyBaseAdapter<CheckHouseListQuestionResp> {

    /**
     * May be null, so every callback checks it first. The same instance is handed to each nested
     * adapter, so one listener handles both levels.
     */
    public CheckHouseQuestionAdapterListener listener;
    private boolean isDetail;
    /**
     * Row positions the user switched on in edit mode, read only for types with no issues. It
     * holds positions rather than items, so an entry matches its row only while the data list
     * keeps its order.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();

    public CheckHouseQuestionListAdapter(Context context, List<CheckHouseListQuestionResp> data, boolean isDetail, CheckHouseQuestionAdapterListener listener) {
        super(context, data, R.layout.item_questionlist);
        this.listener = listener;
        this.isDetail = isDetail;
    }

    @Override
    protected void convert(final ViewHolder holder, final CheckHouseListQuestionResp data) {

        TextView questionNameTv   = holder.getView(R.id.questionNameTv);
        CheckSwitchButton checkBox = holder.getView(R.id.checkBox);
        final TextView     addQuestionTv   = holder.getView(R.id.addQuestionTv);
        TextView     noTv   = holder.getView(R.id.noTv);

        ListView listView = holder.getView(R.id.listView);

        questionNameTv.setText(data.getTypeName());


        addQuestionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // A child position of -1 marks an add started from the type row. The nested
                    // adapter passes a real issue index when an existing issue is tapped.
                    listener.addQuestion(holder.mPosition,-1);
                }
            }
        });

        // The recycled row's listener is removed first, so binding does not record a check.
        checkBox.setOnCheckedChangeListener(null);
        // Detail mode hides the switch and the add button, so nothing in this row can change data.
        if(isDetail){

            checkBox.setVisibility(View.GONE);
            addQuestionTv.setVisibility(View.INVISIBLE);
            addQuestionTv.setEnabled(false);
            noTv.setVisibility(View.VISIBLE);

            if(data.getIssues()==null || data.getIssues().size()<=0){
                noTv.setVisibility(View.VISIBLE);
            }else{
                noTv.setVisibility(View.GONE);
            }
        }else{

            noTv.setVisibility(View.GONE);
            addQuestionTv.setVisibility(View.VISIBLE);
            addQuestionTv.setEnabled(true);
            checkBox.setVisibility(View.VISIBLE);

            // In edit mode a type with no issues starts unchecked, with the add button hidden
            // until it is checked, and keeps the user's check when the row binds again. A type
            // with issues stays checked and locked, so it cannot be unchecked.
            if(data.getIssues()==null || data.getIssues().size()==0){
                // A row that was checked, scrolled away and rebound reads its state back from the
                // set. Without this, recycling would drop the check and hide the add button.
                boolean checked = checkedPositions.contains(holder.mPosition);
                checkBox.setChecked(checked);
                checkBox.setEnabled(true);
                addQuestionTv.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
                addQuestionTv.setEnabled(checked);
            }else{
                // Any type that already has issues is forced on and disabled. checkedPositions is
                // not consulted for it.
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            }
        }

        // The listener is attached only after setChecked, so the state set during binding never
        // reaches the set. Only a user toggle adds or removes the position.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    checkedPositions.add(holder.mPosition);
                    addQuestionTv.setVisibility(View.VISIBLE);
                    addQuestionTv.setEnabled(true);
                }else{
                    checkedPositions.remove(holder.mPosition);
                    addQuestionTv.setVisibility(View.GONE);
                    addQuestionTv.setEnabled(false);
                }
            }
        });


        // The issues are copied into a new list, so the nested adapter gets an empty list instead
        // of null when a type has none.
        List<CheckHouseQuestionSingleBean> questionList   = new ArrayList<>();

        if(data.getIssues()!=null && data.getIssues().size()>0){
            questionList.addAll(data.getIssues());
        }
        // holder.mPosition is passed as fatherPosition so each nested row can report which type it
        // belongs to.
        CheckHouseQuestionSingletAdapter installadapter  = new CheckHouseQuestionSingletAdapter(mContext,isDetail,holder.mPosition,questionList, listener);
        listView.setAdapter(installadapter);


    }


    /**
     * addQuestion gets the type row and the issue index, or -1 for a new issue. deleteDialog gets
     * the id of an issue.
     */
    public interface CheckHouseQuestionAdapterListener {
        void addQuestion(int fatherPosition, int childPosition);
        void deleteDialog(String id);
    }
}
