/*
 * MD5 over the text's UTF-8 bytes, turned by Pboc3desmac.toHex into 32 upper-case hex digits.
 */
package net.drarara.campus.oauth2.client.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	/**
	 * MD5 of the UTF-8 text as upper-case hex.
	 */
	public static String md5EncodeUpper(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return Pboc3desmac.toHex(digest);
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must support MD5, so this only turns the checked exception into an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
