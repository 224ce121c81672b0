/*
 * Carries the generic List of Person type to Gson so that toPersonList can deserialize JSON
 * arrays.
 */
package app.database;

import it.aci.informatica.acisign.model.Person;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PersonListType extends TypeToken<List<? extends Person>> {
}
