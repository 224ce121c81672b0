/*
 * Gathers the address, key pin, document, credentials and archive, destination, naming and class
 * fields for one DocFly upload.
 */
package it.aruba.adt.docfly.upload;

import it.aruba.adt.ADTDocument;

public class ADTDocFlyUploadParameters{

	public String webServiceUrl;
	public byte[] publicKeyPin;

	public ADTDocument document;
	
	public String fileName;
	public String username;
	public String password;
	public String archive;
	public String destination;
	public String documentIdentifier;
	public String documentClassName;
	public String ipdvData;

	public ADTDocFlyUploadParameters() {
		
		this.webServiceUrl = null;
		this.publicKeyPin = null;
	}
}
