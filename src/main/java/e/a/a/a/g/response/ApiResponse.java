package e.a.a.a.g.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class ApiResponse<T> {
    public ApiResponse() {
    }

    public ApiResponse(DefaultConstructorMarker marker) {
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
        Intrinsics.checkParameterIsNotNull(th, "error");
        throw null;
    }

    /**
     * Success with a body and a status other than 204 gives ApiSuccessResponse with the "link"
     * header. Any other success gives EmptyResponse.
     */
    public static final <T> ApiResponse<T> fromResponse(Response<T> response) {
        try {
            String message;
            if (response != null) {
                String errorBody = null;
                if (response.isSuccessful()) {
                    T t = response.body();
                    if (t != null) {
                        okhttp3.Response raw = response.raw();
                        // 204 No Content carries no usable body
                        if (raw.code() != 204) {
                            return new ApiSuccessResponse<>(t, raw.headers().get("link"));
                        }
                    }
                    return new EmptyResponse<>();
                }
                ResponseBody body = response.errorBody();
                if (body != null) {
                    errorBody = body.string();
                }
                // An empty error body counts as missing, and the message of the raw response is used
                // instead. If that is null too, "unknown error" is used.
                if (errorBody == null || errorBody.length() == 0) {
                    message = response.raw().message();
                } else {
                    message = errorBody;
                }
                return new ApiErrorResponse<>(message == null ? "unknown error" : message);
            }
            Intrinsics.checkParameterIsNotNull(response, "response");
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
