/*
 * Shows the inspection tracks recorded for one date and opens a result screen for a tapped track.
 * onCreate wires the list, takes the date from the "date" extra or uses today, then calls
 * loadHistory. The asynchronous callback refills mOrbits and mRows in one loop, so a row position
 * indexes the matching track in both lists.
 */
package com.sytavel.ems.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sytavel.R;
import com.sytavel.ems.bean.OrbitAroundModel;
import com.sytavel.ems.bean.OrbitModel;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的巡查历史：列出当天（或选中日期）本人的巡查轨迹，点一条打开该次巡查的结果
 */
public class AroundMapHistoryAty extends AppCompatActivity {

    /**
     * Kept in step with mRows: index i of each list describes the same track, which the click
     * handler relies on.
     */
    private final List<OrbitModel> mOrbits = new ArrayList<>();
    /**
     * Backing list of the ArrayAdapter; edits only appear after notifyDataSetChanged.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private TextView mTvEmpty;
    private TextView mTvDate;
    private String mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_around_history);
        mTvEmpty = findViewById(R.id.tv_empty);
        mTvDate = findViewById(R.id.tv_date);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.lv_history);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AroundMapHistoryAty.this, AroundResult3Aty.class);
                // position maps straight into mOrbits because both lists are filled together in
                // onSuccess.
                intent.putExtra("record_task_insorbitid", mOrbits.get(position).getOrbitId());
                startActivity(intent);
            }
        });
        mDate = getIntent().getStringExtra("date");
        // A missing extra falls back to the device's current day, formatted yyyy-MM-dd.
        if (mDate == null) {
            mDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        }
        loadHistory();
    }

    private void loadHistory() {
        mTvDate.setText(mDate);
        // The request runs asynchronously; the lists and views change only in the callbacks below.
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getAroundOrbits(SPUtils.get("token"), Session.getProjectId(), mDate, Session.getDeptId(), "true")
                .enqueue(new MyCallback<Result<OrbitAroundModel>>(this) {
                    @Override
                    protected void onSuccess(Result<OrbitAroundModel> response) {
                        // Both lists are cleared before refilling, so a reload doesn't duplicate
                        // rows.
                        mOrbits.clear();
                        mRows.clear();
                        OrbitAroundModel data = response.getData();
                        if (data != null && data.getInsOrbitList() != null) {
                            for (OrbitModel orbit : data.getInsOrbitList()) {
                                mOrbits.add(orbit);
                                // Row text is start ~ end then distance rounded to whole metres; a
                                // distance of 152.6 becomes "153米".
                                mRows.add(orbit.getStartTime() + " ~ " + orbit.getEndTime()
                                        + "  " + String.format(Locale.getDefault(), "%.0f米", orbit.getInsOrbDistance()));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The empty view shows when the response has no data, a null list or an
                        // empty list.
                        mTvEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    protected void onFail(String msg, int code) {
                        // On failure the previous rows stay listed and the empty view shows the
                        // error message.
                        mTvEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText(msg);
                    }
                });
    }
}
