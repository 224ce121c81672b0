/*
 * Builds the single database instance for the dependency container by hand, doing the work Room's
 * builder would otherwise do. It fetches the Application from the Koin scope and assembles a
 * DatabaseConfiguration with the name "aci-database", an IO executor and a resolved journal mode.
 * It then loads the generated implementation class by reflection and initialises it. Each failure
 * along the way, from a missing Application to an absent or unconstructible implementation class,
 * ends in an exception rather than a null result.
 */
package app.database;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import it.aci.informatica.acisign.db.AciDatabase;

import java.util.concurrent.Executor;

public final class AciDatabaseProvider extends Lambda implements Function2 {
    /**
     * Shared stateless instance, registered as the database definition in
     * DatabaseModuleDefinition.
     */
    public static final AciDatabaseProvider INSTANCE = new AciDatabaseProvider();

    @Override
    public Object invoke(Object receiverObject, Object parametersObject) {
        Scope scope = (Scope) receiverObject;
        DefinitionParameters it = (DefinitionParameters) parametersObject;
        // A null scope or a null parameters object makes the Kotlin intrinsic check throw, so
        // neither case returns.
        if (scope == null) {
            Intrinsics.checkParameterIsNotNull(scope, "$receiver");
            throw null;
        } else if (it != null) {
            Application application;
            try {
                // Any failure to resolve Application from the scope is turned into
                // MissingAndroidContextException.
                application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
            } catch (Exception unused) {
                throw AciDatabaseProvider.<RuntimeException>sneakyThrow(new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."));
            }
            if ("aci-database".trim().length() == 0) {
                throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            }
            RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.AUTOMATIC;
            // No migrations are added to this container.
            RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
            if (application != null) {
                Executor executor = ArchTaskExecutor.getIOThreadExecutor();
                FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
                // JournalMode.resolve is package-private: AUTOMATIC resolves to write-ahead logging
                // unless the device is low on RAM.
                ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                // A null ActivityManager also leads to TRUNCATE.
                RoomDatabase.JournalMode resolvedMode = activityManager != null && !activityManager.isLowRamDevice()
                        ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
                // The same IO executor is passed in both executor positions, and "aci-database" is
                // the name of the database file.
                DatabaseConfiguration config = new DatabaseConfiguration(application, "aci-database", openHelperFactory, migrations, null, false, resolvedMode, executor, executor, false, false, true, null);
                String packageName = AciDatabase.class.getPackage().getName();
                String canonicalName = AciDatabase.class.getCanonicalName();
                // Room's generated implementation is named after the class with dots replaced and an "_Impl" suffix.
                String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                        + "_Impl";
                Object instance;
                try {
                    // newInstance needs an accessible no-argument constructor, and the exception
                    // type it throws selects one of the messages below.
                    instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
                } catch (ClassNotFoundException unused) {
                    throw new RuntimeException(new StringBuilder().append("cannot find implementation for ")
                            .append(AciDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                            .toString());
                } catch (IllegalAccessException unused2) {
                    throw new RuntimeException(new StringBuilder().append("Cannot access the constructor")
                            .append(AciDatabase.class.getCanonicalName()).toString());
                } catch (InstantiationException unused3) {
                    throw new RuntimeException(new StringBuilder().append("Failed to create an instance of ")
                            .append(AciDatabase.class.getCanonicalName()).toString());
                }
                RoomDatabase database = (RoomDatabase) instance;
                // The configuration is applied before the instance is handed out, so callers never
                // see an uninitialised database.
                database.init(config);
                // The cast holds because the loaded class is the generated subclass of
                // AciDatabase.
                return (AciDatabase) database;
            } else {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
        } else {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
    }

    public AciDatabaseProvider() {
        // Arity 2 matches the Scope and DefinitionParameters arguments of invoke.
        super(2);
    }

    // MissingAndroidContextException is a checked exception for javac; Kotlin, which this code was
    // compiled from, throws it unchecked.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        // Never returns normally; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (E) e;
    }
}
