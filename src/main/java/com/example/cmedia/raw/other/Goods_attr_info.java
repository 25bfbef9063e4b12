/*
 * Holds a goods entry's attributes: a nested Price, an int timeout, a count stored as text and
 * nested Render_info. GiveMoneyDialog reads getPrice().getAndroid() through this type to set the
 * payment amount.
 */
package com.example.cmedia.raw.other;

public class Goods_attr_info {
    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getPrice() {
        return price;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setRender_info(Render_info render_info) {
        this.render_info = render_info;
    }

    public Render_info getRender_info() {
        return render_info;
    }

    /**
     * Null until set, so chains such as getPrice().getAndroid() need this to be present.
     */
    private Price price;
    private int timeout;
    private String count;
    private Render_info render_info;
}
