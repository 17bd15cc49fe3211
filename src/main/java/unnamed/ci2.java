/* Copy of the media player interface the player control view drives (Media3 Player, named ci2 here). */
package unnamed;

public interface ci2 {
}
