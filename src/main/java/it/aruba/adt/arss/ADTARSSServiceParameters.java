/*
 * Plain mutable holder for the settings that every ARSS request parameter class inherits; each
 * field starts null or false until the caller sets it.
 */
package it.aruba.adt.arss;

public class ADTARSSServiceParameters {

	public String webServiceUrl = null;
	public String typeOTPAuth = null;
	public String delegatedDomain = null;
	public String username = null;
	public String password = null;
	
	public String otp = null;
	public String delegatedUsername = null;
	
	public boolean enableRESTWebService = false;
	
	/**
	 * The two credential fields below go with this flag, and nothing here checks them against it.
	 */
	public boolean enableBasicAuthentication = false;
	public String basicAuthUsername = null;
	public String basicAuthPassword = null;
	
	public byte[] publicKeyPin = null;
	
	
}
