/* Converts one value into another. */
package unnamed;

public interface Converter {
    Object convert(Object value);
}
