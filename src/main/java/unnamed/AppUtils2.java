/*
 * Collects static helpers used from unrelated parts of the app: DTS and MPEG audio frame-header
 * parsing, type-descriptor queries such as findSpecialBuiltin and hasCorrespondingSupertype,
 * coroutine start and blocking helpers, proxy node selection over a NodeListData, request-header
 * metadata, little-endian and zlib byte helpers, bottom-sheet window changes, TLS session
 * inspection and route class discovery. Most methods stand alone and share data only through their
 * arguments. The header helpers are the exception: they share the static appId, appChannel, cmsId,
 * appInfo, deviceInfo and networkInfo fields, and appId, appChannel and cmsId must be assigned
 * before the first getAppInfo call, because that call copies them once. Node selection runs from
 * smartSelect or smartBalanced through pickAutoSelect, pickAmongMeasured and pickByLatency in a
 * fixed fallback order. Checked exceptions from the blocking, file and scanning helpers leave
 * through rethrow unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.RepeatOnLifecycleKt;

import com.at.arknet.mine.entity.auth.CaptchaData;
import com.at.arknet.speed.entity.NodeConnectData;
import com.at.arknet.speed.entity.NodeDto;
import com.at.arknet.speed.entity.NodeGroupDto;
import com.at.arknet.speed.entity.NodeInfo;
import com.at.arknet.speed.entity.NodeListData;
import com.at.arknet.speed.entity.NodeSecurityConfig;
import com.at.arknetdefault.R;
import com.at.skysdk.bean.header.AppInfo;
import com.at.skysdk.bean.header.DeviceInfo;
import com.at.skysdk.bean.header.HeaderInfo;
import com.at.skysdk.bean.header.NetworkInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.cert.Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName;
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature;
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.CapturedTypeApproximationKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.ThreadLocalEventLoop;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

import okio.FileSystem;
import okio.Path;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and is abstract, so it is never instantiated directly and every member
 * is reached through the class name.
 */
