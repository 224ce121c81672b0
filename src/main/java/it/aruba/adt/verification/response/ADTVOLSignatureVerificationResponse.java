package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONArray;
import it.aruba.adt.internal.json.FastJSONObject;

import java.util.ArrayList;

/**
 * Signature verification response: its top-level signers, in response order.
 */
public class ADTVOLSignatureVerificationResponse
	{
	public ArrayList<ADTVOLSigner> signers = new ArrayList<ADTVOLSigner>();

	/**
	 * Returns "" on success or the first error met; a response without signers has none.
	 */
	public String decodeFromJSON( FastJSONObject oObject )
		{
		if (oObject == null)
			return "Invalid parameter: null object";

		signers = new ArrayList<ADTVOLSigner>();
		FastJSONArray aSigners = oObject.arrayField("signers");
		if (aSigners == null)
			return "";
		for (int i = 0; i < aSigners.count(); i++)
			{
			ADTVOLSigner oSigner = new ADTVOLSigner();
			String strError = oSigner.decodeFromJSON(aSigners.objectEntry(i));
			if (strError.length() > 0)
				return strError;
			signers.add(oSigner);
			}
		return "";
		}
	}
