/*
 * Three scroll states: stopped, moving up and moving down.
 */
package com.sytavel.ums.util;

public enum ScrollState {
    STOP, UP, DOWN
}
