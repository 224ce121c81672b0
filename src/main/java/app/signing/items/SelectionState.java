/*
 * Enumerates three selection states, NORMAL, SELECTED and SELECTABLE, with no attached behaviour.
 */
package app.signing.items;

public enum SelectionState {
  NORMAL, SELECTED, SELECTABLE}
