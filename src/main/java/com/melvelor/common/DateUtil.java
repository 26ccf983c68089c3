package com.melvelor.common;

public class DateUtil {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Turns Calendar's DAY_OF_WEEK as text, "1" (Sunday) to "7" (Saturday), into the weekday's
	 * character: "1" gives 日, "2" gives 一.
	 */
	public static String DateToWeek(String dayOfWeek) {
		return WEEK[Integer.parseInt(dayOfWeek) - 1];
	}
}
