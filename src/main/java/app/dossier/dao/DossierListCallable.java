/*
 * Runs the multi-id Dossier query and maps every cursor row to a Dossier, in the order the SQL
 * returns them. DossierDaoImpl.findByIds builds the IN query with one placeholder per id and
 * passes it here. The LiveData around this callable re-runs call after changes to the Dossier
 * table, so the pooled query is released only when this object is finalized. Row decoding matches
 * DossierCallable, including folding type, vin and plate into one optional Vehicle.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class DossierListCallable implements Callable<List<Dossier>> {

    public final RoomSQLiteQuery _statement;

    public final DossierDaoImpl dao;

    public DossierListCallable(DossierDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public void finalize() {
        // Releasing any earlier would return the query to Room's pool while the LiveData may still
        // run it again.
        _statement.release();
    }

    @Override
    public List<Dossier> call() throws Exception {
        // The cursor is not copied, and it is closed in finally even if a converter throws partway
        // through the list.
        final Cursor _cursor = DBUtil.query(dao.database, _statement, false);
        try {
            // All eight columns must exist in the result; a missing one throws before any row is
            // mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAciOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "aciOperatorId");
            final int _cursorIndexOfDossierState = CursorUtil.getColumnIndexOrThrow(_cursor, "dossierState");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
            final int _cursorIndexOfLastErrorDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "lastErrorDetail");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
            final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
            // getCount only presizes the list; when no id matches, the result is an empty list.
            final List<Dossier> _result = new ArrayList<Dossier>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Dossier _item;
                final String _tmpId;

                _tmpId = _cursor.getString(_cursorIndexOfId);

                final String _tmpAciOperatorId;

                _tmpAciOperatorId = _cursor.getString(_cursorIndexOfAciOperatorId);

                final DossierState _tmpDossierState;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDossierState);

                // The state string, which may be null, goes to the converter unchanged.
                _tmpDossierState = this.dao.converters.toDossierState(_tmp);

                final Date _tmpCreationDate;
                final Long _tmp_1;
                // Testing isNull before getLong keeps a NULL date as null.
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);

                }
                _tmpCreationDate = this.dao.converters.toDate(_tmp_1);

                final String _tmpLastErrorDetail;

                _tmpLastErrorDetail = _cursor.getString(_cursorIndexOfLastErrorDetail);

                final Vehicle _tmpVehicle;
                final boolean _tmpTmpVehicleIsNull;
                boolean _tmpTmpVehicleIsNull_1;

                // Starts from the type check and ANDs in vin and plate, so the vehicle is null
                // only when all three columns are NULL.
                _tmpTmpVehicleIsNull = _cursor.isNull(_cursorIndexOfType);

                boolean _tmpVehicleIsNull = _tmpTmpVehicleIsNull;

                _tmpTmpVehicleIsNull_1 = _cursor.isNull(_cursorIndexOfVin);

                _tmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;
                _tmpTmpVehicleIsNull_1 = _cursor.isNull(_cursorIndexOfPlate);

                _tmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;
                // Example: type NULL, vin NULL and plate set give false. A Vehicle is then built
                // with the plate, a null vin, and the converter's result for a null type.
                if (_tmpVehicleIsNull) {
                    _tmpVehicle = null;
                } else {
                    final VehicleType _tmpType;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);

                    _tmpType = this.dao.converters.toVehicleType(_tmp_2);

                    final String _tmpVin;

                    _tmpVin = _cursor.getString(_cursorIndexOfVin);

                    final String _tmpPlate;

                    _tmpPlate = _cursor.getString(_cursorIndexOfPlate);

                    _tmpVehicle = new Vehicle(_tmpType, _tmpVin, _tmpPlate);
                }

                // The constructor takes the vehicle before the creation date, unlike the column
                // order.
                _item = new Dossier(_tmpId, _tmpAciOperatorId, _tmpDossierState, _tmpVehicle, _tmpCreationDate, _tmpLastErrorDetail);

                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();

        }
    }
}
