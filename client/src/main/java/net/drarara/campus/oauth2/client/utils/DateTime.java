/*
 * Holds the moment Now(), its only factory, was called, and prints it as yyyy-MM-dd HH:mm:ss in
 * the JVM's default time zone.
 */
package net.drarara.campus.oauth2.client.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time, written as yyyy-MM-dd HH:mm:ss.
 */
public class DateTime {
	private final Date date;

	private DateTime(Date date) {
		this.date = date;
	}

	public static DateTime Now() {
		return new DateTime(new Date());
	}

	@Override
	public String toString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}
}
