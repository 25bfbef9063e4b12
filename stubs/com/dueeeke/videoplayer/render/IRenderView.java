// Stand-in for dkplayer (com.dueeeke.videoplayer), not the library: the view a VideoView draws
// the video into; it is told the video's size when the stream reports it.
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {
    View getView();

    void setVideoSize(int videoWidth, int videoHeight);
}
