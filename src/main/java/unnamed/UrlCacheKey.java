/*
 * Identifies a cached URL entry by the inherited id, an optional tag and a URL. Equality and
 * hashing use all three, so keys that differ only in tag are different keys.
 */
package unnamed;

import java.util.Objects;

public final class UrlCacheKey extends TaggedKey {
    public final String tag;
    public final String url;

    public UrlCacheKey(String tenantId, String tag, String url) {
        super(tenantId);
        this.tag = tag;
        this.url = url;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UrlCacheKey that = (UrlCacheKey) o;
        return id.equals(that.id) && Objects.equals(tag, that.tag) && url.equals(that.url);
    }

    @Override public final int hashCode() {
        int result = HashUtil.combine(id, 527, 31);
        // A null tag adds 0 to the hash, but equals uses Objects.equals, so a null tag only equals
        // another null tag. toString leaves the tag out.
        result = (result + (tag != null ? tag.hashCode() : 0)) * 31;
        result = result + url.hashCode();
        return result;
    }

    @Override public final String toString() {
        return id + ": url=" + url;
    }
}
