/*
 * Encrypts a string under a Base64-encoded X.509 RSA public key with PKCS#1 v1.5 padding, chunk by
 * chunk, and returns the joined ciphertext as unwrapped Base64, or null if any step throws.
 */
package com.brateria.pinpad.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAEncrypt {
    public String encryptByPublicKey(String publicKeyStr, String data) {
        String encryptedData = null;
        try {
            // Uses the platform default charset.
            byte[] srcBytes = data.getBytes();
            byte[] keyBytes = Base64.decode(publicKeyStr,Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            int inputLen = srcBytes.length;
            int offLen = 0;
            int i = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (inputLen - offLen > 0) {
                byte[] cache;
                // 对数据分段加密
                if (inputLen - offLen > 117) {
                    // 117 bytes is the PKCS#1 v1.5 input limit for a 1024-bit key (128 minus 11
                    // padding bytes), so a 250-byte input becomes blocks of 117, 117 and 16.
                    cache = cipher.doFinal(srcBytes, offLen, 117);
                } else {
                    cache = cipher.doFinal(srcBytes, offLen, inputLen - offLen);
                }
                bos.write(cache, 0, cache.length);
                i++;
                // The offset comes from the block count, so after two blocks it is 234.
                offLen = 117 * i;
            }
            byte[] encryptedBytes = bos.toByteArray();
            bos.close();
            encryptedData =   Base64.encodeToString(encryptedBytes,Base64.NO_WRAP);
        } catch (Exception e) {
            // Null data or a malformed key end up here, leaving the result null.
            e.printStackTrace();
        }
        return encryptedData;
    }
}
