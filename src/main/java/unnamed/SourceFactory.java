/*
 * Creates a v80 source from the given wv3 substitutor.
 */
package unnamed;

public interface SourceFactory {
    v80 createSource(wv3 substitutor);
}
