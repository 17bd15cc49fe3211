/*
 * Base type of field-less value objects such as DefaultSingleton.
 */
package unnamed;

public abstract class ValueBase {
}
