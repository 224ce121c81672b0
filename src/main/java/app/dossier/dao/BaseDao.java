package app.dossier.dao;

/**
 * Marker type for the DAOs; it declares no members of its own.
 */
public interface BaseDao<T> {
}
