/*
 * An action a screen sends to its BaseViewModel (onAction).
 */
package unnamed;

public interface UiAction {
}
