/*
 * Base of cache keys: holds the id that every key carries; subclasses add their own parts.
 */
package unnamed;

public abstract class TaggedKey {
    public final String id;

    public TaggedKey(String id) {
        this.id = id;
    }
}
