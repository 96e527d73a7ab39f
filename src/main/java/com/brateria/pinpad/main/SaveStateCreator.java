/*
 * Parcel creator exposed as SWPINPadEdit$SaveState.CREATOR. createFromParcel and newArray hand off
 * to typed helpers that build a state from a parcel or an array of the given size.
 */
package com.brateria.pinpad.main;

import android.os.Parcel;
import android.os.Parcelable;

class SaveStateCreator implements Parcelable.Creator {
	public SWPINPadEdit$SaveState createState(Parcel in) {
		return new SWPINPadEdit$SaveState(in);
	}

	public SWPINPadEdit$SaveState[] newStateArray(int size) {
		return new SWPINPadEdit$SaveState[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createState(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStateArray(size);
	}

}
