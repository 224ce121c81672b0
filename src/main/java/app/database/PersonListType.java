package app.database;

import it.aci.informatica.acisign.model.Person;

import java.util.List;

/**
 * Keeps List of Person as a runtime Type, read through field b for parsing.
 */
public final class PersonListType extends c.h.b.c.a_2<List<? extends Person>> {
}
