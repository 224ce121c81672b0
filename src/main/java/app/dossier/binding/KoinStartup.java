/*
 * Configures the object passed to invoke using the application captured at construction. It logs
 * the Android Context declaration when the INFO check passes, then builds two definitions, keyed
 * by Context.class and Application.class. Each definition gets a provider wrapping the application
 * and the Single kind before it is added. Finally it loads the modules in AppModules.modules:
 * timed and counted in the log when the INFO check passes, and loaded directly with no timing
 * otherwise.
 */
package app.dossier.binding;

import android.app.Application;
import android.content.Context;

import b.b.a.C;

import g.f.b.w;
import g.q;

import it.aci.informatica.acisign.MyApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class KoinStartup extends g.f.b.k_2 implements g.f.a.l_2 {

    public final MyApplication application;

    public KoinStartup(MyApplication application) {
        super(1);
        this.application = application;
    }

    @Override
    public Object invoke(Object o) {
        // A null argument leads to a call with the parameter name followed by throw null, so
        // invoke never continues with a null receiver.
        k.a.b.b_2 koinApplication = (k.a.b.b_2) o;
        if (koinApplication == null) {
            g.f.b.j_2.a("$receiver");
            throw null;
        }
        k.a.b.e.b_2 level = k.a.b.e.b_2.INFO;
        if (level == null) {
            g.f.b.j_2.a("level");
            throw null;
        }
        k.a.b.b_2 companion = k.a.b.b_2.b;
        k.a.b.b_2.a(new k.a.a.c.b_2(level));
        MyApplication context = application;
        if (context == null) {
            g.f.b.j_2.a("androidContext");
            throw null;
        }
        k.a.b.b_2 loggerOwner = k.a.b.b_2.b;
        if (k.a.b.b_2.b().a(k.a.b.e.b_2.INFO)) {
            k.a.b.b_2 infoLoggerOwner = k.a.b.b_2.b;
            k.a.b.b_2.b().c("[init] declare Android Context");
        }

        // register the application as Context
        k.a.b.i.a_2 contextRegistry = koinApplication.c.b.a;
        k.a.a.b.a.a_2 contextProvider = new k.a.a.b.a.a_2(context);
        k.a.b.b.d_2 contextKind = k.a.b.b.d_2.Single;
        k.a.b.b.c_2 contextDefinition = new k.a.b.b.c_2<>(null, null, w.a(Context.class));
        contextDefinition.c_4 = contextProvider;
        contextDefinition.a(contextKind);
        contextRegistry.a(contextDefinition);

        // register the application as Application
        k.a.b.i.a_2 applicationRegistry = koinApplication.c.b.a;
        k.a.a.b.a.b_2 applicationProvider = new k.a.a.b.a.b_2(context);
        k.a.b.b.d_2 applicationKind = k.a.b.b.d_2.Single;
        k.a.b.b.c_2 applicationDefinition = new k.a.b.b.c_2<>(null, null, w.a(Application.class));
        applicationDefinition.c_4 = applicationProvider;
        applicationDefinition.a(applicationKind);
        applicationRegistry.a(applicationDefinition);

        // A null list stops here with the same name-then-throw pattern used for the receiver.
        List<k.a.b.f.a_2> modules = AppModules.modules;
        if (modules == null) {
            g.f.b.j_2.a("modules");
            throw null;
        }
        // with info logging on, module loading is timed and counted
        if (k.a.b.b_2.a.a(k.a.b.e.b_2.INFO)) {
            long nanoTime = System.nanoTime();
            k.a.b.b_2.a(koinApplication, modules);
            q unit = q.a;
            // Nanoseconds divided by 1E06 give milliseconds as a double: a load taking 2,500,000
            // ns logs 2.5 ms.
            double duration = (System.nanoTime() - nanoTime) / 1E06;
            // The logged total is this size plus the summed sizes of every value's inner
            // collection; a size of 3 with values holding 2 and 4 entries logs total 9.
            int size = koinApplication.c.b.a.a.size();
            Iterable iterable = koinApplication.c.a.a.values();
            g.f.b.j_2.a(iterable, "definitions.values");
            ArrayList sizes = new ArrayList<>(C.a(iterable, 10));
            for (k.a.b.j.b_2 entry : (Iterable<k.a.b.j.b_2>) iterable) {
                sizes.add(entry.a.size());
            }
            Iterator iterator = sizes.iterator();
            int total = 0;
            while (iterator.hasNext()) {
                total += ((Number) iterator.next()).intValue();
            }
            k.a.b.b_2.a.c("total " + (size + total) + " registered definitions");
            k.a.b.b_2.a.c("load modules in " + duration + " ms");
        } else {
            // Without INFO the same list goes to two calls in turn, and nothing is timed or
            // counted.
            koinApplication.c.b.a.a(modules);
            koinApplication.c.a.a(modules);
        }
        // Both paths return the same q.a object.
        return q.a;
    }
}
