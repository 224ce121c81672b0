package e.a.a.a.g.response;

import g.f.b.Intrinsics;
import g.f.b.f_2;

import i.J;

import l.I;

public abstract class ApiResponse<T> {
    public ApiResponse() {
    }

    public ApiResponse(f_2 marker) {
    }

    /**
     * A throwable without a message becomes "unknown error". A null throwable ends in a throw.
     */
    public static final <T> ApiErrorResponse<T> error(Throwable th) {
        if (th != null) {
            String message = th.getMessage();
            if (message == null) {
                message = "unknown error";
            }
            return new ApiErrorResponse<>(message);
        }
        Intrinsics.a("error");
        throw null;
    }

    /**
     * Success with a body and a status other than 204 gives ApiSuccessResponse with the "link"
     * header. Any other success gives EmptyResponse.
     */
    public static final <T> ApiResponse<T> fromResponse(I<T> response) {
        try {
            String message;
            if (response != null) {
                String errorBody = null;
                if (response.a()) {
                    T t = response.b;
                    if (t != null) {
                        i.I raw = response.a;
                        // 204 No Content carries no usable body
                        if (raw.d != 204) {
                            return new ApiSuccessResponse<>(t, raw.f.a("link"));
                        }
                    }
                    return new EmptyResponse<>();
                }
                J body = response.c;
                if (body != null) {
                    errorBody = body.j();
                }
                // An empty error body counts as missing, and c_4 of the raw response is used
                // instead. If that is null too, "unknown error" is used.
                if (errorBody == null || errorBody.length() == 0) {
                    message = response.a.c_4;
                } else {
                    message = errorBody;
                }
                return new ApiErrorResponse<>(message == null ? "unknown error" : message);
            }
            Intrinsics.a("response");
            throw null;
        } catch (Throwable thrown) {
            // The same throwable is rethrown, unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows without declaring, so a checked exception from reading the error body propagates as is.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
