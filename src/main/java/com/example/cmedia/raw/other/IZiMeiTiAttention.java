/*
 * View callbacks reporting a new follow state or a failure to change it.
 */
package com.example.cmedia.raw.other;

public interface IZiMeiTiAttention {
    void updateAttention(boolean isFollow);

    void updateAttentionError(String pMsg);

    void updateAttentionError();
}
