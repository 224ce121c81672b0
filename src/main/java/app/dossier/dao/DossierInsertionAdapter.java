/*
 * Writes Dossier objects into the Dossier table with INSERT OR REPLACE, binding one object's
 * fields to eight placeholders in column order. The nested Vehicle is flattened into the type, vin
 * and plate columns. State, creation date and vehicle type go through the owning DAO's Converters,
 * and DossierDaoImpl runs the adapter inside its transactions.
 */
package app.dossier.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.Vehicle;

@SuppressWarnings("unchecked")
public class DossierInsertionAdapter extends EntityInsertionAdapter {
    public final DossierDaoImpl dao;

    public DossierInsertionAdapter(DossierDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `Dossier`(`id`,`aciOperatorId`,`dossierState`,`creationDate`,`lastErrorDetail`,`type`,`vin`,`plate`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Placeholders 1 to 8 follow the column list in createQuery, and every nullable value binds
     * NULL explicitly.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        Dossier value = (Dossier) o;
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        if (value.getAciOperatorId() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getAciOperatorId());
        }
        final String _tmp;
        _tmp = this.dao.converters.fromDossierState(value.getDossierState());
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, _tmp);
        }
        // fromDate returns a boxed Long; testing for null before longValue binds NULL instead of
        // failing on unboxing.
        final Long _tmp_1;
        _tmp_1 = this.dao.converters.fromDate(value.getCreationDate());
        if (_tmp_1 == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, _tmp_1.longValue());
        }
        if (value.getLastErrorDetail() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getLastErrorDetail());
        }
        final Vehicle _tmp_2;
        _tmp_2 = value.getVehicle();
        // A null Vehicle binds NULL to all three vehicle columns, which the readers turn back into
        // a null Vehicle. A Vehicle with only some fields set still writes NULL for the unset
        // ones.
        if (_tmp_2 != null) {
            final String _tmp_3;
            _tmp_3 = this.dao.converters.fromVehicleType(_tmp_2.getType());
            if (_tmp_3 == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, _tmp_3);
            }
            if (_tmp_2.getVin() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, _tmp_2.getVin());
            }
            if (_tmp_2.getPlate() == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, _tmp_2.getPlate());
            }
        } else {
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
        }
    }
}
