/*
 * Shared ARSS parameters plus the credential type to use.
 */
package it.aruba.adt.arss.sendcredential;

import it.aruba.adt.arss.ADTARSSServiceParameters;

public class ADTSendCredentialParameters extends ADTARSSServiceParameters {


	public enum CredentialType {
		
		ArubaCall(0), SMS(1);
		
		public int value;
		
		private CredentialType(int value) { this.value = value; }
		
		public int getValue() { return value; }
		
		/**
		 * Reverse of getValue: 0 gives ArubaCall, 1 gives SMS, and any other int gives null, which
		 * callers must handle.
		 */
		public static CredentialType findByIntValue(int value) {
			switch (value) {
			case 0: return ArubaCall;
			case 1: return SMS;
			}
			return null;
		}

	}
	
	
	/**
	 * Defaults to ArubaCall when the caller does not set it.
	 */
	public CredentialType credentialType = CredentialType.ArubaCall;
	
	
}
