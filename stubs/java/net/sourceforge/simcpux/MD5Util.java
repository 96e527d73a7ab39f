/*
 * Stand-in for MD5Util of the WeChat pay sample code (net.sourceforge.simcpux), which Maven does not
 * serve. Written for this project from its callers: MD5Encode gives the lowercase hex MD5 of a
 * string (java.security.MessageDigest), the passwords being hashed this way before they are sent.
 */
package net.sourceforge.simcpux;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	private static final String HEX_DIGITS = "0123456789abcdef";

	/**
	 * @param origin the text to hash
	 * @param charsetname its encoding; null or "" means the platform default
	 * @return the 32 lowercase hex digits of its MD5
	 */
	public static String MD5Encode(String origin, String charsetname) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = (charsetname == null || "".equals(charsetname)) ? origin.getBytes()
					: origin.getBytes(charsetname);
			byte[] digest = md.digest(bytes);
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				sb.append(HEX_DIGITS.charAt((b >> 4) & 0xf)).append(HEX_DIGITS.charAt(b & 0xf));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
