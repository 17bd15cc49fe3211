/*
 * Base of reflective field accessors: keeps the Field and how many arguments a call takes
 * (one receiver when the field needs an instance, none otherwise).
 */
package unnamed;

import java.lang.reflect.Field;

public abstract class FieldAccessBase {
    public final Field field;
    public final int arity;

    public FieldAccessBase(Field field, boolean requiresInstance) {
        this.field = field;
        this.arity = requiresInstance ? 1 : 0;
    }
}
