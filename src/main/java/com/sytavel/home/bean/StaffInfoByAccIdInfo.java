/*
 * Declares an empty class with no fields or methods.
 */
package com.sytavel.home.bean;

public class StaffInfoByAccIdInfo {
}
