/*
 * The decoding situation a ValidityCheck is asked about.
 */
package unnamed;

public interface DecodeContext {
}
