/*
 * Base of the generated protocol buffer messages: the extension fields a message carries, by
 * field number.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class GeneratedProto implements ProtoMessage {
    public final Map<Integer, Object> extensions = new LinkedHashMap<>();
}
