/*
 * The members a type offers, looked up by name.
 */
package unnamed;

import java.util.List;

public interface ElementScope {
    List lookup(String name);
}
