/*
 * Settings for an upload call: the service address, the credentials, and the archive, destination,
 * class, identifier and file name the document is sent under.
 */
package it.aruba.agimobile.core;

public class AGIDocFlyUploadParameters {

    public String webServiceUrl;
    public String username;
    public String password;
    public String archive;
    public String destination;
    public String documentClassName;
    public String documentId;
    public String fileName;
    public String ipdvData;
}
