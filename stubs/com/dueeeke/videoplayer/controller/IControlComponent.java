// Stand-in for dkplayer (com.dueeeke.videoplayer), not the library: one part of a controller
// (a view over the video) that follows the play state and the progress.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);

    void setProgress(int duration, int position);
}
