/*
 * A lazily computed sequence of index ranges.
 */
package unnamed;

import java.util.Iterator;

public interface RangeSequence {
    Iterator iterator();
}
