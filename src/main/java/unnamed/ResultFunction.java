/* A one-argument callback that answers a value, such as a list position's item. */
package unnamed;

public interface ResultFunction extends Action {
}
