/*
 * An enum constant that carries a fixed integer code, returned by number().
 */
package unnamed;

public interface NumberedEnum {
    int number();
}
