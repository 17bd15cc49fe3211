/*
 * Whether a bitmap decode turns the picture as its EXIF orientation says.
 */
package unnamed;

public enum DecodePolicy {
    IGNORE,
    RESPECT
}
