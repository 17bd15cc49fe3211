/* A media format built from an fw0: o is its sample MIME type, codecs its RFC 6381 codecs string. */
package unnamed;

public final class gw0 {
    public final String o;
    public final String codecs;

    public gw0(fw0 builder) {
        this.o = builder.n;
        this.codecs = builder.codecs;
    }
}
