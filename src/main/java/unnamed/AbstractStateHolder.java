/*
 * Abstract base implementing StateSource, with no members of its own.
 */
package unnamed;

public abstract class AbstractStateHolder implements StateSource {
}
