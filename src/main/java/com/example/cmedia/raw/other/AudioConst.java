/*
 * Holds the integer codes shared by the audio service and the screens that drive it. Handler
 * message ids and play-mode values sit in the 0xff00 range. The command codes sent under the
 * Action intent extra start at 1. Two more string keys name the extras that carry the play mode
 * and the speed.
 */
package com.example.cmedia.raw.other;

public class AudioConst {

    //媒体播放相关常量
    public static final int UpdateTime = 0xff00;//更新时间;
    /**
     * SingleLoop and Normal are the values expected under the PlayMode extra, and the service
     * treats any value other than SingleLoop as in-order playback.
     */
    public static final int SingleLoop = 0xff01;//单曲循环；
    public static final int Normal = 0xff02;//顺序播放；
    /**
     * These two codes also arrive under the Action extra, and their 0xff range keeps them apart
     * from the small command numbers below.
     */
    public static final int DESTROY_ACTIVITY = 0xff03;
    public static final int CREATE_ACTIVITY = 0xff04;


    /**
     * Intent extra key whose int value picks the branch in AudioLivePlayService.onStartCommand.
     */
    public static final String Action = "Action";
    public static final int PlayLive = 1;
    public static final int Pause = 2;
    public static final int OnResume = 3;
    public static final int Stop = 4;
    public static final int ChangeLine = 5;
    public static final int StopUpdateTime = 6;
    public static final int PlayVod = 7;
    public static final int ChangePlayMode = 8;
    public static final int DirectSeek = 9;
    public static final int ReplaySeek = 10;
    public static final int SPEED = 11;


    public static final String PlayMode = "PlayMode";
    public static final String PlaySpeed = "PlaySpeed";

}
