/*
 * Maps a DossierState to a label string or an icon drawable, and formats a Date as display text,
 * through one shared instance. When the class loads, the static block resolves the application
 * Context from Koin's global root scope and builds a single date formatter in that Context's
 * primary locale. Both values stay fixed for the life of the class, so a later language change is
 * not reflected. If Koin has not been started, that lookup throws and the class fails to
 * initialise.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

import it.aci.informatica.acisign.R;
import it.aci.informatica.acisign.model.DossierState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

public final class DossierStateFormatter implements KoinComponent {

    public static final DossierStateFormatter instance = new DossierStateFormatter();

    public static final Context appContext;

    /**
     * Every formatDate call shares this formatter. SimpleDateFormat keeps mutable state while
     * formatting, so it must not be used from several threads at once.
     */
    public static final SimpleDateFormat dateFormatter;

    /**
     * Rejects null. The output follows the pattern built in the static block: day, short month
     * name in the app locale, year, then hour and minute.
     */
    public final String formatDate(Date date) {
        if (date == null) {
            Intrinsics.checkParameterIsNotNull(date, "date");
            throw null;
        }
        // With the "HH" pattern the hour runs from 0 to 23, so half past midnight prints as 00:30.
        String formatted = dateFormatter.format(date);
        Intrinsics.checkExpressionValueIsNotNull(formatted, "dateFormatter.format(date)");
        return formatted;
    }

    /**
     * Returns an empty string, never null, for a null state or for any constant not listed.
     */
    public final String getStateText(DossierState state) {
        String text = "";
        if (state != null) {
            switch (state) {
                case UNSIGNED:
                    text = appContext.getString(R.string.dossier_to_be_sign);
                    break;
                // Both confirmed-error states share SIGNED's text; the error and retry views in
                // BindingAdapters are what set them apart.
                case CONFIRMED_ERROR:
                case CONFIRMED_ERROR_NEWOTP:
                case SIGNED:
                    text = appContext.getString(R.string.dossier_to_be_subscribe);
                    break;
                case CONFIRMED_PENDING:
                    text = appContext.getString(R.string.dossier_on_approval);
                    break;
                case CONFIRMED:
                    text = appContext.getString(R.string.dossier_subscribed);
                    break;
                default:
                    text = "";
            }
        }

        return text;

    }

    /**
     * Groups states exactly as getStateText does. A null or unlisted state gives null, which
     * setImageDrawable in bindStateIcon treats as clearing the image.
     */
    public final Drawable getStateIcon(DossierState state) {
        Drawable icon = null;
        if (state != null) {
            switch (state) {
                case UNSIGNED:
                    icon = ContextCompat.getDrawable(appContext, R.drawable.ic_to_sign);
                    break;
                case CONFIRMED_ERROR:
                case CONFIRMED_ERROR_NEWOTP:
                case SIGNED:
                    icon = ContextCompat.getDrawable(appContext, R.drawable.ic_lock);
                    break;
                case CONFIRMED_PENDING:
                    icon = ContextCompat.getDrawable(appContext, R.drawable.ic_lock_waiting);
                    break;
                case CONFIRMED:
                    icon = ContextCompat.getDrawable(appContext, R.drawable.ic_dossier_signed);
                    break;
                default:
                    icon = null;
            }
        }

        return icon;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    static {
        // The Context is resolved eagerly at class load, whereas BindingAdapters waits until first
        // use to look up its Context.
        appContext = (Context) GlobalContext.get().getKoin().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // Dates are formatted with the primary locale of the app context.
        Locale locale;
        // API 24 replaced the single Configuration.locale with a LocaleList, whose index 0 is the
        // most preferred locale; older versions read the deprecated field.
        if (Build.VERSION.SDK_INT >= 24) {
            Resources resources = appContext.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "appContext.resources");
            Configuration configuration = resources.getConfiguration();
            Intrinsics.checkExpressionValueIsNotNull(configuration, "appContext.resources.configuration");
            locale = configuration.getLocales().get(0);
            Intrinsics.checkExpressionValueIsNotNull(locale, "appContext.resources.configuration.locales.get(0)");
        } else {
            Resources resources = appContext.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "appContext.resources");
            locale = resources.getConfiguration().locale;
            Intrinsics.checkExpressionValueIsNotNull(locale, "appContext.resources.configuration.locale");
        }

        // MMM renders the month name in that locale, so the same date prints differently in each
        // language.
        dateFormatter = new SimpleDateFormat("dd MMM yyyy HH:mm", locale);
    }
}
