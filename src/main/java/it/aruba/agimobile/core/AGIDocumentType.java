package it.aruba.agimobile.core;

/**
 * Unknown covers content that is none of the other three types.
 */
public enum AGIDocumentType {
    /** File PDF, puo' contenere una busta di file. */
    Pdf,

    /** File XML. */
    Xml,

    /** File generico. */
    Generic,

    /** Contenuto inatteso. */
    Unknown

}
