/*
 * Declares the Dossier lookups and a replaceAll that empties the table and then inserts the given
 * list through DossierDaoImpl.
 */
package app.dossier.dao;

import androidx.lifecycle.LiveData;

import it.aci.informatica.acisign.model.Dossier;

import java.util.List;

public abstract class AbstractDossierDao implements BaseDao<Dossier> {

    public abstract LiveData<Dossier> findById(String id);

    public abstract LiveData<List<Dossier>> findByIds(List<String> ids);

    public void replaceAll(List<Dossier> list) {
        // Every existing row is gone after this step, not only rows absent from the new list.
        // DossierDaoImpl wraps this step and the insert in one transaction.
        deleteAll();
        // the only implementation is DossierDaoImpl
        ((DossierDaoImpl) this).insertList(list);
    }


    public abstract int deleteAll();
}
