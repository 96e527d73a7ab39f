/*
 * Checks the PIN pad end to end under Robolectric. A fresh RSA key pair is made, the public half
 * is handed to the pad, and keys are tapped by their label on the popup keyboard. The shown text
 * must be masked, the private key must decrypt getPassword back to the typed digits, and getMD5
 * must match MD5Util on the same digits.
 */
package com.brateria.pinpad.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.org.fangzhoujk.support.Backend;

import net.sourceforge.simcpux.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

/** A PIN typed on the pad's own (shuffled) keyboard comes back RSA-encrypted and as its MD5. */
@RunWith(RobolectricTestRunner.class)
public class SWPINPadEditTest {

	@Test
	public void aPinTypedOnTheKeyboardComesBackEncrypted() throws Exception {
		// A new key pair each run means the pad can only pass if it really encrypts with the key
		// it was given.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SWPINPadEdit edit = new SWPINPadEdit(activity);
		edit.setKeyboardType(SWPINPadEdit.SWKeyboardTypeNumberOnly);
		// The pad receives the X.509 encoding of the public key as one-line Base64.
		edit.setCipherKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
		activity.setContentView(edit);
		ShadowLooper.idleMainLooper();
		edit.showKeyboard();

		View keyboard = Backend.popup();
		// Five digits are typed, then the delete key takes off the last one, so four digits
		// remain: that is why four asterisks and a four-digit plaintext are expected.
		for (String key : new String[] { "2", "0", "2", "4", "7", "删除" }) {
			key(keyboard, key).performClick();
			ShadowLooper.idleMainLooper();
		}

		assertEquals("****", edit.getText().toString());
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		// The pad's output must be Base64 of RSA with PKCS#1 v1.5 padding, since only that padding
		// decrypts here.
		assertEquals("2024", new String(rsa.doFinal(Base64.decode(edit.getPassword(), Base64.DEFAULT))));
		assertEquals(MD5Util.MD5Encode("2024", null), edit.getMD5());
	}

	/** The button of the keyboard that shows this text. */
	private static Button key(View view, String text) {
		// Keys are found by their label, not their position, because the keyboard layout can
		// differ between runs. The search is depth-first and returns null if no button matches.
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button found = key(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
