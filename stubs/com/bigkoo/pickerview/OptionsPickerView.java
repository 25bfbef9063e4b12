// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not the library: a one-wheel
// options picker (setPicker) that answers onOptionsSelect with the index picked.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One NumberPicker shows the setPicker items and onSubmit reports its index as options1, with
 * options2 and options3 always 0. Unlike the library, there is no second or third wheel, so
 * label2, label3, cyclic2 and cyclic3 are ignored.
 */
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final int selectOption1;
    private final boolean cyclic1;
    private List<T> options1 = new ArrayList<>();

    OptionsPickerView(Builder builder) {
        super(builder.context, builder);
        this.listener = builder.listener;
        this.selectOption1 = builder.option1;
        this.cyclic1 = builder.cyclic1;
        wheel1 = addWheel(builder.label1);
    }

    /** The items of the wheel, shown by their toString. */
    public void setPicker(List<T> items) {
        options1 = items == null ? new ArrayList<>() : items;
        String[] labels = new String[Math.max(1, options1.size())];
        labels[0] = "";
        for (int i = 0; i < options1.size(); i++) labels[i] = String.valueOf(options1.get(i));
        wheel1.setDisplayedValues(null);
        wheel1.setMinValue(0);
        wheel1.setMaxValue(labels.length - 1);
        wheel1.setDisplayedValues(labels);
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel1.setValue(Math.max(0, Math.min(selectOption1, labels.length - 1)));
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), 0, 0, clickView);
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnOptionsSelectListener listener;
        private String label1;
        private boolean cyclic1;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            return this;
        }

        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
