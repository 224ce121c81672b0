package app.di.modules;

import g.i.b.a.b.m.fa;

import k.a.b.f.a_2;

public final class AppModules {
  /**
   * Built once at class initialization by passing AppModule.instance to fa.a.
   */
  public static final a_2 appModule =
      fa.a(false, false, AppModule.instance, 3);
}
