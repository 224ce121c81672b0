/*
 * Declares a type in app.auth2 that has no members of its own.
 */
package app.auth2;

public interface AuthService {
}
