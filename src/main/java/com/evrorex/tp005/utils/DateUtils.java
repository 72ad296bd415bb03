/*
 * Formats milliseconds since the epoch in the device's default time zone, with or without hour and
 * minute.
 */
package com.evrorex.tp005.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a time given in milliseconds.
 */
public class DateUtils {

	public static String getDateToString(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	public static String getDateToStringdate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
