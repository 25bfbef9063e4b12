/*
 * Declares an empty public class with no fields or methods.
 */
package com.sytavel.push;

public class MeizuReceiver  {
}
