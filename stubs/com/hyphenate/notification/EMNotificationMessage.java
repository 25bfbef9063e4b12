// Stand-in for the Easemob IM SDK's EMNotificationMessage (com.hyphenate.notification), not the vendor SDK.
package com.hyphenate.notification;

public class EMNotificationMessage {
    private final String title;
    private final String content;
    private final String extras;
    private final boolean needNotification;

    public EMNotificationMessage(String title, String content, String extras, boolean needNotification) {
        this.title = title;
        this.content = content;
        this.extras = extras;
        this.needNotification = needNotification;
    }

    public String getNotificationTitle() {
        return title;
    }

    public String getNotificationContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    /** False for a pass-through message, which shows no notification. */
    public boolean isNeedNotification() {
        return needNotification;
    }

    @Override
    public String toString() {
        return "EMNotificationMessage{title=" + title + ", content=" + content + ", extras=" + extras
                + ", needNotification=" + needNotification + "}";
    }
}
