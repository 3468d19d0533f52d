/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as single-line Base64. Both directions build a new cipher from the class's fixed key and IV, so
 * text from encrypt decrypts back to the same string.
 */
package com.qualazo.androidapp.dialog;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app sends to the bank and keeps on the device (AES, Base64 text).
 */
public final class StringCipher {

	private static final byte[] KEY = "BBTm0b1l3Ap9K3y!".getBytes();

	private static final byte[] IV = "BBTm0b1l3Ap9IV00".getBytes();

	private static StringCipher instance;

	private StringCipher() {
	}

	/**
	 * Created on first call and reused afterwards.
	 */
	public static StringCipher getInstance() {
		if (instance == null) {
			instance = new StringCipher();
		}
		return instance;
	}

	/** Encrypts the text; null stays null. */
	public String encrypt(String text) {
		// A null input returns null rather than failing.
		if (text == null) {
			return null;
		}
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 text on one line, and decrypt must be given the same flag.
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			// Any cipher or encoding failure becomes an unchecked IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	public String decrypt(String text) {
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			// Input that is not Base64 or fails padding checks surfaces as
			// IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		// A fresh Cipher per call means no cipher state is shared between calls.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}
}
