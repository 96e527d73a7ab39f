package com.brateria.pinpad.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brateria.pinpad.interfaces.SWKeyboardListener;
import com.brateria.pinpad.security.EncryptNative;

import java.lang.reflect.Method;

public final class SWPINPadEdit extends EditText implements TextWatcher,
		View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {
	static {
		System.loadLibrary("EncryptNative");
	}

	/** use RSA to encrypt password*/
	public static final int SWKeyboardEncryptionTypeRSA = 0;
	/** use AES to encrypt password*/
	public static final int SWKeyboardEncryptionTypeAES = 1;
	/** The keyboard style is normal: number + letters + symbols*/
	public static final int SWKeyboardTypeNormal = 0;
	/** number only*/
	public static final int SWKeyboardTypeNumberOnly = 1;
	/** <code>SWKeyboardTypeNoMarks</code>: number + letter*/
	public static final int SWKeyboardTypeNoMarks = 2;

	/** Cipher key passed to the native encryption*/
	private String cipherKey;
	/** Password keyboard display content*/
	private KeyboardPopup keyboardPopup;
	/** DES-encrypted characters of the entered password*/
	protected String passwordChars[] = new String[32];
	/** whether the user may switch to the system keyboard*/
	private boolean allowSystemKeyboardSwitch = false;
	/** Highlight flag passed to the key pads*/
	private boolean showHighlighted = false;
	/** Password edit box keyboard type*/
	private int keyboardType = SWKeyboardTypeNormal;
	/** Password text filed's cipher encryption type, default RSA*/
	private int encryptionType = SWKeyboardEncryptionTypeRSA;
	/**  Password keyboard password strength*/
	private int passwdLevel = 0;
	/**  The maximum length of the password, at most 32*/
	private int maxLength = 32;
	/**  Whether the system keyboard is in use*/
	private boolean systemKeyboard = false;
	/** whether the edit is part of a dialog*/
	private boolean partOfDialog = false;
	/** Text restored from the saved state*/
	private String pendingText;
	/** Keyboard listener*/
	private SWKeyboardListener keyboardListener;

	public SWPINPadEdit(Context context) {
		super(context);
		init(context);
	}

	public SWPINPadEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

		int n = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "maxLength",
				this.maxLength);
		this.maxLength = n <= 32 ? n : 32;
	}

	public SWPINPadEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);

		int n = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "maxLength",
				this.maxLength);
		this.maxLength = n <= 32 ? n : 32;
	}

	private void init(Context context) {
		setSingleLine(true);

		// various listeners
		setTransformationMethod(PasswordTransformationMethod.getInstance());
		setOnFocusChangeListener(this);
		setOnTouchListener(this);
		setOnKeyListener(this);
		setLongClickable(false);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Hides the system soft keyboard.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void hideSystemKeyboard() {
		if (Build.VERSION.SDK_INT <= 10) {
			// API 10 and below
			setInputType(InputType.TYPE_NULL);

		} else {
			// API 11 and up
			((Activity) getContext()).getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

			// disable the soft input on focus, whichever method name exists
			Method method = null;
			try {
				method = EditText.class.getMethod("setShowSoftInputOnFocus",
						new Class[] { Boolean.TYPE });
				method.setAccessible(true);
				method.invoke(this, new Object[] { Boolean.valueOf(false) });
			} catch (Exception ignored) {

			}

			try {
				method = EditText.class.getMethod("setSoftInputShownOnFocus",
						new Class[] { Boolean.TYPE });
				method.setAccessible(true);
				method.invoke(this, new Object[] { Boolean.valueOf(false) });
			} catch (Exception ignored) {

			}
		}

		// hide the system keyboard if it is still active
		InputMethodManager inputManager = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = ((Activity) getContext()).getWindow().peekDecorView();
		if (view != null && view.getWindowToken() != null && inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void setSystemKeyboard(boolean isSystemKeyboard) {
		systemKeyboard = isSystemKeyboard;
	}

	protected boolean canSwitchSystemKeyboard() {
		return allowSystemKeyboardSwitch;
	}

	
	protected boolean isShowHighlighted() {
		return showHighlighted;
	}

	protected int getKeyboardType() {
		return keyboardType;
	}

	public void clear() {
		if (keyboardPopup != null) {
			keyboardPopup.clearText();
		} else {
			setText("");
		}

		for (int i = 0; i < passwordChars.length; i++) {
			if (passwordChars[i] == null)
				break;

			passwordChars[i] = null;
		}
	}

	public void closeKeyboard() {
		if (keyboardPopup != null && keyboardPopup.isShowing()) {
			keyboardPopup.dismiss();
			keyboardPopup = null;
		}
	}

	protected SWKeyboardListener getKeyboardListener() {
		return keyboardListener;
	}

	/**
	 * Get the hash of the entered characters, or null if none were entered.
	 **/
	public String getMD5() {
		if (passwordChars != null) {
			StringBuffer pwd = new StringBuffer();
			for (String s : passwordChars) {
				if (s == null)
					break;
				pwd.append(s);
			}

			return "".equals(pwd.toString()) ? null : EncryptNative.hash(pwd.toString());
		}

		return null;
	}

	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * The strength level of the password, 0 when no text is entered.
	 */
	public int getPasswdLevel() {
		if (getText().length() == 0)
			return 0;

		if (this.systemKeyboard)
			this.passwdLevel = EncryptNative.getLevel(getText().toString());
		else {
			this.passwdLevel = EncryptNative.getLevel(passwordChars);
		}

		return passwdLevel;
	}

	/**
	 * Get the encrypted password, it'll return an empty string if no text input
	 * <p>
	 */
	public String getPassword() {
		if ((getText() == null) || ("".equals(getText().toString()))) {
			return "";
		} else {
			if (systemKeyboard) {
				return EncryptNative.encrypt(cipherKey, encryptionType,
						getText().toString());
			} else {
				return EncryptNative.encrypt(cipherKey, encryptionType,
						passwordChars);
			}
		}
	}

	/**
	 * Returns true if keyboard is opened.
	 **/
	public boolean isKeyboardShowing() {
		if (keyboardPopup != null)
			return keyboardPopup.isShowing();

		return false;
	}

	public boolean isSystemKeyboard() {
		return systemKeyboard;
	}

	/*
	 * ============================================================================
	 * on event handlers ============================================================================
	 */

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setText("");
		passwordChars = new String[32];

		if (keyboardPopup != null) {
			if (keyboardPopup.isShowing()) {
				keyboardPopup.dismiss();
			}

			keyboardPopup = null;
		}
	}

	@Override
	public void onFocusChange(View editText, boolean hasFocus) {
		if (hasFocus) {
			showKeyboard();
		} else {
			closeKeyboard();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// hide keyboard if user presses back
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK && keyboardPopup != null && keyboardPopup.isShowing()) {
			closeKeyboard();
			return true;
		}

		return false;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SWPINPadEdit$SaveState ss = (SWPINPadEdit$SaveState) state;

		super.onRestoreInstanceState(ss.getSuperState());
		pendingText = ss.text;
		passwordChars = ss.passwordChars;
		systemKeyboard = ss.systemKeyboard;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		SWPINPadEdit$SaveState ss = new SWPINPadEdit$SaveState(superState);
		ss.text = getText().toString();
		ss.passwordChars = passwordChars;
		ss.systemKeyboard = systemKeyboard;

		return ss;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// move cursor to end
		setSelection(getText().length());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		showKeyboard();
		return false;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE && pendingText != null) {
			setText(pendingText);
			pendingText = null;
		}
	}

	// =========================================================================
	/**
	 * Whether the keyboard offers a button to switch to the system keyboard
	 * <p>
	 */
	public void setCanSwitchSystemKeyboard(boolean allowSwitch) {
		this.allowSystemKeyboardSwitch = allowSwitch;
	}

	/**
	 * Set the encryption key
	 * <p>
	 */
	public void setCipherKey(String cipherKey) {
		this.cipherKey = cipherKey;
	}

	/**
	 * Set a encryption type,
	 * <code>SWKeyboardEncryptionTypeRSA</code> or
	 * <code>SWKeyboardEncryptionTypeAES</code>, default is
	 * <code>SWKeyboardEncryptionTypeRSA</code>
	 * <p>
	 */
	public void setEncryptionType(int encryptionType) {
		this.encryptionType = encryptionType;
	}

	/**
	 * Set a keyboard listener.
	 * <p>
	 */
	public void setKeyboardListener(SWKeyboardListener listener) {
		keyboardListener = listener;
	}

	/**
	 * Set the keyboard type.
	 * <code>SWKeyboardTypeNumberOnly</code>,
	 * <code>SWKeyboardTypeNoMarks</code> or
	 * <code>SWKeyboardTypeNormal</code>, default is
	 * <code>SWKeyboardTypeNormal</code>
	 **/
	public void setKeyboardType(int keyboardType) {
		this.keyboardType = keyboardType;
	}

	/**
	 * Set the maximum length of the password, at most 32
	 * <p>
	 */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength > 32 ? 32 : maxLength;
		InputFilter[] filterArray = getFilters();
		if (filterArray != null && filterArray.length > 0) {
			for (int i = 0; i < filterArray.length; i++) {
				if (filterArray[i] instanceof InputFilter.LengthFilter) {
					filterArray[i] = new InputFilter.LengthFilter(this.maxLength);
				}
			}
		} else {
			filterArray = new InputFilter[] { new InputFilter.LengthFilter(this.maxLength) };
		}

		setFilters(filterArray);
	}

	/**
	 * Whether the edit sits in a dialog; the keyboard is then shown raised by its own height
	 * <p>
	 */
	public void setPartOfDialog(boolean partOfDialog) {
		this.partOfDialog = partOfDialog;
	}

	/**
	 * Set the highlight flag passed to the key pads
	 * <p>
	 */
	public void setShowHighlighted(boolean showHighlighted) {
		this.showHighlighted = showHighlighted;
	}

	/**
	 * To enable the keyboard
	 * <p>
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void showKeyboard() {
		if (getWindowToken() == null) {
			return;
		}

		if (systemKeyboard) {
			setText("");
		}

		if (keyboardPopup == null) {
			keyboardPopup = new KeyboardPopup(getContext(), this);
		}

		if (!keyboardPopup.isShowing()) {
			hideSystemKeyboard();

			if (partOfDialog) {
				keyboardPopup.getContentView().measure(0, 0);

				int keyboardHeight = keyboardPopup.getContentView().getMeasuredHeight();

				keyboardPopup.showAtLocation(this, Gravity.BOTTOM, 0, -keyboardHeight);
			} else {
				keyboardPopup.showAtLocation(this, Gravity.BOTTOM, 0, 0);
			}
		}

		// show preview text if any
		if (pendingText != null) {
			keyboardPopup.setPreviewText(pendingText);
			pendingText = null;
		} else {
			keyboardPopup.setPreviewText(getText().toString());
		}

		setSystemKeyboard(false);
	}

}
