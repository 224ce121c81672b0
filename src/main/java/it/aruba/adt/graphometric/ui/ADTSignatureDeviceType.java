package it.aruba.adt.graphometric.ui;

/**
 *  Enumeration that lists the available device type to use for the acquisition of graphometric
 *  signatures.
 */

public enum ADTSignatureDeviceType {
    /**
     * Sent to ADTGraphometricViewActivity as a Serializable Intent extra; a missing value stops
     * the activity from building its view.
     */
    SamsungCPen,    /**
                     * Signature capture for Samsung pen devices.
                     */
    Huawei,         /**
                     * Signature capture for Huawei devices.
                     */
    Generic         /**
                     * Generic signature capture using the touch screen of the device.
                     */
};
