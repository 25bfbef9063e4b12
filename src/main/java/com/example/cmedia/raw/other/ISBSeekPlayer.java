package com.example.cmedia.raw.other;

/**
 *
 * @param <TimeUnitType> 时间的类型，假定是int 或 long
 */
public interface ISBSeekPlayer<TimeUnitType extends Number> {


    /**
     * 获取当前播放的位置
     * 当前播放时间，毫秒
     */
    TimeUnitType getCurrentPositionX();

    /**
     * 获取媒体文件的时长
     * @return 毫秒
     */
    TimeUnitType getDurationX();

    /**
     * Seeks to specified time position.
     *
     * @param msec the offset in milliseconds from the start to seek to
     * @throws IllegalStateException if the internal player engine has not been initialized
     *                               or has been released.
     */
    void seekToX(TimeUnitType msec) throws IllegalStateException;
}
