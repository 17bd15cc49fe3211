/*
 * Turns a Retrofit answer into a ResultBox (CallWrapper mode 0): the body of a 2xx answer, else a
 * failure (HttpException for an HTTP error, an IOException when the call was cancelled).
 */
package unnamed;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public final class ResultResponses {
    private ResultResponses() {
    }

    public static ResultBox wrap(Response<?> response, boolean canceled) {
        if (canceled) {
            return ResultBox.failure(new IOException("Canceled"));
        }
        return response.isSuccessful() ? new ResultBox(response.body()) : ResultBox.failure(new HttpException(response));
    }
}
