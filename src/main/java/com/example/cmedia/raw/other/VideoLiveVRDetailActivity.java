package com.example.cmedia.raw.other;

import android.view.View;

/**
 * A panoramic (VR) live channel. No panoramic renderer is in this build, so the channel is shown
 * flat like any live channel.
 */
public class VideoLiveVRDetailActivity extends VideoLiveDetailActivity {
    /**
     * The skeleton rows go once the detail is shown.
     */
    public void hiddBroccoliLayout() {
        if (broccoliLayout != null) {
            broccoliLayout.setVisibility(View.GONE);
        }
    }
}
