/*
 * Year picker dialog: setYearList supplies the rows and a target index, show() centres the window
 * and scrolls near that index, taps move the single check mark, and Confirm reports the checked
 * position to the registered listener before dismissing. The dialog, its click handlers and
 * MyAdapter all share mYears and mCurrentPosition, the one index the selection logic keeps in step
 * with the checked row. setYearList must run before show(), because show() reads mYears.size().
 */
package com.quaterix.xcalendar.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaterix.xcalendar.R;
import com.quaterix.xcalendar.bean.YearBean;

import java.util.List;

class SelectYearDialog extends Dialog implements View.OnClickListener {
    private ListView listView;

    /**
     * Holds the caller's list itself, so check flags are toggled on the caller's own YearBean
     * objects.
     */
    private List<YearBean> mYears;
    private int mCurrentPosition;
    private int mCount;
    private final Context mContext;
    private MyAdapter myAdapter;
    private OnDialogConfirmListener mListener;

    public SelectYearDialog(Context context) {
        super(context, R.style.yearDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("DDW","onCreate");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_year);
        listView = findViewById(R.id.lv_year);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One row is expected to be checked, so flipping both the tapped row and the
                // previous one moves the mark: check on 2, tap 5, row 5 becomes true, row 2 false,
                // mCurrentPosition 5. Tapping the checked row does nothing.
                if (mCurrentPosition != position) {
                    mYears.get(position).setCheck(!mYears.get(position).isCheck());
                    mYears.get(mCurrentPosition).setCheck(!mYears.get(mCurrentPosition).isCheck());
                    myAdapter.notifyDataSetChanged();
                    mCurrentPosition = position;
                }
            }
        });
    }

    @Override
    public void show() {
        // Dialog.show() creates the dialog on first use and runs onCreate, so listView is set once
        // this call returns.
        super.show();
        Log.d("DDW","show");
        Window window = getWindow();
        // Clearing the decor padding lets the wrap-content layout sit flush with the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置弹窗位于屏幕中央
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        if (listView != null) {
            Log.d("DDW","currentYear = " + mCount);
            // Scrolls only when at least ten rows follow the target and puts it about three rows
            // below the top: count 50 of 100 rows selects row 47.
            if (mCount <= mYears.size() - 10) {
                listView.setSelection(mCount - 3);
            }
        }
    }

    public void setYearList(int count, List<YearBean> years) {
        mYears = years;
        mCount = count;
        // Defaults to row 0 when no row is checked; otherwise the first checked row wins.
        mCurrentPosition = 0;
        for (int i = 0; years != null && i < years.size(); i++) {
            if (years.get(i).isCheck()) {
                mCurrentPosition = i;
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (mListener != null) {
                // mCurrentPosition is the last checked row, set by setYearList, a click or by
                // binding a checked row, so it is valid even if the user never clicks.
                mListener.onConfirm(mCurrentPosition);
            }
        }
        // Cancel and any other click skip the callback and just close the dialog.
        dismiss();
    }

    public void setOnDialogConfirmListener(OnDialogConfirmListener mListener) {
        this.mListener = mListener;
    }

    public interface OnDialogConfirmListener {
        void onConfirm(int position);
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mYears == null ? 0 : mYears.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_year, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            YearBean yearBean = mYears.get(position);
            if (yearBean.isCheck()) {
                // Binding a checked row also resyncs mCurrentPosition, so the confirm callback
                // follows the row drawn as checked.
                mCurrentPosition = position;
                holder.tvYear.setTextColor(mContext.getResources().getColor(R.color.color_ff0000));
                holder.tvYear.setTextSize(26f);
            } else {
                holder.tvYear.setTextColor(mContext.getResources().getColor(R.color.color_222));
                holder.tvYear.setTextSize(16f);
            }
            holder.tvYear.setText(yearBean.getYear());
            return convertView;
        }
    }

    class MyViewHolder {
        private TextView tvYear;

        public MyViewHolder(View view) {
            tvYear = view.findViewById(R.id.tv_year);
        }
    }
}
