/*
 * The attributes a type carries (annotations and the like); EMPTY has none.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class AlignmentSet {
    public static final AlignmentSet EMPTY = new AlignmentSet(Collections.emptyList());

    public final List<Object> attributes;

    public AlignmentSet(List<Object> attributes) {
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AlignmentSet && attributes.equals(((AlignmentSet) obj).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }
}
