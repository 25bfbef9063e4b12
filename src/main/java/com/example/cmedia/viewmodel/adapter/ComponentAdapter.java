/*
 * Feeds a RecyclerView from a list of ComponentBean.ComponentsMeta records and picks a row layout
 * and holder for each record. getItemViewType turns a record's widget string, or its type string
 * plus 1000, into a view type. onCreateViewHolder maps that number to one of five holder classes
 * or a blank holder. onBindViewHolder then converts the record into that holder's item model by a
 * Gson JSON round trip, leaving one field out and filling it separately. The adapter owns the
 * list, and only addList changes it.
 */
package com.example.cmedia.viewmodel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.example.cmedia.model.ComponentBean;
import com.example.cmedia.raw.other.ArticleItem;
import com.example.cmedia.raw.other.CatalogItem;
import com.example.cmedia.raw.other.ComponentItem;
import com.example.cmedia.raw.other.ImageTextNewsViewHolder;
import com.example.cmedia.raw.viewholder.BlankHolder;
import com.example.cmedia.raw.viewholder.Component17Holder;
import com.example.cmedia.raw.viewholder.Component32Holder;
import com.example.cmedia.raw.viewholder.Component34Holder;
import com.example.cmedia.raw.viewholder.Component8Holder;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are compile-time constants, so they can serve as switch labels. The first four equal
     * the numeric widget value itself; ARTICLE_NEWS is a type of 1 plus the 1000 offset added in
     * getItemViewType.
     */
    private final int COMPONENT_8 = 8;
    private final int COMPONENT_17 = 17;
    private final int COMPONENT_32 = 32;
    private final int COMPONENT_34 = 34;
    private final int ARTICLE_NEWS = 1001;

    private List<ComponentBean.ComponentsMeta> mList;

    public ComponentAdapter() {
        mList = new ArrayList<>();
    }

    /**
     * Page 1 replaces the current rows and any other page number appends, so a refresh must pass
     * 1. The whole list is redrawn on every call.
     */
    public void addList(List<ComponentBean.ComponentsMeta> list, int page) {
        if (1 == page){
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type without a case gets an empty BlankHolder, for example 0 for a record with
        // no widget and no type, or a widget of 5.
        switch (viewType) {
            case COMPONENT_8:
                return new Component8Holder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.component_type8, parent, false)
                );
            case COMPONENT_17:
                return new Component17Holder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.component_type17, parent, false)
                );
            case COMPONENT_32:
                return new Component32Holder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.component_type32, parent, false)
                );
            case COMPONENT_34:
                return new Component34Holder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.component_type34, parent, false)
                );
            case ARTICLE_NEWS:
                return new ImageTextNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.aappfactory_itemliststyle_imgtxtcollection, parent, false), new CatalogItem());
            default:
                return new BlankHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blank, parent, false)
                );
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type, and a BlankHolder matches no
        // branch, so it is left unbound.
        if (holder instanceof Component8Holder) {
            ((Component8Holder) holder).setViewHolderData(transformComponentItem(mList.get(position)));
        } else if (holder instanceof Component17Holder) {
            ((Component17Holder) holder).setViewHolderData(transformComponentItem(mList.get(position)));
        } else if (holder instanceof Component32Holder) {
            ((Component32Holder) holder).setViewHolderData(transformComponentItem(mList.get(position)));
        } else if (holder instanceof Component34Holder) {
            ((Component34Holder) holder).setViewHolderData(transformComponentItem(mList.get(position)));
        } else if (holder instanceof ImageTextNewsViewHolder) {
            ((ImageTextNewsViewHolder) holder).setViewHolderData(transformArticleItem(mList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A widget of null, empty or "0" falls back to the type field: widget "17" gives 17, while
        // widget "0" with type "1" gives 1001. Non-numeric text in either field makes parseInt
        // throw NumberFormatException.
        String widget = mList.get(position).getWidget();
        if (widget == null || "".equals(widget) || "0".equals(widget)) {
            String type = mList.get(position).getType();
            if (type == null || "".equals(type)) {
                return 0;
            } else {
                return Integer.parseInt(type) + 1000;
            }
        }
        return Integer.parseInt(widget);
    }

    private ComponentItem transformComponentItem(ComponentBean.ComponentsMeta meta) {
        ComponentItem item;
        Gson gson = new Gson();
        // This instance skips any field named element at any depth, so the bulk copy into
        // ComponentItem leaves it out.
        Gson gsonNoElement = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return field.getName().equals("element");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String eleStr;
        JSONObject object;
        try {
            // The JSON round trip copies the fields whose names match ComponentItem. If it throws,
            // an empty ComponentItem is used and the steps below still run.
            String fieldStr = gsonNoElement.toJson(meta);
            item = gson.fromJson(fieldStr, ComponentItem.class);
        } catch (Exception e) {
            item = new ComponentItem();
            e.printStackTrace();
        }

        try {
            // Keeps the complete record, element included, as a JSONObject, or an empty object if
            // conversion fails.
            object = new JSONObject(gson.toJson(meta));
        } catch (Exception e) {
            object = new JSONObject();
            e.printStackTrace();
        }
        item.orginDataObject = object;

        try {
            // The element is handed on as its own JSON text, not as a typed object; on failure the
            // item gets an empty string.
            eleStr = gson.toJson(meta.getElement());
        } catch (Exception e) {
            eleStr = "";
            e.printStackTrace();
        }

        item.setElement(eleStr);
        return item;
    }

    private ArticleItem transformArticleItem(ComponentBean.ComponentsMeta meta) {
        // This one Gson both writes and reads the record, so keyword is dropped in both directions
        // and the list set below is the only keyword the item gets.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return field.getName().equals("keyword");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();

        String fieldStr = gson.toJson(meta);
        ArticleItem item;
        List<String> keyList = new ArrayList<>();
        try {
            item = gson.fromJson(fieldStr, ArticleItem.class);
        } catch (Exception e) {
            item = new ArticleItem();
            e.printStackTrace();
        }

        try {
            // The keyword string is treated as the body of a JSON array, so "a","b" is wrapped to
            // ["a","b"] and parsed into two strings. An empty keyword, or text that fails to
            // parse, gives an empty list.
            if (!"".equals(meta.getKeyword())) {
                keyList = gson.fromJson("[" + meta.getKeyword() +"]", new TypeToken<List<String>>(){}.getType());
            }
        } catch (Exception e) {
            keyList = new ArrayList<>();
            e.printStackTrace();
        }

        item.setKeyword(keyList);

        return item;
    }

}
