/*
 * Stand-in for the native library libEncryptNative of the PIN pad library com.brateria.pinpad
 * (System.loadLibrary("EncryptNative"), the natives of com.brateria.pinpad.security.EncryptNative),
 * written for this project from its callers: the original can't be had. The ciphers and the digest
 * are the JDK's (javax.crypto, java.security), called through JNI.
 *
 * - desEncrypt(c): one typed character, DES/ECB/PKCS5Padding under this library's own key, as 16 hex
 *   digits (one block); the keyboard keeps these in SWPINPadEdit.passwordChars, never the character.
 * - encrypt(key, type, chars | text): the password (the characters decrypted and joined, or the text
 *   the system keyboard typed) encrypted for the server: type 1 (AES) AES/ECB/PKCS5Padding under the
 *   key's bytes, in Base64; otherwise (RSA, the default) the library's own
 *   RSAEncrypt.encryptByPublicKey(key, password), the key being a Base64 X.509 public key.
 * - hash(chars): MD5 of the password, 32 lower-case hex digits.
 * - getLevel(text | chars): how many kinds of characters the password mixes (digits, lower-case
 *   letters, upper-case letters, others): 0 when empty, up to 4.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* DES key of the typed characters: they are decrypted only in here */
static const char CHAR_KEY[8] = { 'P', 'i', 'n', 'P', 'a', 'd', '0', '1' };

/* Cipher.doFinal(data) of the transformation under the key (a SecretKeySpec of alg); NULL with the
 * exception pending when the JDK refuses */
