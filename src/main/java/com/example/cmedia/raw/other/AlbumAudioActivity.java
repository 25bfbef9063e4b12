/*
 * Shows an audio album page. The title comes from the intent's "title" extra, an AlbumFragment is
 * added below the now-playing title, and each item picked in that list plays through a MusicPlayer
 * the page owns. Picks arrive through the public call field. The player is released when the page
 * is destroyed.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.cmedia.R;

/**
 * An audio album: the programme playing now above, the album's list (AlbumFragment) below. The
 * extras (id, title, lastItemid) go to the fragment; the item picked in the list is played.
 */
public class AlbumAudioActivity extends BaseBackActivity {

    protected MusicPlayer musicPlayer;
    protected TextView playingTitle;

    /**
     * Expects an ArticleItem; a null item does nothing, as does a pick that comes before onCreate
     * has made the player.
     */
    public final AlbumClickCall call = new AlbumClickCall() {
        @Override
        public void clickItem(Parcelable object) {
            ArticleItem item = (ArticleItem) object;
            if (item == null || musicPlayer == null) {
                return;
            }
            // Falls back to the item's title when audio_title is empty; the title changes even for
            // an item with no audio, which is not played.
            playingTitle.setText(TextUtils.isEmpty(item.getAudio_title()) ? item.getTitle() : item.getAudio_title());
            if (!TextUtils.isEmpty(item.getAudio())) {
                musicPlayer.play(item.getAudio());
            }
        }
    };

    @Override
    public int getLayoutResID() {
        return R.layout.album_audio_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        playingTitle = findViewById(R.id.albumAudioTitle);
        musicPlayer = new MusicPlayer(this);
        // Only on a fresh start: after a recreation the fragment manager restores the fragment,
        // and adding another would stack a second list.
        if (savedInstanceState == null) {
            AlbumFragment fragment = new AlbumFragment();
            // The fragment gets a new Bundle copied from the extras, or an empty one when there
            // are no extras.
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.albumContainer, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player with the page.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        super.onDestroy();
    }
}
