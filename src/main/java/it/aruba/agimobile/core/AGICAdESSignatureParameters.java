package it.aruba.agimobile.core;

public class AGICAdESSignatureParameters {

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

    public boolean includeOriginalFileInOutput;
    /**
     * Full path of the output file; its directory must be given (the path must contain '/').
     */
    public String destinationFileName;
}
