/*
 * Hashes a string's bytes and renders the digest as lowercase hex: 32 characters, or the middle
 * 16.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Util {
	private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private static String toHex(byte[] b) {
		StringBuffer sb = new StringBuffer();
		// Reads 16 bytes, the MD5 digest length; adding 256 makes a byte unsigned, so -1 becomes
		// 255 and is written as "ff".
		for (int i = 0; i < 16; i++) {
			int v = b[i];
			if (v < 0)
				v += 256;
			sb.append(HEX_DIGITS[v >>> 4]);
			sb.append(HEX_DIGITS[v % 16]);
		}
		return sb.toString();
	}

	public static String md5(String s) {
		return digest(s, "UTF-8", 32);
	}

	public static String digest(String s, String charset, int size) {
		if (s == null)
			return "";
		MessageDigest md = null;
		String txt = null;
		try {
			// The system property MD5.algorithm can replace the algorithm. Any exception leaves
			// the result null, while a null input returns "".
			md = MessageDigest.getInstance(System.getProperty("MD5.algorithm",
					"MD5"));
			if (size == 16) {
				txt = toHex(md.digest(s.getBytes(charset))).substring(8, 24);
			} else {
				txt = toHex(md.digest(s.getBytes(charset)));
			}
		} catch (Exception e) {
		}
		return txt;
	}

}
