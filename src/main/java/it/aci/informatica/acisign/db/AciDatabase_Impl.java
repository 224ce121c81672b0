/*
 * Room database over the Dossier and Document tables. createOpenHelper gives the configured SQLite
 * helper factory a RoomOpenHelper whose callback is an AciDatabaseDelegate, which later calls
 * onDatabaseOpened to hand the open database to the base class. Each DAO is built once and shared,
 * and clearAllTables empties both tables in one transaction.
 */
package it.aci.informatica.acisign.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.AciDatabaseDelegate;
import app.dossier.dao.AbstractDocumentDao;
import app.dossier.dao.AbstractDossierDao;
import app.dossier.dao.DocumentDaoImpl;
import app.dossier.dao.DossierDaoImpl;

import java.util.HashMap;
import java.util.Set;

public final class AciDatabase_Impl extends AciDatabase {
	public volatile AbstractDossierDao dossierDao;

	public volatile AbstractDocumentDao documentDao;

	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
		final RoomOpenHelper openHelper = new RoomOpenHelper(config, new AciDatabaseDelegate(this, 5), "96a6c07a9294f905852e6ae435db4b73",
				"aef34db3fc9d62574a36bad64be07957");
		final Context context_ = config.context;
		final String configuration_name_ = config.name;
		// Without a context no helper configuration can be built, so the method throws instead of
		// returning.
		if (context_ != null) {
			final SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context_).name(configuration_name_).callback(openHelper).build();
			return config.sqliteOpenHelperFactory.create(configuration);
		}
		throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// No shadow tables or views exist, so both maps are empty and only the two named tables
		// are watched for changes.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Dossier", "Document");
	}

	@Override
	public void clearAllTables() {
		// Room's check rejects calls from the main thread, since the deletes, checkpoint and
		// VACUUM all block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `Dossier`");
			_db.execSQL("DELETE FROM `Document`");
			super.setTransactionSuccessful();
		} finally {
			// Cleanup runs even when a delete fails; the full WAL checkpoint folds logged pages
			// into the main file, and VACUUM is skipped while an enclosing transaction is open, as
			// SQLite cannot vacuum inside one.
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	/**
	 * Called by AciDatabaseDelegate.onOpen: the open database and the invalidation tracker are
	 * protected members of RoomDatabase, reachable only from this subclass.
	 */
	public void onDatabaseOpened(SupportSQLiteDatabase _db) {
		mDatabase = _db;
		internalInitInvalidationTracker(_db);
	}

	@Override
	public AbstractDocumentDao documentDao() {
		// Double-checked locking: the volatile field lets the unlocked fast path see only a
		// finished DAO, and the second check under the lock stops two threads each creating one;
		// dossierDao below works the same way.
		if (documentDao != null) {
			return documentDao;
		} else {
			synchronized (this) {
				if (documentDao == null) {
					documentDao = new DocumentDaoImpl(this);
				}
				return documentDao;
			}
		}
	}

	@Override
	public AbstractDossierDao dossierDao() {
		if (dossierDao != null) {
			return dossierDao;
		} else {
			synchronized (this) {
				if (dossierDao == null) {
					dossierDao = new DossierDaoImpl(this);
				}
				return dossierDao;
			}
		}
	}
}
