/*
 * Produces lowercase hex MD5 digests of strings, either the full 32 characters or a shortened 16.
 */
package unnamed;

import java.security.MessageDigest;

public class Md5Utils {
	private final static char[] HEX_DIGITS = new char[] {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * Expects exactly 16 bytes, the MD5 digest size. Each byte becomes two hex digits: -1 becomes
	 * 255 and then "ff", and 10 becomes "0a".
	 */
	private static String toHex(final byte[] md5) {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < 16; ++i) {
			final int j = (md5[i] < 0) ? md5[i] + 256 : md5[i];
			sb.append(HEX_DIGITS[j >>> 4]);
			sb.append(HEX_DIGITS[j % 16]);
		}

		return sb.toString();
	}

	/**
	 * 一般32位
	 */
	public static String md5(final String string) {
		return md5Hash(string, "UTF-8", 32);
	}

	/**
	 * 按传入的字符串和编码格式
	 * length==16时取部分，其他长度accept为32位
	 */
	public static String md5Hash(final String string, final String encoding, final int length) {
		if (string == null)
			return "";

		String md5 = null;
		try {
			// The MD5.algorithm system property can override the algorithm name. On any exception,
			// such as an unknown encoding, md5 stays null and null is returned.
			final MessageDigest md = MessageDigest.getInstance(System.getProperty("MD5.algorithm", "MD5"));
			if(length == 16){
				// Keeps characters 8 to 23, the middle 16 of the 32 hex digits.
				md5 = toHex(md.digest(string.getBytes(encoding))).substring(8, 24);
			}else{
				md5 = toHex(md.digest(string.getBytes(encoding)));
			}
			
		} catch (final Exception e) {
		}
		
		return md5;
	}
}
