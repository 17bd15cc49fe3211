/*
 * The image loader a decode runs for.
 */
package unnamed;

public interface Loader {
}
