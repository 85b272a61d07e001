package unnamed;

import java.nio.charset.Charset;

/**
 * Hex text of bytes (upper case), and the hex form in which typed passwords are sent.
 */
public final class HexUtils {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private HexUtils() {
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) return "";
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** The hex of the UTF-8 bytes of the text; null stays null. */
    public static String encode(String text) {
        return text == null ? null : toHex(text.getBytes(UTF_8));
    }

    public static String encodePassword(String password) {
        return encode(password);
    }
}
