/*
 * Exception that carries a type and a code besides its message, built from error text returned by
 * native calls or operation results.
 */
package it.aruba.adt;

import it.aruba.adt.common.ADTOperationResult;

import org.json.JSONObject;

public class ADTException extends Exception {

    public static ADTException fromError (String szError)
    {
        try
        {
            // Parses `szError` as JSON with error_type, error_code and error. If that fails,
            // native code is asked to translate the text, and as a last resort the raw text
            // becomes the message with type 110008 and an empty code.
            JSONObject oJson = new JSONObject(szError);
            return new ADTException(oJson.getString("error_type"), oJson.getString("error_code"), oJson.getString("error"));
        }
        catch (Exception e)
        {
            try
            {
                JSONObject oJson = new JSONObject(nativeGetError(szError));
                return new ADTException(oJson.getString("error_type"), oJson.getString("error_code"), oJson.getString("error"));
            }
            catch (Exception ex)
            {
                return new ADTException("110008", "", szError);
            }
        }
    }

    public static void setupOperationResult (ADTOperationResult oResult) {

        if (oResult == null)
            return;

        // An empty error means success, so the result is left as is; otherwise its raw error is
        // replaced by the parsed message, code and type.
        if (oResult.error.isEmpty())
            return;

        ADTException oException = fromError(oResult.error);

        oResult.error = oException.getMessage();
        oResult.errorCode = oException.getCode();
        oResult.errorType = oException.getType();
    }

    public ADTException(String szType, String szCode, String szReason) {
        super(szReason);

        m_sType = szType;
        m_sCode = szCode;
    }

    public String getCode() {
        return m_sCode;
    }

    public String getType() {
        return m_sType;
    }

    public String m_sType;
    public String m_sCode;

    public static native String nativeGetError (String szExceptionJson);
}
