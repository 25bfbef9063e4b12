package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The article results of a search: one title row each, the searched words (searchKeyWords) marked
 * in the app colour; taps go to the ItemClickListener.
 */
public class SearchListItemRecyclerAdaptor extends BaseRecyclerAdapterX<SearchNewsItem> {
    public String searchKeyWords;

    public SearchListItemRecyclerAdaptor(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AsrSearchItemHolder(inflate(R.layout.asr_search_item, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof AsrSearchItemHolder) {
            ((AsrSearchItemHolder) holder).setKw(searchKeyWords);
            ((AsrSearchItemHolder) holder).setItemData(getItem(position));
        }
    }

    /**
     * The content as HTML with each occurrence of the keyword (spaces removed, matched as written)
     * in the colour; the content unchanged when there is no keyword.
     */
    public static String parseSearchKwData(String content, String kw, String color) {
        if (content == null) return "";
        if (TextUtils.isEmpty(kw) || TextUtils.isEmpty(kw.replace(" ", ""))) return content;
        Matcher m = Pattern.compile(Pattern.quote(kw.replace(" ", ""))).matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<font color=\"" + color + "\">" + m.group() + "</font>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
