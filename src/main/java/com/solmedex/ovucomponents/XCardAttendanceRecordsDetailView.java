/*
 * Shows a vertical list of attendance records with single selection, plus a separate "more" row,
 * and passes both kinds of tap to one outside listener. Every constructor ends in init, which
 * inflates the layout into this view and connects the RecyclerView to an adapter built on
 * infoList. infoList is the list handed to the adapter: setParams refills it in place, and the
 * item tap handler changes selection flags in it. Both are followed by notifyDataSetChanged.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.adapter.XCardAttendanceRecordsDetailRvAdapter;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤记录详情组件
 * 
 * 功能特点：
 * - 使用RecyclerView展示多条考勤记录
 * - 支持选中状态切换（单选）
 * - 提供查看更多详情的按钮
 * - 支持单项点击事件回调
 */
public class XCardAttendanceRecordsDetailView extends LinearLayout {

    // 考勤记录数据列表
    private List<XCardInfoTabInfo.DataBean.AttendanceListData> infoList = new ArrayList<>();
    // RecyclerView适配器
    private XCardAttendanceRecordsDetailRvAdapter mAdapter;

    // 点击事件监听器
    private OnChildClickListener listener;

    /**
     * 带样式属性的构造函数
     * 初始化考勤记录详情布局
     * 
     * @param context 上下文对象
     * @param attrs 属性集
     * @param defStyleAttr 样式属性
     */
    public XCardAttendanceRecordsDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs after the LinearLayout is built, so inflation can attach children to it.
        init(context);
    }

    /**
     * 基础构造函数
     * 
     * @param context 上下文对象
     */
    public XCardAttendanceRecordsDetailView(Context context) {
        // Chains through the two-argument constructor to the three-argument one, so init runs
        // exactly once whichever constructor is used.
        this(context, null);
    }

    /**
     * 带属性集的构造函数
     * 
     * @param context 上下文对象
     * @param attrs 属性集
     */
    public XCardAttendanceRecordsDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化考勤记录详情布局
     * 包括RecyclerView设置、适配器配置和点击事件监听
     * 
     * @param context 上下文对象
     */
    private void init(Context context) {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_attendance_records_detail_view, this, true);
        
        // 获取视图组件
        LinearLayout moreLl = view.findViewById(R.id.more_ll);  // 查看更多按钮
        // Both views come from the layout inflated above with attachToRoot true, so they are
        // children of this LinearLayout.
        RecyclerView recyclerView = view.findViewById(R.id.x_card_attendance_records_detail_rv);  // 考勤记录列表
        
        // 设置RecyclerView垂直布局
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        
        // 创建并设置适配器
        mAdapter = new XCardAttendanceRecordsDetailRvAdapter(context, infoList, new XCardAttendanceRecordsDetailRvAdapter.OnItemClickListener() {
            /**
             * 考勤记录项点击事件处理
             * 实现单选逻辑，更新选中状态并通知外部监听器
             * 
             * @param v 点击的视图
             * @param position 点击的位置
             */
            @Override
            public void onClick(View v, int position) {
                // 清除所有项的选中状态（单选逻辑）
                for (int i = 0; i < infoList.size(); i++) {
                    // Clearing every item before marking one keeps at most one record selected;
                    // tapping item 2 after item 0 leaves only item 2 selected.
                    infoList.get(i).setSelected(false);
                }
                
                // 设置当前项为选中状态
                infoList.get(position).setSelected(true);
                
                // 通知适配器数据变化
                mAdapter.notifyDataSetChanged();
                
                // 通知外部监听器
                if (listener != null) {
                    // The index passed out is the same position used to index infoList above.
                    listener.onItemClick(position);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        
        // 设置查看更多按钮点击事件
        moreLl.setOnClickListener(new OnClickListener() {
            /**
             * 查看更多按钮点击事件处理
             * 通知外部监听器用户点击了查看更多
             * 
             * @param v 点击的视图
             */
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The "more" row has no selection effect; it only reports the tap.
                    listener.onMoreClick();
                }
            }
        });
    }

    /**
     * 设置考勤记录数据并更新适配器
     * 清空现有数据并添加新的考勤记录
     * 
     * @param list 新的考勤记录数据列表
     */
    public void setParams(List<XCardInfoTabInfo.DataBean.AttendanceListData> list) {
        // 清空现有数据
        infoList.clear();
        // 添加新的数据
        infoList.addAll(list);
        // 通知适配器数据变化
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * 考勤记录组件子项点击事件监听器接口
     * 定义考勤记录项点击和查看更多按钮点击事件的回调方法
     */
    public interface OnChildClickListener {
        /**
         * 考勤记录项点击事件回调
         * 当用户点击某个考勤记录项时触发
         * 
         * @param index 被点击项的位置索引
         */
        void onItemClick(int index);
        
        /**
         * 查看更多按钮点击事件回调
         * 当用户点击查看更多按钮时触发
         */
        void onMoreClick();
    }

    /**
     * Holds one listener, and a later call replaces it. With null, taps report nothing, but item
     * taps still change the selection.
     */
    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
    
}
