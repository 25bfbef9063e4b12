/*
 * Bundles all seven ISBPlayer callback interfaces under one type parameter, so one object can
 * serve every setOn…Listener call.
 */
package com.example.cmedia.raw.other;

public interface ISBPlayerListener<T> extends
        ISBPlayer.OnBufferingUpdateListener<T>,
        ISBPlayer.OnCompletionListener<T>,
        ISBPlayer.OnErrorListener<T>,
        ISBPlayer.OnInfoListener<T>,
        ISBPlayer.OnPreparedListener<T>,
        ISBPlayer.OnSeekCompleteListener<T>,
        ISBPlayer.OnVideoSizeChangedListener<T>
{

}
