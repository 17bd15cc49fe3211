/*
 * A source that a SourceFactory builds from a substitutor.
 */
package unnamed;

public interface v80 {
}
