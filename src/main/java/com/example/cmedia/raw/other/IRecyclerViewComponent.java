package com.example.cmedia.raw.other;

/**
 * 本类定义了与RecyclerView 关联的 自定义组件的数据抽象
 */

public interface IRecyclerViewComponent {
    /**
     * 根据自定义类型返回所使用的具体的检种类型，如活动新闻等
     *
     * @return 键种类型
     */
    int getItemType();

    ComponentItem getComponentModel();

    /**
     * isComponent and isArticleItem are separate flags; this interface does not make them
     * exclusive.
     */
    boolean isComponent();

    boolean isArticleItem();
}
