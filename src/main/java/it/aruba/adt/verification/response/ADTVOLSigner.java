package it.aruba.adt.verification.response;

import it.aruba.adt.internal.json.FastJSONArray;
import it.aruba.adt.internal.json.FastJSONObject;

import java.util.ArrayList;

/**
 * One signer of a verification response, with its counter-signers nested below it. The
 * identifier is not in the JSON: the session numbers signers as "0", "0.1", ...
 */
public class ADTVOLSigner
	{
	public String signerIdentifier = null;
	public ArrayList<ADTVOLSigner> counterSignature = null;

	/**
	 * Returns "" on success or the first error met.
	 */
	public String decodeFromJSON( FastJSONObject oObject )
		{
		if (oObject == null)
			return "Invalid parameter: null object";

		counterSignature = null;
		FastJSONArray aCounterSigners = oObject.arrayField("counterSignature");
		if (aCounterSigners != null)
			{
			counterSignature = new ArrayList<ADTVOLSigner>();
			for (int i = 0; i < aCounterSigners.count(); i++)
				{
				ADTVOLSigner oSigner = new ADTVOLSigner();
				String strError = oSigner.decodeFromJSON(aCounterSigners.objectEntry(i));
				if (strError.length() > 0)
					return strError;
				counterSignature.add(oSigner);
				}
			}
		return "";
		}
	}
