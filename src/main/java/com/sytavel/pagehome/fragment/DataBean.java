/*
 * Holds one image address string, and getTestData returns a fixed list of six such items for code
 * in this package that needs sample data.
 */
package com.sytavel.pagehome.fragment;

import java.util.ArrayList;
import java.util.List;

public class DataBean {

    private String imageRes;

    public DataBean(String imageRes) {
        this.imageRes = imageRes;
    }

    public String getImageRes() {
        return imageRes;
    }

    public void setImageRes(String imageRes) {
        this.imageRes = imageRes;
    }


    /**
     * Builds a new list on every call, so a caller may change its copy without affecting later
     * calls.
     */
    static List<DataBean> getTestData() {

        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean("http://img1.imgtn.bdimg.com/it/u=2801057173,1059069618&fm=26&gp=0.jpg"));
        list.add(new DataBean("http://img1.imgtn.bdimg.com/it/u=3575994171,2328196652&fm=26&gp=0.jpg"));
        list.add(new DataBean("http://img5.imgtn.bdimg.com/it/u=204181442,1660959501&fm=26&gp=0.jpg"));
        list.add(new DataBean("http://img5.imgtn.bdimg.com/it/u=1199849208,1782026999&fm=26&gp=0.jpg"));
        list.add(new DataBean("http://img.zcool.cn/community/01779558ddf275a801219c77edbbb7.gif"));
        list.add(new DataBean("http://img0.imgtn.bdimg.com/it/u=1083031626,551396028&fm=26&gp=0.jpg"));
        return list;
    }
}
