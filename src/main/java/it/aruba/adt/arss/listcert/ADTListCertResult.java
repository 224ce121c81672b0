/*
 * Result holding up to two certificate entries, each with its identifiers and name maps.
 */
package it.aruba.adt.arss.listcert;

import it.aruba.adt.common.ADTOperationResult;

import java.util.HashMap;

public class ADTListCertResult extends ADTOperationResult {

	public static class HsmResult {
		public String hsmCertificateId;
		public String certificateSerialNumber;
		/**
		 * Issuer and subject are kept as string-to-string maps.
		 */
		public HashMap<String, String> certificateIssuer;
		public HashMap<String, String> certificateSubject;
	}
	
	public HsmResult app1;
	public HsmResult app2;
	
	
}
