/*
 * Provides the shared skeleton for the group-member selection screens. Each subclass supplies its
 * rows through fetchData and its adapter through createAdapter, and onViewCreated wires both into
 * the RecyclerView from chat_recycle_view. Selection events leave a screen through two channels.
 * mListener is filled in onAttach only when the host is AddNewGroupActivity.
 * onFragmentDataPassListener is set by another object through its setter. Either may stay null, so
 * the subclasses here check both before use. Each Organ sent out carries a level number, so the
 * receiver knows which tier of the organisation tree the event came from.
 */
package com.sytavel.chat.fragment.group;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.AddNewGroupActivity;
import com.sytavel.chat.bean.Organ;

import java.util.List;

public abstract class BaseGroupSelectionFragment<T> extends Fragment {
    private static final String TAG = "BaseFragment";

    protected RecyclerView recyclerView;
    public OnDataPassListener mListener;
    public OnFragmentDataPassListener onFragmentDataPassListener;

    protected OnItemClickListener<T> clickListener;


    public void setOnFragmentDataPassListener(OnFragmentDataPassListener listener) {
        this.onFragmentDataPassListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 宿主 Activity 作为数据回调
        if (context instanceof AddNewGroupActivity) {
            // Any other host leaves mListener null; the cast requires AddNewGroupActivity to
            // implement OnDataPassListener.
            mListener = (OnDataPassListener) context;
        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_recycle_view, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // This hook runs before the list is built, so a subclass can read its arguments or saved
        // state first; the default does nothing.
        getMyArguments(savedInstanceState);
        // 设置 RecyclerView 和 Adapter
        recyclerView = view.findViewById(R.id.recycler_view);
        //设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // fetchData is called before createAdapter and its result is handed to it. Subclasses that
        // override onViewCreated repeat both steps after this call, which replaces the adapter set
        // here.
        List<T> data = fetchData();
        recyclerView.setAdapter(createAdapter(data));
    }


    public void getMyArguments(Bundle savedInstanceState) {

    }


    protected abstract List<T> fetchData();

    // 创建适配器并绑定点击事件
    protected abstract RecyclerView.Adapter createAdapter(List<T> data);


    void onClickNotify(String s) {
        Log.d(TAG, "s:" + s);
    }

    // TextView 设置两种样式
    void setTvSpan(String s, TextView tv) {
        SpannableString string = new SpannableString(s);
        int color = getResources().getColor(R.color.chat_FF5607);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Everything from index 3 to the end gets the accent color, so for "Total12" only "al12"
        // is colored. A string shorter than 3 characters makes setSpan throw, because the start
        // would pass the end.
        string.setSpan(span, 3, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(string);
    }

    /**
     * 点击事件监听器接口
     *
     * @param <T> 数据类型
     */
    public interface OnItemClickListener<T> {
        /**
         * 点击事件回调
         *
         * @param item 被点击的项
         */
        void onItemClick(T item);


        /**
         * 点击事件回调
         *
         * @param item     被点击的项
         * @param postion:条目
         */
        void onItemCheck(T item, int postion);


    }


    // 定义回调接口
    public interface OnFragmentDataPassListener {
        void onDataPassed(int level, Organ data);
    }



    public interface OnDataPassListener {
        void onDataPassed(int level, Organ data);
        void onCheckPassed(Organ data, int level, int postion);
    }
}
