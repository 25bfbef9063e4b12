package com.sytavel.push;

/**
 * JSON body of a notice message (parsed with fastjson): its type and message id, or the web page
 * (webUrl and title) it opens.
 */
public class NotifyTempBean {
    public String type;
    public String msgId;
    public String title;
    public String webUrl;
}
