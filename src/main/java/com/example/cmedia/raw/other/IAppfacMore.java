/*
 * Object with an integer type that can be read and changed.
 */
package com.example.cmedia.raw.other;

public interface IAppfacMore {
    public int getType();

    public void setType(int type);
}
