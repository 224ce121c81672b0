package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

/**
 * CRL information of a revocation section, kept as the service returned it.
 */
public class ADTVOLCrlInfo
	{
	public FastJSONObject json = null;

	/**
	 * Returns "" on success or an error message.
	 */
	public String decodeFromJSON( FastJSONObject oObject )
		{
		if (oObject == null)
			return "Invalid parameter: null object";
		json = oObject;
		return "";
		}

	public FastJSONObject encodeToJSON()
		{
		return json != null ? json : new FastJSONObject();
		}
	}
