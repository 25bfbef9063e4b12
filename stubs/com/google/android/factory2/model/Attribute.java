// Stand-in for the factory2 inflation library (com.google.android.factory2), not the library: an
// XML attribute the factory can handle, named by AttributeNameEnum.
package com.google.android.factory2.model;

public abstract class Attribute implements IAttribute {
    public enum AttributeNameEnum {
        textSize
    }
}
