/*
 * List adapter that inflates the layout from getLayoutResID only when no recycled view is
 * supplied. It keeps a JingHuaGridItemViewHolder in the view's tag and binds the item at each
 * position through that holder. Subclasses can change the layout or the binding by overriding
 * getLayoutResID or setGridItemData.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.cmedia.R;

public class JingHuaGridItemAdaptor extends NewsListItemBaseAdaptor<ArticleItem> implements InterfaceLayout {

    public JingHuaGridItemAdaptor(Context context) {
        super(context);
    }

    public JingHuaGridItemAdaptor() {
        super();
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        if (itemView == null) {
            // Inflating with a null root ignores the layout_* attributes of the layout's root. The
            // layout must contain every id the holder looks up.
            itemView = LayoutInflater.from(mContext).inflate(getLayoutResID(), null);
            itemView.setTag(new JingHuaGridItemViewHolder(itemView));
        }
        // A recycled view already carries its holder, so the view lookups run only on first
        // inflate.
        setGridItemData((JingHuaGridItemViewHolder) itemView.getTag(), getItem(position));
        return itemView;
    }

    public void setGridItemData(JingHuaGridItemViewHolder holder, ArticleItem article) {

        holder.setGridItemData(article);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_jinghuagrid_itemadaptor;
    }
}
