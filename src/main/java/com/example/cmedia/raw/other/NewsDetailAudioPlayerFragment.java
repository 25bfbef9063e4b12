/*
 * Plays an article's audio with one lazily built MediaPlayer. The first tap creates the player and
 * prepares it asynchronously, and the prepared listener starts playback; later taps pause or
 * resume only once prepared is true. An error, a failed setup or the view's destruction releases
 * the player and clears prepared, so the next tap builds a new one. The play button's selected
 * state tracks whether audio is playing.
 */
package com.example.cmedia.raw.other;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.cmedia.R;

/**
 * The audio of an article, played inside its page: the audio's cover and title and a play/pause
 * button. The article (argument "data") gives the audio's URL, title and cover. Playing stops when
 * the page closes.
 */
public class NewsDetailAudioPlayerFragment extends Fragment {
    private MediaPlayer player;
    /**
     * Guards start and pause while asynchronous preparation is still running.
     */
    private boolean prepared;
    private ImageView playButton;
    private ArticleItem article;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.news_detail_audio_player, container, false);
        article = getArguments() != null ? getArguments().getParcelable("data") : null;
        TextView title = root.findViewById(R.id.audio_title);
        NetImageView logo = root.findViewById(R.id.audio_logo);
        playButton = root.findViewById(R.id.audio_play);
        if (article != null) {
            title.setText(article.getAudio_title());
            if (!TextUtils.isEmpty(article.getAudio_logo())) {
                logo.load(article.getAudio_logo());
            }
        }
        playButton.setOnClickListener(v -> togglePlay());
        return root;
    }

    private void togglePlay() {
        // Without an article or audio URL the tap does nothing.
        if (article == null || TextUtils.isEmpty(article.getAudio())) {
            return;
        }
        if (player == null) {
            // Runs only when a new player is about to be built, not on pause or resume.
            KillMusicUtils.stopAudioPlay(requireContext());
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                mp.start();
                playButton.setSelected(true);
            });
            player.setOnCompletionListener(mp -> playButton.setSelected(false));
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            player.setOnErrorListener((mp, what, extra) -> {
                release();
                playButton.setSelected(false);
                return true;
            });
            try {
                player.setDataSource(article.getAudio());
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                release();
            }
            // The first tap only starts preparation; playback begins in the prepared listener.
            return;
        }
        // Taps during preparation are ignored.
        if (!prepared) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
            playButton.setSelected(false);
        } else {
            player.start();
            playButton.setSelected(true);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Cleared even when no player exists, keeping prepared false whenever player is null.
        prepared = false;
    }

    @Override
    public void onDestroyView() {
        // Releasing here stops playback when the page closes and keeps callbacks from touching the
        // destroyed button.
        release();
        super.onDestroyView();
    }
}
