/*
 * Displays an entered PIN in a single-line field that cannot take focus, show a cursor or be
 * long-pressed, with a lock icon on the left and a clear icon on the right. onTextChanged shows
 * the clear icon only while text is present and copies the current text into pinPad when one is
 * set. A touch released over the clear icon empties the field and then reports this view to
 * keyListener.
 */
package com.brateria.pinpad.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brateria.pinpad.interfaces.KeyClickListener;
import com.brateria.pinpad.main.SWPINPadEdit;
import com.brateria.pinpad.util.DensityUtil2;

/**
 * 密码输入框
 */
public class PinEditText extends EditText implements TextWatcher {
	/**
	 * Receives a copy of the text on each onTextChanged, but only once setPinPad has given it a
	 * non-null value.
	 */
	private SWPINPadEdit pinPad;
	/**
	 * 左边的加密图标
	 */
	private Drawable lockIcon;
	/**
	 * 清除按钮
	 */
	private Drawable clearIcon;

	/**
	 * Notified with this view after the clear icon empties the field, so the key handling can
	 * react to the cleared PIN.
	 */
	private KeyClickListener keyListener;

	public PinEditText(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil2.dp(getContext(), 36)));
		this.setBackgroundDrawable(DensityUtil2.getDrawable(getContext(), "edittext_bg.9.png"));
		this.setPadding(DensityUtil2.dp(getContext(), 5), 0, DensityUtil2.dp(getContext(), 5), 0);
		this.setSingleLine(true);
		this.setId(9777);
		// With focus, click, cursor and long-press all off, the user cannot type here or open a
		// selection menu, so text only changes through calls from code.
		this.setFocusable(false);
		this.setClickable(false);
		this.setCursorVisible(false);
		this.setLongClickable(false);
		this.setCompoundDrawablePadding(DensityUtil2.dp(getContext(), 5));
		lockIcon = DensityUtil2.getDrawable(getContext(), "lock_icon.png");
		// The icon load may give null; bounds are set only when present, because
		// setCompoundDrawables draws nothing for a drawable without bounds.
		if (lockIcon != null)
			lockIcon.setBounds(0, 0, DensityUtil2.dp(getContext(), 15), DensityUtil2.dp(getContext(), 19));
		clearIcon = DensityUtil2.getDrawable(getContext(), "clear_btn.png");
		if (clearIcon != null) {
			clearIcon.setBounds(0, 0, DensityUtil2.dp(getContext(), 19), DensityUtil2.dp(getContext(), 19));
			// The field starts empty, so the clear icon starts hidden.
			updateClearIcon(false);
		}
		this.setGravity(Gravity.CENTER);
		this.setTextSize((float) 26);
	}

	/**
	 * 更新清除按钮
	 * @param visible true-显示 false-不显示
	 */
	private void updateClearIcon(boolean visible) {
		Drawable rightDrawable = null;
		if (visible)
			rightDrawable = clearIcon;
		// Keeps the top (index 1) and bottom (index 3) drawables, always puts lockIcon back on the
		// left, and swaps only the right one.
		this.setCompoundDrawables(lockIcon, getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
	}

	public void setKeyListener(KeyClickListener keyListener) {
		this.keyListener = keyListener;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any non-empty text shows the clear icon; an empty field hides it.
		updateClearIcon(s.length() > 0);
		if (pinPad != null) {
			pinPad.setText(getText());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isClick = false;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Index 2 is the right drawable, non-null only while the clear icon is shown, so taps
			// on a hidden icon do nothing.
			if (getCompoundDrawables()[2] != null) {
				// 点击落在右侧清除图标区域内
				isClick = event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight();
				// The hit band is the icon plus its drawable padding, e.g. width 300, paddingRight
				// 10 and totalPaddingRight 58 clear the field for x between 242 and 290.
				if (isClick) {
					// The text is cleared before the listener runs, so the listener sees an empty
					// field.
					setText("");
					if (keyListener != null) {
						keyListener.onKeyClick(this);
					}
				}
			}
		}
		// Every event still goes to EditText, hit or not, and its result is returned.
		return super.onTouchEvent(event);
	}

	public void setPinPad(SWPINPadEdit pinPad) {
		this.pinPad = pinPad;
	}
}
