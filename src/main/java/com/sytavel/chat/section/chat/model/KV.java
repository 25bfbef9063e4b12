/*
 * Holds two values of any types, fixed at construction and read back through getFirst and
 * getSecond.
 */
package com.sytavel.chat.section.chat.model;

/**
 * 键值对
 */
public class KV<K, V> {
    private final K first;
    private final V second;

    public KV(K first, V second) {
        this.first = first;
        this.second = second;
    }

    public K getFirst() {
        return first;
    }

    public V getSecond() {
        return second;
    }
}
