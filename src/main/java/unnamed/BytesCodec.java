package unnamed;

import android.util.Base64;

/**
 * Base64 for byte data: encode gives one unwrapped line; decode skips line breaks and other
 * whitespace in the input.
 */
public final class BytesCodec {

    private BytesCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
