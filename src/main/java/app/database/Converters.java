package app.database;

import b.b.a.C;

import c.h.b.p;

import g.a.r;
import g.d_2;
import g.f.b.j_2;
import g.f.b.s;
import g.f.b.w;
import g.i.b.a.b.m.fa;
import g.i.l_2;

import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Person;
import it.aci.informatica.acisign.model.Signature;
import it.aci.informatica.acisign.model.VehicleType;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Type converters between model values and column values; Gson is obtained from Koin.
 */
public final class Converters implements k.a.b.c_2 {

    public static final l_2[] $$delegatedProperties = {w.a(new s(w.a(Converters.class), "gson", "getGson()Lcom/google/gson/Gson;"))};
    public final d_2 gson$delegate;

    /**
     * Dates are stored as epoch milliseconds; null maps to null in both directions.
     */
    public final Date toDate(Long timestamp) {
        Date date;
        if (timestamp != null) {
            long longValue = timestamp;
            date = new Date(longValue);
        } else {
            date = null;
        }
        return date;
    }

    /**
     * A null column gives an empty list rather than null.
     */
    public final List<Signature> toSignatureList(String value) {
        if (value == null) {
            return r.a;
        }
        Type type = new SignatureListType().b;
        Object signatures = getGson().a(value, type);
        j_2.a(signatures, "gson.fromJson(value, typeToken)");
        return (List) signatures;
    }

    public final VehicleType toVehicleType(String value) {
        if (value == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException for any text that is not a VehicleType constant
        // name.
        return VehicleType.valueOf(value);
    }

    public final List<Person> toPersonList(String value) {
        if (value == null) {
            return r.a;
        }
        Type type = new PersonListType().b;
        Object persons = getGson().a(value, type);
        j_2.a(persons, "gson.fromJson(value, typeToken)");
        return (List) persons;
    }

    @Override
    public k.a.b.a_2 getKoin() {
        return fa.a();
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
        // A null type becomes the text "null", which toVehicleType then rejects through valueOf.
        return String.valueOf(vehicleType);
    }

    /**
     * A null list is stored as an empty JSON array, so this converter never writes a null column.
     */
    public final String fromPersonList(List<Person> list) {
        if (list == null) {
            String emptyJson = getGson().a(r.a);
            j_2.a(emptyJson, "gson.toJson(listOf<Person>())");
            return emptyJson;
        }
        String json = getGson().a(list);
        j_2.a(json, "gson.toJson(value)");
        return json;
    }

    public final p getGson() {
        d_2 lazy = this.gson$delegate;
        l_2 kProperty = $$delegatedProperties[0];
        return (p) lazy.getValue();
    }

    /**
     * Gson is reached through this delegate in getGson(), not held as a field.
     */
    public Converters() {
        k.a.b.j.a_2 scope = fa.a().b;
        this.gson$delegate = C.a(new GsonFactoryLambda(scope, null, null));
    }
}
