/*
 * Single-method contract: implementers report through needLogin whether login is needed.
 */
package com.example.cmedia.raw.other;

public interface PlayLoginCondition {
    boolean needLogin();
}
