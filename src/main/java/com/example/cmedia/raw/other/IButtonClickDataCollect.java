/*
 * Combines the comment, attention, forward and like collectors with a setup call for the click
 * listeners.
 */
package com.example.cmedia.raw.other;

public interface IButtonClickDataCollect extends IButtonClickComment, IButtonClickAttention, IButtonClickForward,
        IButtonClickLike {
    void initButtonClick();  //初始化点击监听
}
