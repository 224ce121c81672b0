package it.aruba.adt.arss.signature;

/**
 * This object contains the information about the signer, to be used in the 
 * variable fields of the visibility signature.
 * 
 */
public class ADTSignatureInfo {
	
	/**
	 * The fields start as empty strings, so the getters return "" rather than null until set. The
	 * setters store their argument unchanged, so passing null makes the matching getter return
	 * null.
	 */
	public String m_szSignerName = "";
	public String m_szSignatureReason = "";
    public String m_szSignaturePlace  = "";
    public String m_szSignatureContactInfo = "";

    /**
     * @return Will return (empty string) if not set.
     */
    public String signerName() {return m_szSignerName;}
    
    /**
     * @return Will return (empty string) if not set.
     */
    public String signatureReason() { return m_szSignatureReason; }
    
    /**
     * @return Will return (empty string) if not set.
     */
    public String signaturePlace() { return m_szSignaturePlace; }
    
    /**
     * @return Will return (empty string) if not set.
     */
    public String signatureContactInfo() { return m_szSignatureContactInfo; }

    /**
     * Sets the signer's name field.
     */
    public void setSignerName(String name) { m_szSignerName = name; }
    
    /**
     * Sets the signature reason field.
     */
    public void setSignatureReason(String reason) {m_szSignatureReason = reason; }
    
    /**
     * Sets the signature place field.
     */
    public void setSignaturePlace(String place) { m_szSignaturePlace = place; }
    
    /**
     * Sets the signature contact info field.
     */
    public void setSignatureContactInfo(String contactInfo) {m_szSignatureContactInfo = contactInfo; }

}
