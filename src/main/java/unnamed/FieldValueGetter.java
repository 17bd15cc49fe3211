/*
 * Reads a reflected field's value from a fixed target object. get runs CoroutineRunner.check on
 * the arguments, then returns Field.get on the stored target, which can throw
 * IllegalAccessException.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldValueGetter extends FieldAccessBase implements Getter {
    public final Object target;

    public FieldValueGetter(Field field, Object target) {
        super(field, false);
        this.target = target;
    }

    @Override
    public final Object get(Object[] args) throws IllegalAccessException {
        CoroutineRunner.check(this, args);
        return this.field.get(this.target);
    }
}
