/*
 * Declares an empty public class with no members.
 */
package com.sytavel;

public class DataBindingTriggerClass {
}
