package net.drarara.campus.oauth2.client.utils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * PBOC 3DES MAC (ISO 9797-1 MAC algorithm 3, padding method 2) and the sorted text it signs.
 */
public class Pboc3desmac {

	/**
	 * Keys ascending, key=value joined by '&amp;'; null values are left out.
	 */
	public static String sort(Map<String, Serializable> paramMap) {
		StringBuilder sb = new StringBuilder();
		// TreeMap orders keys by String.compareTo, so upper-case letters sort first; values go in
		// as toString, not URL-encoded.
		for (Map.Entry<String, Serializable> entry : new TreeMap<String, Serializable>(paramMap).entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return sb.toString();
	}

	/**
	 * Sign of the sorted text of the map.
	 */
	public static String sign(Map<String, Serializable> paramMap, String secret) {
		return sign(sort(paramMap), secret);
	}

	/**
	 * MAC of the UTF-8 text, keyed by the secret read as 32 hex digits (K1 then K2), as upper-case
	 * hex.
	 */
	public static String sign(String text, String secret) {
		// A secret under 32 hex digits makes SecretKeySpec throw IllegalArgumentException; a
		// non-hex pair throws NumberFormatException.
		byte[] key = fromHex(secret);
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		// Always adds 1 to 8 bytes: 5 bytes become 8 with 0x80 at index 5, 8 bytes become 16 with
		// 0x80 at index 8.
		byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
		padded[data.length] = (byte) 0x80;
		try {
			Cipher k1 = Cipher.getInstance("DES/ECB/NoPadding");
			k1.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
			byte[] block = new byte[8];
			// XOR, then encrypt, starting from a zero block, is CBC under K1.
			for (int i = 0; i < padded.length; i += 8) {
				for (int j = 0; j < 8; j++) {
					block[j] ^= padded[i + j];
				}
				block = k1.doFinal(block);
			}
			Cipher k2 = Cipher.getInstance("DES/ECB/NoPadding");
			k2.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 8, 8, "DES"));
			return toHex(k1.doFinal(k2.doFinal(block)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// %02X prints a negative byte as its unsigned value, so (byte) 0xAB gives AB.
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
