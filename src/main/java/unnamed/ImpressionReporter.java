/*
 * Event (impression) reporting: `keySource` gives the events endpoint under the API base URL,
 * `fallback` the SDK report URL used when that fails, and `handler` sends one event body to a URL.
 */
package unnamed;

public final class ImpressionReporter {
    public static volatile KeySource keySource;
    public static volatile ImpressionHandler handler;
    public static volatile KeySource fallback;

    private ImpressionReporter() {
    }
}
