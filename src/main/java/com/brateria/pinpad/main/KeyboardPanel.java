/*
 * Builds the custom keyboard panel shown inside the popup. The top is a masked preview field;
 * below it sits a bar holding either a system-keyboard switch button or a text label, plus a
 * three-button radio group that picks the pad. Checking a radio button lets
 * KeyboardTypeCheckListener swap the pad and set selectedType. Key clicks then come back to
 * onKeyClick, which uses selectedType and the view id to close, delete, clear or add a character.
 * Each added character shows as "*" in the preview, while its encrypted form is stored later at
 * the same index of passwordEdit.passwordChars.
 */
package com.brateria.pinpad.main;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brateria.pinpad.interfaces.KeyClickListener;
import com.brateria.pinpad.util.DensityUtil2;
import com.brateria.pinpad.edit.PinEditText;
import com.brateria.pinpad.keyboard.SwitchKeyboardButton;
import com.brateria.pinpad.keyboard.SymbolRadioButton;
import com.brateria.pinpad.keyboard2.LetterKeyboard;
import com.brateria.pinpad.keyboard2.NumericKeyboard;
import com.brateria.pinpad.keyboard2.PinKeyboard;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Keyboard panel view
 * <p>
 */
public final class KeyboardPanel extends LinearLayout implements KeyClickListener {

	/**
	 * The preview's text length is the number of entered characters and is the index used into
	 * passwordChars.
	 */
	protected PinEditText inputView;
	/**
	 * The pads are created lazily by KeyboardTypeCheckListener and set back to null when another
	 * pad replaces them.
	 */
	PinKeyboard numberPad;
	LetterKeyboard letterPad;
	NumericKeyboard symbolPad;
	SWPINPadEdit passwordEdit;

