/*
 * Stand-in for the renamed (ProGuard) Base64 codec of the original build.
 * It hands on to the platform's android.util.Base64.
 */
package a.a.c.a;

import android.util.Base64;

public final class a_2 {

	private a_2() {
	}

	/** Encodes the bytes as Base64 text. */
	public static byte[] a(byte[] data) {
		return Base64.encode(data, Base64.DEFAULT);
	}

	/** Decodes Base64 text. */
	public static byte[] a(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
