/*
 * Receives a new like count, a failure object, or the full add-like response.
 */
package com.example.cmedia.raw.other;

public interface ILikesNumUpdate {
    void updateLikesNum(int LikesNum);
    void updateLikesFault(Object error);
    void updateLikesSuccess(AddLikeDataInvoke.AddLikeDataReciver reciver);
}
