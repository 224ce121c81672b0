/*
 * API result variant carrying a non-null error message; equality, hash and string form depend on
 * that message alone.
 */
package e.a.a.a.g.response;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse<T> extends ApiResponse<T> {
    public final String errorMessage;

    public ApiErrorResponse(String errorMessage) {
        // Goes through ApiResponse's marker constructor; the argument is unused.
        super(null);
        // A null message makes the parameter check throw, so every instance holds a message.
        if (errorMessage != null) {
            this.errorMessage = errorMessage;
        } else {
            Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
            throw null;
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ApiErrorResponse) && Intrinsics.areEqual(this.errorMessage, ((ApiErrorResponse) obj).errorMessage);
        }
        return true;
    }

    public int hashCode() {
        String message = this.errorMessage;
        if (message != null) {
            return message.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ApiErrorResponse(errorMessage=");
        sb.append(this.errorMessage);
        sb.append(")");
        return sb.toString();
    }
}
