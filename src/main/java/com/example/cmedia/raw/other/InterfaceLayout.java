/*
 * Lets an implementer report its layout resource id.
 */
package com.example.cmedia.raw.other;

public interface InterfaceLayout{
	int getLayoutResID();
}
