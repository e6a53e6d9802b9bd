/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of
 * a 16-character key as the raw key and carrying the ciphertext as Base64 text. encrypt returns
 * the Base64 form of the cipher bytes and decrypt reverses that path. Both return null when the
 * key is null or not 16 characters long. The Safely variants return an empty string for empty data
 * or key, and print and swallow exceptions.
 */
package com.zaldefen.ulifeplus.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密工具类
 *
 */
public class AesUtils {
    // 使用数字补齐16位
    public static String formatSixteenDigits(long id) {
        // The width of 16 includes any sign, so 42 becomes "0000000000000042" and -5 becomes
        // "-000000000000005"; a value with more than 16 digits is not cut.
        return String.format("%016d", id);
    }

    public static String decrypt(String data, String key) {
        if (null == key) {
            return null;
        }
        // 判断Key是否正确
        if (key.length() != 16) {
            return null;
        }
        byte[] raw;
        try {
            raw = key.getBytes("UTF-8");
            Key k = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, k);
            byte[] encrypted = Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);
            // A wrong key or corrupt input fails here in doFinal and returns null without
            // printing; setup failures fall to the outer catch.
            try {
                byte[] original = cipher.doFinal(encrypted);
                return new String(original, "UTF-8");
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String data, String key)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (null == key) {
            return null;
        }
        // 判断Key是否正确
        if (key.length() != 16) {
            return null;
        }
        byte[] raw;
        raw = key.getBytes("UTF-8");
        Key k = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        // Base64.DEFAULT wraps lines and appends a newline, which decrypt's DEFAULT decoding
        // accepts.
        return new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8");
    }

    public static String decryptSafely(String data, String key) {
        // Stays empty for empty data or key, but decrypt itself can still return null for a bad
        // key length or failed decryption.
        String result = "";
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            try {
                result = decrypt(data, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String encryptSafely(String data, String key) {
        // Stays empty when input is empty or encrypt throws, and becomes null when the key is not
        // 16 characters.
        String result = "";
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(key)) {
            try {
                result = encrypt(data, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
