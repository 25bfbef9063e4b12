/*
 * Wraps a list of items that each hold only a photo String.
 */
package com.sytavel.http.bean.response;

import java.util.List;

public class BillboardListsByGridResp {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    /**
     * A static nested item with one field; a photo that was never set is returned as null.
     */
    public static class Item {
        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
