package app.dossier.binding;

import app.auth.NetworkUtils;
import app.database.DatabaseModule;
import app.di.modules.AppModules;
import b.b.a.C;

import java.util.List;

/**
 * Built once at class load and holds exactly these three modules, in this order.
 */
public final class DossierModelList {

    public static final List<k.a.b.f.a_2> models = C.i(new k.a.b.f.a_2[]{AppModules.appModule, NetworkUtils.koinModule, DatabaseModule.module});
}
