package it.aruba.adt.arss.signature;

import it.aruba.adt.ADTDocument;

/**
 * Contains the location of a signature field, as it exists in the PDF document.
 * 
 * NOTE: this object should never be created manually; constructing it without
 * an internal document handle throws an error.
 */
public class ADTSignatureLocation {

	/**
	 * This type is intended to identify the type of signature field when signing.
	 *
     */
	public enum Type {
		/**
		 * type() returns Placeholder when there is no internal field, Signature when the field has
		 * a value, and EmptyField otherwise.
		 */
		Placeholder, EmptyField, Signature;
		Type() {}
	}
	
	public ADTDocument m_oDocument;
	
	public int m_iPageIndex;
	public String m_szId;
	public double m_dLeft, m_dWidth, m_dHeight, m_dBottom;
	public double m_dPageWidth, m_dPageHeight;
	public ADTDocument._InternalSignatureField m_oField;
	
	/**
	 * Builds a location that has no internal field. Note the argument order is left, bottom,
	 * width, height, which differs from the order the fields are declared in.
	 */
	public ADTSignatureLocation(ADTDocument._InternalDocumentHandle hTest,
			ADTDocument oDocument,
			String szId,
			int iPageIndex,
			double dLeft, double dBottom,
			double dWidth, double dHeight,
			double dPageWidth, double dPageHeight) {
		// This throws an Error, not an Exception, so catch (Exception) blocks do not catch it.
		if (hTest == null)
			throw new Error(
					"You should never create instances of this class manually");
		
		m_oDocument = oDocument;
		m_iPageIndex = iPageIndex;
		m_szId = szId;
		m_dLeft = dLeft;
		m_dBottom = dBottom;
		m_dWidth = dWidth;
		m_dHeight = dHeight;
		m_dPageHeight = dPageHeight;
		m_dPageWidth = dPageWidth;
		
		// With no internal field, type() always reports Placeholder.
		m_oField = null;
	}
	
	/**
	 * Position, size and page size are all copied from oField, which must be non-null. A non-null
	 * hTest is still required.
	 */
	public ADTSignatureLocation(ADTDocument._InternalDocumentHandle hTest, ADTDocument oDocument, ADTDocument._InternalSignatureField oField) {
		if (hTest == null)
			throw new Error("You should never create instances of this class manually");
		m_oDocument = oDocument;
		m_iPageIndex = oField.iPageIndex;
		m_szId = oField.szId;
		m_dLeft = oField.dLeft;
		m_dWidth = oField.dWidth;
		m_dHeight = oField.dHeight;
		m_dBottom = oField.dBottom;
		m_dPageWidth = oField.dPageWidth;
		m_dPageHeight = oField.dPageHeight;
		m_oField = oField;
	}
 
	/**
	 * Return the document object to which this signature field is associated
	 */
	public ADTDocument document() { return m_oDocument; }
	
	/**
	 * Page index inside the document.
	 */
	public int pageIndex() { return m_iPageIndex; }
	
	/**
	 * Id of the placeholder or signature field.
	 */
	public String id() { return m_szId; }
	
	/**
	 * Distance of the left side of the field from the left side of the page
	 */
	public double left() { return m_dLeft; }
	
	/**
	 * Distance of the bottom side of the field from the bottom side of the page
	 */
	public double bottom() { return m_dBottom; }
	/**
	 * The width of the field.
	 */
	public double width() { return m_dWidth; }
	/**
	 * The height of the field.
	 */
	public double height() { return m_dHeight; }
	
	/**
	 * Page size as stored when the location was constructed.
	 */
	public double pageWidth() { return m_dPageWidth; }
	public double pageHeight() { return m_dPageHeight; }
	
	/**
	 * Gets the type of this field.
	 * 
	 */
	public Type type() {
		// The null check must come first, since a placeholder has no field to read bHasValue from.
		if (m_oField == null) return Type.Placeholder;
		if (m_oField.bHasValue)
			return Type.Signature;
		return Type.EmptyField;
	}
}
