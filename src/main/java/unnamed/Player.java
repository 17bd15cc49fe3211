/* Copy of the media player interface the player control view drives (Media3 Player). */
package unnamed;

public interface Player {
}
