/*
 * Builds a Typeface from one font family object by calling Typeface.createFromFamiliesWithDefault
 * through reflection. getCreateMethod looks that method up with an array-of-family, String, int,
 * int signature and makes it accessible. createTypeface uses the base's fontFamilyClass and
 * createMethod: it puts the builder into a one-element array and passes "sans-serif" and -1 for
 * both ints.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates {@link Typeface}s through the hidden {@code Typeface.createFromFamiliesWithDefault}.
 */
public final class TypefaceFactory extends TypefaceBase {

    @Override
    public final Typeface createTypeface(Object builder) {
        Object[] params = new Object[4];
        Integer unset = -1;
        try {
            Object familyArray = params[0] = Array.newInstance(fontFamilyClass, 1);
            params[1] = "sans-serif";
            params[2] = unset;
            params[3] = unset;
            Array.set(familyArray, 0, builder);
            return (Typeface) createMethod.invoke(null, params);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures, including exceptions thrown inside the invoked method, are
            // rethrown unchecked as RuntimeException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Method getCreateMethod(Class fontFamilyClass) throws NoSuchMethodException {
        // The array class is taken from a throwaway one-element instance, because the family class
        // is known only at runtime.
        Class<?>[] types = new Class<?>[]{Array.newInstance(fontFamilyClass, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE};

        Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", types);
        createMethod.setAccessible(true);
        return createMethod;
    }
}
