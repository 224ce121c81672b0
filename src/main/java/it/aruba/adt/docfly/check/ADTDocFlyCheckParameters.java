/*
 * Gathers the web service address, an optional public key pin, the document and credentials for a
 * DocFly check.
 */
package it.aruba.adt.docfly.check;

import it.aruba.adt.ADTDocument;

public class ADTDocFlyCheckParameters {

	public String webServiceUrl;
	public byte[] publicKeyPin;

	public ADTDocument document;
	public String username;
	public String password;

	public ADTDocFlyCheckParameters () {
		this.webServiceUrl = null;
		this.publicKeyPin = null;
	}
}
