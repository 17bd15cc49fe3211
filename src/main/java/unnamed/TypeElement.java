/* A class as the descriptor providers (AdHelper's provider methods) are handed it. */
package unnamed;

public interface TypeElement {
}
