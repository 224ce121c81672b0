/*
 * Holds a certificate's revocation state and converts it to and from a FastJSONObject. This
 * includes a nested crlInfo object, whose own decodeFromJSON and encodeToJSON are called from
 * here. The decoders return an empty string on success or a message on failure, and an error from
 * the nested decode is passed up unchanged.
 */
package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

public class ADTVOLCertRevocation
	{
	//----------------------------------------------------------------------------
	// Properties
	//----------------------------------------------------------------------------
	public boolean certRevoked = false;
	public String revocationReason = null;
	public String revocationDate = null;
	public ADTVOLCrlInfo crlInfo = null;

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
		
		String strError;
		
		// The flag falls back to false, which matches the field's starting value.
		certRevoked = oObject.booleanField(
										"certRevoked",
										false);
		revocationReason = oObject.stringField(
										"revocationReason",
										null);
		revocationDate = oObject.stringField(
										"revocationDate",
										null);
		FastJSONObject oSubObject;
		oSubObject = oObject.objectField(
										"crlInfo",
										null);
		// When the crlInfo object is absent, the field is set to null, and encodeToJSON then omits
		// that key.
		if (oSubObject == null)
			{
			crlInfo = null;
			}
		else
			{
			// A new object is built for each decode. If its decode fails, this method returns the
			// error with the fields above already overwritten and crlInfo holding the partly
			// decoded object. A null result is treated as success.
			crlInfo = new ADTVOLCrlInfo();
			strError = crlInfo.decodeFromJSON(oSubObject);
			if ((strError != null) && (strError.length() > 0))
				return strError;
			}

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
		// The boolean is always written, unlike the other fields, which are written only when they
		// are non-null.
		oObject.set("certRevoked", certRevoked);
		if (revocationReason != null)
			oObject.set("revocationReason", revocationReason);
		if (revocationDate != null)
			oObject.set("revocationDate", revocationDate);
		if (crlInfo != null)
			oObject.set("crlInfo", crlInfo.encodeToJSON());

		return oObject;
		}
	}
