/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.cmedia.viewmodel;

public class BaseViewModel {


}
