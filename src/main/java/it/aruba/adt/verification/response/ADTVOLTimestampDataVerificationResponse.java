package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONObject;

/**
 * Timestamp data verification response, kept as the service returned it.
 */
public class ADTVOLTimestampDataVerificationResponse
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
