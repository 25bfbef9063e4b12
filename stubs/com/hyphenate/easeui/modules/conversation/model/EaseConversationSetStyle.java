// Stand-in for EaseIMKit's EaseConversationSetStyle (com.hyphenate.easeui.modules.conversation.model),
// not the vendor SDK: the look of conversation rows (text sizes and colours, avatar, unread dot).
package com.hyphenate.easeui.modules.conversation.model;

import android.graphics.drawable.Drawable;

public class EaseConversationSetStyle {
    public enum UnreadDotPosition { LEFT, RIGHT }

    private float titleTextSize;
    private int titleTextColor;
    private float contentTextSize;
    private int contentTextColor;
    private float dateTextSize;
    private int dateTextColor;
    private float mentionTextSize;
    private int mentionTextColor;
    private float avatarSize;
    private int shapeType;
    private float avatarRadius;
    private float borderWidth;
    private int borderColor;
    private float itemHeight;
    private Drawable bgDrawable;
    private boolean hideUnreadDot;
    private UnreadDotPosition unreadDotPosition = UnreadDotPosition.LEFT;
    private boolean showSystemMessage = true;

    public float getTitleTextSize() { return titleTextSize; }
    public void setTitleTextSize(float v) { titleTextSize = v; }
    public int getTitleTextColor() { return titleTextColor; }
    public void setTitleTextColor(int v) { titleTextColor = v; }
    public float getContentTextSize() { return contentTextSize; }
    public void setContentTextSize(float v) { contentTextSize = v; }
    public int getContentTextColor() { return contentTextColor; }
    public void setContentTextColor(int v) { contentTextColor = v; }
    public float getDateTextSize() { return dateTextSize; }
    public void setDateTextSize(float v) { dateTextSize = v; }
    public int getDateTextColor() { return dateTextColor; }
    public void setDateTextColor(int v) { dateTextColor = v; }
    public float getMentionTextSize() { return mentionTextSize; }
    public void setMentionTextSize(float v) { mentionTextSize = v; }
    public int getMentionTextColor() { return mentionTextColor; }
    public void setMentionTextColor(int v) { mentionTextColor = v; }
    public float getAvatarSize() { return avatarSize; }
    public void setAvatarSize(float v) { avatarSize = v; }
    public int getShapeType() { return shapeType; }
    public void setShapeType(int v) { shapeType = v; }
    public float getAvatarRadius() { return avatarRadius; }
    public void setAvatarRadius(float v) { avatarRadius = v; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float v) { borderWidth = v; }
    public int getBorderColor() { return borderColor; }
    public void setBorderColor(int v) { borderColor = v; }
    public float getItemHeight() { return itemHeight; }
    public void setItemHeight(float v) { itemHeight = v; }
    public Drawable getBgDrawable() { return bgDrawable; }
    public void setBgDrawable(Drawable v) { bgDrawable = v; }
    public boolean isHideUnreadDot() { return hideUnreadDot; }
    public void setHideUnreadDot(boolean v) { hideUnreadDot = v; }
    public UnreadDotPosition getUnreadDotPosition() { return unreadDotPosition; }
    public void setUnreadDotPosition(UnreadDotPosition v) { unreadDotPosition = v; }
    public boolean isShowSystemMessage() { return showSystemMessage; }
    public void setShowSystemMessage(boolean v) { showSystemMessage = v; }
}
