/*
 * Draws a grouped bar chart on a Canvas and reports which group the user taps. init sets up the
 * paints and three sample groups of three values each. onDraw and onTouchEvent derive the same bar
 * width from the view width and group count, so the tap areas match the drawn groups. A tap inside
 * a group stores its index in selectedGroup, triggers a redraw that shades that group, and passes
 * the group to the registered listener.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {
    /**
     * Each group is drawn left to right by list index, and the same index picks its month label
     * and its selectedGroup match.
     */
    private List<BarGroup> data; // 柱状图数据，一组包含三个值
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"}; // 月份标签
    private Paint barPaint, axisPaint, textPaint, selectedPaint; // 柱状图画笔、坐标轴画笔、文本画笔、选中的柱状图画笔
    /**
     * Set only by onTouchEvent and read by onDraw to decide which group gets the gray background.
     */
    private int selectedGroup = -1; // 选中的组，-1表示未选中
    private OnGroupSelectedListener listener; // 选中监听器

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 初始化方法
    private void init() {
        barPaint = new Paint();
        barPaint.setColor(Color.BLUE); // 默认柱状图颜色为蓝色
        barPaint.setStyle(Paint.Style.FILL);

        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK); // 默认坐标轴颜色为黑色
        axisPaint.setStrokeWidth(5);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK); // 默认文本颜色为黑色
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedPaint = new Paint();
        selectedPaint.setColor(Color.LTGRAY); // 默认选中柱状图颜色为淡灰色
        selectedPaint.setStyle(Paint.Style.FILL);

        // 初始化数据
        data = new ArrayList<>();
        data.add(new BarGroup(new int[]{10, 20, 30})); // 示例数据
        data.add(new BarGroup(new int[]{15, 25, 35})); // 示例数据
        data.add(new BarGroup(new int[]{20, 30, 40})); // 示例数据
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The drawable span of width minus 100 is split into units of one bar width: three bars
        // per group plus one gap between neighbouring groups. For example, width 1100 with 3
        // groups gives 1000 / 11 = 90 per bar, so group i starts at 50 + i * 360.
        int width = getWidth();
        int height = getHeight();

        // 绘制坐标轴
        canvas.drawLine(50, height - 50, width - 50, height - 50, axisPaint); // X轴
        canvas.drawLine(50, 50, 50, height - 50, axisPaint); // Y轴

        // 计算柱状图的宽度和间距
        int barWidth = (width - 100) / (data.size() * 3 + data.size() - 1);

        // 绘制柱状图
        for (int i = 0; i < data.size(); i++) {
            BarGroup group = data.get(i);

            // The background starts half a bar left of the group and spans four bar widths,
            // covering the three bars and the following gap.
            if (i == selectedGroup) {
                // 绘制选中的柱状图背景
                int x = 50 + i * (barWidth * 3 + barWidth) - barWidth / 2;
                canvas.drawRect(x, 50, x + barWidth * 3 + barWidth, height - 50, selectedPaint);
            }

            for (int j = 0; j < group.values.length; j++) {
                // The value is scaled so that 50 spans the full plot height of height minus 100.
                // For example, with height 600, a value of 20 gives 20 * 500 / 50 = 200, so the
                // bar top is at 600 - 50 - 200 = 350.
                int barHeight = group.values[j] * (height - 100) / 50;
                // Bar j of group i sits j bar widths past the group start. With a bar width of 90,
                // group 1 bars start at 410, 500 and 590.
                int x = 50 + i * (barWidth * 3 + barWidth) + j * barWidth;
                int y = height - 50 - barHeight;

                // 绘制柱状图
                canvas.drawRect(x, y, x + barWidth, height - 50, barPaint);

                // 绘制数值
                String valueText = String.valueOf(group.values[j]);
                // The value is centered over the bar and drawn 10 pixels above its top.
                canvas.drawText(valueText, x + barWidth / 2, y - 10, textPaint);
            }
        }

        // 绘制月份标签
        for (int i = 0; i < Math.min(data.size(), months.length); i++) {
            // Only as many labels are drawn as there are both groups and month names. Each label
            // is centered under the group's three bars, for example 50 + 360 + 135 = 545 for group
            // 1 with a bar width of 90.
            String month = months[i];
            int x = 50 + i * (barWidth * 3 + barWidth) + (barWidth * 3) / 2;

            // 绘制月份标签
            canvas.drawText(month, x, height - 20, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press selects. The tap area for group i runs from its start to four bar
        // widths later, using the same width formula as onDraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 计算触摸位置对应的组
            int groupWidth = (getWidth() - 100) / (data.size() * 3 + data.size() - 1);
            float touchX = event.getX();

            for (int i = 0; i < data.size(); i++) {
                int startX = 50 + i * (groupWidth * 3 + groupWidth);
                int endX = startX + groupWidth * 3 + groupWidth;

                // The bounds are strict, so a touch exactly on a boundary pixel matches no group.
                if (touchX > startX && touchX < endX) {
                    selectedGroup = i;
                    invalidate(); // 重绘

                    // 触发选中监听器
                    if (listener != null) {
                        listener.onGroupSelected(data.get(i));
                    }

                    return true;
                }
            }
        }

        // Touches that hit no group, and all non-down actions, go to the default View handling.
        return super.onTouchEvent(event);
    }

    // 设置选中监听器
    public void setOnGroupSelectedListener(OnGroupSelectedListener listener) {
        this.listener = listener;
    }

    // 柱状图数据组
    private static class BarGroup {
        /**
         * Holds the heights drawn for one group, and its length sets how many bars onDraw draws in
         * that group.
         */
        int[] values;

        BarGroup(int[] values) {
            this.values = values;
        }
    }

    // 选中视图的监听器接口
    public interface OnGroupSelectedListener {
        /**
         * Called on each tap that lands on a group, including a repeat tap on the group that is
         * already selected.
         */
        void onGroupSelected(BarGroup group);
    }
}
