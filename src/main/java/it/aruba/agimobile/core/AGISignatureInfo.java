package it.aruba.agimobile.core;

/**
 * Informazioni sulla firma da apporre.
 */
public class AGISignatureInfo {
    /**
     * Every field starts as an empty string, so the getters return non-null until a setter stores
     * null. The setters store their argument unchanged, null included.
     */
    public String m_szSignerName = "";
    public String m_szSignatureReason = "";
    public String m_szSignaturePlace = "";
    public String m_szSignatureContactInfo = "";

    /**
     * Costruisce l'oggetto per instanziare le informazioni della firma digitale.
     *
     */
    public AGISignatureInfo(){
    }

    /**
     * Impostare l'indirizzo email del firmatario.
     *
     * @param szContactInfo Indirizzo email da impostare come contatto.
     */
    public void setSignatureContactInfo(String szContactInfo) {
        // Stored as given; the value is not checked to be an email address.
        this.m_szSignatureContactInfo = szContactInfo;
    }

    /**
     * Definisci il luogo in cui e' avvenuta la firma.
     *
     * @param szPlace Luogo in cui e' avvenuta l'apposizione della firma.
     */
    public void setSignaturePlace(String szPlace) {
        this.m_szSignaturePlace = szPlace;
    }

    /**
     * Imposta il motivo del firmatario.
     *
     * @param szReason Motivo abbinato alla firma.
     */
    public void setSignatureReason(String szReason) {
        this.m_szSignatureReason = szReason;
    }

    /**
     * Definisci il nome del firmatario.
     *
     * @param szName Nome del firmatario.
     */
    public void setSignerName(String szName) {
        this.m_szSignerName = szName;
    }

    /**
     * Ritorna l'indirizzo di contatto per questa firma (indirizzo email).
     *
     * @return Indirizzo di contatto impostato (parametro {@code Contact}).
     */
    public String signatureContactInfo() {
        return m_szSignatureContactInfo;
    }

    /**
     * Ritorna il luogo in cui e' stata posta la firma.
     *
     * @return Luogo in cui e' avvenuta l'apposizione della firma.
     */
    public String signaturePlace() {
        return m_szSignaturePlace;
    }

    /**
     * Ottieni la ragione legata a questa firma.
     *
     * @return Ragione impostata.
     */
    public String signatureReason() {
        return m_szSignatureReason;
    }

    /**
     * Nome e cognome del firmatario.
     *
     * @return Nome e cognome del firmatario.
     */
    public String signerName() {
        return m_szSignerName;
    }
}
