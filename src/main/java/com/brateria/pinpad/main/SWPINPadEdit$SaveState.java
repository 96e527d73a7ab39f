/*
 * Saved state for SWPINPadEdit that carries the text, the encrypted character slots and the
 * system-keyboard flag. The parcel constructor reads the fields in the same order writeToParcel
 * writes them.
 */
package com.brateria.pinpad.main;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Save state when onSaveInstanceState() is called
 * <p>
 */
public class SWPINPadEdit$SaveState extends View.BaseSavedState {
	boolean systemKeyboard;
	String text;
	/**
	 * Pre-sized to 32 because readStringArray fills an existing array whose length must match the
	 * written one.
	 */
	String[] passwordChars = new String[32];

	/**
	 * Constructor called by the creator when restoring from a parcel
	 * <p>
	 */
	public SWPINPadEdit$SaveState(Parcel parcel) {
		super(parcel);

		text = parcel.readString();
		parcel.readStringArray(passwordChars);
		// Written as byte 1 for true and 0 for false.
		systemKeyboard = parcel.readByte() != 0;
	}

	public SWPINPadEdit$SaveState(Parcelable parcelable) {
		super(parcelable);
	}

	@Override
	public void writeToParcel(Parcel destination, int flags) {
		super.writeToParcel(destination, flags);

		destination.writeString(text);
		destination.writeStringArray(passwordChars);
		destination.writeByte((byte) (systemKeyboard ? 1 : 0));
	}

	public static final Parcelable.Creator CREATOR = new SaveStateCreator();

}
