package com.example.cmedia.raw.other;

/**
 * 二楼
 */
public class XTwoLevelHeader {
}
