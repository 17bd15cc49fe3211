/*
 * The parts an image client is built with, in order: interceptors, mappers, keyers, fetchers and
 * decoder factories.
 */
package unnamed;

import java.util.List;

public final class ComponentSet {
    public final List<Object> interceptors;
    public final List<Object> mappers;
    public final List<Object> keyers;
    public final List<Object> fetchers;
    public final List<Object> decoders;

    public ComponentSet(List<Object> interceptors, List<Object> mappers, List<Object> keyers,
                        List<Object> fetchers, List<Object> decoders) {
        this.interceptors = interceptors;
        this.mappers = mappers;
        this.keyers = keyers;
        this.fetchers = fetchers;
        this.decoders = decoders;
    }
}
