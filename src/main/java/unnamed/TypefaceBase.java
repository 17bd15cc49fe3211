/*
 * Base for reflective Typeface builders: loads the platform FontFamily class once and asks the
 * subclass for the matching create method. Both stay null where the platform lacks them.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Method;

public abstract class TypefaceBase {
    public final Class fontFamilyClass;
    public final Method createMethod;

    protected TypefaceBase() {
        Class familyClass;
        Method method;
        try {
            familyClass = Class.forName("android.graphics.FontFamily");
            method = getCreateMethod(familyClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            familyClass = null;
            method = null;
        }
        this.fontFamilyClass = familyClass;
        this.createMethod = method;
    }

    public abstract Typeface createTypeface(Object builder);

    public abstract Method getCreateMethod(Class fontFamilyClass) throws NoSuchMethodException;
}
