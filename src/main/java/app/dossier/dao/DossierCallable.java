/*
 * Runs the single-Dossier query and maps its first row to a Dossier, or returns null when no row
 * matches. DossierDaoImpl.findById binds the id and hands over the query. The LiveData around this
 * callable repeats call after each change to the Dossier table. State, creation date and vehicle
 * type are decoded with the DAO's Converters, and the type, vin and plate columns are folded into
 * one optional Vehicle. The pooled query is released when this callable is finalized.
 */
package app.dossier.dao;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Vehicle;
import it.aci.informatica.acisign.model.VehicleType;

import java.util.Date;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class DossierCallable implements Callable<Dossier> {

    public final RoomSQLiteQuery _statement;

    public final DossierDaoImpl dao;

    public DossierCallable(DossierDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public void finalize() {
        _statement.release();
    }

    @Override
    public Dossier call() throws Exception {
        // Reads the DAO's database field directly. The cursor is not copied and is closed in
        // finally.
        final Cursor _cursor = DBUtil.query(dao.database, _statement, false);
        try {
            // Every column must be present in the result, otherwise the lookup throws before any
            // row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");

            final int _cursorIndexOfAciOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "aciOperatorId");
            final int _cursorIndexOfDossierState = CursorUtil.getColumnIndexOrThrow(_cursor, "dossierState");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfLastErrorDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorDetail");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
            final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
            Dossier _result_1;
            if (_cursor.moveToFirst()) {
                boolean _tmpTmpVehicleIsNull;
                boolean _tmpTmpVehicleIsNull_1;

                final String _tmpId = _cursor.getString(_cursorIndexOfId);

                final String _tmpAciOperatorId = _cursor.getString(_cursorIndexOfAciOperatorId);

                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDossierState);

                final DossierState _tmpDossierState = this.dao.converters.toDossierState(_tmp);

                final Long _tmp_1;
                // Checking isNull first makes a NULL date reach toDate as null instead of being
                // read as a number.
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);

                }
                final Date _tmpCreationDate = this.dao.converters.toDate(_tmp_1);

                final String _tmpLastErrorDetail = _cursor.getString(_cursorIndexOfLastErrorDetail);

                // The vehicle is null only when type, vin and plate are all NULL; the &= steps AND
                // the three checks together.
                _tmpTmpVehicleIsNull = _cursor.isNull(_cursorIndexOfType);

                _tmpTmpVehicleIsNull_1 = _cursor.isNull(_cursorIndexOfVin);

                _tmpTmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;
                _tmpTmpVehicleIsNull_1 = _cursor.isNull(_cursorIndexOfPlate);

                _tmpTmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;

                Vehicle _tmpVehicle;

                // Example: type NULL, vin set and plate NULL give false. A Vehicle is then built
                // from whatever toVehicleType returns for null, the vin, and a null plate.
                if (_tmpTmpVehicleIsNull) {
                    _tmpVehicle = null;
                } else {
                    final VehicleType _tmpType;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);

                    _tmpType = this.dao.converters.toVehicleType(_tmp_2);

                    final String _tmpVin = _cursor.getString(_cursorIndexOfVin);

                    final String _tmpPlate = _cursor.getString(_cursorIndexOfPlate);

                    _tmpVehicle = new Vehicle(_tmpType, _tmpVin, _tmpPlate);

                }
                // The constructor takes the vehicle before the creation date, unlike the column
                // order.
                _result_1 = new Dossier(_tmpId, _tmpAciOperatorId, _tmpDossierState, _tmpVehicle, _tmpCreationDate, _tmpLastErrorDetail);

            } else {
                _result_1 = null;

            }
            return _result_1;
        } finally {
            _cursor.close();
        }
    }
}
