/*
 * Unchecked exception wrapping a retrofit Response, with a message such as "HTTP 404 Not Found"
 * built from the status code and reason. The code is kept as a field, and the response is
 * transient, so it is left out of serialization.
 */
package unnamed;

import java.util.Objects;

import retrofit2.Response;

/**
 * Exception carrying an HTTP response.
 */
public final class HttpException extends RuntimeException {
    public final int code;
    public final transient Response response;

    public HttpException(Response response) {
        super(getMessage(response));
        this.code = response.code();
        response.message();
        this.response = response;
    }

    private static String getMessage(Response<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }
}
