/* Starts an immutable list builder. */
package unnamed;

public final class a81 {
    private a81() {
    }

    public static x71 o() {
        return new x71();
    }
}
