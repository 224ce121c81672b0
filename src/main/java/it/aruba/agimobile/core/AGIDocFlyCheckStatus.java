package it.aruba.agimobile.core;

/**
 * DocFly invio file per l'archiviazione.
 *
 */
public enum AGIDocFlyCheckStatus {

    /**
     * Check fallito, errore di rete o DocFly non configurata correttamente.
     */
    CheckFailed,

    /**
     * File non processato
     */
    FileNotProcessedYet,

    /**
     * Errore file processing
     */
    FileProcessingErrorOccured,

    /**
     * Il file e' stato processato da docfly ma non ancora archiviato
     */
    FileProcessedButNotArchivedYet,

    /**
     * File archiviato
     */
    FileArchived
}
