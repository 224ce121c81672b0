/*
 * Koin factory for the AuthRepository binding: given the resolving scope and parameters, it
 * returns a new AuthRepository. AppModule registers it with the Single kind, so Koin keeps that
 * object and reuses it.
 */
package app.di.modules;

import app.session.AuthRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DocumentListViewModelDefinition extends Lambda implements Function2 {
  public static final DocumentListViewModelDefinition instance =
      new DocumentListViewModelDefinition();

  @Override
  public Object invoke(Object receiverObject, Object parametersObject) {
    Scope scope = (Scope) receiverObject;
    DefinitionParameters it = (DefinitionParameters) parametersObject;
    // Both arguments must be non-null even though neither is read; a null fails with an exception
    // naming it.
    if (scope == null) {
      Intrinsics.checkParameterIsNotNull(scope, "$receiver");
      throw null;
    } else if (it == null) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      throw null;
    } else {
      return new AuthRepository();
    }
  }

  public DocumentListViewModelDefinition() {
    super(2);
  }
}
