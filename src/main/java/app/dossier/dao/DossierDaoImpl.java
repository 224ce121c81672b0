/*
 * Implements the Dossier DAO over one Room database. Writes go through DossierInsertionAdapter or
 * the delete-all statement inside transactions. Lookups return LiveData fed by DossierCallable or
 * DossierListCallable. readDossier is a lenient row mapper for cursors whose columns may be a
 * subset of the Dossier table, and DossierCursorListCallable uses it. The converters, database and
 * statements are public so these helper classes can reach them. replaceAll wraps the parent's
 * delete-then-insert in one outer transaction.
 */
package app.dossier.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.database.Converters;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import it.aci.informatica.acisign.model.Dossier;
import it.aci.informatica.acisign.model.DossierState;
import it.aci.informatica.acisign.model.Vehicle;
import it.aci.informatica.acisign.model.VehicleType;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DossierDaoImpl extends AbstractDossierDao {

    /**
     * Shared by the adapter, the callables and readDossier to encode and decode the state, date
     * and vehicle type columns.
     */
    public final Converters converters;

    public final RoomDatabase database;

    public final EntityInsertionAdapter insertionAdapter;

    public final SharedSQLiteStatement deleteByIdStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    {
        converters = new Converters();
    }

    /**
     * Each helper receives this DAO so that, when it later binds or maps rows, it can read
     * converters and database.
     */
    public DossierDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = (EntityInsertionAdapter) new DossierInsertionAdapter(this, database);
        this.deleteByIdStatement = (SharedSQLiteStatement) new DossierDeleteByIdStatement(this, database);
        this.deleteAllStatement = (SharedSQLiteStatement) new DossierDeleteAllStatement(this, database);
    }

    /**
     * Each array element is bound and executed in turn within one transaction, so if one element
     * throws, none of the rows are written.
     */
    public void insertArray(Dossier... value) {
        Dossier[] dossiers = (Dossier[]) value;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(dossiers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same as insertArray but for a list; an empty list runs no insert and commits an empty
     * transaction.
     */
    public void insertList(List<? extends Dossier> list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<Dossier> list) {
        // deleteAll and insertList each open a nested transaction. Because this outer one commits
        // only if both succeed, a failed insert also rolls back the delete, and a partial replace
        // never leaves the table empty.
        database.beginTransaction();
        try {
            super.replaceAll(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<Dossier> findById(String id) {
        // A null id binds NULL, and id = NULL matches no row, so the LiveData then emits null.
        final String _sql = "SELECT * FROM Dossier WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return database.getInvalidationTracker().createLiveData(new String[]{"Dossier"}, false, new DossierCallable(this, _statement));
    }

    @Override
    public LiveData<List<Dossier>> findByIds(List<String> ids) {
        // Example: three ids produce SELECT * FROM Dossier WHERE id in (?,?,?) and are bound at
        // indexes 1 to 3 in list order. ids must not be null, since its size is read first.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM Dossier WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The ids are the only arguments, so the argument count equals the list size.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Duplicate ids still return each matching row once, because IN tests membership only.
        return database.getInvalidationTracker().createLiveData(new String[]{"Dossier"}, false, new DossierListCallable(this, _statement));
    }

    @Override
    public int deleteAll() {
        // Returns the number of rows deleted, read from executeUpdateDelete before the commit. The
        // statement is released after the transaction ends, even on failure.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Maps the cursor's current row without moving the cursor. It uses getColumnIndex, which gives
     * -1 for a missing column, and any missing column yields null instead of an exception. A
     * partial projection therefore still produces a Dossier.
     */
    public final Dossier readDossier(Cursor _cursor) {
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfAciOperatorId = _cursor.getColumnIndex("aciOperatorId");
        final int _cursorIndexOfDossierState = _cursor.getColumnIndex("dossierState");
        final int _cursorIndexOfCreationDate = _cursor.getColumnIndex("creationDate");
        final int _cursorIndexOfLastErrorDetail = _cursor.getColumnIndex("lastErrorDetail");
        final int _cursorIndexOfType = _cursor.getColumnIndex("type");
        final int _cursorIndexOfVin = _cursor.getColumnIndex("vin");
        final int _cursorIndexOfPlate = _cursor.getColumnIndex("plate");


        final String _tmpId;
        // Example: a query selecting only id and plate yields a Dossier with that id and null
        // operator, state, date and error detail. Its Vehicle has a null type, a null vin and that
        // plate.
        if (_cursorIndexOfId == -1) {
            _tmpId = null;
        } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
        }

        final String _tmpAciOperatorId;
        if (_cursorIndexOfAciOperatorId == -1) {
            _tmpAciOperatorId = null;
        } else {
            _tmpAciOperatorId = _cursor.getString(_cursorIndexOfAciOperatorId);
        }

        final DossierState _tmpDossierState;
        if (_cursorIndexOfDossierState == -1) {
            _tmpDossierState = null;
        } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDossierState);
            _tmpDossierState = this.converters.toDossierState(_tmp);
        }

        final Date _tmpCreationDate;
        if (_cursorIndexOfCreationDate == -1) {
            _tmpCreationDate = null;
        } else {
            // isNull is checked first so a NULL date reaches toDate as null instead of being read
            // as a number.
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = this.converters.toDate(_tmp_1);
        }

        final String _tmpLastErrorDetail;
        if (_cursorIndexOfLastErrorDetail == -1) {
            _tmpLastErrorDetail = null;
        } else {
            _tmpLastErrorDetail = _cursor.getString(_cursorIndexOfLastErrorDetail);
        }

        final Vehicle _tmpVehicle;
        boolean _tmpTmpVehicleIsNull_1;
        // Starts true and is ANDed with one flag per column, so it stays true only when type, vin
        // and plate are each missing or NULL.
        boolean _tmpVehicleIsNull = true;
        if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
            _tmpTmpVehicleIsNull_1 = true;
        } else {
            _tmpTmpVehicleIsNull_1 = false;
        }
        _tmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;
        if (_cursorIndexOfVin == -1 || _cursor.isNull(_cursorIndexOfVin)) {
            _tmpTmpVehicleIsNull_1 = true;
        } else {
            _tmpTmpVehicleIsNull_1 = false;
        }
        _tmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;
        if (_cursorIndexOfPlate == -1 || _cursor.isNull(_cursorIndexOfPlate)) {
            _tmpTmpVehicleIsNull_1 = true;
        } else {
            _tmpTmpVehicleIsNull_1 = false;
        }
        _tmpVehicleIsNull &= _tmpTmpVehicleIsNull_1;
        if (_tmpVehicleIsNull) {
            _tmpVehicle = null;
        } else {
            final VehicleType _tmpType;
            // A missing type column skips the converter and leaves the type null, whereas a type
            // column that is present but NULL is still passed to toVehicleType.
            if (_cursorIndexOfType == -1) {
                _tmpType = null;
            } else {
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfType);
                _tmpType = this.converters.toVehicleType(_tmp_2);
            }
            final String _tmpVin;
            if (_cursorIndexOfVin == -1) {
                _tmpVin = null;
            } else {
                _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final String _tmpPlate;
            if (_cursorIndexOfPlate == -1) {
                _tmpPlate = null;
            } else {
                _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
            }
            _tmpVehicle = new Vehicle(_tmpType,_tmpVin,_tmpPlate);
        }

        return new Dossier(_tmpId, _tmpAciOperatorId, _tmpDossierState, _tmpVehicle, _tmpCreationDate, _tmpLastErrorDetail);
    }
}
