/*
 * Click callback carrying one int argument and no view.
 */
package com.example.cmedia.raw.other;

public interface OnItemClickListener {
    public void onClick(int i);
}
