package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The remembered passwords of the saved accounts, as the account databases keep them: AES/CBC
 * (a mode every supported Android version has) with a random IV per value, under a key made once
 * and kept in this app's private preferences, never beside the database. A stored value without
 * the marker (a row an older version wrote in plain text) reads as it stands; a marked one that
 * this app's key fails to open (written by another game that shares the account list) reads as
 * no saved password.
 */
public class PasswordCipher {

	private static final String PREFS = "mch_sdk_db_key";
	private static final String MARK = "aes:";
	private static final int IV_LENGTH = 16;

	/** The value to store for a password; null if it cannot be encrypted, so nothing is kept. */
	public static String encrypt(Context context, String password) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key(context), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(password.getBytes("UTF-8"));
			byte[] out = new byte[IV_LENGTH + sealed.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
			return MARK + Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			MCLog.e("PasswordCipher", e.toString());
			return null;
		}
	}

	/** The password of a stored value. */
	public static String decrypt(Context context, String stored) {
		if (stored == null || !stored.startsWith(MARK)) {
			return stored;
		}
		try {
			byte[] in = Base64.decode(stored.substring(MARK.length()), Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key(context), new IvParameterSpec(in, 0, IV_LENGTH));
			return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static synchronized SecretKey key(Context context) throws Exception {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String saved = prefs.getString("key", null);
		if (saved == null) {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(256, new SecureRandom());
			saved = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
			prefs.edit().putString("key", saved).commit();
		}
		return new SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES");
	}
}
