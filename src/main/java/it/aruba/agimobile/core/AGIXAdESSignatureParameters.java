/*
 * Settings for an XAdES signature: the signing service address, credentials with OTP and
 * delegation fields, and the timestamp authority address and login.
 */
package it.aruba.agimobile.core;

public class AGIXAdESSignatureParameters {

    public String webServiceUrl;
    public String typeOTPAuth;
    public String delegatedDomain;
    public String delegatedUsername;
    public String username;
    public String password;
    public String otp;
    public String tsaUrl;
    public String tsaUsername;
    public String tsaPassword;
}
