/*
 * Abstract Room database with two abstract accessors, one returning a dossier DAO and one a
 * document DAO.
 */
package it.aci.informatica.acisign.db

import androidx.room.RoomDatabase
import app.dossier.dao.AbstractDocumentDao
import app.dossier.dao.AbstractDossierDao

abstract class AciDatabase : RoomDatabase() {
    abstract fun dossierDao(): AbstractDossierDao
    abstract fun documentDao(): AbstractDocumentDao
}