	// key labels of the number, letter and symbol pads
	String keyRows[][] = {
			{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"},
			{"q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d",
					"f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", " "},
			{"~", "`", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_",
					"-", "+", "=", "{", "}", "[", "]", "|", "\\", ":", ";", "\"", "'", "<", ">", ",", ".", "?", "/"}};

	/**
	 * Stays -1 until the first radio check, then holds 1 for numbers, 2 for letters or 3 for
	 * symbols; keyRows is indexed with selectedType - 1.
	 */
	int selectedType = -1;

	/**
	 * Constructor.
	 * <p>
	 */
	public KeyboardPanel(Context context, SWPINPadEdit passwordEdit) {
		super(context);

		// The edit is assigned before initViews because building the views reads its switch option
		// and keyboard type and hands it to the preview field. The two listener fields are already
		// set by their initializers, which run right after super().
		this.passwordEdit = passwordEdit;

		initViews();
	}

	private void initViews() {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (Build.VERSION.SDK_INT >= 11) {
			// Keeps a touch sequence on one child view, so several keys cannot be pressed at once;
			// the method only exists from API 11.
			setMotionEventSplittingEnabled(false);
		}

		int parentPadding = DensityUtil2.dp2px(getContext(), 7F);
		setPadding(parentPadding, parentPadding, parentPadding, parentPadding);

		// add input filed in the keyboard
		inputView = new PinEditText(getContext());
		inputView.setPinPad(passwordEdit);
		inputView.setKeyListener(this);
		addView(inputView);

		// add lower control panel
		LinearLayout bottombar = new LinearLayout(getContext());
		bottombar.setOrientation(LinearLayout.HORIZONTAL);
		bottombar.setGravity(Gravity.CENTER_VERTICAL);
		bottombar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LayoutParams barLayoutParam = (LayoutParams) bottombar.getLayoutParams();
		// Top and right margins are 7dp, converted to pixels for this device.
		barLayoutParam.setMargins(0, DensityUtil2.dp2px(getContext(), 7F), DensityUtil2.dp2px(getContext(), 7F), 0);
		bottombar.setLayoutParams(barLayoutParam);
		if (Build.VERSION.SDK_INT >= 11) {
			bottombar.setMotionEventSplittingEnabled(false);
		}

		// switch to keyboard
		if (passwordEdit.canSwitchSystemKeyboard()) {
			SwitchKeyboardButton switchBtn = new SwitchKeyboardButton(getContext());
			switchBtn.setTag("switchSysKeyboard");
			switchBtn.setOnClickListener(switchListener);
			bottombar.addView(switchBtn);
		} else {
			TextView icon = new TextView(getContext());
			LayoutParams iconParams = new LayoutParams(DensityUtil2.dp2px(getContext(), 111F),
					DensityUtil2.dp2px(getContext(), 31F));
			icon.setLayoutParams(iconParams);
			icon.setTextColor(0xFFFFFFFF);
			icon.setGravity(Gravity.CENTER);
			icon.setTextSize(16F);
			icon.setText("\u5bc6\u7801\u952e\u76d8 V1.0");

			bottombar.addView(icon);
		}

		// add keyboard switch button
		RadioGroup switchLayout = new RadioGroup(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtil2.dp2px(getContext(), 7F), 0, 0, 0);
		switchLayout.setLayoutParams(layoutParams);
		switchLayout.setOrientation(RadioGroup.HORIZONTAL);
		switchLayout.setOnCheckedChangeListener(checkedListener);
		switchLayout.setGravity(Gravity.CENTER_VERTICAL);

		SymbolRadioButton smallBtn = new SymbolRadioButton(getContext(), 0);
		// Ids 1, 2 and 3 arrive as checkedId in KeyboardTypeCheckListener and become selectedType.
		smallBtn.setId(1);
		switchLayout.addView(smallBtn);

		SymbolRadioButton bigBtn = new SymbolRadioButton(getContext(), 1);
		bigBtn.setId(2);
		switchLayout.addView(bigBtn);

		SymbolRadioButton symbolBtn = new SymbolRadioButton(getContext(), 2);
		symbolBtn.setId(3);
		switchLayout.addView(symbolBtn);

		bottombar.addView(switchLayout);

		addView(bottombar);

		// set current keyboard deafult
		if (SWPINPadEdit.SWKeyboardTypeNumberOnly == passwordEdit.getKeyboardType()) {
			smallBtn.setChecked(true);
			bigBtn.setEnabled(false);
			symbolBtn.setEnabled(false);
		} else {
			smallBtn.setChecked(true);

			// numbers + letters
			if (SWPINPadEdit.SWKeyboardTypeNoMarks == passwordEdit.getKeyboardType()) {
				symbolBtn.setEnabled(false);
			}
		}
	}

	/**
	 * Posts the DES encryption of a character, stored at the given index.
	 * <p>
	 */
	private void encryptCharAsync(String charStr, int index) {
		// The index is fixed before posting, so the task writes the slot of this character even
		// though it runs later on the looper of the thread that built the Handler.
		new Handler().post(new EncryptCharTask(this, index, charStr));
	}

	/** generate a array for digits random layout*/
	String[] shuffleArray(String[] array) {
		int count = array.length;
		Random random = new SecureRandom();
		for (int i = count - 1; i > 0; i--) {
			int position = random.nextInt(i + 1);
			String tmp = array[i];
			array[i] = array[position];
			array[position] = tmp;
		}
		return array;
	}

	// Switches to the system keyboard
	private View.OnClickListener switchListener = new SwitchKeyboardClickListener(this);

	private RadioGroup.OnCheckedChangeListener checkedListener = new KeyboardTypeCheckListener(this);

	/**
	 * The key's view id is its code. The close and backspace ids differ per pad: 10 and 11 on
	 * numbers, 29 and 27 on letters, 33 and 32 on symbols. Id 9777 clears, and any other id is an
	 * index into the current pad's row of keyRows.
	 */
	@Override
	public void onKeyClick(View view) {
		// get the key
		int tag = Integer.valueOf(view.getId()).intValue();

		// hide keyboard
		if ((1 == this.selectedType && 10 == tag) || (2 == this.selectedType && 29 == tag)
				|| (3 == this.selectedType && 33 == tag)) {
			passwordEdit.closeKeyboard();
		}
		// Backspace
		else if ((1 == this.selectedType && 11 == tag) || (2 == this.selectedType && 27 == tag)
				|| (3 == this.selectedType && 32 == tag)) {
			// This removes the last "*" and nulls the matching encrypted slot, so the preview
			// length and the filled slots stay equal; an empty preview is left as is.
			int n = inputView.getText().length();
			if (n > 0) {
				inputView.getText().delete(n - 1, n);
				passwordEdit.passwordChars[(n - 1)] = null;
			}
		} else if (9777 == tag) {
			// Filled slots run contiguously from 0, so the loop stops at the first null.
			for (int i = 0; i < passwordEdit.passwordChars.length; i++) {
				if (passwordEdit.passwordChars[i] == null)
					break;
				passwordEdit.passwordChars[i] = null;
			}

		} else if (inputView.getText().length() < passwordEdit.getMaxLength()) {
			// For example, selectedType 1 and id 3 give keyRows[0][3], which is whichever digit
			// the last shuffle placed at position 3.
			String character = keyRows[(this.selectedType - 1)][tag];

			// append text
			inputView.getText().append("*");

			// DES encryption posted to the handler
			encryptCharAsync(character, inputView.getText().length() - 1);
		}
	}
}
