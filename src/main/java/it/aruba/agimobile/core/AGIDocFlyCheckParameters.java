/*
 * Service address and the credentials needed for a remote check call.
 */
package it.aruba.agimobile.core;

public class AGIDocFlyCheckParameters {

    public String webServiceUrl;
    public String username;
    public String password;
}
