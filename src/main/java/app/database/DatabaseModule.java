/*
 * Holds the Koin module whose definitions are declared by DatabaseModuleDefinition.
 */
package app.database;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DatabaseModule {
    public static final Module module = ModuleKt.module(false, false, DatabaseModuleDefinition.INSTANCE);
}
