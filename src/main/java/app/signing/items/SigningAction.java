/*
 * Enumerates three constants for the signing step, with no attached behaviour.
 */
package app.signing.items;

public enum SigningAction {
  GO_TO_NEXT_DOCUMENT, EVERYTHING_SIGNED, NORMAL}
