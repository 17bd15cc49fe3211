/*
 * A property reference with one receiver, named by its owner class, name and getter signature;
 * subclasses read the property in get.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1;

public abstract class PropertyRef extends PropertyReference1 {
    public PropertyRef(Class owner, String name, String signature) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, 0);
    }
}
