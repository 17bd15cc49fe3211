/*
 * The constructor of a type, as far as its supertypes.
 */
package unnamed;

import java.util.List;

public interface ElementLayout {
    List getSupertypes();
}
