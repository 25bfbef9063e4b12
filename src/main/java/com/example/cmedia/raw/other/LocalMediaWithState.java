/*
 * Pairs a picked LocalMedia with an upload flag and an upload progress. The flag starts false and
 * the progress keeps Java's default of 0 until setProgress is called.
 */
package com.example.cmedia.raw.other;

import com.luck.picture.lib.entity.LocalMedia;

public class LocalMediaWithState {
    private LocalMedia localMedia;
    // 是否已上传当前视频
    private boolean state;
    // 当前视频上传的进度
    private int progress;

    public LocalMediaWithState(LocalMedia localMedia){
        this.localMedia = localMedia;
        state = false;
    };

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


}
