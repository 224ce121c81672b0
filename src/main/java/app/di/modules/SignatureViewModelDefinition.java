package app.di.modules;

import app.adt.support.SignaturePreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignatureViewModelDefinition extends Lambda implements Function2 {
  public static final SignatureViewModelDefinition instance = new SignatureViewModelDefinition();

  @Override
  public Object invoke(Object receiverObject, Object parametersObject) {
    k.a.b.j.a_2 $receiver = (k.a.b.j.a_2) receiverObject;
    k.a.b.g.a_2 it = (k.a.b.g.a_2) parametersObject;
    if ($receiver == null) {
      Intrinsics.a("$receiver");
      throw null;
    } else if (it == null) {
      Intrinsics.a("it");
      throw null;
    } else {
      return new SignaturePreferences();
    }
  }

  public SignatureViewModelDefinition() {
    // Arity 2 matches the two-argument invoke.
    super(2);
  }
}
