/*
 * Holds three text fields describing a certificate issuer and converts them to and from a
 * FastJSONObject whose keys match the field names. The string decoder parses first and then passes
 * the object to decodeFromJSON. Both decoders report through their return value: an empty string
 * means success, and any other string is a message for the caller.
 */
package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

public class ADTVOLCertIssuer
	{
	//----------------------------------------------------------------------------
	// Properties
	//----------------------------------------------------------------------------
	public String issuerDistinguishedName = null;
	public String issuerName = null;
	public String issuerPartitaIva = null;

	//----------------------------------------------------------------------------
	// Public API
	//----------------------------------------------------------------------------
	// Convenience method: decodes from JSON string instead of object
	public String decodeFromJSONString( String strJSON )
		{
		// Null and empty input are each rejected with their own message before any parsing is
		// attempted.
		if (strJSON == null)
			return "Invalid parameter: null string";
		if (strJSON.length() < 1)
			return "Invalid parameter: empty string";
		FastJSONObject oObject =
			FastJSONObject.parse(strJSON);
		// A parse failure returns before any field is touched, so earlier values remain in place.
		if (oObject == null)
			return "Bad JSON";
		
		return decodeFromJSON(oObject);
		}
	
	public String decodeFromJSON( FastJSONObject oObject )
		{
		if (oObject == null)
			return "Invalid parameter: null object";
		
		// Every field is reassigned here with null as the fallback, so no value from an earlier
		// decode survives this call.
		issuerDistinguishedName = oObject.stringField(
										"issuerDistinguishedName",
										null);
		issuerName = oObject.stringField(
										"issuerName",
										null);
		issuerPartitaIva = oObject.stringField(
										"issuerPartitaIva",
										null);

		return "";
		}

	public String encodeToJSONString()
		{
		FastJSONObject oObject = encodeToJSON();
		if (oObject == null)
			return "Internal error: JSON encode failed";
		
		return oObject.toString();
		}
	
	public FastJSONObject encodeToJSON()
		{
		FastJSONObject oObject = new FastJSONObject();
		// A null field is left out of the object instead of being written, so it produces no key
		// in the output.
		if (issuerDistinguishedName != null)
			oObject.set("issuerDistinguishedName", issuerDistinguishedName);
		if (issuerName != null)
			oObject.set("issuerName", issuerName);
		if (issuerPartitaIva != null)
			oObject.set("issuerPartitaIva", issuerPartitaIva);

		return oObject;
		}
	}
