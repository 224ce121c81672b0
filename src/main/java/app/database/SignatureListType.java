/*
 * Carries the generic List of Signature type to Gson so that toSignatureList can deserialize JSON
 * arrays.
 */
package app.database;

import it.aci.informatica.acisign.model.Signature;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SignatureListType extends TypeToken<List<? extends Signature>> {
}
