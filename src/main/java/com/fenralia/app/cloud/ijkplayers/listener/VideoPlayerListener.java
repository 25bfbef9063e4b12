package com.fenralia.app.cloud.ijkplayers.listener;

/**
 * The ijk player's callbacks, under the package the player classes import: those of the sub-app's
 * VideoPlayerListener.
 */
public interface VideoPlayerListener extends com.example.cmedia.raw.other.VideoPlayerListener {
}
