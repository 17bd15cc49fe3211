/* Builder of a media format; n is the sample MIME type. */
package unnamed;

public final class fw0 {
    public String n;
    public String codecs;
}
