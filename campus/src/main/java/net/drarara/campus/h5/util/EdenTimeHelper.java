package net.drarara.campus.h5.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Relative time text for the news list.
 */
public class EdenTimeHelper {
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * 刚刚 under a minute ago, then N分钟前, N小时前, N天前 up to 30 days, else the date
	 * (yyyy-MM-dd).
	 */
	public static String toTimeString(long millis) {
		// A time in the future gives a negative ago and shows 刚刚. Integer division makes 90
		// minutes give 1小时前.
		long ago = System.currentTimeMillis() - millis;
		if (ago < MINUTE) {
			return "刚刚";
		} else if (ago < HOUR) {
			return ago / MINUTE + "分钟前";
		} else if (ago < DAY) {
			return ago / HOUR + "小时前";
		} else if (ago < 30 * DAY) {
			return ago / DAY + "天前";
		}
		// Created per call because SimpleDateFormat is not thread-safe. Uses the default time
		// zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}
}
