/*
 * Plain public fields, null or false by default: service URL, REST switch, basic authentication
 * credentials and a public key pin.
 */
package it.aruba.adt.verification;

/**
 * Connection settings of the verification (VOL) service.
 */
public class ADTVerificationParameters {

	public String webServiceUrl = null;

	public boolean enableRESTWebService = false;

	public boolean enableBasicAuthentication = false;
	public String basicAuthUsername = null;
	public String basicAuthPassword = null;

	public byte[] publicKeyPin = null;
}
