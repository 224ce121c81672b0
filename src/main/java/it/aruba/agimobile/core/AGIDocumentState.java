package it.aruba.agimobile.core;

/**
 * Stati gestiti all'interno di ADTSession. In questo modo si puo' quindi puntualizzare
 * un po' di piu il contenitore sulla sessione,
 */
public enum AGIDocumentState {
    /**
     * Non e' al momento disponibile nessun documento.
     */
    NoDocument,

    /**
     * Un documento e' stato caricato in agisession estratto e verificato.
     */
    DocumentReady,

    /**
     * Il documento e' stato firmato grafometricamente
     */
    GraphometricSignatureApplied,

    /**
     * Il documento e' stato firmato usando la XAdES
     */
    XAdESSignatureApplied,

    /**
     * Il documento e' stato firmato usando la PAdES
     */
    PAdESSignatureApplied,

    /**
     * Docfly Archiving
     */
    DocumentSentToDocFly,
    /**
     * Declared last, after DocumentSentToDocFly. Reordering these constants changes their
     * ordinal() values, and anything that compares or stores them by ordinal.
     */
    DocumentArchivedByDocFly
}
