/*
 * Reports either a loaded PublicNumberType or that loading failed.
 */
package com.example.cmedia.raw.other;

public interface IGetSubscribeNumberTypeCallback {
    public void updateNumberType(PublicNumberType numberType);
    public void updateNumberTypeError();
}
