/*
 * Declares static methods implemented in native code, which take string keys, an int type or
 * string arrays and return strings or ints.
 */
package com.brateria.pinpad.security;

public class EncryptNative {

    public static native String encrypt(String key, int type, String str);

    public static native String encrypt(String key, int type, String[] strs);

    public static native int getLevel(String key);

    public static native int getLevel(String[] strs);

    public static native String desEncrypt(String key);

    public static native String hash(String hash);
}
