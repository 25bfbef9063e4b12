package com.quaterix.xcalendar.utils;

public class MathUtils {

	/**
	 * 将 {@code current} 限制在 {@code input1} 和 {@code input2} 之间。
	 *
	 * @param current 当前值
	 * @param input1  下限
	 * @param input2  上限
	 * @return {@code current} 小于 {@code input1} 时返回 {@code input1}，
	 * 大于 {@code input2} 时返回 {@code input2}，否则返回 {@code current}
	 */
	public static long constrain(long current, long input1, long input2) {
		// The lower bound is checked first, so with inverted bounds constrain(5, 10, 3) gives 10
		// but constrain(12, 10, 3) gives 3.
		if (current < input1) {
			return input1;
		} else if (current > input2) {
			return input2;
		} else {
			return current;
		}
	}

	/**
	 * {@link #constrain(long, long, long)}
	 */
	public static int constrain(int current, int input1, int input2) {
		if (current < input1) {
			return input1;
		} else if (current > input2) {
			return input2;
		} else {
			return current;
		}
	}

	/**
	 * {@link #constrain(long, long, long)}
	 */
	public static float constrain(float amount, float low, float high) {
		// NaN fails both comparisons and is returned unchanged.
		return amount < low ? low : (amount > high ? high : amount);
	}

}
