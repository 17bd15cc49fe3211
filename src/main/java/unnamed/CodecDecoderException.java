/*
 * Wraps a decoding IllegalStateException, putting the codec's name in the message and keeping the
 * MediaCodec error code.
 */
package unnamed;

import android.media.MediaCodec;

/**
 * Thrown when a failure occurs while decoding data using a {@link MediaCodec}.
 */
public class CodecDecoderException extends DecoderException {
  public final int errorCode;

  public CodecDecoderException(IllegalStateException cause, CodecInfo codecInfo) {
    super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
    boolean isCodecException = cause instanceof MediaCodec.CodecException;
    if (isCodecException) {
      ((MediaCodec.CodecException) cause).getDiagnosticInfo();
    }
    // errorCode is 0 when the cause is a plain IllegalStateException rather than a
    // MediaCodec.CodecException. A null codecInfo gives the message "Decoder failed: null".
    this.errorCode = isCodecException ? ((MediaCodec.CodecException) cause).getErrorCode() : 0;
  }
}
