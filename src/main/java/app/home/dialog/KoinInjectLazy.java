/*
 * Captures a scope, a qualifier and a parameters function when built, and hands all three to the
 * scope on every invoke. The scope is asked for the AuthRepository type through Reflection.a.
 * Nothing is cached here, so each invoke repeats the lookup unless a lazy wrapper holds the
 * result.
 */
package app.home.dialog;

import app.session.AuthRepository;

import g.f.a.Function0;
import g.f.b.Lambda;
import g.f.b.Reflection;

import k.a.b.h.Qualifier;
import k.a.b.j.Scope;

/**
 * Resolves the AuthRepository from the Koin scope when the lazy value is first read.
 */
public final class KoinInjectLazy extends Lambda implements Function0 {
   public final Scope scope;
   public final Qualifier qualifier;
   public final Function0 parameters;

   @Override
   public final Object invoke() {
      Scope scope = this.scope;
      Qualifier qualifier = this.qualifier;
      Function0 parameters = this.parameters;
      // The lookup runs on the caller's thread at the moment invoke is called, with whatever
      // qualifier and parameters were captured, null included.
      return scope.a(Reflection.a(AuthRepository.class), qualifier, parameters);
   }

   public KoinInjectLazy(Scope scope, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.scope = scope;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
