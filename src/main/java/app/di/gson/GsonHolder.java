/*
 * Process-wide singleton that hands out a Gson instance resolved from Koin. The static initializer
 * creates INSTANCE, takes the Koin root scope and wraps a GsonProvider in a Kotlin lazy. The
 * actual lookup therefore happens on the first getGson call, and later calls return the same
 * cached object.
 */
package app.di.gson;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class GsonHolder implements KoinComponent {
   // Metadata of the lazily injected "gson" property
   public static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GsonHolder.class), "gson", "getGson()Lcom/google/gson/Gson;"))};
   public static final Lazy gsonLazy;
   public static final GsonHolder INSTANCE;

   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   public final Gson getGson() {
      Lazy lazy = gsonLazy;
      return (Gson)lazy.getValue();
   }

   static {
      GsonHolder holder = new GsonHolder();
      INSTANCE = holder;
      // Reading the root scope here needs Koin to be started before this class is first touched.
      Scope scope = holder.getKoin().getRootScope();
      gsonLazy = LazyKt.lazy(new GsonProvider(scope, (Qualifier)null, (Function0)null));
   }
}
