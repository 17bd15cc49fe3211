/*
 * Says whether something is wrong for a given decoding situation.
 */
package unnamed;

public interface ValidityCheck {
    boolean isIncorrectFor(DecodeContext decodeContext);
}
