package app.database;

import it.aci.informatica.acisign.model.Signature;

import java.util.List;

/**
 * Keeps List of Signature as a runtime Type, read through field b for parsing.
 */
public final class SignatureListType extends c.h.b.c.a_2<List<? extends Signature>> {
}
