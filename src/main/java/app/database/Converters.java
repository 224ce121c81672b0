/*
 * Supplies Room's conversions between model values and column values: dates become
 * epoch-millisecond longs, the two enums become their names, and the person and signature lists
 * become JSON text through a Gson fetched lazily from the Koin root scope. Nulls are not handled
 * the same way in both directions. Reading a null list gives an empty list, writing a null person
 * list gives the JSON of an empty list, and a null enum is written as the text "null" by
 * String.valueOf.
 */
package app.database;

import app.di.gson.GsonProvider;

import com.google.gson.Gson;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;

import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.Signature;
import it.aci.informatica.acisign.model.VehicleType;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public final class Converters implements KoinComponent {

    /**
     * Kotlin property reference that describes the lazily delegated gson property.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Converters.class), "gson", "getGson()Lcom/google/gson/Gson;"))};
    /**
     * Created in the constructor; the Gson is produced on the first getGson call and reused after
     * that.
     */
    public final Lazy gsonLazy;

    public final Date toDate(Long timestamp) {
        Date date;
        if (timestamp != null) {
            long longValue = timestamp;
            // Example: 0L becomes the epoch instant, and fromDate turns it back into 0L because
            // both directions use milliseconds.
            date = new Date(longValue);
        } else {
            date = null;
        }
        return date;
    }

    public final List<Signature> toSignatureList(String value) {
        if (value == null) {
            return CollectionsKt.emptyList();
        }
        // A TypeToken subclass keeps the generic element type, so Gson builds Signature objects
        // rather than plain maps.
        Type type = new SignatureListType().getType();
        Object signatures = getGson().fromJson(value, type);
        // Throws if Gson returns null, which is what the JSON text null parses to.
        Intrinsics.checkExpressionValueIsNotNull(signatures, "gson.fromJson(value, typeToken)");
        return (List) signatures;
    }

    public final VehicleType toVehicleType(String value) {
        if (value == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException for any text that is not the exact name of a
        // constant.
        return VehicleType.valueOf(value);
    }

    public final List<Person> toPersonList(String value) {
        if (value == null) {
            return CollectionsKt.emptyList();
        }
        Type type = new PersonListType().getType();
        Object persons = getGson().fromJson(value, type);
        Intrinsics.checkExpressionValueIsNotNull(persons, "gson.fromJson(value, typeToken)");
        return (List) persons;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final Long fromDate(Date date) {
        return date != null ? Long.valueOf(date.getTime()) : null;
    }

    public final String fromDossierState(DossierState dossierState) {
        return String.valueOf(dossierState);
    }

    public final DossierState toDossierState(String value) {
        if (value == null) {
            return null;
        }
        return DossierState.valueOf(value);
    }

    public final String fromVehicleType(VehicleType vehicleType) {
        return String.valueOf(vehicleType);
    }

    public final String fromPersonList(List<Person> list) {
        if (list == null) {
            // A null list is stored as the JSON of an empty list, so a non-null text value is
            // always produced.
            String emptyJson = getGson().toJson(CollectionsKt.emptyList());
            Intrinsics.checkExpressionValueIsNotNull(emptyJson, "gson.toJson(listOf<Person>())");
            return emptyJson;
        }
        String json = getGson().toJson(list);
        Intrinsics.checkExpressionValueIsNotNull(json, "gson.toJson(value)");
        return json;
    }

    public final Gson getGson() {
        Lazy lazy = this.gsonLazy;
        return (Gson) lazy.getValue();
    }

    public Converters() {
        Scope scope = getKoin().getRootScope();
        // The root scope is read now, but the lazy only invokes GsonProvider on first use.
        this.gsonLazy = LazyKt.lazy(new GsonProvider(scope, null, null));
    }
}
