/*
 * Holds six text fields naming a certificate subject and converts them to and from a
 * FastJSONObject keyed by the field names. decodeFromJSONString checks and parses the input, then
 * hands the object to decodeFromJSON. That method fills every field and returns an empty string,
 * or returns a message if the object is null. encodeToJSON writes only the non-null fields.
 */
package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

public class ADTVOLCertSubject
	{
	//----------------------------------------------------------------------------
	// Properties
	//----------------------------------------------------------------------------
	public String subjectDistinguishedName = null;
	public String commonName = null;
	public String codiceFiscale = null;
	public String role = null;
	public String country = null;
	public String organization = null;

	//----------------------------------------------------------------------------
	// Public API
	//----------------------------------------------------------------------------
	// Convenience method: decodes from JSON string instead of object
	public String decodeFromJSONString( String strJSON )
		{
		// A null string and an empty string are rejected separately, each with a distinct message,
		// before parsing.
		if (strJSON == null)
			return "Invalid parameter: null string";
		if (strJSON.length() < 1)
			return "Invalid parameter: empty string";
		FastJSONObject oObject =
			FastJSONObject.parse(strJSON);
		// If parsing fails, the method returns here, so no field is changed.
		if (oObject == null)
			return "Bad JSON";
		
		return decodeFromJSON(oObject);
		}
	
	public String decodeFromJSON( FastJSONObject oObject )
		{
		if (oObject == null)
			return "Invalid parameter: null object";
		
		// All six fields are reassigned with null as the fallback, so a decode replaces every
		// value from earlier calls.
		subjectDistinguishedName = oObject.stringField(
										"subjectDistinguishedName",
										null);
		commonName = oObject.stringField(
										"commonName",
										null);
		codiceFiscale = oObject.stringField(
										"codiceFiscale",
										null);
		role = oObject.stringField(
										"role",
										null);
		country = oObject.stringField(
										"country",
										null);
		organization = oObject.stringField(
										"organization",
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
		// Each field is written only when it is non-null, so a subject with no fields set encodes
		// to an object with no keys.
		if (subjectDistinguishedName != null)
			oObject.set("subjectDistinguishedName", subjectDistinguishedName);
		if (commonName != null)
			oObject.set("commonName", commonName);
		if (codiceFiscale != null)
			oObject.set("codiceFiscale", codiceFiscale);
		if (role != null)
			oObject.set("role", role);
		if (country != null)
			oObject.set("country", country);
		if (organization != null)
			oObject.set("organization", organization);

		return oObject;
		}
	}
