/*
 * Settings for a PAdES signature: the signing service address, credentials with OTP and delegation
 * fields, and the timestamp authority login. It also holds the visible appearance, an image or
 * text placed on page pageIndex inside the rectangle given by left, bottom, width and height, plus
 * signature info.
 */
package it.aruba.agimobile.core;

import android.graphics.Bitmap;

public class AGIPAdESSignatureParameters {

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

    public Bitmap appearanceImage;
    public String appearanceText;
    public int pageIndex;
    public double left;
    public double bottom;
    public double width;
    public double height;
    public AGISignatureInfo signatureInfo;
}
