/*
 * Null-safe equality (Kotlin's Intrinsics.areEqual) and the app-start ad listener: ArkApplication
 * stores the callback that receives the start-up ad list in `listener`.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;

public final class ObjectUtil {
    public static volatile Action listener;

    private ObjectUtil() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    /** Opens a content or resource Uri through the app's content resolver. */
    public static InputStream openUriStream(Context context, Uri uri) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }

    /* Kotlin type-system queries (kotlin-reflect's classic type system context). */
    public static TypeParameterMarker getTypeParameter(TypeConstructorMarker constructor) {
        return SimpleClassicTypeSystemContext.INSTANCE.getTypeParameterClassifier(constructor);
    }

    public static boolean isInlineClass(TypeConstructorMarker constructor) {
        return SimpleClassicTypeSystemContext.INSTANCE.isInlineClass(constructor);
    }

    public static boolean isNullableType(KotlinTypeMarker type) {
        return SimpleClassicTypeSystemContext.INSTANCE.isNullableType(type);
    }

    public static boolean isPrimitiveType(SimpleTypeMarker type) {
        return SimpleClassicTypeSystemContext.INSTANCE.isPrimitiveType(type);
    }

    public static boolean isMarkedNullable(SimpleTypeMarker type) {
        return SimpleClassicTypeSystemContext.INSTANCE.isMarkedNullable(type);
    }
}
