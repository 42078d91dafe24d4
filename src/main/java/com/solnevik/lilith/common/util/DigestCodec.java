/*
 * Provides static helpers for an MD5 hex digest and for Base64 encoding and decoding of strings.
 * The private constructor keeps the class from being instantiated.
 */
package com.solnevik.lilith.common.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * MD5 与 Base64 编码工具类
 */

public class DigestCodec {
    private static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    private DigestCodec() {
    }

    /**
     * md5加密
     */
    public final static String md5(String str) {
        // Empty or null input and any failure while hashing both yield an empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes("utf-8"));
            return toHexString(digest.digest());
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * base64 解码
     */
    public static String base64Decode(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // DEFAULT flags produce and accept line-wrapped Base64. Bytes are converted to and from
        // strings with the platform default charset, unlike md5's explicit UTF-8.
        byte[] decodeBytes = Base64.decode(value, Base64.DEFAULT);
        return new String(decodeBytes);
    }

    /**
     * base64 编码
     */
    public static String base64Encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        byte[] bytes = value.getBytes();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 字节数组转十六进制字符串
     */
    private static String toHexString(byte[] hash) {
        if (hash != null && hash.length > 0) {
            char[] cs = new char[hash.length * 2];
            int i = 0;
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, high nibble first. The mask drops
                // the sign-extended bits, so byte -85 gives "ab", and a 16-byte MD5 gives 32
                // characters.
                cs[i++] = HEX_CHARS[b >>> 4 & 0xf];
                cs[i++] = HEX_CHARS[b & 0xf];
            }
            return new String(cs);
        } else {
            return "";
        }
    }
}
