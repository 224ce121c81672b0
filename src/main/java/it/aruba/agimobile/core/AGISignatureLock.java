package it.aruba.agimobile.core;

/**
 * Lock della firma... in pratica ci faccio restrizioni.
 */
public enum AGISignatureLock {
    /**
     * Lascio a libreria.
     */

    LockDefault,

    /**
     * Impedisce modifiche ulteriori.
     */
    LockAllowNoModifications,

    /**
     * Permette solo di riempie un form.
     */
    LockAllowFillingForms,

    /**
     * Permette modifiche al form.
     */
    LockAllowFormModifications
}
