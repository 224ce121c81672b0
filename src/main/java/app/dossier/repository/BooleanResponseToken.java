/*
 * Empty subclass that exists only to record Response<Boolean> as the type argument of its generic
 * superclass, where reflection can read it.
 */
package app.dossier.repository;

import c.h.b.c.TypeToken;

import it.aci.informatica.acisign.model.network.Response;

public final class BooleanResponseToken extends TypeToken<Response<Boolean>> {
}
