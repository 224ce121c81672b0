/*
 * Carries a success flag and three error strings, and writes and reads them through an Android
 * Parcel so subclasses can be passed in that form.
 */
package it.aruba.adt.common;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ADTOperationResult implements Parcelable {

	public String error;
	public String errorCode;
	public String errorType;

	public boolean succeeded;

	/**
	 * Strings start empty rather than null; succeeded starts false by Java default.
	 */
	public ADTOperationResult () {
		this.error = "";
		this.errorCode = "";
		this.errorType = "";
	}

	// PARCELABLE INTERFACE
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel _oParcel, int flags) {
		// The Parcel constructor reads these back in this exact order: one byte, then error, code,
		// type.
		_oParcel.writeByte((byte) (succeeded ? 1 : 0));
		_oParcel.writeString(this.error);
		_oParcel.writeString(this.errorCode);
		_oParcel.writeString(this.errorType);
	}

	public ADTOperationResult(Parcel _oParcel) {

		// Any non-zero byte counts as success.
		this.succeeded  = _oParcel.readByte() != 0;
		this.error 		= _oParcel.readString();
		this.errorCode  = _oParcel.readString();
		this.errorType  = _oParcel.readString();
	}
}
