/* Extra members of a class that a provider adds: super interfaces, fields and methods. */
package unnamed;

import java.util.Collection;

public interface TypeMemberProvider {
    Collection getSuperInterfaces(TypeElement element);

    Collection getFields(TypeElement element);

    Collection getMethods(TypeElement element);
}
