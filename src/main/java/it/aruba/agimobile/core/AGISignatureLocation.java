package it.aruba.agimobile.core;

import it.aruba.adt.arss.signature.ADTSignatureLocation;

/**
 * Le informazioni inerenti ad una specifica firma.
 */
public class AGISignatureLocation {

    /**
     * Public mirror of the location kind reported by ADTSignatureLocation. See type() for how the
     * kinds map.
     */
    public enum Type {
        /**
         * Placeholder. Utile quando si vuole marcare un'area all'interno del file che successivamente
         * verra' popolata con alcune informazioni.
         */
        Placeholder,

        /**
         * Piazzola d'interazione utente. Utile per indicare un'area del documento in cui si desidera,
         * possibilmente, richiedere all'utente alcune informazioni.
         */
        EmptyField,

        /**
         * Campo firma non ancora sottoscritto
         * o firma gia' apposta.
         */
        Signature
    }

    /**
     * Every getter delegates to this reference, so a null location makes them throw.
     */
    public ADTSignatureLocation m_oLocation;

    /**
     *
     * @hide
     */
    public AGISignatureLocation(ADTSignatureLocation loc){
        // Keeps the given reference without copying it.
        m_oLocation = loc;
    }

    /**
     * Ritorna la coordinata in points del bordo inferiore dell'area interessata al disegno.
     *
     * @return Bordo inferiore in points.
     */
    public double bottom() {
        return m_oLocation.bottom();
    }

    /**
     * Ritorna l'altezza in points dell'area interessata al disegno.
     *
     * @return Altezza in points.
     */
    public double height() {
        return m_oLocation.height();
    }

    /**
     * Ottiene l'identificativo della piazzola di firma.
     *
     * @return Identificativo della piazzola di firma.
     */
    public String id() {
        return m_oLocation.id();
    }

    /**
     * Ritorna la distanza, in points, dell'area dall'estremo sinistro del foglio.
     *
     * @return Distanza in orizzontale dall'estremo sinistro del foglio.
     * */
    public double left() {
        return m_oLocation.left();
    }

    /**
     * Ritorna l'altezza in points della pagina del documento su cui studiare questa area.
     *
     * @return Altezza pagina
     */
    public double pageHeight() {
        return m_oLocation.pageHeight();
    }

    /**
     * Ritorna l'indice di pagina della pagina del documento su cui studiare questa area.
     *
     * @return Indice di pagina
     */
    public int pageIndex() {
        return m_oLocation.pageIndex();
    }

    /**
     * Ritorna la lunghezza in points della pagina del documento su cui studiare questa area.
     *
     * @return Lunghezza pagina.
     */
    public double pageWidth() {
        return m_oLocation.pageWidth();
    }

    /**
     * Ottieni il tipo di area di firma.
     *
     * @return Tipo dell'area di firma.
     */
    public Type type() {
        // A switch on a null type throws NullPointerException. Only Placeholder and Signature map
        // by name; every other kind becomes EmptyField.
        switch (m_oLocation.type()) {
            case Placeholder:
                return Type.Placeholder;

            case Signature:
                return Type.Signature;

            default:
                return Type.EmptyField;
        }
    }

    /**
     * Ritorna la larghezza in points dell'area interessata al disegno.
     *
     * @return Larghezza in points.
     */
    public double width() {
        return m_oLocation.width();
    }

    /**
     * Unwraps the location for calls back into the ADT layer.
     */
    public ADTSignatureLocation _internalADTSignatureLocation() {
        return m_oLocation;
    }

}
