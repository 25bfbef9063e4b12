/*
 * Holds a member's VIP state in three public fields, each with a plain getter and setter. No
 * method checks that the flag, the numeric time and its formatted text agree.
 */
package com.example.cmedia.raw.other;

/**
 * The user's membership: whether it is a VIP and until when.
 */
public class MemberInfo {
    public boolean is_vip;
    public float vip_time;
    public String vip_time_format;

    public boolean getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(boolean is_vip) {
        this.is_vip = is_vip;
    }

    public float getVip_time() {
        return vip_time;
    }

    public void setVip_time(float vip_time) {
        this.vip_time = vip_time;
    }

    public String getVip_time_format() {
        return vip_time_format;
    }

    public void setVip_time_format(String vip_time_format) {
        this.vip_time_format = vip_time_format;
    }
}
