package app.dossier.dao;

import java.util.List;

/**
 * Insert operations shared by the DAOs.
 */
public interface BaseDao<T> {

    void insertArray(T... value);

    void insertList(List<? extends T> list);
}
