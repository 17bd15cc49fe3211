/*
 * Unchecked wrapper that carries an IOException as its cause, keeping it both in a final field and
 * in a reassignable ioCause field.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {

    public final IOException original;

    public IOException ioCause;

    public WrappedIOException(IOException ioException) {
        super(ioException);
        this.original = ioException;
        this.ioCause = ioException;
    }
}
