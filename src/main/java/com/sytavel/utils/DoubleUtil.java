/*
 * Adds or multiplies two doubles through BigDecimals built from their decimal strings, then
 * converts back. For example, sum(0.1, 0.2) gives 0.3, not 0.30000000000000004.
 */
package com.sytavel.utils;

import java.math.BigDecimal;

/**
 * 金额的精确加乘（避免double直接运算的误差）
 */
public class DoubleUtil {

    public static double sum(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).add(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double mul(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }
}
