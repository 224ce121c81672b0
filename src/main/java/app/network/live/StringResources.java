/*
 * Singleton that resolves Android strings outside UI classes. The static initializer creates
 * INSTANCE and a lazy ResourceContextProvider bound to the Koin root scope. Both getString
 * overloads read that lazy, so the Context is fetched from Koin on the first call and reused
 * afterwards.
 */
package app.network.live;

import android.content.Context;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class StringResources implements KoinComponent {
   // Metadata of the lazily injected "context" property
   public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StringResources.class), "context", "getContext()Landroid/content/Context;"))};
   public static final Lazy contextLazy;
   public static final StringResources INSTANCE;

   public final String getString(int resId, Object... args) {
      if (args == null) {
         Intrinsics.checkParameterIsNotNull(args, "args");
         throw null;
      } else {
         Lazy lazy = contextLazy;
         Context context = (Context)lazy.getValue();
         // Arrays.copyOf passes the arguments on as a fresh vararg array for the format string.
         String text = context.getString(resId, Arrays.copyOf(args, args.length));
         // Throws if Android returned null, so callers always receive a non-null String.
         Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(resId, *args)");
         return text;
      }
   }

   public final String getString(int resId) {
      Lazy lazy = contextLazy;
      String text = ((Context)lazy.getValue()).getString(resId);
      Intrinsics.checkExpressionValueIsNotNull(text, "context.getString(resId)");
      return text;
   }

   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   static {
      StringResources resources = new StringResources();
      INSTANCE = resources;
      // Koin must already be started when this class is first used, because the root scope is read
      // here; the Context itself is not fetched until the first getString.
      Scope scope = resources.getKoin().getRootScope();
      contextLazy = LazyKt.lazy(new ResourceContextProvider(scope, (Qualifier)null, (Function0)null));
   }
}
