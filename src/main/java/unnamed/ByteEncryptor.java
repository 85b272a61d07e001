package unnamed;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric, length-preserving cipher of the transfer channel: AES in CTR mode, keyed by the first
 * 16 bytes of SHA-256 of the given key. Bytes are transformed in place and every call starts the
 * key stream afresh, so the body is encrypted and decrypted in matching 4096-byte segments, and
 * encrypt and crypt are the same operation.
 */
public class ByteEncryptor {

    /** The app's built-in key; it turns the user-id hash into the per-user body key. */
    private static final String APP_KEY = "unnamed.fin-sdk.transfer";

    private ByteEncryptor() {
    }

    public static byte[] getKey() {
        return APP_KEY.getBytes(Charset.forName("UTF-8"));
    }

    /** Encrypts len bytes of data from offset in place; returns data. */
    public static byte[] encrypt(byte[] data, int offset, int len, byte[] key) {
        return crypt(data, offset, len, key);
    }

    /** Encrypts or decrypts len bytes of data from offset in place; returns data. */
    public static byte[] crypt(byte[] data, int offset, int len, byte[] key) {
        try {
            byte[] aesKey = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key), 16);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(new byte[16]));
            cipher.doFinal(data, offset, len, data, offset);
            return data;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