public abstract class AppUtils2 {
    /**
     * Returned unchanged by getHeaderInfo when non-null; nothing in this class assigns it, so
     * while it stays null every getHeaderInfo call builds a fresh HeaderInfo.
     */
    public static HeaderInfo headerInfo;
    public static boolean enabled;
    /**
     * appId, appChannel and cmsId are read only by getAppInfo, and only on its first call; values
     * assigned later never reach the cached AppInfo.
     */
    public static int appId;
    public static String appChannel;
    public static String cmsId;
    /**
     * Lazy caches: appInfo and deviceInfo are filled once and then returned unchanged, while
     * networkInfo is created once but has its address and Wi-Fi flag rewritten on every
     * getNetworkInfo call.
     */
    public static AppInfo appInfo;
    public static DeviceInfo deviceInfo;
    public static NetworkInfo networkInfo;
    /**
     * Android framework attribute ids grouped per vector drawable element; when an array like this
     * is passed to a styled-attribute lookup, values come back at the same positions, so the order
     * of the ids matters.
     */
    public static final int[] vectorDrawableAttrs = {android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight};
    public static final int[] vectorGroupAttrs = {android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY};
    public static final int[] vectorPathAttrs = {android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType};
    public static final int[] vectorClipPathAttrs = {android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
    public static final int[] drawableAttrs = {android.R.attr.drawable};
    public static final int[] animatedVectorAttrs = {android.R.attr.name, android.R.attr.animation};
    /**
     * DTS lookup tables; the -1 entries in dtsSampleRates mark indices that have no rate listed.
     */
    public static final int[] dtsChannelCounts = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] dtsSampleRates = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1,
            -1};
    public static final int[] dtsBitrates = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    public static final int[] dtsHdSampleRates = {8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800, 12000, 24000,
            48000, 96000, 192000, 384000};
    /**
     * Four-entry bit-width tables in the shape readEscapedValue needs: it indexes at most position
     * 3, which it reaches after three escapes.
     */
    public static final int[] uhdPayloadSizeBits = {5, 8, 10, 12};
    public static final int[] uhdMetadataSizeBits = {6, 9, 12, 15};
    public static final int[] uhdChunkIdBits = {2, 4, 6, 8};
    public static final int[] uhdChunkSizeBits = {9, 11, 13, 16};
    public static final int[] uhdHeaderSizeBits = {5, 8, 10, 12};
    public static final String[] mpegMimeTypes = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /**
     * Base sample rates indexed by the two-bit rate field in getFrameSize; that method rejects
     * index 3 before reading this array, so three entries are enough, and it halves or quarters
     * the rate for version codes 2 and 0.
     */
    public static final int[] sampleRateTable = {44100, 48000, 32000};
    /**
     * Bitrate tables indexed by bitrateIndex - 1 in getFrameSize; indices 0 and 15 are rejected
     * first, so indices 1 to 14 map onto the 14 entries of each table.
     */
    public static final int[] mpeg1Layer1Bitrates = {32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000,
            384000, 416000, 448000};
    public static final int[] mpeg2Layer1Bitrates = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000,
            192000, 224000, 256000};
    public static final int[] mpeg1Layer2Bitrates = {32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000,
            256000, 320000, 384000};
    public static final int[] mpeg1Layer3Bitrates = {32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000,
            224000, 256000, 320000};
    public static final int[] mpeg2Layer2And3Bitrates = {8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            144000, 160000};
    public static final Symbol NO_VALUE = new Symbol("NO_VALUE");

    // Converts a DTS frame to big-endian 16-bit words when it is stored little-endian or as 14-bit words.
    public static BitReader normalizeFrameBits(byte[] frame) {
        // A frame whose first byte is 127, 100, 64 or 113 needs no conversion and is wrapped as it
        // is in the final return; every conversion path works on a copy instead of the caller's
        // array.
        byte first = frame[0];
        if (first != 127 && first != 100 && first != 64 && first != 113) {
            byte[] copy = Arrays.copyOf(frame, frame.length);
            byte head = copy[0];
            // Swapping each byte pair reverses the byte order of every 16-bit word; with an odd
            // length the last byte stays in place, because the loop stops at index length - 2.
            if (head == -2 || head == -1 || head == 37 || head == -14 || head == -24) {
                for (int i = 0; i < copy.length - 1; i += 2) {
                    byte tmp = copy[i];
                    int next = i + 1;
                    copy[i] = copy[next];
                    copy[next] = tmp;
                }
            }
            // output and input wrap the same copy array, so the repack below rewrites that array
            // in place rather than filling a new buffer.
            BitReader output = new BitReader(copy.length, copy);
            if (copy[0] == 31) {
                // Repack 14-bit words into contiguous bits.
                BitReader input = new BitReader(copy.length, copy);
                while (input.bitsLeft() >= 16) {
                    input.skipBits(2);
                    int word = input.readBits(14) & 0x3fff;
                    // min is how many of the 14 bits fit in the current byte, with output.d used
                    // as the bit offset already filled in byte output.c of output.b. With offset
                    // 3, min is 5 and shift is 0, so the top 5 bits of word land in the low 5 bits
                    // of that byte.
                    int min = Math.min(8 - output.bitPosition, 14);
                    int bitOffset = output.bitPosition;
                    int shift = 8 - bitOffset - min;
                    byte[] data = output.data;
                    int position = output.bytePosition;
                    // The mask keeps the bitOffset high bits already written and the low shift
                    // bits, and clears only the min-bit window about to be filled. For offset 3
                    // and shift 0, 65280 >> 3 is 0x1FE0, whose low byte 0xE0 keeps the top three
                    // bits.
                    byte masked = data[position] = (byte) ((65280 >> bitOffset | (1 << shift) - 1) & data[position]);
                    int remaining = 14 - min;
                    data[position] = (byte) (masked | word >>> remaining << shift);
                    int index = position + 1;
                    byte[] bytes;
                    // Whole middle bytes are written while more than 8 bits remain. From offset 3,
                    // 9 bits remain after the first byte, so one full byte takes bits 8 to 1 of
                    // word and 1 bit is left over.
                    while (true) {
                        bytes = output.data;
                        if (remaining <= 8) {
                            break;
                        }
                        bytes[index] = (byte) (word >>> remaining - 8);
                        remaining -= 8;
                        index++;
                    }
                    // The last 1 to 8 bits go to the top of the next byte, and its low tailShift
                    // bits are kept; with 1 bit left, tailShift is 7 and only the top bit of that
                    // byte changes, while with 8 left the whole byte is replaced.
                    int tailShift = 8 - remaining;
                    bytes[index] = (byte) ((word & (1 << remaining) - 1) << tailShift | (bytes[index] &= (1 << tailShift) - 1));
                    output.skipBits(14);
                    output.assertValidOffset();
                }
            }
            output.reset(copy.length, copy);
            return output;
        }
        return new BitReader(frame.length, frame);
    }

    /**
     * Returns a related descriptor only when the descriptor's name is in ORIGINAL_SHORT_NAMES or
     * the name of getPropertyIfAccessor(descriptor) is in uq.d. In that case tm2 and rm2 instances
     * are resolved through firstOverridden with SPECIAL_PROPERTY and m93 instances with
     * DIFFERENT_JVM_NAME; any other kind, or a name outside both sets, gives null.
     */
    public static final CallableMemberDescriptor findSpecialBuiltin(CallableMemberDescriptor descriptor) {
        descriptor.getClass();
        if (SpecialSignatureNames.ORIGINAL_SHORT_NAMES.contains(descriptor.getName()) || uq.d.contains(DescriptorUtilsKt.getPropertyIfAccessor(descriptor).getName())) {
            if (descriptor instanceof PropertyDescriptor ? true : descriptor instanceof PropertyAccessorDescriptor) {
                return DescriptorUtilsKt.firstOverridden(descriptor, false, BuiltinOverridePredicates.SPECIAL_PROPERTY);
            }
            if (descriptor instanceof SimpleFunctionDescriptor) {
                return DescriptorUtilsKt.firstOverridden(descriptor, false, BuiltinOverridePredicates.DIFFERENT_JVM_NAME);
            }
        }
        return null;
    }

    /**
     * Tries findSpecialBuiltin first; otherwise only a name in ERASED_PARAMETER_NAMES goes on to
     * firstOverridden with SPECIAL_GENERIC_SIGNATURE, and any other name returns null without that
     * lookup.
     */
    public static final CallableMemberDescriptor findOverriddenBuiltin(CallableMemberDescriptor descriptor) {
        descriptor.getClass();
        CallableMemberDescriptor special = findSpecialBuiltin(descriptor);
        if (special != null) {
            return special;
        }
        BuiltinMethodsWithSpecialGenericSignature ignored = BuiltinMethodsWithSpecialGenericSignature.INSTANCE;
        Name name = descriptor.getName();
        name.getClass();
        if (!SpecialSignatureNames.ERASED_PARAMETER_NAMES.contains(name)) {
            return null;
        }
        return DescriptorUtilsKt.firstOverridden(descriptor, false, BuiltinOverridePredicates.SPECIAL_GENERIC_SIGNATURE);
    }

    /**
     * getBundle gives null both when the key is absent and when it maps to a value that is not a
     * Bundle; in either case the message naming the key is passed to es.k and null is returned.
     */
    public static final Bundle requireSavedStateBundle(String key, Bundle bundle) {
        Bundle saved = bundle.getBundle(key);
        if (saved != null) {
            return saved;
        }
        es.k(TextConcat.join("No valid saved state was found for the key '", key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        return null;
    }

    /**
     * Scans groups in list order and returns the first one whose node list contains node by
     * equals, or null when none does; a node listed in several groups belongs to the earliest of
     * them.
     */
    public static NodeGroupDto findGroupOf(NodeListData data, NodeDto node) {
        data.getClass();
        Iterator<NodeGroupDto> iterator = data.getGroups().iterator();
        while (true) {
            Object group;
            if (iterator.hasNext()) {
                group = iterator.next();
                if (!((NodeGroupDto) group).getNodes().contains(node)) {
                    continue;
                }
            } else {
                group = null;
            }
            return (NodeGroupDto) group;
        }
    }

    /**
     * Returns true when some other installed app that passes addIfUserApp and has a non-empty
     * label has no launcher activity. Each package query that throws is wrapped in a CaughtFailure,
     * found by that type and replaced by an empty list, so a failing query does not escape.
     */
    public static boolean hasDuplicateLauncherApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        packageManager.getClass();
        packageName.getClass();
        // seen and launcherSeen only make each package count once per pass; the two passes use
        // separate sets, so a package accepted in the first pass is not rejected as a duplicate in
        // the second.
        HashSet seen = new HashSet<>();
        HashSet labelledPackages = new HashSet<>();
        Object installedApplications;
        try {
            installedApplications = packageManager.getInstalledApplications(128);
        } catch (Throwable e) {
            installedApplications = new CaughtFailure(e);
        }
        boolean failed = installedApplications instanceof CaughtFailure;
        Object emptyList = CollectionsKt.emptyList();
        for (ApplicationInfo info : (List<ApplicationInfo>) (List) (failed ? emptyList : installedApplications)) {
            String appPackage = info.packageName;
            if (appPackage == null || !addIfUserApp(packageName, appPackage, info, seen)) {
                continue;
            }
            Object label;
            try {
                // A label that throws while loading counts as missing; trim is applied before
                // the emptiness check, so its result must be non-empty for the package to be
                // recorded.
                label = StringsKt.trim(packageManager.getApplicationLabel(info).toString()).toString();
            } catch (Throwable e) {
                label = new CaughtFailure(e);
            }
            if (label instanceof CaughtFailure) {
                label = null;
            }
            String labelText = (String) label;
            if (labelText == null) {
                labelText = "";
            }
            if (labelText.length() == 0) {
                continue;
            }
            labelledPackages.add(appPackage);
        }
        // With no labelled package there is nothing to compare, so the launcher query is skipped
        // and the answer is false.
        boolean empty = labelledPackages.isEmpty();
        boolean result = false;
        if (empty) {
            return false;
        }
        // Queries the activities that answer the MAIN action in the LAUNCHER category, which are
        // the apps with a home-screen entry.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        Object launcherActivities;
        try {
            launcherActivities = packageManager.queryIntentActivities(intent, 65536);
        } catch (Throwable e) {
            launcherActivities = new CaughtFailure(e);
        }
        List list = (List) (!(launcherActivities instanceof CaughtFailure) ? launcherActivities : emptyList);
        HashSet launcherSeen = new HashSet<>(list.size());
        HashSet launcherPackages = new HashSet<>();
        // Resolve entries without activity info or application info are skipped, and the rest pass
        // through the same addIfUserApp filter, so the own package and packages that fail the flag
        // test never count as launchable.
        for (ResolveInfo info : (List<ResolveInfo>) list) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null) {
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                if (applicationInfo == null) {
                    continue;
                }
                String appPackage = applicationInfo.packageName;
                if (appPackage == null || !addIfUserApp(packageName, appPackage, applicationInfo, launcherSeen)) {
                    continue;
                }
                launcherPackages.add(appPackage);
            }
        }
        // Any labelled package missing from the launcher set decides the result at once; the size
        // comparison after the loop is reached only when every labelled package has a launcher
        // entry.
        if (!labelledPackages.isEmpty()) {
            for (String appPackage : (HashSet<String>) labelledPackages) {
                if (!launcherPackages.contains(appPackage)) {
                    return true;
                }
            }
        }
        return labelledPackages.size() > launcherPackages.size() ? true : result;
    }

    /**
     * Walks outward from subclass through getSuperClassDescriptor, skipping fk1 steps, and for each
     * step runs a breadth-first search over that class's supertypes for a type whose constructor
     * equals that of the container of supertype. The first step where the search succeeds decides
     * the result, which is true unless isBuiltIn holds for that step. The end of the chain gives
     * false.
     */
    public static final boolean hasCorrespondingSupertype(ClassDescriptor subclass, CallableMemberDescriptor supertype) {
        subclass.getClass();
        supertype.getClass();
        DeclarationDescriptor container = supertype.getContainingDeclaration();
        container.getClass();
        KotlinType superType = ((ClassDescriptor) container).getDefaultType();
        superType.getClass();
        // A step whose Z() is null raises the IllegalArgumentException below instead of being
        // skipped.
        for (ClassDescriptor current = DescriptorUtils.getSuperClassDescriptor(subclass); current != null; current = DescriptorUtils.getSuperClassDescriptor(current)) {
            if (!(current instanceof JavaClassDescriptor)) {
                SimpleType currentType = current.getDefaultType();
                if (currentType == null) {
                    String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                            "findCorrespondingSupertype");
                    throw new IllegalArgumentException(message);
                }
                // Each queue entry is a SupertypeSearchStep that holds a type and the entry it was
                // reached from (previous), so a match can be traced back to where the search
                // started.
                ArrayDeque deque = new ArrayDeque<>();
                KotlinType found = null;
                deque.add(new SupertypeSearchStep(currentType, null));
                TypeConstructor superConstructor = superType.getConstructor();
                while (!deque.isEmpty()) {
                    SupertypeSearchStep node = (SupertypeSearchStep) deque.poll();
                    KotlinType type = node.type;
                    TypeConstructor constructor = type.getConstructor();
                    if (constructor == null) {
                        NotNullChecks.reportNull(3);
                        throw null;
                    }
                    if (superConstructor == null) {
                        NotNullChecks.reportNull(4);
                        throw null;
                    }
                    // A type that does not match enqueues all of its direct supertypes from
                    // constructor.b(); a type reachable by several paths can be queued more than
                    // once, and the first match in queue order wins.
                    if (!constructor.equals(superConstructor)) {
                        for (KotlinType nodeSupertype : constructor.getSupertypes()) {
                            deque.add(new SupertypeSearchStep(Objects.requireNonNull(nodeSupertype), node));
                        }
                        continue;
                    }
                    boolean nullable = type.isMarkedNullable();
                    // Walking back from the match towards the start, each parent's type arguments
                    // are substituted into the found type, so the result is expressed in the
                    // starting class's arguments. Nullability builds up along the way: once the
                    // match or any parent on the path is nullable according to q0(), the result
                    // stays nullable.
                    for (SupertypeSearchStep parent = node.previous; parent != null; parent = parent.previous) {
                        KotlinType parentType = parent.type;
                        List arguments = parentType.getArguments();
                        TypeConstructorSubstitution.Companion substitutorFactory = TypeConstructorSubstitution.Companion;
                        substituted: {
                            noProjections: {
                                // The first branch runs when the parent has type arguments and at
                                // least one of them is not invariant; it wraps the substitution
                                // with wrapWithCapturingSubstitution and takes the approximation's upper bound.
                                // Otherwise the plain substitution is applied.
                                if (arguments == null || !arguments.isEmpty()) {
                                    Iterator iterator = arguments.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break noProjections;
                                        }
                                    } while (((TypeProjection) iterator.next()).getProjectionKind() == Variance.INVARIANT);
                                    TypeSubstitution substitution = CapturedTypeConstructorKt.wrapWithCapturingSubstitution(substitutorFactory.create(parentType.getConstructor(), parentType.getArguments()), true);
                                    type = CapturedTypeApproximationKt.approximateCapturedTypes(TypeSubstitutor.create(substitution).safeSubstitute(type, Variance.INVARIANT)).getUpper();
                                    break substituted;
                                }
                            }
                            TypeSubstitution substitution = substitutorFactory.create(parentType.getConstructor(), parentType.getArguments());
                            type = TypeSubstitutor.create(substitution).safeSubstitute(type, Variance.INVARIANT);
                        }
                        if (!nullable && !parentType.isMarkedNullable()) {
                            nullable = false;
                        } else {
                            nullable = true;
                        }
                    }
                    TypeConstructor substitutedConstructor = type.getConstructor();
                    if (substitutedConstructor == null) {
                        NotNullChecks.reportNull(3);
                        throw null;
                    }
                    // Substitution must keep the type constructor; if it does not, the supertype
                    // graph and the substitution disagree, and an AssertionError that prints both
                    // constructors is raised.
                    if (!substitutedConstructor.equals(superConstructor)) {
                        throw new AssertionError("Type constructors should be equals!\nsubstitutedSuperType: "
                                + TypeConstructorDebug.describe(substitutedConstructor) + ", \n\nsupertype: " + TypeConstructorDebug.describe(superConstructor) + " \n"
                                + substitutedConstructor.equals(superConstructor));
                    }
                    found = TypeUtils.makeNullableAsSpecified(type, nullable);
                    break;
                }
                if (found != null) {
                    return !KotlinBuiltIns.isBuiltIn(current);
                }
            }
        }
        return false;
    }

    /**
     * Folds the high 32 bits into the low 32 with XOR, the same result as Long.hashCode; for
     * example 0x100000001 gives 1 ^ 1 = 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }

    /**
     * Types 7 and 8 are accepted on every API level, 26 and 27 only from API 31, and 30 only from
     * API 33, so the same type can be rejected on an older device.
     */
    public static boolean isSupportedCodec(int type) {
        if (type != 8 && type != 7) {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 31 && (type == 26 || type == 27)) {
                return true;
            }
            return sdkInt >= 33 && type == 30;
        }
        return true;
    }

    /**
     * The type is first unwrapped; the result is true for an ErrorType, or for a FlexibleType whose
     * delegate is an ErrorType.
     */
    public static final boolean isError(KotlinType type) {
        type.getClass();
        UnwrappedType unwrapped = type.unwrap();
        return unwrapped instanceof ErrorType || unwrapped instanceof FlexibleType && ((FlexibleType) unwrapped).getDelegate() instanceof ErrorType;
    }

    /**
     * Rejects the caller's own package and any package already in seen. seen.add records the
     * package even when the flag test then fails, so a later occurrence is rejected as a duplicate
     * either way. The flag test passes when bit 1 of info.flags is clear or bit 0x80 is set: flags
     * 0x81 passes, flags 0x01 fails.
     */
    public static boolean addIfUserApp(String ownPackage, String appPackage, ApplicationInfo info, HashSet seen) {
        if (!appPackage.equals(ownPackage) && seen.add(appPackage)) {
            int flags = info.flags;
            if (((flags & 1) != 0 ? 1 : 0) == 0 || ((flags & 0x80) != 0 ? 1 : 0) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for the design_bottom_sheet view in the fragment's dialog t0 and gives it the fully
     * transparent color 0; a dialog that is not a uo, or that lacks that view, is left unchanged.
     */
    public static final void clearBottomSheetBackground(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        AppCompatDialog sheetDialog;
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            View view = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                view.setBackgroundColor(0);
            }
        }
    }

    /**
     * Bit 1 of mask replaces context with the empty context, and bit 2 selects start mode DEFAULT;
     * without bit 2 the start mode is UNDISPATCHED. For example, mask 3 uses the empty context with
     * DEFAULT, while mask 0 keeps the given context but still starts UNDISPATCHED.
     */
    public static StandaloneCoroutine launchDefault(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart start;
        if ((mask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        } else {
            start = CoroutineStart.UNDISPATCHED;
        }
        // newCoroutineContext combines the scope with the given context; the coroutine is started
        // with itself as receiver and then returned to the caller.
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, context);
        StandaloneCoroutine coroutine;
        if (start == CoroutineStart.LAZY) {
            coroutine = new LazyStandaloneCoroutine(newContext, block);
        } else {
            coroutine = new StandaloneCoroutine(newContext, true, true);
        }
        coroutine.start(start, coroutine, block);
        return coroutine;
    }

    /**
     * Unwraps the type: a FlexibleType yields its lower bound, a SimpleType is returned as it is,
     * and any other kind goes to es.d() and gives null.
     */
    public static final SimpleType lowerIfFlexible(KotlinType type) {
        type.getClass();
        UnwrappedType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            return ((FlexibleType) unwrapped).getLowerBound();
        }
        if (unwrapped instanceof SimpleType) {
            return (SimpleType) unwrapped;
        }
        es.d();
        return null;
    }

    /**
     * Combines identity fields from source with connection details from data into one NodeInfo.
     * The protocol is lower-cased with Locale.ROOT so the result does not depend on the device
     * language, for example TCP becomes tcp. A missing security config, or a missing serverName,
     * publicKey or shortId, becomes an empty string instead of null.
     */
    public static NodeInfo buildNodeInfo(NodeConfigSource source, NodeConnectData data) {
        String nodeId = source.nodeId;
        String nodeName = source.nodeName;
        String nodeType = source.nodeType;
        String publicIp = data.getPublicIp();
        int listenPort = data.getListenPort();
        String proto = data.getProto();
        Locale locale = Locale.ROOT;
        String protocol = proto.toLowerCase(locale);
        protocol.getClass();
        String ingress = data.getIngress();
        String tlsServerName = data.getTlsServerName();
        String security = data.getSecurity();
        String password = data.getPassword();
        NodeSecurityConfig securityConfig = data.getSecurityConfig();
        String shortId = null;
        String serverName;
        if (securityConfig != null) {
            serverName = securityConfig.getServerName();
        } else {
            serverName = null;
        }
        if (serverName == null) {
            serverName = "";
        }
        NodeSecurityConfig securityConfig1 = data.getSecurityConfig();
        String publicKey;
        if (securityConfig1 != null) {
            publicKey = securityConfig1.getPublicKey();
        } else {
            publicKey = null;
        }
        if (publicKey == null) {
            publicKey = "";
        }
        NodeSecurityConfig securityConfig2 = data.getSecurityConfig();
        if (securityConfig2 != null) {
            shortId = securityConfig2.getShortId();
        }
        if (shortId == null) {
            shortId = "";
        }
        // An IP address that CountryCodeResolver cannot map gives UN; a resolved code is
        // upper-cased, so de becomes DE.
        CountryCodeResolver resolver = CountryCodeResolver.INSTANCE;
        String countryCode = CountryCodeResolver.resolve(source.ipAddress);
        String country;
        if (countryCode != null) {
            country = countryCode.toUpperCase(locale);
            country.getClass();
        } else {
            country = "UN";
        }
        // Arguments are positional: tlsServerName comes after country rather than next to the
        // other TLS fields, and the literals 0, 4096 and null fill the remaining NodeInfo
        // parameters.
        return new NodeInfo(nodeId, nodeName, nodeType, publicIp, listenPort, protocol, ingress, security, password,
                serverName, publicKey, shortId, 0, country, tlsServerName);
    }

    /**
     * Counts up to three true results from successive bits.f() calls, stopping at the first false,
     * then returns bits.g(bitCounts[escapes]) plus 1 << bitCounts[i] for every skipped range i.
     * With uhdPayloadSizeBits {5, 8, 10, 12}, two true results and then a false give offset 32 +
     * 256 = 288 added to g(10), and three true results read g(12) with offset 1312. bitCounts
     * therefore needs at least four entries.
     */
    public static int readEscapedValue(BitReader bits, int[] bitCounts) {
        int i = 0;
        int escapes = 0;
        for (int step = 0; step < 3 && bits.readBit(); step++) {
            escapes++;
        }
        int offset = 0;
        for (; i < escapes; i++) {
            offset += 1 << bitCounts[i];
        }
        return bits.readBits(bitCounts[escapes]) + offset;
    }

    /**
     * Returns null for an empty list before building anything. Otherwise three NodeSortLambda
     * layers, variants 9, 10 and 11, are stacked with latencies at the innermost one, and the
     * outermost is passed with nodes to minWithOrNull, whose result is cast to NodeDto.
     */
    public static NodeDto pickByLatency(ArrayList nodes, Map latencies) {
        latencies.getClass();
        if (nodes.isEmpty()) {
            return null;
        }
        NodeSortLambda latencyOrder = new NodeSortLambda(9, latencies);
        NodeSortLambda thenOrder = new NodeSortLambda(10, latencyOrder);
        return (NodeDto) CollectionsKt.minWithOrNull(nodes, new NodeSortLambda(11, thenOrder));
    }

    /**
     * Keeps only the nodes whose id has an entry in latencies, in their original order, so a node
     * that was never measured cannot be picked here; an empty result makes pickByLatency return
     * null.
     */
    public static NodeDto pickAmongMeasured(ArrayList nodes, Map latencies) {
        ArrayList measured = new ArrayList<>();
        for (Object item : nodes) {
            Object candidate;
            Object element = candidate = item;
            if (latencies.containsKey(((NodeDto) candidate).getNodeId())) {
                measured.add(element);
            }
        }
        return pickByLatency(measured, latencies);
    }

    /**
     * Candidates are nodes flagged autoSelect that are not over their group's usage threshold. A
     * threshold of 0 disables the limit; otherwise usage at or above it excludes the node, so
     * threshold 80 drops usage 80 and keeps 79. A node in no group is never excluded by a
     * threshold. The candidates go to minWithOrNull with a LatencyComparator built from score
     * variant 19 and sort variant 12.
     */
    public static NodeDto pickAutoSelect(NodeListData data, ArrayList nodes, Map latencies) {
        ArrayList candidates = new ArrayList<>();
        for (Object item : nodes) {
            Object candidate;
            Object element = candidate = item;
            NodeDto node = (NodeDto) candidate;
            if (node.getAutoSelect()) {
                NodeGroupDto group = findGroupOf(data, node);
                if (group != null) {
                    int threshold = group.getThreshold();
                    if (threshold != 0 && node.getUsageRatio() >= threshold) {
                        continue;
                    }
                }
                candidates.add(element);
            }
        }
        latencies.getClass();
        if (candidates.isEmpty()) {
            return null;
        }
        NodeScoreLambda score = new NodeScoreLambda(19);
        NodeSortLambda scoreOrder = new NodeSortLambda(12, score);
        return (NodeDto) CollectionsKt.minWithOrNull(candidates, new LatencyComparator(scoreOrder, latencies));
    }

    /**
     * Pools every node of every group in group order, then tries three tiers: autoSelect
     * candidates within their thresholds, then nodes with a measured latency, then pickByLatency
     * over the whole pool. A node listed in two groups appears twice in the pool. preference
     * appears only in the log line and does not affect the pick.
     */
    public static NodeDto smartSelect(NodeListData data, int preference, Map latencies) {
        data.getClass();
        latencies.getClass();
        Iterable groups = data.getGroups();
        ArrayList nodes = new ArrayList<>();
        for (NodeGroupDto group : (Iterable<NodeGroupDto>) groups) {
            CollectionsKt.addAll(nodes, group.getNodes());
        }
        NodeDto picked;
        if (nodes.isEmpty()) {
            picked = null;
        } else {
            picked = pickAutoSelect(data, nodes, latencies);
            if (picked == null) {
                picked = pickAmongMeasured(nodes, latencies);
                if (picked == null) {
                    picked = pickByLatency(nodes, latencies);
                }
            }
        }
        // The log reads the pick's details from the node and its latencies entry; each value is
        // null when nothing was picked, and latency is also null for an unmeasured node picked by
        // the last tier.
        int size = nodes.size();
        String nodeId = picked != null ? picked.getNodeId() : null;
        Integer usage = picked != null ? Integer.valueOf(picked.getUsageRatio()) : null;
        Integer weight = picked != null ? Integer.valueOf(picked.getWeight()) : null;
        Integer latency = picked != null ? (Integer) latencies.get(picked.getNodeId()) : null;
        String name = picked != null ? picked.getName() : null;
        ArkNetLog.log(TextConcat.builder(preference, "[SmartSelect] smart(\u5168\u5217\u8868) pref=", size, " pool=", " pick=").append(nodeId)
                .append(" usage=").append(usage).append(" weight=").append(weight).append(" latency=")
                .append(latency).append(" name=").append(name).toString(), null);
        return picked;
    }

    /**
     * Picks a replacement for current, preferring its own group: sameGroup is that group without
     * current, and others is every remaining node outside that group. Nodes are compared by id
     * with areEqual, so any node with current's id is excluded. Six tiers run in order: autoSelect
     * in sameGroup, then in others, measured in sameGroup, then in others, and finally
     * pickByLatency over sameGroup, then over others.
     */
    public static NodeDto smartBalanced(NodeListData data, NodeDto current, Map latencies) {
        data.getClass();
        latencies.getClass();
        NodeGroupDto group = findGroupOf(data, current);
        Iterable nodes;
        if (group != null) {
            nodes = group.getNodes();
        } else {
            nodes = null;
        }
        Iterable groupNodes = nodes == null ? CollectionsKt.emptyList() : nodes;
        ArrayList sameGroup = new ArrayList<>();
        for (Object item : groupNodes) {
            Object candidate;
            Object element = candidate = item;
            if (!Intrinsics.areEqual(((NodeDto) candidate).getNodeId(), current.getNodeId())) {
                sameGroup.add(element);
            }
        }
        ArrayList sameGroupIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sameGroup, 10));
        for (NodeDto node : (ArrayList<NodeDto>) sameGroup) {
            sameGroupIds.add(node.getNodeId());
        }
        // Excluding others by the id set keeps a node that also appears in another group in
        // sameGroup only, so the same node is not tried in both halves of a tier.
        Set sameGroupIdSet = CollectionsKt.toSet(sameGroupIds);
        Iterable groups = data.getGroups();
        ArrayList allNodes = new ArrayList<>();
        for (NodeGroupDto otherGroup : (Iterable<NodeGroupDto>) groups) {
            CollectionsKt.addAll(allNodes, otherGroup.getNodes());
        }
        ArrayList others = new ArrayList<>();
        for (Object item : allNodes) {
            Object candidate;
            Object element = candidate = item;
            NodeDto node = (NodeDto) candidate;
            if (!Intrinsics.areEqual(node.getNodeId(), current.getNodeId()) && !sameGroupIdSet.contains(node.getNodeId())) {
                others.add(element);
            }
        }
        NodeDto picked = pickAutoSelect(data, sameGroup, latencies);
        if (picked == null) {
            picked = pickAutoSelect(data, others, latencies);
            if (picked == null) {
                picked = pickAmongMeasured(sameGroup, latencies);
                if (picked == null) {
                    picked = pickAmongMeasured(others, latencies);
                    if (picked == null) {
                        picked = pickByLatency(sameGroup, latencies);
                        if (picked == null) {
                            picked = pickByLatency(others, latencies);
                        }
                    }
                }
            }
        }
        // The logged values follow smartSelect; all of them are null when no tier produced a node,
        // for example when current is the only node.
        String nodeId = picked != null ? picked.getNodeId() : null;
        Integer usage = picked != null ? Integer.valueOf(picked.getUsageRatio()) : null;
        Integer weight = picked != null ? Integer.valueOf(picked.getWeight()) : null;
        Integer latency = picked != null ? (Integer) latencies.get(picked.getNodeId()) : null;
        ArkNetLog.log("[SmartBalanced] pick=" + nodeId + " usage=" + usage + " weight=" + weight + " latency=" + latency, null);
        return picked;
    }

    /**
     * Loops because one read may return fewer bytes than requested; each pass asks only for the
     * remainder. A negative read before length bytes have arrived sends a message with the
     * expected length to es.p and returns null. A length of 0 returns an empty array without
     * reading.
     */
    public static byte[] readFully(InputStream stream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read;
        for (int offset = 0; offset < length; offset += read) {
            read = stream.read(bytes, offset, length - offset);
            if (read < 0) {
                es.p(TextConcat.withNumber(length, "Not enough bytes to read: "));
                return null;
            }
        }
        return bytes;
    }

    /**
     * Decompresses exactly compressedSize input bytes from stream into a new array of
     * uncompressedSize bytes. Input is fed in chunks of up to 2048 bytes, and each chunk's output
     * is written after what earlier chunks produced, limited to the space left. The loop stops
     * when the inflater reports it has finished, when it needs a dictionary, or when
     * compressedSize bytes have been counted.
     */
    public static byte[] inflateStream(FileInputStream stream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        byte[] result;
        try {
            result = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                int read = stream.read(buffer);
                // End of stream before the compressed data is complete is an error; a
                // DataFormatException from corrupt input is rethrown as an IllegalStateException
                // with the same message.
                if (read < 0) {
                    String message = "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedSize + " bytes";
                    throw new IllegalStateException(message);
                }
                inflater.setInput(buffer, 0, read);
                int space = uncompressedSize - totalInflated;
                try {
                    totalInflated += inflater.inflate(result, totalInflated, space);
                    totalRead += read;
                } catch (DataFormatException e) {
                    String message = e.getMessage();
                    throw new IllegalStateException(message);
                }
            }
            // After the loop, the counted input must equal compressedSize exactly and the inflater
            // must have finished; otherwise the output is incomplete and an IllegalStateException
            // is thrown.
            if (totalRead != compressedSize) {
                String message = "Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalRead;
                throw new IllegalStateException(message);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end releases the Inflater's native memory on every path, including the exceptions
            // above.
            inflater.end();
        }
        return result;
    }

    /**
     * Assembles length bytes least significant first; bytes 0x34 and 0x12 with length 2 give
     * 0x1234, which is 4660. Each byte is masked with 0xff so values above 127 are not
     * sign-extended.
     */
    public static long readLittleEndianLong(InputStream stream, int length) throws IOException {
        byte[] bytes = readFully(stream, length);
        long value = 0L;
        for (int i = 0; i < length; i++) {
            value += (long) (bytes[i] & 0xff) << i * 8;
        }
        return value;
    }

    /**
     * Same first-match rule as findGroupOf: returns the name of the earliest group containing
     * node, or null when none does.
     */
    public static String findGroupName(NodeListData data, NodeDto node) {
        data.getClass();
        Iterator<NodeGroupDto> iterator = data.getGroups().iterator();
        Object group;
        do {
            if (!iterator.hasNext()) {
                group = null;
                break;
            }
            group = iterator.next();
        } while (!((NodeGroupDto) group).getNodes().contains(node));
        NodeGroupDto found = (NodeGroupDto) group;
        if (found != null) {
            return found.getName();
        }
        return null;
    }

    /**
     * A target state of INITIALIZED is refused through es.k. For any other state, a lifecycle that
     * is already DESTROYED finishes at once with the unit value without running block. Otherwise
     * af.z runs an m6 task built from lifecycle, state and block; its COROUTINE_SUSPENDED marker
     * is passed up so the caller suspends, and any other result is replaced by the unit value.
     */
    public static final Object repeatOnLifecycle(LifecycleOwner owner, Lifecycle.State state, Function2 block, Continuation continuation) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (state != Lifecycle.State.INITIALIZED) {
            Lifecycle.State currentState = lifecycle.getCurrentState();
            Lifecycle.State destroyed = Lifecycle.State.DESTROYED;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            Unit unit = Unit.INSTANCE;
            Object result;
            if (currentState == destroyed || (result = RepeatOnLifecycleKt.repeatOnLifecycle(lifecycle, state, block, continuation)) != suspended) {
                result = unit;
            }
            if (result == suspended) {
                return result;
            }
            return unit;
        }
        es.k("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.");
        return null;
    }

    public static PlainCompletableJob createDefaultInstance() {
        PlainCompletableJob job = new PlainCompletableJob(true);
        job.attachToParent(null);
        return job;
    }

    /**
     * Bit 8 of flags means the return type is stored inline in field p, and bit 0x10 means field q
     * is an index into typeTable. Bit 8 is checked first, so flags 0x18 use the inline type; with
     * neither bit set, es.p gets a message and null is returned.
     */
    public static final ProtoBuf.Type getFunctionReturnType(ProtoBuf.Function function, TypeTable typeTable) {
        function.getClass();
        typeTable.getClass();
        int flags = (function.hasReturnType() ? 8 : 0) | (function.hasReturnTypeId() ? 0x10 : 0);
        if ((flags & 8) == 8) {
            ProtoBuf.Type returnType = function.getReturnType();
            returnType.getClass();
            return returnType;
        }
        if ((flags & 0x10) == 16) {
            return typeTable.get(function.getReturnTypeId());
        }
        es.p("No returnType in ProtoBuf.Function");
        return null;
    }

    /**
     * A negative capacity is refused through es.h with the bad value in the message; 0 or more
     * creates the NoReplaySharedFlow with that capacity.
     */
    public static final NoReplaySharedFlow createSharedFlow(int extraBufferCapacity) {
        if (extraBufferCapacity >= 0) {
            int capacity = extraBufferCapacity < 0 ? Integer.MAX_VALUE : extraBufferCapacity;
            return new NoReplaySharedFlow(capacity);
        }
        es.h(TextConcat.withNumber(extraBufferCapacity, "extraBufferCapacity cannot be negative, but was "));
        return null;
    }

    /**
     * Property counterpart of getFunctionReturnType with the same bit rules: 8 for the inline type
     * in field p, 0x10 for a typeTable index in q.
     */
    public static final ProtoBuf.Type getPropertyReturnType(ProtoBuf.Property property, TypeTable typeTable) {
        property.getClass();
        typeTable.getClass();
        int flags = (property.hasReturnType() ? 8 : 0) | (property.hasReturnTypeId() ? 0x10 : 0);
        if ((flags & 8) == 8) {
            ProtoBuf.Type returnType = property.getReturnType();
            returnType.getClass();
            return returnType;
        }
        if ((flags & 0x10) == 16) {
            return typeTable.get(property.getReturnTypeId());
        }
        es.p("No returnType in ProtoBuf.Property");
        return null;
    }

    /**
     * Bit 2 of mask replaces extraBufferCapacity with 0, so mask 2 with capacity 5 still gives
     * capacity 0.
     */
    public static <T> NoReplaySharedFlow<T> createSharedFlowDefault(int extraBufferCapacity, int mask) {
        return createSharedFlow((mask & 2) != 0 ? 0 : extraBufferCapacity);
    }

    /**
     * Runs block on a yn coroutine bound to the calling thread and parks that thread until
     * coroutine.O() reports true. With no interceptor in context, the thread's event loop is
     * added to the context; with one, the loop is the thread's current one and the given context is
     * kept. ri0.a is added whenever the combined context still has no interceptor entry.
     */
    public static final Object runBlockingOn(CoroutineContext context, Function2 block) {
        try {
            Thread thread = Thread.currentThread();
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            ContinuationInterceptor interceptor = context.get(interceptorKey);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            EventLoop eventLoop;
            CoroutineContext newContext;
            if (interceptor == null) {
                eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
                newContext = ContextFolds.foldCopies(emptyContext, context.plus(eventLoop), true);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                if (newContext != defaultDispatcher && newContext.get(interceptorKey) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            } else {
                eventLoop = ThreadLocalEventLoop.INSTANCE.currentOrNull$kotlinx_coroutines_core();
                newContext = ContextFolds.foldCopies(emptyContext, context, true);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                if (newContext != defaultDispatcher && newContext.get(interceptorKey) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            }
            yn coroutine = new yn(newContext, thread, eventLoop);
            coroutine.m0(CoroutineStart.DEFAULT, coroutine, block);
            // V(false) before waiting is paired with U(false) in the finally block, which runs
            // whether waiting ends normally or by interruption.
            EventLoop loop = coroutine.p;
            if (loop != null) {
                loop.incrementUseCount(false);
            }
            completed: {
                try {
                    // Each pass takes the park time from loop.W(), or waits without limit when
                    // there is no loop, and leaves as soon as coroutine.O() is true. parkNanos can
                    // return early, so the condition is checked again on every pass. Interrupting
                    // the waiting thread passes an InterruptedException to coroutine.p and then
                    // throws it.
                    while (!Thread.interrupted()) {
                        long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
                        if (coroutine.O()) {
                            break completed;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                    InterruptedException e = new InterruptedException();
                    coroutine.p(e);
                    throw e;
                } finally {
                    if (loop != null) {
                        loop.decrementUseCount(false);
                    }
                }
            }
            // A final state of type r20 carries a failure in field a, which is thrown; any other
            // state is the block's result and is returned.
            Object state = JobSupportKt.unboxState(coroutine.J());
            CompletedExceptionally failure;
            if (state instanceof CompletedExceptionally) {
                failure = (CompletedExceptionally) state;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.cause;
            }
            return state;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Masks index with length - 1 instead of taking a remainder, which matches a remainder only
     * when slots.length is a power of two; with length 8, index 13 stores at 13 & 7 = 5. The long
     * index is cast to int first, so only its low 32 bits count.
     */
    public static final void setSlot(Object[] slots, long index, Object value) {
        slots[(int) index & slots.length - 1] = value;
    }

    /**
     * Blocks the calling thread using the empty coroutine context; waiting, interruption and
     * failures behave as in runBlockingOn.
     */
    public static Object runBlocking(Function2 block) {
        return runBlockingOn(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * Bit 1 of mask substitutes the empty context for context; unlike launchDefault, the start mode
     * here is always DEFAULT.
     */
    public static DeferredCoroutine asyncDefault(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context);
        DeferredCoroutine deferred = new DeferredCoroutine(newContext, true, true);
        deferred.start(CoroutineStart.DEFAULT, deferred, block);
        return deferred;
    }

    /**
     * From API 30 the request goes through the decor view's WindowInsetsController, using setLight
     * for light and clearLight otherwise, and nothing happens if that controller is null. Older
     * versions change only bit 0x2000 of the decor view's system UI visibility and leave every
     * other bit as it was.
     */
    public static final void setLightStatusBar(Activity activity, boolean light) {
        activity.getClass();
        Window window = activity.getWindow();
        window.getClass();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController windowInsetsController = window.getDecorView().getWindowInsetsController();
            if (windowInsetsController != null) {
                if (light) {
                    StatusBarAppearance.setLight(windowInsetsController);
                    return;
                }
                StatusBarAppearance.clearLight(windowInsetsController);
            }
            return;
        }
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (light) {
            window.getDecorView().setSystemUiVisibility(systemUiVisibility | 0x2000);
            return;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility & ~0x2000);
    }

    /**
     * permissions maps each declared permission to its maxSdkVersion value. A declared permission
     * passes when that value is null or at least minSdk: maxSdk 28 with minSdk 30 throws, while 30
     * passes. When minSdk is Integer.MAX_VALUE no finite value can satisfy it, so the message
     * advises deleting the attribute. An undeclared permission sends a registration message to
     * es.p.
     */
    public static void checkManifestPermission(HashMap permissions, String permission, int minSdk) {
        if (permissions.containsKey(permission)) {
            Integer maxSdk = (Integer) permissions.get(permission);
            if (maxSdk != null && maxSdk.intValue() < minSdk) {
                throw new IllegalArgumentException(new StringBuilder("The AndroidManifest.xml file <uses-permission android:name=\"")
                        .append(permission).append("\" android:maxSdkVersion=\"").append(maxSdk)
                        .append("\" /> does not meet the requirements, ")
                        .append(minSdk != Integer.MAX_VALUE ? TextConcat.withNumber(minSdk, "the minimum requirement for maxSdkVersion is ")
                        : "please delete the android:maxSdkVersion=\"" + maxSdk + "\" attribute").toString());
            }
            return;
        }
        es.p(TextConcat.join("Please register permissions in the AndroidManifest.xml file <uses-permission android:name=\"", permission,
                "\" />"));
    }

    /**
     * Turns a parsed org.json value into a JsonNode tree. Children of objects and arrays get path
     * + "/" + position, using the position even for object members, so paths stay unique whatever
     * the key text is. For example {"a":[1,"x"]} at path "" gives child /0 keyed a of kind ARRAY,
     * whose children /0/0 and /0/1 are keyed [0] and [1] with the texts 1 and "x" including its
     * quotes.
     */
    public static JsonNode buildJsonTree(Object value, String path, String key) {
        boolean isObject = value instanceof JSONObject;
        int index = 0;
        if (isObject) {
            // Keys are gathered through ki.h and ki.c, and children follow the order of the list
            // ki.c returns.
            FreezableList keyBuilder = ki.h();
            JSONObject object = (JSONObject) value;
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                keyBuilder.add(iterator.next());
            }
            FreezableList keys = ki.c(keyBuilder);
            int capacity = CollectionsKt.collectionSizeOrDefault(keys, 10);
            ArrayList children = new ArrayList<>(capacity);
            ListIterator keyIterator = keys.listIterator(0);
            while (true) {
                FreezableListIterator cursor = (FreezableListIterator) keyIterator;
                if (!cursor.hasNext()) {
                    break;
                }
                Object item = cursor.next();
                int next = index + 1;
                // index counts up from 0, so it can only turn negative after an int overflow, and
                // that case is handed to throwIndexOverflow().
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String childKey = (String) item;
                children.add(buildJsonTree(object.opt(childKey), path + "/" + index, childKey));
                index = next;
            }
            JsonKind kind = JsonKind.OBJECT;
            return new JsonNode(path, key, kind, null, children, 8);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            int length = array.length();
            ArrayList children = new ArrayList<>(length);
            for (; index < length; index++) {
                children.add(buildJsonTree(array.opt(index), path + "/" + index, "[" + index + "]"));
            }
            JsonKind kind = JsonKind.ARRAY;
            return new JsonNode(path, key, kind, null, children, 8);
        }
        // Scalars become display text: null and JSONObject.NULL both print as null, strings are
        // quoted and escaped through JSONObject.quote, and other values use toString, so the
        // string "1" and the number 1 stay distinguishable.
        String text;
        if (value != null && !value.equals(JSONObject.NULL)) {
            if (value instanceof String) {
                text = JSONObject.quote((String) value);
                text.getClass();
            } else {
                text = value.toString();
            }
        } else {
            text = "null";
        }
        JsonKind kind = JsonKind.VALUE;
        return new JsonNode(path, key, kind, text, null, 16);
    }

    /**
     * Compresses at level 1, the fastest zlib level. Closing the DeflaterOutputStream in
     * try-with-resources finishes the compressed data before toByteArray reads it; that close does
     * not end a Deflater passed in by the caller, so end() in finally frees its native memory.
     */
    public static byte[] deflate(byte[] bytes) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterStream = new DeflaterOutputStream(stream, deflater)) {
            deflaterStream.write(bytes);
        } finally {
            deflater.end();
        }
        return stream.toByteArray();
    }

    /**
     * The image strings may carry a prefix that ends in a comma; the afterFirst result for ',' is
     * decoded when it is non-empty, otherwise the whole string is. Malformed Base64 makes
     * Base64.decode throw an IllegalArgumentException. expiresIn is taken as seconds and turned
     * into an absolute time in milliseconds, so 120 gives now + 120000.
     */
    public static final CaptchaChallenge toCaptchaChallenge(CaptchaData data) {
        String captchaId = data.getCaptchaId();
        String masterBase64 = StringParts.afterFirst(data.getMasterImage(), ',');
        byte[] masterImage = Base64.decode(masterBase64.length() == 0 ? data.getMasterImage() : masterBase64, 0);
        masterImage.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        long expiresAt = data.getExpiresIn() * 1000L + currentTimeMillis;
        String tileBase64 = StringParts.afterFirst(data.getTileImage(), ',');
        byte[] tileImage = Base64.decode(tileBase64.length() == 0 ? data.getTileImage() : tileBase64, 0);
        tileImage.getClass();
        int tileX = data.getTileX();
        int tileY = data.getTileY();
        return new CaptchaChallenge(captchaId, masterImage, expiresAt, tileImage, tileX, tileY);
    }

    /**
     * Sums the lengths as a long so a total beyond Integer.MAX_VALUE can be detected; checkArgument
     * receives the total and whether it survived the int cast. Arrays are copied in argument order
     * at running offsets, so lengths 2 and 3 fill positions 0 to 1 and then 2 to 4. With no
     * arguments the result is an empty array.
     */
    public static long[] concat(long[]... arrays) {
        long total = 0L;
        for (long[] array : arrays) {
            total += (long) array.length;
        }
        int size = (int) total;
        ArgumentChecks.checkArgument(total, "the total number of elements (%s) in the arrays must fit in an int", total == size);
        long[] result = new long[size];
        int offset = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Bits 4 and 8 of parameter.l do what 8 and 0x10 do for functions: the inline type in field o,
     * or a typeTable index in p, with the inline bit checked first.
     */
    public static final ProtoBuf.Type getValueParameterType(ProtoBuf.ValueParameter parameter, TypeTable typeTable) {
        typeTable.getClass();
        int flags = (parameter.hasType() ? 4 : 0) | (parameter.hasTypeId() ? 8 : 0);
        if ((flags & 4) == 4) {
            ProtoBuf.Type type = parameter.getType();
            type.getClass();
            return type;
        }
        if ((flags & 8) == 8) {
            return typeTable.get(parameter.getTypeId());
        }
        es.p("No type in ProtoBuf.ValueParameter");
        return null;
    }

    /**
     * Lists directory through fileSystem.g; a FileNotFoundException from that listing ends the
     * call quietly. Each child for which h(child).c holds is handled recursively before
     * fileSystem.d(child) runs on it, so inner entries come first, and directory itself is never
     * passed to d. An IOException for one child, including one rethrown from a nested call, does
     * not stop the others; the first one is thrown after all children have been tried.
     */
    public static final void deleteRecursively(FileSystem fileSystem, Path directory) {
        try {
            List children;
            try {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileSystem.list(directory);
            } catch (FileNotFoundException e) {
                return;
            }
            IOException failure = null;
            for (Path child : (List<Path>) children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    if (fileSystem.metadata(child).isDirectory()) {
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
            if (failure != null) {
                throw failure;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Mirrors lowerIfFlexible except that a FlexibleType yields its upper bound instead of its
     * lower one; a SimpleType is still returned as it is, and any other kind goes to es.d().
     */
    public static final SimpleType upperIfFlexible(KotlinType type) {
        type.getClass();
        UnwrappedType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            return ((FlexibleType) unwrapped).getUpperBound();
        }
        if (unwrapped instanceof SimpleType) {
            return (SimpleType) unwrapped;
        }
        es.d();
        return null;
    }

    /**
     * Returns 0, 1 or 2 for video/avc decoders: decoders for the MIME type and for its alternative
     * are listed together, and the first one whose capabilities have a non-empty performance point
     * list decides. If any of its points covers hd720At60() the result is 2, otherwise 1. When no
     * decoder has points, or a DecoderQueryException is thrown while listing, the result is 0.
     */
    public static int getMaxVideoPerformanceLevel(boolean secure) {
        try {
            SampleFormatBuilder builder = new SampleFormatBuilder();
            builder.sampleMimeType = MimeTypes.normalizeMimeType("video/avc");
            SampleFormat format = new SampleFormat(builder);
            String mimeType = format.sampleMimeType;
            if (mimeType != null) {
                List decoders = MediaCodecUtil.getDecoderInfos(mimeType, secure, false);
                String alternativeMimeType = MediaCodecUtil.getAlternativeCodecMimeType(format);
                List alternativeDecoders = alternativeMimeType == null ? RegularFrozenList.EMPTY : MediaCodecUtil.getDecoderInfos(alternativeMimeType, secure, false);
                FrozenListBuilder listBuilder = new FrozenListBuilder();
                listBuilder.addAll(decoders);
                listBuilder.addAll(alternativeDecoders);
                FrozenList codecs = listBuilder.build();
                for (int i = 0; i < codecs.size(); i++) {
                    if (((DecoderInfo) codecs.get(i)).capabilities != null) {
                        MediaCodecInfo.VideoCapabilities videoCapabilities = ((DecoderInfo) codecs.get(i)).capabilities.getVideoCapabilities();
                        if (videoCapabilities != null) {
                            List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                PerformancePoints.checkAvailable();
                                MediaCodecInfo.VideoCapabilities.PerformancePoint point = PerformancePoints.hd720At60();
                                for (int j = 0; j < supportedPerformancePoints.size(); j++) {
                                    if (supportedPerformancePoints.get(j).covers(point)) {
                                        return 2;
                                    }
                                }
                                return 1;
                            }
                        }
                    }
                }
            }
        } catch (DecoderQueryException e) {}
        return 0;
    }

    /**
     * Runs block with context combined into the caller's and returns its result, or
     * COROUTINE_SUSPENDED when it completes later. The contexts are combined with plain F unless
     * folding context from false with CopyableElementFold(2) gives true, when foldCopies does. An
     * unchanged context runs block directly, a different interceptor dispatches it, and the same
     * interceptor with other elements runs it undispatched in a tw3.
     */
    public static final Object runWithContext(CoroutineContext context, Function2 block, Continuation continuation) {
        try {
            CoroutineContext callerContext = continuation.getContext();
            CoroutineContext newContext;
            if (!(Boolean) context.fold(Boolean.FALSE, new CopyableElementFold(2))) {
                newContext = callerContext.plus(context);
            } else {
                newContext = ContextFolds.foldCopies(callerContext, context, false);
            }
            wo.t(newContext);
            Object result;
            if (newContext == callerContext) {
                // When combining changed nothing, block runs in a b53 scope on the caller's
                // continuation through startUndispatchedOrReturn, with no dispatch.
                ScopeCoroutine scoped = new ScopeCoroutine(newContext, continuation);
                result = UndispatchedKt.startUndispatchedOrReturn(scoped, scoped, block);
            } else {
                ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                if (!Intrinsics.areEqual(newContext.get(interceptorKey), callerContext.get(interceptorKey))) {
                    DispatchedCoroutine dispatched = new DispatchedCoroutine(newContext, continuation);
                    try {
                        // createCoroutineUnintercepted builds the continuation, intercepted is
                        // applied to it and cs.S resumes it with the unit value; if starting
                        // throws, the failure is first delivered to dispatched as a CaughtFailure
                        // result and then rethrown.
                        Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, dispatched, dispatched));
                        cs.S(Unit.INSTANCE, intercepted);
                    } catch (Throwable e) {
                        dispatched.resumeWith(ResultKt.createFailure(e));
                        throw e;
                    }
                    // decision settles the race between this thread and the dispatched completion.
                    // Moving it from 0 to 1 here means block has not finished, so the caller
                    // suspends; finding 2 means it already completed, so its state is returned or
                    // its failure thrown. Any other value sends the already-suspended message to
                    // es.p.
                    AtomicIntegerFieldUpdater decision = DispatchedCoroutine.DECISION;
                    do {
                        int state = decision.get(dispatched);
                        if (state != 0) {
                            if (state == 2) {
                                result = JobSupportKt.unboxState(dispatched.currentState());
                                if (result instanceof CompletedExceptionally) {
                                    throw ((CompletedExceptionally) result).cause;
                                }
                                return result;
                            }
                            es.p("Already suspended");
                            return null;
                        }
                    } while (!decision.compareAndSet(dispatched, 0, 1));
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                UndispatchedCoroutine undispatched = new UndispatchedCoroutine(newContext, continuation);
                CoroutineContext threadContext = undispatched.getContext();
                // updateThreadContext is called before block runs, and its returned value is
                // handed back to restoreThreadContext in finally, so the pairing holds even when
                // block throws.
                Object oldValue = ThreadContextKt.updateThreadContext(threadContext, null);
                try {
                    result = UndispatchedKt.startUndispatchedOrReturn(undispatched, undispatched, block);
                } finally {
                    ThreadContextKt.restoreThreadContext(threadContext, oldValue);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Acts only when the fragment's dialog t0 is a uo that contains the design_bottom_sheet view,
     * and treats a negative offset as 0. The window gets a dim amount of 0.2, a transparent
     * background and -1 for both dimensions, the match-parent value; the status bar takes the
     * mine_auth_sheet_status_bar_scrim color and the navigation bar color 0.
     */
    public static final void expandBottomSheet(DialogFragment fragment, BottomSheetBehavior behavior, int offset) {
        Dialog dialog = fragment.getDialog();
        BottomSheetDialog sheetDialog;
        if (dialog instanceof BottomSheetDialog) {
            sheetDialog = (BottomSheetDialog) dialog;
        } else {
            sheetDialog = null;
        }
        if (sheetDialog != null) {
            View view = sheetDialog.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                if (offset < 0) {
                    offset = 0;
                }
                Window window = sheetDialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0.2F);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setStatusBarColor(fragment.requireContext().getColor(R.color.mine_auth_sheet_status_bar_scrim));
                    window.setNavigationBarColor(0);
                }
                // The offset is applied now and again from a task posted to the view;
                // applySheetOffset reads the parent's current height, which is 0 before the parent
                // has been laid out, and the posted BottomSheetLayoutTask runs after the work
                // already queued for the view.
                applySheetOffset(offset, view, behavior);
                view.post(new BottomSheetLayoutTask(view, offset, behavior, 2));
                return;
            }
        }
    }

    /**
     * Writes the low length bytes of value, least significant first: 0x1234 with length 2 writes
     * 0x34 and then 0x12. Higher bytes are dropped, so 0x12345 with length 2 writes 0x45 and then
     * 0x23.
     */
    public static void writeLittleEndian(ByteArrayOutputStream stream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (int) (value >> i * 8 & 0xffL);
        }
        stream.write(bytes);
    }

    /**
     * Sizes the sheet to the parent's height minus offset and shifts it down by offset, so its
     * bottom edge stays at the parent's bottom; a parent of 2000 with offset 300 gives height 1700
     * and translation 300. When there is no parent View, or the parent is no taller than offset,
     * the height is -1, the match-parent value, while the translation still applies.
     */
    public static final void applySheetOffset(int offset, View view, BottomSheetBehavior behavior) {
        ViewParent parent = view.getParent();
        View parentView;
        if (parent instanceof View) {
            parentView = (View) parent;
        } else {
            parentView = null;
        }
        int height;
        if (parentView != null) {
            height = parentView.getHeight();
        } else {
            height = 0;
        }
        int sheetHeight = height > offset ? height - offset : -1;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = sheetHeight;
        view.setLayoutParams(layoutParams);
        view.setTranslationY(offset);
        view.requestLayout();
        behavior.setPeekHeight(0);
        behavior.setState(3);
    }

    /**
     * Keeps only 16 bits through writeLittleEndian: 70000 is 0x11170, so it writes 0x70 and then
     * 0x11.
     */
    public static void writeUInt16(ByteArrayOutputStream stream, int value) throws IOException {
        writeLittleEndian(stream, value, 2);
    }

    /**
     * Searches groups in order, and the nodes of each group in order, for the first node whose id
     * areEqual matches with nodeId; null when no group holds one. nodeId must not be null, since
     * the getClass() call on it fails first.
     */
    public static NodeDto findNodeById(NodeListData data, String nodeId) {
        nodeId.getClass();
        Iterator<NodeGroupDto> iterator = data.getGroups().iterator();
        Object match;
        NodeDto node;
        do {
            boolean hasNext = iterator.hasNext();
            node = null;
            match = null;
            if (!hasNext) {
                return node;
            }
            Iterator<NodeDto> nodeIterator = iterator.next().getNodes().iterator();
            while (nodeIterator.hasNext()) {
                Object candidate;
                Object element = candidate = nodeIterator.next();
                if (Intrinsics.areEqual(((NodeDto) candidate).getNodeId(), nodeId)) {
                    match = element;
                    break;
                }
            }
            node = (NodeDto) match;
            match = node;
        } while (match == null);
        return node;
    }

    /**
     * Returns flow unchanged only when capacity is 0 or -3 together with overflow SUSPEND; any
     * other capacity or overflow strategy wraps flow in a gw with the given context, capacity and
     * overflow.
     */
    public static final Flow createChannel(SharedFlow flow, CoroutineContext context, int capacity, BufferOverflow overflow) {
        if (capacity != 0 && capacity != -3 || overflow != BufferOverflow.SUSPEND) {
            return new ChannelFlowOperatorImpl(flow, context, capacity, overflow);
        }
        return flow;
    }

    /**
     * Builds a p21 from the session's protocol through u74.q, its cipher suite through mx.b.n, its
     * local certificates and its peer certificates wrapped in a ValueSupplier(10, ...). A null
     * cipher suite or null protocol goes to es.p; TLS_NULL_WITH_NULL_NULL, SSL_NULL_WITH_NULL_NULL
     * and the protocol NONE go to throwIOException, and null is returned in each of these cases.
     */
    public static Handshake getHandshakeInfo(SSLSession session) {
        List emptyList = CollectionsKt.emptyList();
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") ? false : !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        TlsVersion tlsVersion = TlsVersion.Companion.forJavaName(protocol);
                        List peerCertificates;
                        // An SSLPeerUnverifiedException or a null array makes the peer list empty,
                        // the same fallback used for absent local certificates; certificate arrays
                        // are copied with Arrays.copyOf before immutableListOf wraps them.
                        try {
                            Certificate[] peerCertificatesArray = session.getPeerCertificates();
                            if (peerCertificatesArray != null) {
                                peerCertificates = Util.immutableListOf(Arrays.copyOf(peerCertificatesArray, peerCertificatesArray.length));
                            } else {
                                peerCertificates = emptyList;
                            }
                        } catch (SSLPeerUnverifiedException e) {
                            peerCertificates = emptyList;
                        }
                        Certificate[] localCertificates;
                        return new Handshake(tlsVersion, suite,
                                (localCertificates = session.getLocalCertificates()) != null
                                ? Util.immutableListOf(Arrays.copyOf(localCertificates, localCertificates.length)) : emptyList,
                                new ValueSupplier(10, peerCertificates));
                    }
                    IoFailures.throwIOException("tlsVersion == NONE");
                    return null;
                }
                es.p("tlsVersion == null");
                return null;
            }
            IoFailures.throwIOException("cipherSuite == ".concat(cipherSuite));
            return null;
        }
        es.p("cipherSuite == null");
        return null;
    }

    /**
     * Builds the AppInfo once and returns the cached instance afterwards, so the first call fixes
     * appId, appChannel, cmsId and the version name. A failed package lookup is printed and leaves
     * the version unset, but the object is still cached and returned.
     */
    public static AppInfo getAppInfo(Context context) {
        AppInfo cached = AppUtils2.appInfo;
        if (cached != null) {
            return cached;
        }
        (AppUtils2.appInfo = new AppInfo()).setAppId(String.valueOf(appId));
        AppUtils2.appInfo.setAppChannel(appChannel);
        AppUtils2.appInfo.setCmsId(cmsId);
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                AppUtils2.appInfo.setAppVersion(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppUtils2.appInfo;
    }

    /**
     * Checks a cache keyed by the pair of resources and theme before resolving the resource. An
     * entry counts only if it was stored under an equal Configuration and the same theme hash,
     * with 0 standing for no theme; an entry that fails this check is removed so it can be
     * rebuilt. The cache map and its arrays are read and written only under the cache's LOCK.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ColorStateListCacheKey cacheKey = new ColorStateListCacheKey(resources, theme);
        Object lock;
        lock = ColorStateListCache.LOCK;
        ColorStateList list;
        ColorStateList cached;
        lookup: {
            synchronized (lock) {
                SparseArray array = (SparseArray) ColorStateListCache.CACHES.get(cacheKey);
                list = null;
                if (array != null && array.size() > 0) {
                    ColorStateListCacheEntry entry = (ColorStateListCacheEntry) array.get(id);
                    if (entry != null) {
                        if (entry.configuration.equals(resources.getConfiguration())
                                && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                            cached = entry.value;
                            break lookup;
                        }
                        array.remove(id);
                    }
                }
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        // One TypedValue is kept per thread in TEMP_TYPED_VALUE and reused, so resolving does not
        // allocate on every call and threads never share an instance.
        ThreadLocal typedValueHolder = ColorStateListCache.TEMP_TYPED_VALUE;
        TypedValue value = (TypedValue) typedValueHolder.get();
        if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
        }
        resources.getValue(id, value, true);
        int type = value.type;
        // Types 28 through 31 are TypedValue's plain color integers and are not parsed as XML; any
        // other type is inflated by createFromXml from the XML. A plain color, or an inflation
        // that fails, falls back to resources.getColorStateList, and only lists inflated here are
        // cached.
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                list = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                xml.close();
            }
        }
        if (list != null) {
            Object cacheLock;
            cacheLock = ColorStateListCache.LOCK;
            synchronized (cacheLock) {
                WeakHashMap cache = ColorStateListCache.CACHES;
                SparseArray array = (SparseArray) cache.get(cacheKey);
                if (array == null) {
                    array = new SparseArray<>();
                    cache.put(cacheKey, array);
                }
                // The stored configuration is the one in effect when caching happens, so a later
                // configuration change makes the entry fail the check in the lookup above.
                array.append(id, new ColorStateListCacheEntry(list, cacheKey.resources.getConfiguration(), theme));
            }
        } else {
            list = resources.getColorStateList(id, theme);
        }
        return list;
    }

    /**
     * Fills DeviceInfo once and caches it, so later calls return the same object even after
     * orientation, locale or Wi-Fi change. The MAC address is an empty string when WifiManager has
     * no connection info. The screen is written as width*height in pixels of the default display
     * at the first call, for example 1080*2340, and the locale is the language code only, such as
     * en.
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo cached = AppUtils2.deviceInfo;
        if (cached != null) {
            return cached;
        }
        (AppUtils2.deviceInfo = new DeviceInfo()).setDeviceId(DeviceIdUtils.getDeviceId(context));
        DeviceInfo info = AppUtils2.deviceInfo;
        WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        info.setDeviceMacAddr(connectionInfo != null ? connectionInfo.getMacAddress() : "");
        AppUtils2.deviceInfo.setDeviceModel(Build.MODEL);
        AppUtils2.deviceInfo.setDevicePlatform("Android");
        AppUtils2.deviceInfo.setDeviceOsVersion(Build.VERSION.RELEASE);
        DeviceInfo screenInfo = AppUtils2.deviceInfo;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        WindowManager windowManager1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics1 = new DisplayMetrics();
        windowManager1.getDefaultDisplay().getMetrics(metrics1);
        screenInfo.setDeviceScreen(widthPixels + "*" + metrics1.heightPixels);
        AppUtils2.deviceInfo.setDeviceDensity(String.valueOf(context.getResources().getDisplayMetrics().density));
        AppUtils2.deviceInfo.setDeviceLocale(Locale.getDefault().getLanguage());
        AppUtils2.deviceInfo.setSystemModel(Build.BRAND);
        AppUtils2.deviceInfo.setSystemVersion(String.valueOf(Build.VERSION.SDK_INT));
        return AppUtils2.deviceInfo;
    }

    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    /**
     * Reads the frame-size field at positions that depend on the first byte and returns the size
     * in bytes. First byte -2 takes the field from bytes 4, 7 and 6; -1 and 31 read the 14-bit
     * word layout from different positions; any other value reads bytes 5 to 7 in order. The field
     * holds the size minus 1, so 1 is added.
     */
    public static int getDtsFrameSize(byte[] frame) {
        int fourteenBit = 0;
        byte sync = frame[0];
        int high;
        byte low;
        int size;
        if (sync != -2) {
            int high14;
            byte low14;
            if (sync != -1) {
                if (sync != 31) {
                    // Example for the direct layout: low bits of byte 5 equal to 0, byte 6 equal
                    // to 0x3F and top nibble of byte 7 equal to 0xF give 0x3FF + 1 = 1024 bytes.
                    high = (frame[5] & 3) << 12 | (frame[6] & 0xff) << 4;
                    low = frame[7];
                    size = ((low & 0xf0) >> 4 | high) + 1;
                } else {
                    high14 = (frame[6] & 3) << 12 | (frame[7] & 0xff) << 4;
                    low14 = frame[8];
                    size = ((low14 & 0x3c) >> 2 | high14) + 1;
                    fourteenBit = 1;
                }
            } else {
                high14 = (frame[7] & 3) << 12 | (frame[6] & 0xff) << 4;
                low14 = frame[9];
                size = ((low14 & 0x3c) >> 2 | high14) + 1;
                fourteenBit = 1;
            }
        } else {
            high = (frame[4] & 3) << 12 | (frame[7] & 0xff) << 4;
            low = frame[6];
            size = ((low & 0xf0) >> 4 | high) + 1;
        }
        // A size counted in 14-bit words is scaled by 16/14 because each stored 16-bit word
        // carries only 14 bits, so a field size of 1400 becomes 1600; multiplying before dividing
        // keeps the integer result exact for such sizes.
        return fourteenBit != 0 ? size * 16 / 14 : size;
    }

    /**
     * Collects class names from the app's APK and, when the runtime lacks multidex support, from
     * the secondary dex archives that the multidex loader extracted. Each path is scanned by a
     * ClassScanTask on the ScanThreadPool executor, all sharing classNames and one latch, and the
     * call blocks until that latch is released. A missing secondary file makes the method return
     * null; any other exception leaves through rethrow.
     */
    public static final LinkedHashSet findRouteClasses(Context context) {
        try {
            LinkedHashSet classNames = new LinkedHashSet<>();
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int multidex = 0;
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            applicationInfo.getClass();
            File file = new File(applicationInfo.sourceDir);
            ArrayList paths = new ArrayList<>();
            String sourceDir = applicationInfo.sourceDir;
            sourceDir.getClass();
            paths.add(sourceDir);
            int dexIndex = 2;
            detected: {
                String vmName = null;
                androidChecked: {
                    failed: {
                        Exception error;
                        yunOs: {
                            try {
                                // A java.vm.name equal to the tested value, or a non-blank
                                // ro.yunos.version property, selects the other-VM check; an
                                // exception while reading these properties falls through to the
                                // Android check.
                                String yunOsVersion = System.getProperty("ro.yunos.version");
                                String javaVmName = System.getProperty("java.vm.name");
                                if (javaVmName != null && javaVmName.length() != 0 && javaVmName.equalsIgnoreCase("lemur")) {
                                    break yunOs;
                                }
                                if (yunOsVersion != null && yunOsVersion.length() != 0
                                        && StringsKt.trim(yunOsVersion).toString().length() > 0) {
                                    break yunOs;
                                }
                            } catch (Exception ignored) {}
                            try {
                                vmName = "Android";
                                String vmVersion = System.getProperty("java.vm.version");
                                if (vmVersion != null) {
                                    // The Android check parses java.vm.version as major.minor with
                                    // an optional patch, and 2.1 or later means multidex support:
                                    // 2.1.0 sets it, 1.6.0 does not. A successful parse skips the
                                    // log line either way, while an unmatched version, a parse
                                    // error or a missing property still logs with vmName Android.
                                    Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(vmVersion);
                                    matcher.getClass();
                                    if (matcher.matches()) {
                                        try {
                                            String majorText = matcher.group(1);
                                            majorText.getClass();
                                            int major = Integer.parseInt(majorText);
                                            String minorText = matcher.group(2);
                                            minorText.getClass();
                                            int minor = Integer.parseInt(minorText);
                                            if (major <= 2 && (major != 2 || minor < 1)) {
                                                break detected;
                                            }
                                            multidex = 1;
                                            break detected;
                                        } catch (NumberFormatException e) {
                                            error = e;
                                        }
                                    }
                                }
                                break androidChecked;
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                        }
                        // The other-VM check treats SDK level 21 or higher as multidex support; a
                        // missing or unparsable property leaves multidex off.
                        try {
                            vmName = "YunOS";
                            String sdkVersion = System.getProperty("ro.build.version.sdk");
                            sdkVersion.getClass();
                            if (Integer.parseInt(sdkVersion) >= 21) {
                                multidex = 1;
                            }
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                }
                Log.i("Router::",
                        "VM with name " + vmName + " " + (multidex != 0 ? "has multidex support" : "does not have multidex support"));
            }
            if (multidex == 0) {
                // Collect secondary dex files extracted by the legacy multidex loader.
                String prefix = file.getName() + ".classes";
                // The dex count comes from the multidex.version preferences under dex.number,
                // defaulting to 1. Files named <apk name>.classes<N>.zip are expected in
                // DexPaths.SECONDARY_FOLDER under the data directory for N from 2 up to and
                // including that count, so dex.number 3 with base.apk requires
                // base.apk.classes2.zip and base.apk.classes3.zip.
                SharedPreferences sharedPreferences = context.getSharedPreferences("multidex.version", 4);
                sharedPreferences.getClass();
                int dexCount = sharedPreferences.getInt("dex.number", 1);
                File dexDir = new File(applicationInfo.dataDir, DexPaths.SECONDARY_FOLDER);
                for (; dexIndex <= dexCount; dexIndex++) {
                    String fileName = prefix + dexIndex + ".zip";
                    File dexFile = new File(dexDir, fileName);
                    if (!dexFile.isFile()) {
                        IoFailures.throwIOException(TextConcat.join("Missing extracted secondary dex file '", dexFile.getPath(), "'"));
                        return null;
                    }
                    String absolutePath = dexFile.getAbsolutePath();
                    absolutePath.getClass();
                    paths.add(absolutePath);
                }
            }
            // The latch starts at one count per path before any task is submitted, and await
            // returns only once it reaches zero.
            CountDownLatch latch = new CountDownLatch(paths.size());
            for (String path : (ArrayList<String>) paths) {
                ScanThreadPool.executor().execute(new ClassScanTask(path, classNames, latch, 1));
            }
            latch.await();
            Log.d("Router::", "Filter " + classNames.size() + " classes by packageName <com.melancholy.router.routes>");
            return classNames;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the frame length in bytes for a 32-bit audio header, or -1 when the top 11 sync bits
     * are not all set, the version code is 1, the layer code is 0, the bitrate index is 0 or 15,
     * or the rate index is 3. Version 3 keeps the table rate, version 2 halves it and version 0
     * quarters it.
     */
    public static int getFrameSize(int header) {
        if ((header & ~0x1fffff) == -2097152) {
            int version = header >>> 19 & 3;
            if (version != 1) {
                int layer = header >>> 17 & 3;
                if (layer != 0) {
                    int bitrateIndex = header >>> 12 & 0xf;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = header >>> 10 & 3;
                        if (sampleRateIndex != 3) {
                            int sampleRate = sampleRateTable[sampleRateIndex];
                            if (version == 2) {
                                sampleRate /= 2;
                            } else if (version == 0) {
                                sampleRate /= 4;
                            }
                            int padding = header >>> 9 & 1;
                            // Layer code 3 counts in 4-byte slots: 12 × bitrate / sampleRate, plus
                            // padding, times 4. With version 3, index 1 (32000) and 44100, 384000
                            // / 44100 gives 8, so the frame is 32 bytes without padding.
                            if (layer == 3) {
                                return ((version == 3 ? mpeg1Layer1Bitrates[bitrateIndex - 1] : mpeg2Layer1Bitrates[bitrateIndex - 1]) * 12 / sampleRate + padding) * 4;
                            }
                            int bitrate;
                            if (version == 3) {
                                if (layer == 2) {
                                    bitrate = mpeg1Layer2Bitrates[bitrateIndex - 1];
                                } else {
                                    bitrate = mpeg1Layer3Bitrates[bitrateIndex - 1];
                                }
                            } else {
                                bitrate = mpeg2Layer2And3Bitrates[bitrateIndex - 1];
                            }
                            // The other layers use 144 × bitrate / sampleRate plus padding, except
                            // layer code 1 outside version 3, which uses 72. With version 3, layer
                            // code 1, index 9 (128000) and 44100, 18432000 / 44100 gives 417
                            // bytes, or 418 with padding.
                            int samplesFactor = 144;
                            if (version == 3) {
                                return bitrate * 144 / sampleRate + padding;
                            }
                            return (layer == 1 ? 72 : samplesFactor) * bitrate / sampleRate + padding;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Maps a 32-bit sync word to 1, 2, 3 or 4 according to which of four fixed groups contains it,
     * and any other value to 0; no value appears in two groups, so the order of the checks does
     * not change the result.
     */
    public static int getDtsFrameType(int syncWord) {
        if (syncWord != 2147385345 && syncWord != -25230976 && syncWord != 536864768 && syncWord != -14745368) {
            if (syncWord != 1683496997 && syncWord != 622876772) {
                if (syncWord != 1078008818 && syncWord != -233094848) {
                    if (syncWord != 1908687592 && syncWord != -398277519) {
                        return 0;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Returns headerInfo when it is set; otherwise every call assembles a new HeaderInfo from the
     * three getters, so app and device data come from their caches while network data is refreshed
     * each time.
     */
    public static HeaderInfo getHeaderInfo(Context context) {
        HeaderInfo info = headerInfo;
        return info == null ? new HeaderInfo(getAppInfo(context), getDeviceInfo(context), getNetworkInfo(context)) : info;
    }

    /**
     * Only a descriptor for which isBuiltIn holds is looked up through findSpecialBuiltin. A tm2
     * result is mapped through firstOverridden with ra.u and then through uq.a keyed by
     * getFqNameSafe; an m93 result is looked up in JVM_NAMES_BY_SIGNATURE by the signature string
     * from qk.j. Either path returns b() of the name it finds, and null otherwise.
     */
    public static final String getJavaClassName(CallableMemberDescriptor descriptor) {
        CallableMemberDescriptor builtin;
        if (KotlinBuiltIns.isBuiltIn(descriptor)) {
            builtin = findSpecialBuiltin(descriptor);
        } else {
            builtin = null;
        }
        if (builtin != null) {
            CallableMemberDescriptor original = DescriptorUtilsKt.getPropertyIfAccessor(builtin);
            if (original instanceof PropertyDescriptor) {
                KotlinBuiltIns.isBuiltIn(original);
                CallableMemberDescriptor mapped = DescriptorUtilsKt.firstOverridden(DescriptorUtilsKt.getPropertyIfAccessor(original), false, ra.u);
                if (mapped != null) {
                    Name name = (Name) uq.a.get(DescriptorUtilsKt.getFqNameSafe(mapped));
                    if (name != null) {
                        return name.asString();
                    }
                }
            } else if (original instanceof SimpleFunctionDescriptor) {
                BuiltinMethodsWithDifferentJvmName ignored = BuiltinMethodsWithDifferentJvmName.INSTANCE;
                SimpleFunctionDescriptor property = (SimpleFunctionDescriptor) original;
                LinkedHashMap signatureMap = SpecialSignatureNames.JVM_NAMES_BY_SIGNATURE;
                String signature = qk.j(property);
                Name name;
                if (signature == null) {
                    name = null;
                } else {
                    name = (Name) signatureMap.get(signature);
                }
                if (name != null) {
                    return name.asString();
                }
            }
        }
        return null;
    }

    /**
     * Reuses one NetworkInfo object and overwrites its address and Wi-Fi flag on every call, so
     * earlier callers holding it see the new values. The address is the last non-loopback IPv4
     * address in interface enumeration order, or an empty string when there is none or listing
     * fails with a SocketException. The Wi-Fi flag is true only when the active network reports
     * type 1 and false when there is no active network.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (networkInfo == null) {
            networkInfo = new NetworkInfo();
        }
        NetworkInfo info = networkInfo;
        String ipAddress = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        ipAddress = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        info.setIpAddr(ipAddress);
        NetworkInfo wifiInfo = networkInfo;
        android.net.NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        boolean wifi;
        if (activeNetworkInfo != null) {
            int type = activeNetworkInfo.getType();
            wifi = true;
            if (type != 1) {
                wifi = false;
            }
        } else {
            wifi = false;
        }
        wifiInfo.setWifi(wifi);
        return networkInfo;
    }

    /**
     * Throws thrown unchanged whether it is checked or not: the cast to T is unchecked and erased,
     * so nothing is wrapped and callers need no throws clause. The RuntimeException return type
     * lets callers write throw rethrow(e), so Java's flow rules treat that path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
