/*
 * Content, URL, title and numeric id of a commentable object.
 */
package com.example.cmedia.raw.other;

public interface ICommentObj {
    String getContent();
    String getUrl();
    String getTitle();
    long getId() ;
}
