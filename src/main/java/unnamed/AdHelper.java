/*
 * Gathers unrelated helpers in one class. Static methods convert between JVM type descriptor
 * strings and Descriptor objects, build qualified name sets, delete marker spans around the edit
 * cursor and pack an AdItem into an AdDialogFragment's arguments. Instances differ only in kind and
 * implement several provider interfaces, mostly by returning EmptyList.INSTANCE. They also
 * create metadata decoders by MIME type, lazily create the shared Registry and look up package
 * signatures, while kind affects only toString.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import com.at.arknet.export.marketing.entity.AdItem;
import com.at.arknet.export.marketing.entity.AdRewardSummary;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.text.CharsKt;

public class AdHelper implements TypeMemberProvider, ElementFilter, Converter, ParameterProvider, TypeProvider, MetadataDecoderFactory {
    public static AdHelper lastInstance;
    public static Helper sharedHelper;
    /**
     * Shared instances for fixed kinds. toString special-cases none of these kinds, so they print
     * the default Object form.
     */
    public static final AdHelper KIND_1 = new AdHelper(1);
    public static final AdHelper KIND_2 = new AdHelper(2);
    public static final AdHelper KIND_3 = new AdHelper(3);
    public static final AdHelper KIND_4 = new AdHelper(4);
    public static final AdHelper KIND_6 = new AdHelper(6);
    public static final AdHelper KIND_7 = new AdHelper(7);
    public static final AdHelper KIND_9 = new AdHelper(9);

    /**
     * Sets kind to 0; the byte array is not read.
     */
    public AdHelper(byte[] bytes) {
        this.kind = 0;
    }

    /**
     * Builds an {@code <init>} method descriptor for each given parameter descriptor list.
     */
    public static String[] constructorDescriptors(String... paramClasses) {
        int len = paramClasses.length;
        ArrayList<String> result = new ArrayList<>(len);
        for (String p : paramClasses) {
            // For example, "I" gives "<init>(I)V". Results keep argument order, and an empty
            // argument list gives an empty array.
            result.add("<init>(" + p + ")V");
        }
        return result.toArray(new String[0]);
    }

    /**
     * Parses a single JVM type descriptor, such as {@code I}, {@code [J} or {@code Ljava/lang/String;}.
     * The letter V stands for void.
     */
    public static Descriptor parseType(String desc) {
        // An empty string throws StringIndexOutOfBoundsException here.
        char label = desc.charAt(0);

        PrimitiveType primitive = null;

        // Matches the first character against each PrimitiveType's descriptor, and this lookup
        // runs before the V, [ and L cases.
        for (PrimitiveType pt : PrimitiveType.values()) {
            if (pt.descriptor.charAt(0) == label) {
                primitive = pt;
                break;
            }
        }

        if (primitive != null) {
            return new PrimitiveDescriptor(primitive);
        } else if (label == 'V') {
            // Void has no PrimitiveType and is kept as a null type; descriptorOf turns it back
            // into "V".
            return new PrimitiveDescriptor(null);
        } else if (label == '[') {
            // Strips one '[' per level, so "[[I" gives an array of arrays of the primitive for I.
            return new ArrayDescriptor(parseType(desc.substring(1)));
        } else {
            if (label == 'L') {
                StringUtils.checkLastChar(desc, ';');
            }
            // Drops the first and last characters, so "Ljava/lang/String;" gives
            // "java/lang/String".
            return new ClassDescriptor(desc.substring(1, desc.length() - 1));
        }
    }

    /**
     * If marker spans lie within the given distance around the cursor, deletes that range widened to
     * cover those spans.
     *
     * @param batchEditor used for batch editing {@code editable}
     * @param editable the editable text
     * @param leading how far to look to the left of the cursor
     * @param trailing how far to look to the right of the cursor
     * @param preferCodePoints whether {@code leading} and {@code trailing} count code points instead of chars
     *
     * @return whether any text was deleted
     */
    public static boolean deleteSpanAtCursor(InputConnection batchEditor, Editable editable, int leading, int trailing, boolean preferCodePoints) {
        // Negative distances or a null editable delete nothing.
        if (editable == null || leading < 0 || trailing < 0) {
            return false;
        }

        // We avoid deleting spans at selections.
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // A value of -1 from Selection means the text has no cursor.
        if (selectionStart == -1 || selectionEnd == -1) {
            return false;
        }
        if (selectionStart != selectionEnd) {
            return false;
        }

        if (preferCodePoints) {
            // Walk back over the given number of code points; -1 marks a broken surrogate pair.
            int remainingLeading = Math.max(leading, 0);
            int textLength = editable.length();
            int adjustedStart;
            // A cursor outside 0..length marks the start invalid without walking.
            if (selectionStart < 0 || textLength < selectionStart || remainingLeading < 0) {
                adjustedStart = -1;
            } else {
                adjustedStart = selectionStart;
                boolean expectHighSurrogate = false;
                while (remainingLeading != 0) {
                    // Example: text "a" followed by a surrogate pair at 1..2, cursor 3, leading 1.
                    // Index 2 is a low surrogate, so a high one is expected next; index 1 is high,
                    // so one code point is counted and the start becomes 1.
                    adjustedStart--;
                    if (adjustedStart < 0) {
                        // Running past the start of the text clamps to 0, unless a pair was left
                        // half read.
                        adjustedStart = expectHighSurrogate ? -1 : 0;
                        break;
                    }
                    char c = editable.charAt(adjustedStart);
                    if (expectHighSurrogate) {
                        if (!Character.isHighSurrogate(c)) {
                            adjustedStart = -1;
                            break;
                        }
                        remainingLeading--;
                        expectHighSurrogate = false;
                    } else if (!Character.isSurrogate(c)) {
                        remainingLeading--;
                    } else if (Character.isHighSurrogate(c)) {
                        adjustedStart = -1;
                        break;
                    } else {
                        expectHighSurrogate = true;
                    }
                }
            }

            // Walk forward over the given number of code points; -1 marks a broken surrogate pair.
            int remainingTrailing = Math.max(trailing, 0);
            textLength = editable.length();
            int adjustedEnd;
            if (selectionEnd < 0 || textLength < selectionEnd || remainingTrailing < 0) {
                adjustedEnd = -1;
            } else {
                adjustedEnd = selectionEnd;
                boolean expectLowSurrogate = false;
                while (remainingTrailing != 0) {
                    if (adjustedEnd >= textLength) {
                        // Reaching the end clamps to the text length, unless a high surrogate is
                        // still waiting for its low half.
                        adjustedEnd = expectLowSurrogate ? -1 : textLength;
                        break;
                    }
                    char c = editable.charAt(adjustedEnd);
                    if (expectLowSurrogate) {
                        if (!Character.isLowSurrogate(c)) {
                            adjustedEnd = -1;
                            break;
                        }
                        remainingTrailing--;
                        adjustedEnd++;
                        expectLowSurrogate = false;
                    } else if (!Character.isSurrogate(c)) {
                        remainingTrailing--;
                        adjustedEnd++;
                    } else if (Character.isLowSurrogate(c)) {
                        adjustedEnd = -1;
                        break;
                    } else {
                        adjustedEnd++;
                        expectLowSurrogate = true;
                    }
                }
            }

            // A broken surrogate pair on either side aborts with no deletion.
            if (adjustedStart == -1 || adjustedEnd == -1) {
                return false;
            }
            selectionStart = adjustedStart;
            selectionEnd = adjustedEnd;
        } else {
            // Counts chars and clamps to the text: cursor 5, leading 2, trailing 3 and length 6
            // give 3..6.
            selectionStart = Math.max(selectionStart - leading, 0);
            selectionEnd = Math.min(selectionEnd + trailing, editable.length());
        }

        // Delete any spans intersecting (selectionStart, selectionEnd)
        MarkerSpan[] spans = editable.getSpans(selectionStart, selectionEnd, MarkerSpan.class);
        if (spans != null && spans.length > 0) {
            for (MarkerSpan span : spans) {
                // Widens the range to the union of itself and every span, so range 3..6 with a
                // span at 1..4 becomes 1..6.
                selectionStart = Math.min(editable.getSpanStart(span), selectionStart);
                selectionEnd = Math.max(editable.getSpanEnd(span), selectionEnd);
            }
            selectionStart = Math.max(selectionStart, 0);
            selectionEnd = Math.min(selectionEnd, editable.length());
            // The deletion sits between beginBatchEdit and endBatchEdit on batchEditor.
            batchEditor.beginBatchEdit();
            editable.delete(selectionStart, selectionEnd);
            batchEditor.endBatchEdit();
            return true;
        }

        // With no MarkerSpan nearby, the computed range is left untouched.
        return false;
    }

    public static LinkedHashSet qualifiedNames(String packagePrefix, String... classNames) {
        // LinkedHashSet keeps argument order and drops duplicate names; for example, ("a/B", "C")
        // gives "a/B.C".
        LinkedHashSet result = new LinkedHashSet();
        for (String className : classNames) {
            result.add(packagePrefix + "." + className);
        }
        return result;
    }

    /**
     * Returns {@code java/lang/<first>.<name>} entries for each given name.
     */
    public static LinkedHashSet javaLangNames(String first, String... more) {
        // Passes a copy of the varargs array to qualifiedNames.
        return qualifiedNames("java/lang/".concat(first), Arrays.copyOf(more, more.length));
    }

    /**
     * Returns {@code java/util/<first>.<name>} entries for each given name.
     */
    public static LinkedHashSet javaUtilNames(String first, String... more) {
        return qualifiedNames("java/util/".concat(first), Arrays.copyOf(more, more.length));
    }

    /**
     * Copies the item's fields into the fragment's argument Bundle under fixed keys; desc is
     * always the empty string.
     */
    public static AdDialogFragment createAdFragment(final AdItem item, final String rewardMode, final String requestKey, final boolean popup, final boolean limitReached) {
        final AdDialogFragment fragment = new AdDialogFragment();
        final Bundle args = new Bundle();
        args.putString("adId", item.getAdId());
        args.putString("adType", item.getAdType());
        args.putString("title", item.getName());
        args.putString("desc", "");
        args.putString("asset", item.getAssetUrl());
        args.putString("mediaKind", item.getMediaKind());
        args.putString("contentType", item.getContentType());
        args.putString("jump", item.getJumpUrl());
        args.putInt("duration", item.getBrowseDurationSec());
        args.putString("rewardMode", rewardMode);
        args.putString("requestKey", requestKey);
        args.putBoolean("popup", popup);
        args.putBoolean("limitReached", limitReached);

        final AdRewardSummary reward = item.getReward();
        // rewardValue and rewardUnit are added only when both the reward and its display value
        // unit exist.
        if (reward != null) {
            final Pair<String, String> valueUnit = reward.displayValueUnit();
            if (valueUnit != null) {
                args.putString("rewardValue", valueUnit.getFirst());
                args.putString("rewardUnit", valueUnit.getSecond());
            }
        }

        fragment.setArguments(args);
        return fragment;
    }

    public static AdDialogFragment createAdFragmentWithDefaults(AdItem adItem, String rewardMode, String requestKey, int flags) {
        // A clear bit means true. flags 0 makes popup and limitReached both true, 0x18 makes both
        // false, and 0x8 makes only popup false.
        return AdHelper.createAdFragment(adItem, rewardMode, requestKey, (flags & 8) == 0, (flags & 0x10) == 0);
    }

    /**
     * Returns the JVM type descriptor for this descriptor object.
     * Class names are written as {@code L<name>;}.
     */
    public static String descriptorOf(Descriptor type) {
        type.getClass();
        // Arrays recurse and prefix one '[' per level, the inverse of parseType.
        if (type instanceof ArrayDescriptor) {
            return "[".concat(descriptorOf(((ArrayDescriptor) type).elementType));
        }
        if (type instanceof PrimitiveDescriptor) {
            PrimitiveType primitive = ((PrimitiveDescriptor) type).type;
            // A null primitive type stands for void.
            if (primitive != null) {
                return primitive.descriptor;
            }
            return "V";
        }
        if (type instanceof ClassDescriptor) {
            return "L" + ((ClassDescriptor) type).name + ";";
        }
        // Any other Descriptor subtype reaches Failures.unexpectedCase, and null is returned after it.
        Failures.unexpectedCase();
        return null;
    }

    public AdHelper(final int kind) {
        this.kind = kind;
    }

    /**
     * Only values 21 and 22 change behaviour, and only in toString.
     */
    public final int kind;

    /**
     * All provider methods here ignore their input and return the same EmptyList.INSTANCE.
     * getFields and getAnnotatedElements still throw NullPointerException on null arguments.
     */
    @Override
    public Collection getSuperInterfaces(TypeElement superInterfaces) {
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection getFields(TypeElement fields) {
        fields.getClass();
        return EmptyList.INSTANCE;
    }

    @Override
    public Collection getMethods(TypeElement methods) {
        return EmptyList.INSTANCE;
    }

    @Override
    public Object convert(Object annotation) {
        // A plain cast: anything but an AnnotationDescriptor throws ClassCastException.
        return (AnnotationDescriptor) annotation;
    }

    @Override
    public boolean isVisible(TypeElement element, AnnotatedNode node) {
        element.getClass();
        // Visible unless the node carries the HIDDEN annotation name; a null element throws first.
        return !node.getAnnotations().contains(AnnotationNames.HIDDEN);
    }

    @Override
    public Collection getAnnotatedElements(Name qualifiedName, TypeElement element) {
        qualifiedName.getClass();
        element.getClass();
        return EmptyList.INSTANCE;
    }

    public BaseMetadataDecoder createDecoder(FormatInfo format) {
        String mimeType = format.sampleMimeType;
        // The null check must stay ahead of the switch, because switching on a null String throws
        // NullPointerException. Null and unknown types both end in Failures.illegalArgument.
        if (mimeType != null) {
            switch(mimeType) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    // x-emsg and dvb.ait both use SimpleMetadataDecoder and differ only in its int
                    // argument.
                    return new SimpleMetadataDecoder(1);
                case "application/x-scte35":
                    return new Scte35Decoder();
                case "application/x-icy":
                    return new IcyMetadataDecoder();
                case "application/vnd.dvb.ait":
                    return new SimpleMetadataDecoder(0);
            }
        }
        Failures.illegalArgument(TextJoiner.join("Attempted to create decoder for unsupported MIME type: ", mimeType));
        return null;
    }

    @Override
    public KotlinType getType() {
        // Always throws, so no caller may rely on this provider's type.
        throw new IllegalStateException("This method should not be called");
    }

    public Registry getInstance() {
        // Double-checked creation: an unlocked read returns an existing Registry. The read is
        // repeated under the lock on Registry's class, which every helper shares, so only one
        // thread creates and stores a new one.
        Registry instance = Registry.instance;
        if (instance == null) {
            Registry registry;
            synchronized (Registry.class) {
                registry = Registry.instance;
                if (registry == null) {
                    registry = new Registry();
                    Registry.instance = registry;
                }
            }
            return registry;
        }
        return instance;
    }

    public boolean isMetadataMime(FormatInfo format) {
        String mimeType = format.sampleMimeType;
        // Must list the same five MIME types as the switch in createDecoder. Calling equals on the
        // constants also handles a null MIME type, which gives false.
        return "application/id3".equals(mimeType)
                || "application/x-emsg".equals(mimeType)
                || "application/x-scte35".equals(mimeType)
                || "application/x-icy".equals(mimeType)
                || "application/vnd.dvb.ait".equals(mimeType);
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // 64 is PackageManager.GET_SIGNATURES, which fills in signatures; an unknown package
        // throws NameNotFoundException.
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 21:
                // Kind 21 builds "CreationExtras.Key@", then the hash in hex, then Bundle's simple
                // name in angle brackets; hash 255 gives "CreationExtras.Key@ff<Bundle>".
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String num = Integer.toString(hashCode, 16);
                num.getClass();
                return TextJoiner.join("CreationExtras.Key@", num, "<", Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName(), ">");
            case 22:
                return "NO_SOURCE";
            default:
                return super.toString();
        }
    }
}
