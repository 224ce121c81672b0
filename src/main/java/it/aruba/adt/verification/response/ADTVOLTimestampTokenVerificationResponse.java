package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

/**
 * Timestamp token verification response, kept as the service returned it.
 */
public class ADTVOLTimestampTokenVerificationResponse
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

	}
