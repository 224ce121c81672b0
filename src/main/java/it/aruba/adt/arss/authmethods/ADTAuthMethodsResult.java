/*
 * Operation result that carries a list of method types and can be sent through an Android Parcel.
 */
package it.aruba.adt.arss.authmethods;

import android.os.Parcel;
import android.os.Parcelable;

import it.aruba.adt.common.ADTOperationResult;

import java.util.ArrayList;
import java.util.List;

public class ADTAuthMethodsResult extends ADTOperationResult {

	public enum AuthMethodsType {
		OTP, ARUBACALL, SMS;
		
		/**
		 * Constants are already upper case, so this returns the same text as name().
		 */
		public String toString() { return name().toUpperCase(); }
	}
	
	public List<AuthMethodsType> methods;
	
	
	public ADTAuthMethodsResult() {}

	// PARCELABLE
	// ======================================================================================
	
	public ADTAuthMethodsResult(Parcel in) { super(in);
	
		// Reads the list after the base-class fields, so it must keep the same order that
		// writeToParcel writes.
		methods = new ArrayList<AuthMethodsType>();
		List<String> list = new ArrayList<String>();
		in.readList(list, null);
		// valueOf throws if the parcel holds a name that matches no constant.
		for (String method : list) { methods.add(AuthMethodsType.valueOf(method)); }
	}
	
	@Override
	public int describeContents() { return 0; }
	
	@Override
	public void writeToParcel(Parcel out, int flags) { super.writeToParcel(out, flags);
		// Stored as names, for example [OTP, SMS] becomes ["OTP", "SMS"]. methods must be non-null
		// here, because the no-argument constructor leaves it unset.
		List<String> list = new ArrayList<String>();
		for (AuthMethodsType method : methods) list.add(method.name());
		out.writeList(list);
	}
	
	public static final Parcelable.Creator<ADTAuthMethodsResult> CREATOR = new Parcelable.Creator<ADTAuthMethodsResult>() {
		@Override
		public ADTAuthMethodsResult createFromParcel(Parcel in) { return new ADTAuthMethodsResult(in); }

		@Override
		public ADTAuthMethodsResult[] newArray(int size) { return new ADTAuthMethodsResult[size]; }
	};


}
