/*
 * Holds the settings for a PAdES signature request on top of the inherited remote-signature
 * parameters: a target page and rectangle, an optional image or text appearance, an alternate
 * output directory and a signature type.
 */
package it.aruba.adt.arss.signature.pades;

import android.graphics.Bitmap;

import it.aruba.adt.arss.signature.ADTRemoteSignatureParameters;
import it.aruba.adt.arss.signature.ADTSignatureInfo;

public class ADTPAdESSignatureParameters extends ADTRemoteSignatureParameters {

  public ADTSignatureInfo signatureInfo;
  public int pageIndex;
  public double left;
  public double bottom;
  public double width;
  public double height;
  public Bitmap appearanceImage;
  public String appearanceText;
  public String alternateDestinationDirectory;

  public SignatureType signatureType;

  public enum SignatureType {

    /**
     * Each constant carries an int code that getValue returns: Plain is 0 and Parallel is 1.
     */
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

  /**
   * Only signatureType gets a non-null default (Plain); pageIndex and the four rectangle values
   * stay at 0 unless the caller sets them.
   */
  public ADTPAdESSignatureParameters() {
    this.signatureInfo = null;
    this.appearanceImage = null;
    this.appearanceText = null;
    this.alternateDestinationDirectory = null;
    this.signatureType = SignatureType.Plain;
  }

}
