/*
 * Shows a video album page. The title comes from the intent's "title" extra, an AlbumFragment is
 * added under the player, and each item picked in that list plays in the player. Picks arrive
 * through the public call field. Playback pauses when the page leaves the foreground, and the
 * player is released on destroy.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.example.cmedia.R;

/**
 * A video album: the player above, the album's list (AlbumFragment) below. The extras (id,
 * title, lastItemid) go to the fragment; the item picked in the list plays in the player.
 */
public class AlbumPlayActivity extends BaseBackActivity {

    protected VideoPlayer videoPlayer;

    public final AlbumClickCall call = new AlbumClickCall() {
        @Override
        public void clickItem(Parcelable object) {
            ArticleItem item = (ArticleItem) object;
            // Items without a video URL are ignored, so the player keeps what it was playing.
            if (item != null && videoPlayer != null && !TextUtils.isEmpty(item.getVideo())) {
                videoPlayer.play(item.getVideo());
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.album_play_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Found in the layout from getLayoutResID; it is null if that id is missing, which the
        // null checks below allow.
        videoPlayer = findViewById(R.id.albumVideoPlayer);
        if (savedInstanceState == null) {
            // Added only on a fresh start, because after a recreation the fragment manager
            // restores it.
            AlbumFragment fragment = new AlbumFragment();
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.albumContainer, fragment).commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a player that is playing, so an idle one is left as it is.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        super.onDestroy();
    }
}
