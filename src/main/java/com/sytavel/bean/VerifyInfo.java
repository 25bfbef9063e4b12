package com.sytavel.bean;

/**
 * Result of the login check page, handed back to the login screen.
 */
public class VerifyInfo {
    private String ticket;
    private String randstr;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    @Override
    public String toString() {
        return "VerifyInfo{ticket='" + ticket + "', randstr='" + randstr + "'}";
    }
}
