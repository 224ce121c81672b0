/*
 * Holds a certificate public key and its length, both as strings, and converts them to and from a
 * FastJSONObject keyed by the field names. The decoders return an empty string on success or an
 * error message on failure. The encoder leaves out null fields.
 */
package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

public class ADTVOLCertPublicKey
	{
	//----------------------------------------------------------------------------
	// Properties
	//----------------------------------------------------------------------------
	public String certPublicKey = null;
	public String certPublicKeyLength = null;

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
		// Parsing runs only after the null and empty checks, and a null result stops here without
		// changing any field.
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
		
		certPublicKey = oObject.stringField(
										"certPublicKey",
										null);
		// The length is read as a string and written back unchanged, with no conversion to a
		// number in either direction.
		certPublicKeyLength = oObject.stringField(
										"certPublicKeyLength",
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
		// Null fields are skipped, so they produce no key in the encoded object.
		if (certPublicKey != null)
			oObject.set("certPublicKey", certPublicKey);
		if (certPublicKeyLength != null)
			oObject.set("certPublicKeyLength", certPublicKeyLength);

		return oObject;
		}
	}
