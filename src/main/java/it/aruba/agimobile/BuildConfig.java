package it.aruba.agimobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "it.aruba.agimobile";
    /**
     * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
     */
    @Deprecated
    public static final String APPLICATION_ID = "it.aruba.agimobile";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "fullNoPdfium";
    public static final int VERSION_CODE = 1110;
    public static final String VERSION_NAME = "1.10.0";
    public static final String FLAVOR_default = "full";
    // Fields from product flavor: pdfium
    public static final String FLAVOR_pdfium = "noPdfium";
}
