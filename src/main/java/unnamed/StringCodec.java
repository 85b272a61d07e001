/*
 * Reversibly scrambles a string with a fixed 16-byte key, then text-encodes it through BytesCodec.
 * Each input byte becomes two bytes, one per nibble. Each nibble is XORed with the low nibble of
 * the key byte at its output position, with that key byte's 0x70 bits ORed on top. Decoding XORs
 * the low nibbles back and joins each pair.
 */
package unnamed;

public abstract class StringCodec {
    private static Byte[] key = {
            0x35, 0x1a, 0x62, 0x4c, 0x17, 0x58, 0x2e, 0x73, 0x09, 0x41, 0x6d, 0x22, 0x5b, 0x14, 0x7f, 0x30
    };

    public static String encode(String plain) {
        // Uses the platform default charset, matching the String rebuilt in decode.
        byte[] source = plain.getBytes();
        byte[] encrypted = new byte[source.length << 1];
        int keyLen = key.length;
        for (int idx = 0, len = source.length; idx < len; idx++) {
            Byte keyByte = key[(idx << 1) % keyLen];
            Byte keyHigh = (byte)(keyByte & 0x70);
            Byte keyLow = (byte)(keyByte & 0x0f);
            Byte dataHigh = (byte) (source[idx] >> 4);
            Byte dataLow = (byte) (source[idx] & 0x0f);
            // ^ binds tighter than |, so the key bits are ORed onto the already XORed nibble.
            encrypted[idx << 1] = (byte) (keyHigh | dataHigh ^ keyLow);
            keyByte = key[((idx << 1) + 1) % keyLen];
            keyHigh = (byte)(keyByte & 0x70);
            keyLow = (byte)(keyByte & 0x0f);
            encrypted[((idx << 1) + 1)] = (byte) (keyHigh | dataLow ^ keyLow);
        }
        return BytesCodec.encode(encrypted);
    }

    public static String decode(String encrypted) {
        byte[] encryptedBytes = BytesCodec.decode(encrypted);
        byte[] decrypted = new byte[encryptedBytes.length >> 1];
        int keyLen = key.length;
        // Expects an even byte count, which encode always produces.
        for (int idx = 0, len = encryptedBytes.length; idx < len; idx += 2) {
            Byte hb = (byte) ((key[idx % keyLen] & 0x0f) ^ (encryptedBytes[idx] & 0x0f));
            Byte lb = (byte) ((key[(idx + 1) % keyLen] & 0x0f) ^ (encryptedBytes[idx + 1] & 0x0f));
            lb = (byte) (lb & 0x0f);
            decrypted[idx >> 1] = (byte) ((hb << 4) | lb);
        }
        return new String(decrypted);
    }
}
