/*
 * Empty subclass that only fixes Response<Dossier> as the type argument of its superclass, where
 * reflection can read it back.
 */
package app.dossier.repository;

import c.h.b.c.TypeToken;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.network.Response;

public final class DossierResponseToken extends TypeToken<Response<Dossier>> {
}
