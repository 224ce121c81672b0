/*
 * Exposes one list of three Koin modules, AppModules.appModule, NetworkUtils.koinModule and
 * DatabaseModule.module, in that order, built once when the class loads.
 */
package app.dossier.binding;

import app.auth.NetworkUtils;
import app.database.DatabaseModule;
import app.di.modules.AppModules;

import kotlin.collections.CollectionsKt;

import org.koin.core.module.Module;

import java.util.List;

public final class DossierModelList {

    public static final List<Module> models = CollectionsKt.listOf(new Module[]{AppModules.appModule, NetworkUtils.koinModule, DatabaseModule.module});
}
