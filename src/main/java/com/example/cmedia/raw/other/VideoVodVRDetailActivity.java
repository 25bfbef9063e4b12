package com.example.cmedia.raw.other;

/**
 * A panoramic (VR) video on demand. No panoramic renderer is in this build, so the video is shown
 * flat like any video on demand.
 */
public class VideoVodVRDetailActivity extends VideoVodDetailActivity {
}
