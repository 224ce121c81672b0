package it.aruba.agimobile.core;

/**
 * Tipo dello strumento di firma usato.
 * <p>
 * Questa identificazione puo' essere usata per abilitare opzioni specifiche hardware.
 */
public enum AGISignatureDeviceType {
    /**
     * Firma eseguita su un dispositivo della famiglia Samsung Galaxy e similare.
     */
    Samsung,

    /**
     * Firma eseguita su un dispositivo della famiglia Samsung Galaxy e similare,
     * utilizzando come strumento di scrittura epen esterna con l'hand-shake abilitato.
     */
    SamsungCPen,

    /**
     * Firma eseguita su un dispositivo della famiglia Huawei Mate e similare.
     */
    Huawei,

    /**
     * Una strumento di scrittura generico come stilo non specificato, dito o epen generaica.
     */
    Generic
}
