package it.aruba.adt.arss.signature.xades;

import it.aruba.adt.arss.signature.ADTRemoteSignatureParameters;

public class ADTXAdESSignatureParameters extends ADTRemoteSignatureParameters {

  /**
   * Codes match the Plain and Parallel codes of the other signature formats.
   */
  public enum SignatureType {

    Plain(0),
    Parallel(1);

    SignatureType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    public int value;

  }

  // Attributi

  // Path della directory di destinazione dei file in uscita
  public String alternateDestinationDirectory;

  // Tipo di firma XAdES da applicare
  public SignatureType signatureType;

  // Costruttore di default

  public ADTXAdESSignatureParameters() {
    // Null means no alternate directory is set. The signature type defaults to Plain.
    this.alternateDestinationDirectory = null;
    this.signatureType = SignatureType.Plain;
  }

}
