/*
 * How a bitmap decoder applies EXIF orientation: RESPECT_PERFORMANCE reads it only for formats that
 * can carry it cheaply.
 */
package unnamed;

public enum OrientationPolicy {
    RESPECT_PERFORMANCE
}
