/*
 * Responds to the pad radio group. It removes the previous pad and drops its reference, records
 * checkedId as selectedType, then creates the new pad if needed and adds it to the panel. The
 * number pad's digit order is reshuffled each time it is selected.
 */
package com.brateria.pinpad.main;

import android.widget.RadioGroup;

import com.brateria.pinpad.keyboard2.LetterKeyboard;
import com.brateria.pinpad.keyboard2.NumericKeyboard;
import com.brateria.pinpad.keyboard2.PinKeyboard;

class KeyboardTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final KeyboardPanel panel;

	KeyboardTypeCheckListener(KeyboardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (panel.selectedType != checkedId) {
			switch (panel.selectedType) {
			case 1:
				panel.removeView(panel.numberPad);
				// Nulling the reference makes the next selection build a fresh pad.
				panel.numberPad = null;
				break;
			case 2:
				panel.removeView(panel.letterPad);
				panel.letterPad = null;
				break;
			case 3:
				panel.removeView(panel.symbolPad);
				panel.symbolPad = null;
			}

		}

		panel.selectedType = checkedId;
		switch (checkedId) {
		case 1:
			if (panel.numberPad == null) {
				panel.numberPad = new PinKeyboard(panel.getContext(), panel.passwordEdit.isShowHighlighted(), panel);
			}

			// The labels are reshuffled in place on every selection, and key ids 0-9 index this
			// same array in onKeyClick, so the typed digit follows the displayed label.
			panel.keyRows[0] = panel.shuffleArray(panel.keyRows[0]);
			panel.numberPad.setLabels(panel.keyRows[0]);
			panel.addView(panel.numberPad);
			break;
		case 2:
			if (panel.letterPad == null) {
				panel.letterPad = new LetterKeyboard(panel.getContext(), panel.passwordEdit.isShowHighlighted(), panel, panel.keyRows[(checkedId - 1)]);
			}

			panel.addView(panel.letterPad);
			break;
		case 3:
			if (panel.symbolPad == null) {
				panel.symbolPad = new NumericKeyboard(panel.getContext(), panel.passwordEdit.isShowHighlighted(), panel, panel.keyRows[(checkedId - 1)]);
			}

			panel.addView(panel.symbolPad);
		}
	}
}
