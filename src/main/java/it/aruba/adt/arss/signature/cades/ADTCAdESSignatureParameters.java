package it.aruba.adt.arss.signature.cades;

import it.aruba.adt.arss.signature.ADTRemoteSignatureParameters;

public class ADTCAdESSignatureParameters extends ADTRemoteSignatureParameters {

  /**
   * Each constant carries an explicit integer code read through getValue(), so reordering the
   * constants does not change the codes.
   */
  public enum SignatureType {

    Plain(0),
    Parallel(1),
    CounterSignature(2);

    SignatureType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    public int value;

  }

  // Attributi

  // Path della directory di destinazione dei dati in uscita
  public String destinationDirectory;

  // Specifica se in uscita devono essere inclusi i documenti originali (ovvero se deve essere usata una busta CMS con o senza contenuto
  // originale allegato)
  public boolean includeOriginalDocumentsInOutputs;

  // Tipo di firma CAdES da applicare
  public SignatureType signatureType;

  // Id della firma su cui effettuare la countersignature (da impostare con valore diverso da null solo in caso di countersignature)
  public String counterSignatureId;

  // Costruttore di default

  public ADTCAdESSignatureParameters() {
    // Defaults are a plain signature in an envelope that includes the original content, so
    // counterSignatureId can stay null.
    this.includeOriginalDocumentsInOutputs = true;
    this.signatureType = SignatureType.Plain;
  }

}
