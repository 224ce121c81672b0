package app.database;

import android.app.Application;

import b.t.r;

import g.f.a.p;
import g.f.b.j_2;
import g.f.b.k_2;
import g.f.b.w;

import it.aci.informatica.acisign.db.AciDatabase;

import java.util.concurrent.Executor;

/**
 * Koin factory that builds the Room database named aci-database from the Application context.
 */
public final class AciDatabaseProvider extends k_2 implements p {
    public static final AciDatabaseProvider INSTANCE = new AciDatabaseProvider();

    @Override
    public Object invoke(Object v1, Object v2) {
        k.a.b.j.a_2 $receiver = (k.a.b.j.a_2) v1;
        k.a.b.g.a_2 it = (k.a.b.g.a_2) v2;
        if ($receiver == null) {
            j_2.a("$receiver");
            throw null;
        } else if (it != null) {
            Application application;
            try {
                // Any failure here is rethrown with a hint to register the Android context in the
                // Koin setup.
                application = (Application) $receiver.a(w.a(Application.class), null, null);
            } catch (Exception unused) {
                throw new k.a.a.a.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            // The name is a non-empty constant, so this check never throws.
            if ("aci-database".trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            r.b_2 journalMode = r.b_2.AUTOMATIC;
            r.c_2 migrations = new r.c_2();
            if (application != null) {
                Executor executor = b.c.a.a.c_2.b;
                b.w.a.a.e_2 openHelperFactory = new b.w.a.a.e_2();
                // The same executor fills both executor arguments.
                b.t.a_2 config = new b.t.a_2(application, "aci-database", openHelperFactory, migrations, null, false, journalMode.a(application), executor, executor, false, false, true, null);
                String packageName = AciDatabase.class.getPackage().getName();
                String canonicalName = AciDatabase.class.getCanonicalName();
                // Room's generated implementation is named after the class with dots replaced and an "_Impl" suffix.
                String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                        + "_Impl";
                Object instance;
                try {
                    // For AciDatabase in package it.aci.informatica.acisign.db this loads
                    // it.aci.informatica.acisign.db.AciDatabase_Impl; a public no-arg constructor
                    // is required.
                    instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
                } catch (ClassNotFoundException unused) {
                    throw new RuntimeException(c.c.a.a.a_2.a("cannot find implementation for ")
                            .append(AciDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                            .toString());
                } catch (IllegalAccessException unused2) {
                    throw new RuntimeException(c.c.a.a.a_2.a("Cannot access the constructor")
                            .append(AciDatabase.class.getCanonicalName()).toString());
                } catch (InstantiationException unused3) {
                    throw new RuntimeException(c.c.a.a.a_2.a("Failed to create an instance of ")
                            .append(AciDatabase.class.getCanonicalName()).toString());
                }
                r database = (r) instance;
                // The instance is configured before it is returned, so callers never get an
                // unconfigured database.
                database.b(config);
                return (AciDatabase) database;
            } else {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
        } else {
            j_2.a("it");
            throw null;
        }
    }

    public AciDatabaseProvider() {
        super(2);
    }
}
