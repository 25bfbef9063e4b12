/*
 * Integer ids for the data-binding variables this module's layouts use.
 */
package com.example.cmedia;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
