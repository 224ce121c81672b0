package it.aruba.adt.arss.signature;

import it.aruba.adt.arss.ADTARSSServiceParameters;

/**
 * ARSS credentials plus the timestamp authority used by the remote signatures.
 */
public class ADTRemoteSignatureParameters extends ADTARSSServiceParameters {

	public String tsaUrl = null;
	public String tsaUsername = null;
	public String tsaPassword = null;
}
