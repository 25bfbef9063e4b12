package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.cmedia.R;

/**
 * The introduction of a video on its detail page (component widget 1014, VIDEO_RICH_SUMMARY):
 * the component's title bar over the article's text (its content, else its summary) shown as
 * rich text. Without any text the part stays hidden.
 */
public class PartVideoIntroduction extends LinearLayout {

    private final TextView introduction;
    private final XAbsComponentHolder header;

    public PartVideoIntroduction(@NonNull Context context) {
        this(context, null);
    }

    public PartVideoIntroduction(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View root = LayoutInflater.from(context).inflate(R.layout.part_video_introduction, this, true);
        introduction = root.findViewById(R.id.tvSummary);
        header = new XAbsComponentHolder(root) {
            @Override
            public boolean isDetail() {
                return true;
            }

            @Override
            public void onClick(View v) {
            }
        };
        setVisibility(GONE);
    }

    public void setData(ArticleItem articleItem, ComponentItem componentItem) {
        String text = articleItem.getContent();
        if (TextUtils.isEmpty(text)) {
            text = articleItem.getSummary();
        }
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        // The introduction has no "more" page.
        componentItem.show_more = 0;
        header.setComponent(componentItem);
        introduction.setText(Html.fromHtml(text));
        setVisibility(VISIBLE);
    }
}
