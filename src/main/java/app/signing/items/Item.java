/*
 * Marker type for DocumentItem and PersonItem; it declares no methods.
 */
package app.signing.items;

public interface Item {
}
