/*
 * Implements the Room open-helper callbacks for a two-table schema: it creates and drops the
 * Dossier and Document tables, removes leftover sync triggers before a migration, forwards the
 * open event to the generated database, and after a migration compares the tables on disk with the
 * expected columns. Room's open helper calls createAllTables on a new file, onPreMigrate before
 * running migrations, validateMigration after them, and onOpen once the connection is ready. The
 * CREATE statements and the column maps in validateMigration describe the same schema and must
 * change together, or a correct migration will still fail validation.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import it.aci.informatica.acisign.db.AciDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AciDatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * The generated database that receives the open callback; set once in the constructor.
     */
    public final AciDatabase_Impl database;

    public AciDatabaseDelegate(AciDatabase_Impl aciDatabase_Impl, int version) {
        // Passes the schema version up to the Room delegate base class.
        super(version);
        this.database = aciDatabase_Impl;
    }

    // Creates the tables and records the schema identity hash.
    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Dossier` (`id` TEXT NOT NULL, `aciOperatorId` TEXT NOT NULL, `dossierState` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `lastErrorDetail` TEXT NOT NULL, `type` TEXT NOT NULL, `vin` TEXT NOT NULL, `plate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Document has a composite primary key (id, dossierId), so one document id may appear once
        // per dossier; documentName is the only nullable column in either table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`id` TEXT NOT NULL, `dossierId` TEXT NOT NULL, `documentName` TEXT, `signers` TEXT NOT NULL, `readers` TEXT NOT NULL, `signatures` TEXT NOT NULL, `freeSignatureFields` INTEGER NOT NULL, PRIMARY KEY(`id`, `dossierId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single master row, so running creation again still
        // leaves one hash, which Room checks on open to detect a changed schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96a6c07a9294f905852e6ae435db4b73')");
    }

    // Drops all tables.
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `Dossier`");
        db.execSQL("DROP TABLE IF EXISTS `Document`");
    }

    // Drops leftover FTS content sync triggers before migrating.
    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        // Names are collected and the cursor is closed before any DROP runs, so the schema is not
        // changed while the query is still being read.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            // Only triggers with this prefix are dropped; any other trigger in the file survives
            // the migration.
            if (trigger.startsWith("room_fts_content_sync_")) {
                String sql = "DROP TRIGGER IF EXISTS " + trigger;
                db.execSQL(sql);
            }
        }
    }

    /**
     * Nothing extra happens after the tables are created.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Hands the opened connection to the generated database.
        database.onDatabaseOpened(db);
    }

    // Checks that the tables on disk match the expected schema.
    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> dossierColumns = new HashMap<>(8);
        // The third argument marks the column NOT NULL, and the last is its 1-based position in
        // the primary key, or 0 when it is not part of the key.
        dossierColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        dossierColumns.put("aciOperatorId", new TableInfo.Column("aciOperatorId", "TEXT", true, 0));
        dossierColumns.put("dossierState", new TableInfo.Column("dossierState", "TEXT", true, 0));
        dossierColumns.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0));
        dossierColumns.put("lastErrorDetail", new TableInfo.Column("lastErrorDetail", "TEXT", true, 0));
        dossierColumns.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        dossierColumns.put("vin", new TableInfo.Column("vin", "TEXT", true, 0));
        dossierColumns.put("plate", new TableInfo.Column("plate", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> dossierForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> dossierIndices = new HashSet<>(0);
        TableInfo expectedDossier = new TableInfo("Dossier", dossierColumns, dossierForeignKeys, dossierIndices);
        TableInfo foundDossier = TableInfo.read(db, "Dossier");
        // TableInfo equality also covers foreign keys and indices, so an extra index or a changed
        // type on disk fails here and aborts the open, with both descriptions in the message.
        if (!expectedDossier.equals(foundDossier)) {
            throw new IllegalStateException("Migration didn't properly handle Dossier(it.aci.informatica.acisign.model.Dossier).\n Expected:\n"
                    + expectedDossier + "\n Found:\n" + foundDossier);
        }
        HashMap<String, TableInfo.Column> documentColumns = new HashMap<>(7);
        documentColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        // Position 2 matches the order PRIMARY KEY(`id`, `dossierId`) in createAllTables; swapping
        // the two positions would fail validation.
        documentColumns.put("dossierId", new TableInfo.Column("dossierId", "TEXT", true, 2));
        // false here matches the nullable documentName column.
        documentColumns.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0));
        documentColumns.put("signers", new TableInfo.Column("signers", "TEXT", true, 0));
        documentColumns.put("readers", new TableInfo.Column("readers", "TEXT", true, 0));
        documentColumns.put("signatures", new TableInfo.Column("signatures", "TEXT", true, 0));
        documentColumns.put("freeSignatureFields", new TableInfo.Column("freeSignatureFields", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> documentForeignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> documentIndices = new HashSet<>(0);
        TableInfo expectedDocument = new TableInfo("Document", documentColumns, documentForeignKeys, documentIndices);
        TableInfo foundDocument = TableInfo.read(db, "Document");
        if (!expectedDocument.equals(foundDocument)) {
            throw new IllegalStateException("Migration didn't properly handle Document(it.aci.informatica.acisign.model.Document).\n Expected:\n"
                    + expectedDocument + "\n Found:\n" + foundDocument);
        }
    }
}
