package com.example.cmedia.raw.other;

/**
 * The sub-app's player advertisement (the player SDK's AdItem).
 */
public interface AdItem extends com.fenralia.app.cloud.ijkplayersdk.obj.AdItem {
}
