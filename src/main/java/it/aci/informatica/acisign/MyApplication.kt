/*
 * Sets up process-wide services: a class-load hook puts the SpongyCastle provider first among
 * security providers, then onCreate starts Koin with the app context and dossier modules and
 * selects the Aalto StAX factories.
 */
package it.aci.informatica.acisign

import android.app.Application
import app.dossier.binding.DossierModelList
import java.security.Security
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.spongycastle.jce.provider.BouncyCastleProvider

class MyApplication: Application() {

    companion object{
        init {
            // Position 1 makes this provider the first one consulted for algorithm lookups, ahead
            // of the platform's own providers.
            Security.insertProviderAt(BouncyCastleProvider(), 1)
        }
    }


    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@MyApplication)
            modules(DossierModelList.models)
        }

        System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
        System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
    }
}
