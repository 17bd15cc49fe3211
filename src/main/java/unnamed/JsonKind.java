/* Kind of a JsonNode: an object, an array or a scalar value. */
package unnamed;

public enum JsonKind {
    OBJECT, ARRAY, VALUE
}
