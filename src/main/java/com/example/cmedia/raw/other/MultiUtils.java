package com.example.cmedia.raw.other;

/**
 * The local broadcasts of the list's video player: leave full screen, and close the player.
 */
public class MultiUtils {
    public static final String outFullbord = "com.example.cmedia.multi.OUT_FULL_SCREEN";
    public static final String closeThe = "com.example.cmedia.multi.CLOSE_PLAYER";
}
