/*
 * Holds the Koin module, which is built and filled with AppModule's bindings when this class is
 * initialized.
 */
package app.di.modules;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModules {
  public static final Module appModule =
      ModuleKt.module(false, false, AppModule.instance);
}
