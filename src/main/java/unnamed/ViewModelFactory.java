/*
 * The UI state a BaseViewModel holds: createStateFactory builds the first one, and each change
 * replaces it with a new value.
 */
package unnamed;

public interface ViewModelFactory {
}
