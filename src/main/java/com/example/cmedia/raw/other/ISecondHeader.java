/*
 * Accepts a secondary header to insert at a given position.
 */
package com.example.cmedia.raw.other;

public interface ISecondHeader {
    void addSecondHeader(int position, AbsXListSeondHeader pHeader);
}
