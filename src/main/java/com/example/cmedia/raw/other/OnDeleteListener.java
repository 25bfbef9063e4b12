/*
 * Callback that receives a LocalMediaWithState item on deletion.
 */
package com.example.cmedia.raw.other;

public interface OnDeleteListener {
    void onDelete(LocalMediaWithState media);
}
