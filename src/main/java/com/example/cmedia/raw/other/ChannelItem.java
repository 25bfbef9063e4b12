package com.example.cmedia.raw.other;

import java.io.Serializable;

/**
 * A channel a user can subscribe to or order: its id, name, place in the order, and whether it
 * is selected (1) or not (0).
 */
public class ChannelItem implements Serializable {
    public int id;
    public String name;
    public int orderId;
    public int selected;

    public ChannelItem() {
    }

    public ChannelItem(int id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
