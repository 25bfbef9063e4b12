/*
 * Declares the int codes that name video player actions and UI changes: playback, seeking, volume,
 * line and quality switching, loading and buffering views, control bar, screen-on state, and ad
 * timing and images. A receiver can tell these codes apart only by their value, so every name
 * needs a distinct number.
 */
package com.example.cmedia.raw.other;

public class Msg {

    /**
     * Codes 1 through 34 form one unbroken sequence. A new code in this group should take the next
     * free number so that it doesn't reuse a value.
     */
    public final static int TOGGLE_FULL_SCREEN = 1;

    public final static int HIDE_CONTROL_BAR = 2;

    public final static int PLAY_VIDEO = 3;

    public final static int PAUSE_VIDEO = 4;

    public final static int REPLAY_VIDEO = 5;

    public final static int SEEK_VIDEO = 6;

    public final static int CHANGE_VOLUME = 7;

    public final static int CHANGE_LINE = 8;

    public final static int SHOW_LOADING_VIEW = 9;

    public final static int HIDE_LOADING_VIEW = 10;

    public final static int SHOW_BUFFER_TEXT_IMAGE = 11;

    public final static int SHOW_CONTROL_BAR = 12;

    public final static int SHOW_VIDEO_TITLE = 13;

    public final static int UPDATE_TIMELABEL = 14;

    public final static int SHOW_LIADING_VIEW_WITHOUT_TIPS = 15;

    public final static int SHOW_REPLAY_BUTTON = 16;

    public final static int SHOW_BUFFER_PERCENT = 17;

    public final static int DELAY_HIDE_BUFFER_LOADING = 18;

    public final static int DEAD_LOADING_CHECK = 19;

    public final static int HIDE_TOUCH_TIPS = 20;

    public final static int SET_FULL_SCREENT_BTN_VISIBLE = 21;

    public final static int HIDE_REPLAY_BTN = 22;

    public final static int REFRESH_LINELIST = 23;

    public final static int SET_ERROR_VIEW_VISIBLE = 24;

    public final static int KEEP_SCREEN_ON = 25;

    /**
     * This code pairs with KEEP_SCREEN_ON (25) as its opposite state.
     */
    public final static int KEEP_SCREEN_OFF = 26;

    public final static int HARDWARE_ACCELERATION_ERROR = 27;

    public final static int SET_SHARE_BTN_VISIBLE = 28;

    public final static int SET_COLLECTION_BTN_VISIBLE = 29;

    public final static int CHANGE_LIGHT = 30;

    public final static int RESUME_BUTTON_PLAYSTATUS = 31;

    public final static int BACK_BTN = 32;

    public final static int CHANGE_SPEED = 33;
    public final static int HIDE_QUALITY_SPEED=34;
 

    /**
     * Quality, ad-image and track-info codes use a separate block starting at 200, so they can't
     * collide with the 1 to 34 sequence.
     */
    public final static int CHANGE_QUALITY = 200; // 切换清晰度。

    public final static int Ad_SHOW = 201; // 广告时间显示。

    public final static int Ad_SHOW_IMG = 202; // 广告图片显示。

    public final static int Ad_HIDE_IMG = 203; // 广告图片隐藏。

    public final static int SHOW_TRACK_INFO = 204;

    /**
     * The ad-timer codes use their own block from 101 to 104, apart from the 200 block above, even
     * though both blocks concern ads.
     */
    public final static int SHOW_AD_TIME = 101;

    public final static int HIDE_AD_TIME = 102;

    public final static int SHOW_AD_TIME_START = 103;

    public final static int SHOW_AD_TIME_END = 104;

    /**
     * The value 140 lies outside every other block.
     */
    public final static int HIDE_LOADING_POSTER = 140;

}
