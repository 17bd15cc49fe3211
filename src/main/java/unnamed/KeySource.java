/* Supplies one string value (an address or key) when asked, so the value is read at use time. */
package unnamed;

public interface KeySource {
    String get();
}
