package app.database;

import g.i.b.a.b.m.fa;

public final class DatabaseModule {
    /**
     * Module created once when the class loads, from DatabaseModuleDefinition.
     */
    public static final k.a.b.f.a_2 module = fa.a(false, false, DatabaseModuleDefinition.INSTANCE, 3);
}
