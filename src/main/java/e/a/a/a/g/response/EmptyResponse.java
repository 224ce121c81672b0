/*
 * API result variant for a successful call that has no body to carry.
 */
package e.a.a.a.g.response;

public final class EmptyResponse<T> extends ApiResponse<T> {
    public EmptyResponse() {
        super(null);
    }
}
