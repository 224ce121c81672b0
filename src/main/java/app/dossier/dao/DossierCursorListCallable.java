/*
 * Maps every row of a caller-supplied query to a Dossier through DossierDaoImpl.readDossier, which
 * accepts result sets that lack some Dossier columns.
 */
package app.dossier.dao;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import android.database.Cursor;

import it.aci.informatica.acisign.model.Dossier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DossierCursorListCallable implements Callable<List<Dossier>> {
    public final SupportSQLiteQuery _statement;
    public final DossierDaoImpl dao;

    public DossierCursorListCallable(DossierDaoImpl dao, SupportSQLiteQuery statement) {
        this.dao = dao;
        this._statement = statement;
    }

    @Override
    public List<Dossier> call() throws Exception {
        // The cursor is not copied and is closed in finally; readDossier reads only the row at the
        // cursor's current position.
        final Cursor _cursor = DBUtil.query(dao.database, _statement, false);
        try {
            // An empty result yields an empty list.
            final List<Dossier> _result = new ArrayList<Dossier>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // readDossier resolves the column positions again for each row it maps.
                final Dossier _item = dao.readDossier(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
