/*
 * RSA encryption helpers using RSA/ECB/PKCS1Padding. In one path, readPublicKeyFile and
 * parsePublicKey load an X.509 certificate from the cached public-key file. encryptWithPrefix then
 * encrypts with its key and puts the lowercased HexUtils.toHex form of a caller-supplied byte
 * array in front of the BytesCodec-encoded ciphertext. In the other path, encryptWithBuiltInKey
 * parses an embedded key and returns the ciphertext in Base64. The first path returns null on
 * failure, while the second throws checked exceptions.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
	/**
	 * Returns null when the file is absent or cannot be read, and closes the stream in every case.
	 */
	public static byte[] readPublicKeyFile() {
		byte[] key = null;
		File file = CacheFileUtils.getPublicKeyFile();
		if (file.exists()) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				key = CacheFileUtils.readBytes(inputStream);
			} catch (IOException e) {
				Log.e("PublicKey", "can't open publickey file!", e);
			} finally {
				CollectionUtils.closeQuietly(inputStream);
			}
		}

		return key;
	}

	/**
	 * Expects the bytes of a full certificate, not a bare key. Null, empty or unparseable input
	 * gives null.
	 */
	public static PublicKey parsePublicKey(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		PublicKey publicKey = null;
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
			Certificate certificate = factory.generateCertificate(inputStream);
			publicKey = certificate.getPublicKey();

		} catch (Exception e) {
			publicKey = null;
		}

		return publicKey;
	}

	/**
	 * getBytes uses the platform default charset, so the ciphertext depends on it. PKCS#1 v1.5
	 * padding limits the plaintext to the key size in bytes minus 11, and longer input throws
	 * IllegalBlockSizeException.
	 */
	private static byte[] rsaEncrypt(String plainTxt, PublicKey key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		// gets a Cipher using RSA with ECB and PKCS1padding
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// initializes this cipher for encryption with the given public key
		cipher.init(Cipher.ENCRYPT_MODE, key);

		// encrypts data using the cipher.
		byte[] encryptedBytes = cipher.doFinal(plainTxt.getBytes());

		return encryptedBytes;
	}

	/**
	 * Any exception, including one from a null key or null text, is logged and gives null.
	 */
	public static String encryptWithPrefix(String plainTxt, PublicKey key,
                                           byte[] prefixCallBackTime) {
		String value = null;
		try {
			byte[] plainBytes = rsaEncrypt(plainTxt, key);
			value = BytesCodec.encode(plainBytes);
			value = HexUtils.toHex(prefixCallBackTime)
					.toLowerCase() + value;
		} catch (Exception e) {
			Log.e("EncrypDER", "encry error!", e);
			value = null;
		}
		return value;
	}

	public static String encryptWithBuiltInKey(String plainTxt)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String cert_key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq7lvgqU7TBE6Xrok2VvxkZ0P+\rf7WnGaQSH2CKKUz4T7yl0o2XXqbWvYovzJ6K+RQOkfLkhLOnEB8kVDPpoL7I7P66\r+9nj0PKvhVyoM3JFW/5ot0RS/4mIRmZiuPYufwNNJa6THQT/+wZzF7Ax2KtrHFb4\reXLQvTvI5VI+p1FIywIDAQAB";

		byte[] certByte = BytesCodec.decode(cert_key);

		KeyFactory factory = KeyFactory.getInstance("RSA");

		// The embedded key is read as an X.509 SubjectPublicKeyInfo through X509EncodedKeySpec,
		// not as a certificate as in parsePublicKey.
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(certByte);
		RSAPublicKey publicKey = (RSAPublicKey) factory
				.generatePublic(keySpec);
		// gets a Cipher using RSA with ECB and PKCS1padding
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// initializes this cipher for encryption with the built-in public key
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// Like rsaEncrypt, this uses the default charset and has the same plaintext length limit.
		byte[] text = plainTxt.getBytes();
		// encrypts data using the cipher.
		byte[] encryptedBytes = cipher.doFinal(text);

		// Base64.DEFAULT inserts line breaks and a trailing newline, and these stay in the
		// returned string.
		return new String(Base64.encode(encryptedBytes, Base64.DEFAULT));
	}

}
