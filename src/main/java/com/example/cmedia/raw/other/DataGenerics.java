/*
 * Holds one value of any type T as its meta property, unchecked.
 */
package com.example.cmedia.raw.other;

public class DataGenerics<T> {
    private T meta;

    public T getMeta() {
        return meta;
    }

    public void setMeta(T meta) {
        this.meta = meta;
    }
}
