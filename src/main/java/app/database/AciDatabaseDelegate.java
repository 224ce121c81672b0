package app.database;

import android.database.Cursor;

import b.t.b.c_2;
import b.t.s;

import it.aci.informatica.acisign.db.AciDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the schema for the Dossier and Document tables; the version given to the constructor is
 * passed to the superclass unchanged.
 */
public class AciDatabaseDelegate extends s.a_2 {
    public final AciDatabase_Impl database;

    public AciDatabaseDelegate(AciDatabase_Impl aciDatabase_Impl, int version) {
        super(version);
        this.database = aciDatabase_Impl;
    }

    // Creates the tables and records the schema identity hash.
    @Override
    public void a(b.w.a.b_2 db) {
        ((b.w.a.a.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `Dossier` (`id` TEXT NOT NULL, `aciOperatorId` TEXT NOT NULL, `dossierState` TEXT NOT NULL, `creationDate` INTEGER NOT NULL, `lastErrorDetail` TEXT NOT NULL, `type` TEXT NOT NULL, `vin` TEXT NOT NULL, `plate` TEXT NOT NULL, PRIMARY KEY(`id`))");
        b.w.a.a.b_2 frameworkDb = (b.w.a.a.b_2) db;
        // Document's primary key is the pair (id, dossierId), so the same document id may appear
        // once per dossier.
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`id` TEXT NOT NULL, `dossierId` TEXT NOT NULL, `documentName` TEXT, `signers` TEXT NOT NULL, `readers` TEXT NOT NULL, `signatures` TEXT NOT NULL, `freeSignatureFields` INTEGER NOT NULL, PRIMARY KEY(`id`, `dossierId`))");
        frameworkDb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running creation again overwrites
        // the stored hash instead of failing on the key.
        frameworkDb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96a6c07a9294f905852e6ae435db4b73')");
    }

    // Drops all tables.
    @Override
    public void b(b.w.a.b_2 db) {
        ((b.w.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `Dossier`");
        ((b.w.a.a.b_2) db).b.execSQL("DROP TABLE IF EXISTS `Document`");
    }

    // Drops leftover FTS content sync triggers before migrating.
    @Override
    public void d(b.w.a.b_2 db) {
        // Names are collected first and the triggers dropped only after the cursor is closed, so
        // no DROP runs while the query is still being read.
        List<String> triggers = new ArrayList<>();
        b.w.a.a.b_2 frameworkDb = (b.w.a.a.b_2) db;
        Cursor cursor = frameworkDb.b("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            // Only triggers with this prefix are dropped; every other trigger is left in place.
            if (trigger.startsWith("room_fts_content_sync_")) {
                String sql = c.c.a.a.a_2.a("DROP TRIGGER IF EXISTS ", trigger);
                frameworkDb.b.execSQL(sql);
            }
        }
    }

    @Override
    public void c(b.w.a.b_2 db) {
    }

    // Checks that the tables on disk match the expected schema.
    @Override
    public void e(b.w.a.b_2 db) {
        // Each entry gives name, type, NOT NULL and position in the primary key, with 0 for none;
        // e.g. id is key column 1.
        HashMap<String, c_2.a_2> dossierColumns = new HashMap<>(8);
        dossierColumns.put("id", new c_2.a_2("id", "TEXT", true, 1));
        dossierColumns.put("aciOperatorId", new c_2.a_2("aciOperatorId", "TEXT", true, 0));
        dossierColumns.put("dossierState", new c_2.a_2("dossierState", "TEXT", true, 0));
        dossierColumns.put("creationDate", new c_2.a_2("creationDate", "INTEGER", true, 0));
        dossierColumns.put("lastErrorDetail", new c_2.a_2("lastErrorDetail", "TEXT", true, 0));
        dossierColumns.put("type", new c_2.a_2("type", "TEXT", true, 0));
        dossierColumns.put("vin", new c_2.a_2("vin", "TEXT", true, 0));
        dossierColumns.put("plate", new c_2.a_2("plate", "TEXT", true, 0));
        HashSet<c_2.b_2> dossierForeignKeys = new HashSet<>(0);
        HashSet<c_2.d_2> dossierIndices = new HashSet<>(0);
        c_2 expectedDossier = new c_2("Dossier", dossierColumns, dossierForeignKeys, dossierIndices);
        c_2 foundDossier = c_2.a(db, "Dossier");
        // Any difference in name, type, nullability or key position throws here, so these maps
        // must change together with the CREATE statements.
        if (!expectedDossier.equals(foundDossier)) {
            throw new IllegalStateException(c.c.a.a.a_2.a("Migration didn't properly handle Dossier(it.aci.informatica.acisign.model.Dossier).\n Expected:\n",
                    expectedDossier, "\n Found:\n", foundDossier));
        }
        HashMap<String, c_2.a_2> documentColumns = new HashMap<>(7);
        documentColumns.put("id", new c_2.a_2("id", "TEXT", true, 1));
        documentColumns.put("dossierId", new c_2.a_2("dossierId", "TEXT", true, 2));
        // documentName is the only nullable column, matching its CREATE statement.
        documentColumns.put("documentName", new c_2.a_2("documentName", "TEXT", false, 0));
        documentColumns.put("signers", new c_2.a_2("signers", "TEXT", true, 0));
        documentColumns.put("readers", new c_2.a_2("readers", "TEXT", true, 0));
        documentColumns.put("signatures", new c_2.a_2("signatures", "TEXT", true, 0));
        documentColumns.put("freeSignatureFields", new c_2.a_2("freeSignatureFields", "INTEGER", true, 0));
        HashSet<c_2.b_2> documentForeignKeys = new HashSet<>(0);
        HashSet<c_2.d_2> documentIndices = new HashSet<>(0);
        c_2 expectedDocument = new c_2("Document", documentColumns, documentForeignKeys, documentIndices);
        c_2 foundDocument = c_2.a(db, "Document");
        if (!expectedDocument.equals(foundDocument)) {
            throw new IllegalStateException(c.c.a.a.a_2.a("Migration didn't properly handle Document(it.aci.informatica.acisign.model.Document).\n Expected:\n",
                    expectedDocument, "\n Found:\n", foundDocument));
        }
    }
}
