package com.example.cmedia.raw.other;

/**
 * The payer part ("bill_source") of a reward record: whose avatar the list shows.
 */
public class Bill_source {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
