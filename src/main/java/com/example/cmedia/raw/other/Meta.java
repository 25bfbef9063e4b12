/*
 * Plain data holder whose only logic is in setArticle; the rest are direct getters and setters.
 */
package com.example.cmedia.raw.other;

import java.util.Iterator;
import java.util.List;

/**
 * 微课栏目作者版头尾菜单
 */
public class Meta  {

    private List<ArticleItem> article;
    private String interaction;
    private String link;
    private List<AuthorMenuItem> top_menu;  // 头部菜单
    private List<AuthorMenuItem> bottom_menu; // 底部菜单

    /**
     * Drops null entries in place through the iterator before storing. The caller's own list is
     * changed and must support remove, and a null list throws. Example: [a, null, b] becomes [a,
     * b].
     */
    public void setArticle(List<ArticleItem> article){
        Iterator<ArticleItem> iterator = article.iterator();
        while (iterator.hasNext()){
            ArticleItem next = iterator.next();
            if (next==null){
                iterator.remove();
            }
        }
        this.article=article;
    }
    public List<ArticleItem> getArticle(){
        return this.article;
    }
    public void setInteraction(String interaction){
        this.interaction=interaction;
    }
    public String getInteraction(){
        return this.interaction;
    }
    public void setLink(String link){
        this.link=link;
    }
    public String getLink(){
        return this.link;
    }

    public void setTop_menu(List<AuthorMenuItem> top_menu) {
        this.top_menu = top_menu;
    }

    public List<AuthorMenuItem> getTop_menu() {
        return top_menu;
    }

    public void setBottom_menu(List<AuthorMenuItem> bottom_menu) {
        this.bottom_menu = bottom_menu;
    }

    public List<AuthorMenuItem> getBottom_menu() {
        return bottom_menu;
    }
}
