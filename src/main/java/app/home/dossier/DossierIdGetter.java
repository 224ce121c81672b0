/*
 * Kotlin function mapping a Dossier to its id; the shared INSTANCE is the transform used when
 * dossier ids are joined into one string.
 */
package app.home.dossier;

import it.aci.informatica.acisign.model.Dossier;

public final class DossierIdGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DossierIdGetter INSTANCE = new DossierIdGetter();

    public DossierIdGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        Dossier it = (Dossier) value;
        return it.getId();
    }
}