static jbyteArray crypt(JNIEnv *env, const char *transformation, const char *alg,
		jbyteArray key, jint mode, jbyteArray data) {
	jclass specClass = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
	jmethodID specInit = (*env)->GetMethodID(env, specClass, "<init>", "([BLjava/lang/String;)V");
	jobject spec = (*env)->NewObject(env, specClass, specInit, key, (*env)->NewStringUTF(env, alg));
	if ((*env)->ExceptionCheck(env))
		return NULL;
	jclass cipherClass = (*env)->FindClass(env, "javax/crypto/Cipher");
	jobject cipher = (*env)->CallStaticObjectMethod(env, cipherClass,
			(*env)->GetStaticMethodID(env, cipherClass, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
			(*env)->NewStringUTF(env, transformation));
	if ((*env)->ExceptionCheck(env))
		return NULL;
	(*env)->CallVoidMethod(env, cipher,
			(*env)->GetMethodID(env, cipherClass, "init", "(ILjava/security/Key;)V"), mode, spec);
	if ((*env)->ExceptionCheck(env))
		return NULL;
	return (jbyteArray) (*env)->CallObjectMethod(env, cipher,
			(*env)->GetMethodID(env, cipherClass, "doFinal", "([B)[B"), data);
}

static jbyteArray toBytes(JNIEnv *env, const char *buf, size_t len) {
	jbyteArray bytes = (*env)->NewByteArray(env, (jsize) len);
	(*env)->SetByteArrayRegion(env, bytes, 0, (jsize) len, (const jbyte *) buf);
	return bytes;
}

static jbyteArray charKey(JNIEnv *env) {
	return toBytes(env, CHAR_KEY, sizeof(CHAR_KEY));
}

/* hex digits of the bytes, upper or lower case */
static jstring toHex(JNIEnv *env, jbyteArray bytes, int upper) {
	jsize n = (*env)->GetArrayLength(env, bytes);
	jbyte *b = (*env)->GetByteArrayElements(env, bytes, NULL);
	char *hex = malloc(2 * n + 1);
	for (jsize i = 0; i < n; i++)
		sprintf(hex + 2 * i, upper ? "%02X" : "%02x", (unsigned char) b[i]);
	hex[2 * n] = 0;
	(*env)->ReleaseByteArrayElements(env, bytes, b, JNI_ABORT);
	jstring s = (*env)->NewStringUTF(env, hex);
	free(hex);
	return s;
}

/* the password behind the characters' hex blocks (each block padded on its own), as a malloc'd
 * UTF-8 string; NULL with an exception pending when a block is not ours */
static char *plainOf(JNIEnv *env, const char *hex) {
	size_t n = strlen(hex) / 2;
	char *raw = malloc(n + 1);
	for (size_t i = 0; i < n; i++) {
		unsigned int v;
		sscanf(hex + 2 * i, "%2x", &v);
		raw[i] = (char) v;
	}
	jbyteArray dec = crypt(env, "DES/ECB/NoPadding", "DES", charKey(env), 2 /* DECRYPT_MODE */,
			toBytes(env, raw, n));
	free(raw);
	if (dec == NULL)
		return NULL;
	jsize len = (*env)->GetArrayLength(env, dec);
	jbyte *b = (*env)->GetByteArrayElements(env, dec, NULL);
	char *plain = malloc(len + 1);
	size_t out = 0;
	for (jsize block = 0; block + 8 <= len; block += 8) {
		int pad = (unsigned char) b[block + 7];
		if (pad >= 1 && pad <= 8) {
			memcpy(plain + out, b + block, 8 - pad);
			out += 8 - pad;
		}
	}
	plain[out] = 0;
	(*env)->ReleaseByteArrayElements(env, dec, b, JNI_ABORT);
	return plain;
}

/* the password of the keyboard's characters: the blocks up to the first empty slot */
static char *plainOfChars(JNIEnv *env, jobjectArray chars) {
	jsize n = chars == NULL ? 0 : (*env)->GetArrayLength(env, chars);
	size_t size = 1;
	char *hex = calloc(1, 1);
	for (jsize i = 0; i < n; i++) {
		jstring s = (jstring) (*env)->GetObjectArrayElement(env, chars, i);
		if (s == NULL)
			break;
		const char *c = (*env)->GetStringUTFChars(env, s, NULL);
		size += strlen(c);
		hex = realloc(hex, size);
		strcat(hex, c);
		(*env)->ReleaseStringUTFChars(env, s, c);
	}
	char *plain = plainOf(env, hex);
	free(hex);
	return plain;
}

static jstring encryptPlain(JNIEnv *env, jstring key, jint type, const char *plain) {
	if (type == 1) {
		const char *k = (*env)->GetStringUTFChars(env, key, NULL);
		jbyteArray keyBytes = toBytes(env, k, strlen(k));
		(*env)->ReleaseStringUTFChars(env, key, k);
		jbyteArray enc = crypt(env, "AES/ECB/PKCS5Padding", "AES", keyBytes, 1 /* ENCRYPT_MODE */,
				toBytes(env, plain, strlen(plain)));
		if (enc == NULL)
			return NULL;
		jclass base64 = (*env)->FindClass(env, "android/util/Base64");
		return (jstring) (*env)->CallStaticObjectMethod(env, base64,
				(*env)->GetStaticMethodID(env, base64, "encodeToString", "([BI)Ljava/lang/String;"),
				enc, 2 /* NO_WRAP */);
	}
	jclass rsaClass = (*env)->FindClass(env, "com/brateria/pinpad/util/RSAEncrypt");
	jobject rsa = (*env)->NewObject(env, rsaClass, (*env)->GetMethodID(env, rsaClass, "<init>", "()V"));
	return (jstring) (*env)->CallObjectMethod(env, rsa,
			(*env)->GetMethodID(env, rsaClass, "encryptByPublicKey",
					"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"),
			key, (*env)->NewStringUTF(env, plain));
}

static jint levelOf(const char *plain) {
	int digit = 0, lower = 0, upper = 0, other = 0;
	for (const char *p = plain; *p; p++) {
		if (*p >= '0' && *p <= '9')
			digit = 1;
		else if (*p >= 'a' && *p <= 'z')
			lower = 1;
		else if (*p >= 'A' && *p <= 'Z')
			upper = 1;
		else
			other = 1;
	}
	return digit + lower + upper + other;
}

JNIEXPORT jstring JNICALL Java_com_brateria_pinpad_security_EncryptNative_desEncrypt(
		JNIEnv *env, jclass cls, jstring c) {
	const char *s = (*env)->GetStringUTFChars(env, c, NULL);
	jbyteArray data = toBytes(env, s, strlen(s));
	(*env)->ReleaseStringUTFChars(env, c, s);
	jbyteArray enc = crypt(env, "DES/ECB/PKCS5Padding", "DES", charKey(env), 1 /* ENCRYPT_MODE */, data);
	return enc == NULL ? NULL : toHex(env, enc, 1);
}

JNIEXPORT jstring JNICALL Java_com_brateria_pinpad_security_EncryptNative_encrypt__Ljava_lang_String_2ILjava_lang_String_2(
		JNIEnv *env, jclass cls, jstring key, jint type, jstring text) {
	const char *plain = (*env)->GetStringUTFChars(env, text, NULL);
	jstring enc = encryptPlain(env, key, type, plain);
	(*env)->ReleaseStringUTFChars(env, text, plain);
	return enc;
}

JNIEXPORT jstring JNICALL Java_com_brateria_pinpad_security_EncryptNative_encrypt__Ljava_lang_String_2I_3Ljava_lang_String_2(
		JNIEnv *env, jclass cls, jstring key, jint type, jobjectArray chars) {
	char *plain = plainOfChars(env, chars);
	if (plain == NULL)
		return NULL;
	jstring enc = encryptPlain(env, key, type, plain);
	free(plain);
	return enc;
}

JNIEXPORT jint JNICALL Java_com_brateria_pinpad_security_EncryptNative_getLevel__Ljava_lang_String_2(
		JNIEnv *env, jclass cls, jstring text) {
	const char *plain = (*env)->GetStringUTFChars(env, text, NULL);
	jint level = levelOf(plain);
	(*env)->ReleaseStringUTFChars(env, text, plain);
	return level;
}

JNIEXPORT jint JNICALL Java_com_brateria_pinpad_security_EncryptNative_getLevel___3Ljava_lang_String_2(
		JNIEnv *env, jclass cls, jobjectArray chars) {
	char *plain = plainOfChars(env, chars);
	if (plain == NULL)
		return 0;
	jint level = levelOf(plain);
	free(plain);
	return level;
}

JNIEXPORT jstring JNICALL Java_com_brateria_pinpad_security_EncryptNative_hash(
		JNIEnv *env, jclass cls, jstring chars) {
	const char *hex = (*env)->GetStringUTFChars(env, chars, NULL);
	char *plain = plainOf(env, hex);
	(*env)->ReleaseStringUTFChars(env, chars, hex);
	if (plain == NULL)
		return NULL;
	jclass digestClass = (*env)->FindClass(env, "java/security/MessageDigest");
	jobject md5 = (*env)->CallStaticObjectMethod(env, digestClass,
			(*env)->GetStaticMethodID(env, digestClass, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
			(*env)->NewStringUTF(env, "MD5"));
	jbyteArray digest = (jbyteArray) (*env)->CallObjectMethod(env, md5,
			(*env)->GetMethodID(env, digestClass, "digest", "([B)[B"), toBytes(env, plain, strlen(plain)));
	free(plain);
	return toHex(env, digest, 0);
}
