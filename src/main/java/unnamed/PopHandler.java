/*
 * A pending back-stack operation: adds the records it pops or pushes to records, with true or
 * false in isRecordPop, and says whether it did anything.
 */
package unnamed;

import java.util.ArrayList;

public interface PopHandler {
    boolean executePop(ArrayList records, ArrayList isRecordPop);
}
