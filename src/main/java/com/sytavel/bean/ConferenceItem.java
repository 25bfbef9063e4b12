package com.sytavel.bean;

/**
 * One paid conference service offered with a boardroom: the row text is its name, and the price
 * is added to the booking cost.
 */
public class ConferenceItem extends OneLevelItem {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
