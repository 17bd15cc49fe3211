/*
 * A substitutor handed to SourceFactory.createSource.
 */
package unnamed;

public interface wv3 {
}
