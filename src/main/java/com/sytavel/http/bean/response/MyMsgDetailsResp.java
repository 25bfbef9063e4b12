/*
 * Holds one message's detail: its title, time and content. Each is a String that stays null until
 * set and is stored and returned unchanged.
 */
package com.sytavel.http.bean.response;

public class MyMsgDetailsResp {
    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
