/*
 * A type constructor as AbstractTypeKey compares it: its type parameters, the classifier it stands
 * for and its supertypes (items).
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

public interface TypeConstructor {
    List getParameters();

    ClassifierDescriptor getClassifier();

    List getItems();
}
