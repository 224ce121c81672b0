/*
 * Holds two text fields of a certificate policy and converts them to and from a FastJSONObject
 * keyed by the field names. Decoding returns an empty string on success or a message on failure.
 * Encoding skips null fields.
 */
package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

public class ADTVOLCertPolicy
	{
	//----------------------------------------------------------------------------
	// Properties
	//----------------------------------------------------------------------------
	public String certCpsUri = null;
	public String certPolText = null;

	//----------------------------------------------------------------------------
	// Public API
	//----------------------------------------------------------------------------
	// Convenience method: decodes from JSON string instead of object
	public String decodeFromJSONString( String strJSON )
		{
		if (strJSON == null)
			return "Invalid parameter: null string";
		if (strJSON.length() < 1)
			return "Invalid parameter: empty string";
		// If parsing gives null, the method reports "Bad JSON" and leaves the current fields
		// unchanged.
		FastJSONObject oObject =
			FastJSONObject.parse(strJSON);
		if (oObject == null)
			return "Bad JSON";
		
		return decodeFromJSON(oObject);
		}
	
	public String decodeFromJSON( FastJSONObject oObject )
		{
		if (oObject == null)
			return "Invalid parameter: null object";
		
		// Both fields are overwritten on each call, with null passed as the fallback value.
		certCpsUri = oObject.stringField(
										"certCpsUri",
										null);
		certPolText = oObject.stringField(
										"certPolText",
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
		// Only non-null fields become keys, so an object with both fields null encodes to an
		// object with no keys.
		if (certCpsUri != null)
			oObject.set("certCpsUri", certCpsUri);
		if (certPolText != null)
			oObject.set("certPolText", certPolText);

		return oObject;
		}
	}
