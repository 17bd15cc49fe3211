/*
 * Static helpers for an Android app: toasts with debug-time caller logging, string formatting and
 * masking, media probing through MediaStore, BitmapFactory and MediaMetadataRetriever, media
 * permission selection, and a JSON device report. A second group swaps coroutine-context values
 * into thread locals, and updateThreadContext must be paired with restoreThreadContext on the same
 * thread because the state lives in ThreadLocal objects. A third group walks Java reflection data
 * (annotations, array classes, constructors) and Kotlin type and metadata structures, passing what
 * it finds to visitor objects. Shared mutable state sits in public static fields such as
 * toastHolder, application and lastCheckMs, which callers must set up before the helpers that read
 * them run.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.at.arknet.app.ArkApplication;
import com.at.arknetdefault.R;
import com.squareup.moshi.JsonAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.lifecycle.CloseableCoroutineScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.Result.Failure;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMemberSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import okio.Okio;
import okio.Source;

/**
 * Being abstract, the class cannot be instantiated directly; every helper is static and the only
 * instance member is the abstract find.
 */
public abstract class AppUtils {
	/**
	 * These three caches start as empty strings, and volatile makes a write from one thread
	 * visible to reads on other threads.
	 */
	public volatile static String cachedVersion = "";
	public volatile static String cachedLabel = "";
	public volatile static String cachedId = "";
	
	public static final LockHolder lockHolder = new LockHolder();
	public static final Object lock = new Object();
	
	/**
	 * Starts as an empty array rather than null, so a reader can take its length without a null
	 * check.
	 */
	public static String[] pendingPermissions = {};
	
	public static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};
		
	public static ToastHolder toastHolder;
	public static VersionRepository versionRepository;

	public static ToastTracker toastTracker;
	/**
	 * Stays null until the first non-empty showToast call reads the application's FLAG_DEBUGGABLE
	 * bit, and is then reused for the life of the process.
	 */
	public static Boolean debuggable;
	
	public static ArkApplication application;

	public static UserSession session;

	public abstract List find(List list, String key);

	/**
	 * Returns the absolute path of dstDir/assetName and copies the asset from rule-set/ only when
	 * that file does not exist yet, so an existing file is reused whatever its contents. On any
	 * failure it deletes what was written, logs a warning and returns the empty string, so callers
	 * must test for an empty result instead of catching an exception.
	 */
	public static String copyRuleSetAsset(Application app, String assetName, File dstDir) {
		File dst = new File(dstDir, assetName);
		if (dst.exists()) {
			return dst.getAbsolutePath();
		}
		
		// try-with-resources closes both the asset stream and the output file even when copyStream
		// throws partway.
		try (InputStream in = app.getAssets().open("rule-set/" + assetName);
				FileOutputStream out = new FileOutputStream(dst)) {
			
			copyStream(in, out);
			return dst.getAbsolutePath();
		} catch (Exception e) {
			dst.delete();
			Log.w("RuleSetAssets", "rule-set " + assetName + " missing from assets; smart mode will fail at buildOptions", e);
			return "";
		}
	}

	/**
	 * Null or empty text is ignored. application and toastHolder are dereferenced without a check,
	 * so both must be assigned before the first non-empty call. Display is debounced: each call
	 * replaces the pending text and restarts a 200 ms delay, so a burst of calls shows only the
	 * last text.
	 */
	public static void showToast(CharSequence text) {
		if (text != null && text.length() != 0) {
			if (toastTracker == null) {
				toastTracker = new ToastTracker(0);
			}
			
			if (debuggable == null) {
				debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			}
			
			if (debuggable) {
				// A new Throwable captures the current call stack; the loop skips frames from the
				// toast helpers and logs the first real caller together with its file and line.
				Throwable throwable = new Throwable();
				StackTraceElement[] stackTrace = throwable.getStackTrace();
				int count = stackTrace.length;

				// log the first caller outside the toast helpers
				for (int index = 0; index < count; index++) {
					StackTraceElement element = stackTrace[index];
					
					int line;
					// Frames with no line information report zero or a negative number and are
					// passed over.
					if ( (line = element.getLineNumber()) > 0) {
						String tracedClassName = element.getClassName();

						Class<?> cls;
						boolean ignore;
						try {
							cls = Class.forName(tracedClassName);
							// Frames from ToastTracker, AppUtils, interfaces and abstract classes
							// are skipped, and a class that cannot be loaded is skipped too
							// instead of ending the search.
							ignore = ToastTracker.class.equals(cls)
									|| AppUtils.class.equals(cls)
									|| cls.isInterface()
									|| Modifier.isAbstract(cls.getModifiers());
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							ignore = true;
						}

						if (!ignore) {
							Log.i("ToastUtils", "(" + element.getFileName() + ":" + line + ") " + text.toString());
							break;
						}
					}
				}

			}
			
			ToastHolder holder = toastHolder;
			holder.pendingText = text;
			Handler handler = ToastHolder.handler;
			// Removing the earlier callback before posting keeps at most one pending show task,
			// which then reads whatever pendingText holds when it runs.
			handler.removeCallbacks(holder.showTask);
			handler.postDelayed(holder.showTask, 200L);
		}

	}
	
	/**
	 * Time on the elapsedRealtime clock of the last call that was let through; it starts at 0.
	 */
	public static long lastCheckMs;

	/**
	 * Returns true for calls within 600 ms of the last accepted one, and throttled calls do not
	 * move the window. Example: a call at 1000 returns false and records 1000, a call at 1400
	 * returns true, and a call at 1700 returns false.
	 */
	public static boolean isThrottled() {
		long now = SystemClock.elapsedRealtime();
		if (now - lastCheckMs < 600) {
			return true;
		}
		lastCheckMs = now;
		return false;
	}

	public static String lenientFormat(String template, Object... args) {
		// A null template becomes the text "null", so the method never throws on it.
		template = String.valueOf(template);

		for (int i = 0; i < args.length; i++) {
			Object arg = args[i];

			String replacement;

			// Each argument is converted up front and written back into args, so the caller's
			// array ends up holding strings. A toString that throws is logged, and the argument is
			// replaced by a marker with its class name, identity hash and exception class, so one
			// bad argument does not stop the whole format.
			if (arg == null) {
				replacement = "null";
			} else {
				try {
					replacement = arg.toString();
				} catch (Exception e) {
					String objectToString =
						arg.getClass().getName()
						+ "@"
						+ Integer.toHexString(System.identityHashCode(arg));
					Logger.getLogger("com.google.common.base.Strings").log(
						Level.WARNING,
						"Exception during lenientFormat for " + objectToString,
						e);
					replacement =
						"<" + objectToString + " threw " + e.getClass().getName() + ">";
				}
			}

			args[i] = replacement;
		}

		// The 16 extra characters per argument are only an initial capacity guess; the builder
		// grows as needed.
		StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));

		int templateStart = 0;
		int formatIndex = 0;

		// Only the two-character sequence %s counts as a placeholder, and other % sequences are
		// copied as they are. Placeholders left over after the last argument stay in the output as
		// written, so ("a %s b %s", 1) gives "a 1 b %s".
		while (formatIndex < args.length) {
			int placeholderStart = template.indexOf("%s", templateStart);

			if (placeholderStart == -1) {
				break;
			}

			builder.append(template, templateStart, placeholderStart);
			builder.append(args[formatIndex++]);
			templateStart = placeholderStart + 2;
		}

		builder.append(template, templateStart, template.length());

		// Arguments left over after the last placeholder are appended in brackets, so ("x %s", 1,
		// 2, 3) gives "x 1 [2, 3]".
		if (formatIndex < args.length) {
			builder.append(" [").append(args[formatIndex++]);

			while (formatIndex < args.length) {
				builder.append(", ").append(args[formatIndex++]);
			}

			builder.append(']');
		}

		return builder.toString();
	}

	public static final String maskEmail(String email) {
		// getClass works as a null check here, so a null email throws NullPointerException before
		// any masking.
		email.getClass();

		// A blank value or one without @ is fully replaced by ***, which means the domain is never
		// shown for such input.
		if (StringUtils.isBlank(email) || !StringUtils.contains(email, "@", false)) {
			return "***";
		}

		String local = email;
		String[] delimiters = {"@"};
		String delimiter = delimiters[0];
		List parts;
		if (delimiter.length() > 0) {
			parts = StringUtils.split(local, delimiter);
		} else {
			List delimiterList = Arrays.asList(delimiters);
			delimiterList.getClass();
			RangeSequence ranges = new DelimitedRangesSequence(local, new DelimiterMatcher(10, delimiterList));
			SequenceIterable iterable = new SequenceIterable(2, ranges);
			ArrayList collected = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
			Iterator iterator = ranges.iterator();
			while (iterator.hasNext()) {
				IndexProgression range = (IndexRange) iterator.next();
				range.getClass();
				collected.add(local.subSequence(range.first, range.last + 1).toString());
			}
			parts = collected;
		}
		// The first piece is used as the local part and the second as the domain; any later pieces
		// are not used.
		String localPart = (String) parts.get(0);
		Object domainPart = parts.get(1);
		int localLen = localPart.length();

		if (localLen <= 3) {
			localPart = "***";
		} else {
			StringBuilder builder = new StringBuilder();
			builder.append(StringUtils.take(3, localPart));
			builder.append("***");
			localPart = builder.toString();
		}

		return localPart + "@" + domainPart;
	}

	/**
	 * When context is the EmptyContext singleton, the element alone becomes the result. Otherwise
	 * the element is combined into context through fold, with ContextKey(1) as the folding
	 * operation.
	 */
	public static final CoroutineContext addContext(CoroutineContext.Element element, CoroutineContext context) {
		context.getClass();
		return (context == EmptyCoroutineContext.INSTANCE) ? (CoroutineContext) element :
		       (CoroutineContext) context.fold(
			   element, new ContextKey(1));
	}

	/**
	 * Looks up attrRes in the platform Animation_Activity style and returns the resource id it
	 * refers to, or -1 when the style does not set it. recycle hands the TypedArray back to the
	 * framework, so the id has to be read first.
	 */
	public static int getAttrResourceId(Context context, int attrRes) {
		TypedArray array = context.obtainStyledAttributes(
			android.R.style.Animation_Activity,
			new int[]{attrRes}
		);
		int id = array.getResourceId(0, -1);
		array.recycle();
		return id;
	}


	/**
	 * Returns EmptyContext.INSTANCE when the element's own key equals key, otherwise the element
	 * itself. A null key throws at the getClass check.
	 */
	public static CoroutineContext dropIfKey(CoroutineContext.Element element, CoroutineContext.Key key) {
		key.getClass();
		return ObjectUtil.areEqual(element.getKey(), key) ?
		       EmptyCoroutineContext.INSTANCE :
		       (CoroutineContext) element;
	}

	/**
	 * Returns the element when its key equals key, and null otherwise.
	 */
	public static CoroutineContext.Element filterKeyIfMatches(CoroutineContext.Element element, CoroutineContext.Key key) {
		key.getClass();
		return ObjectUtil.areEqual(element.getKey(), key) ? element : null;
	}

	/**
	 * Sentinel that updateThreadContext returns when there is nothing to install;
	 * restoreThreadContext recognizes it by identity and returns at once.
	 */
	public static final ThreadElementKey noThreadElements = new ThreadElementKey("NO_THREAD_ELEMENTS", 3);

	/**
	 * The fold operation used by getCopyableValue. Like stateKey and batchKey, it is a ContextKey
	 * told apart only by its integer argument.
	 */
	public static final ContextKey copyableKey = new ContextKey(7);

	public static final Object getCopyableValue(CoroutineContext context) {
		// The fold starts from a boxed 0. updateThreadContext treats the result either as an
		// Integer count or as a single ThreadElement, and a null result throws
		// NullPointerException at the getClass check.
		Object obj = context.fold(0, copyableKey);
		obj.getClass();
		return obj;
	}

	public static final ContextKey stateKey = new ContextKey(8);

	/**
	 * Installs the context's thread-local values and returns the state that restoreThreadContext
	 * needs to undo the change. A caller may pass old from an earlier getCopyableValue to avoid
	 * folding again. A count of 0 yields the noThreadElements sentinel, a single ThreadElement is
	 * swapped in directly, and any other count is folded into a BatchBuffer sized by that count.
	 */
	public static final Object updateThreadContext(CoroutineContext context, Object old) {
		if (old == null) {
			old = getCopyableValue(context);
		}

		// Comparing by reference works because boxing 0 always yields the cached Integer instance,
		// and getCopyableValue also starts its fold from a boxed 0.
		if (old == Integer.valueOf(0)) {
			return noThreadElements;
		} else if (!(old instanceof Integer)) {
			ThreadElement threadElement = (ThreadElement) old;
			ThreadLocal threadLocal = threadElement.threadLocal;
			// The current value is read before initialValue is stored, so it can be returned and
			// later put back by restoreThreadContext.
			Object value = threadLocal.get();
			threadLocal.set(threadElement.initialValue);
			return value;
		} else {
			return context.fold(new BatchBuffer(((Number) old).intValue(), context),
				batchKey);
		}

	}

	/**
	 * Undoes updateThreadContext using the value it returned, on the same thread. The sentinel
	 * means nothing changed. A BatchBuffer holds parallel entries and values arrays. Anything else
	 * is the single previous value, whose ThreadElement is found again by folding context with
	 * stateKey, so context must be the same one given to updateThreadContext.
	 */
	public static final void restoreThreadContext(CoroutineContext context, Object oldState) {
		if (oldState == noThreadElements) {
			return;
		}

		if (!(oldState instanceof BatchBuffer)) {
			Object threadElementObj = context.fold(null, stateKey);

			threadElementObj.getClass();

			ThreadElement element = (ThreadElement) threadElementObj;

			element.threadLocal.set(oldState);

			return;
		}

		BatchBuffer batch = (BatchBuffer) oldState;
		ThreadElement[] elements = batch.entries;
		// Restores from the last entry down to index 0, the reverse of the entries' order; an
		// empty batch returns without touching any thread local.
		int i = elements.length - 1;

		if (i < 0) {
			return;
		}

		while (true) {
			int next = i - 1;

			ThreadElement element =
				elements[i];

			element.getClass();

			Object storedValue = batch.values[i];

			element.threadLocal.set(storedValue);

			if (next < 0) {
				break;
			}

			i = next;
		}
	}

	public static final ContextKey batchKey = new ContextKey(9);

	public static void rotateArrow(ImageView arrow, boolean expanded) {
		// Turns the arrow through 180 degrees in 250 ms at constant speed: expanding goes from 0
		// to 180 and collapsing goes from 180 back to 0. Both ends are given, so a turn that is
		// still running jumps to the start angle first.
		float from = expanded ? 0f : 180f;
		float to = expanded ? 180f : 0f;
		ObjectAnimator animator = ObjectAnimator.ofFloat(arrow, "rotation", from, to);
		animator.setDuration(250);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	public static final void setImagePath(ImageView view, String path) {
		Integer defaultImage = R.drawable.ic_mine_image;
		Object obj = view.getTag(R.id.ticket_image_path_tag);
		String tag = obj instanceof String ? (String) obj : null;
		// The path stored in the view tag lets a repeat call with the same path return without
		// starting a new load.
		if (ObjectUtil.areEqual(tag, path)) {
			return;
		}

		// The tag is set before loading, so a later call with this path is skipped even if this
		// load fails.
		view.setTag(R.id.ticket_image_path_tag, path);

		Object data;
		// Null or blank paths show ic_mine_image. http and https keep the raw string, content and
		// android.resource use the parsed Uri, and anything else is treated as a file path that
		// falls back to ic_mine_image when the file does not exist. A failed parse leaves the
		// scheme null and so takes the file branch.
		if (path == null || StringUtils.isBlank(path)) {
			data = defaultImage;
		} else {
			Object uriResult;
			try {
				uriResult = Uri.parse(path);
			} catch (Throwable t) {
				uriResult = new Failure(t);
			}
			Uri uri = uriResult instanceof Failure ? null : (Uri) uriResult;
			String scheme = uri != null ? uri.getScheme() : null;
			if (ObjectUtil.areEqual(scheme, "http") || ObjectUtil.areEqual(scheme, "https")) {
				data = path;
			} else if (ObjectUtil.areEqual(scheme, "content") || ObjectUtil.areEqual(scheme, "android.resource")) {
				data = uri;
			} else {
				File file = new File(path);
				data = file.exists() ? new File(path) : defaultImage;
			}
		}

		ImageLoadRequest request = new ImageLoadRequest(data, R.drawable.ic_mine_image, R.drawable.ic_mine_image,
			null, 16302);
		ImageLoadHelper.load(view, request, null, null);
	}

	/**
	 * Wraps value in double quotes and percent-encodes only LF, CR and the double quote, so the
	 * result stays on one line and the quoting stays intact. Example: a"b followed by a newline
	 * becomes "a%22b%0A". A null value throws at the getClass check.
	 */
	public static void appendQuoted(StringBuilder builder, String value) {
		value.getClass();
		builder.append('"');
		for (int i = 0, len = value.length(); i < len; i++) {
			char ch = value.charAt(i);
			if (ch == '\n') {
				builder.append("%0A");
			} else if (ch == '\r') {
				builder.append("%0D");
			} else if (ch == '"') {
				builder.append("%22");
			} else {
				builder.append(ch);
			}
		}
		builder.append('"');
	}

	public static String colorToRgba(int color) {
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// Alpha is scaled from 0 to 255 down to 0 to 1, and Locale.US keeps the decimal separator
		// a dot. Example: 0x80FF0000 gives rgba(255,0,0,0.502).
		double alpha = Color.alpha(color) / 255.0;
		Locale locale = Locale.US;
		String pattern = AudioProfiles.tag;
		return String.format(locale, "rgba(%d,%d,%d,%.3f)", red, green, blue, alpha);
	}

	public static final CloseableCoroutineScope wrapScope(CoroutineScope scope) {
		// A null scope throws at the getClass check before the wrapper is built.
		scope.getClass();
		return new CloseableCoroutineScope(scope.getCoroutineContext());
	}

	/**
	 * Builds one JSON object covering the report request, the app build and the device, and
	 * returns it as a string. Failures when reading package info, the activity manager or the base
	 * URL host are absorbed: version fields fall back to an empty string and 0, memory fields to
	 * MemoryInfo defaults, and the host is left out. Only JSONException from put can escape.
	 */
	public static String buildReportJson(Context context, UploadParams params) throws JSONException {
		Context appCtx = context.getApplicationContext();
		String packageName = appCtx.getPackageName();
		PackageInfo pkgInfo;
		try {
			pkgInfo = appCtx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Throwable t) {
			pkgInfo = null;
		}
		String versionName = pkgInfo != null ? pkgInfo.versionName : null;
		if (versionName == null) {
			versionName = "";
		}
		long versionCode = 0;
		// From API 28 the long version code is used, which also carries versionCodeMajor in its
		// high 32 bits; older releases only have the int versionCode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			versionCode = pkgInfo != null ? pkgInfo.getLongVersionCode() : 0;
		} else {
			versionCode = pkgInfo != null ? pkgInfo.versionCode : 0;
		}
		DisplayMetrics dm = appCtx.getResources().getDisplayMetrics();
		// Formatted as width x height @ density, for example 1080x2400@420.
		String screen = dm.widthPixels + "x" + dm.heightPixels + "@" + dm.densityDpi;
		Object activityManagerObj = appCtx.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager am = activityManagerObj instanceof ActivityManager
				? (ActivityManager) activityManagerObj : null;
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		// Without an ActivityManager, memInfo keeps its field defaults, so the report shows zero
		// memory and lowMemory false.
		if (am != null) {
			am.getMemoryInfo(memInfo);
		}
		JSONObject memoryJson = new JSONObject().put("availMem", memInfo.availMem).put("totalMem", memInfo.totalMem).put("lowMemory", memInfo.lowMemory);
		JSONArray supportedAbis = new JSONArray();
		for (String abi : Build.SUPPORTED_ABIS) supportedAbis.put(abi);
		String securityPatch = Build.VERSION.SECURITY_PATCH;
		int appInfoFlags = appCtx.getApplicationInfo().flags;
		boolean isDebuggable = (appInfoFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		boolean isDebugBuild = false;
		// org.json removes a key whose value is put as null, so detail, baseUrlHost and userId
		// drop out of the output when they are absent. detail is first passed through
		// StringUtils.take with a limit of 512.
		JSONObject json = new JSONObject()
				.put("reportMode", params.getTrigger().getCode())
				.put("autoReason", params.getReason())
				.put("triggerAtMs", System.currentTimeMillis())
				.put("pendingAtMs", params.getConnectFailedAtMs())
				.put("detail", params.getConnectFailedDetail() != null ? StringUtils.take(512, params.getConnectFailedDetail()) : null)
				.put("packageName", packageName)
				.put("versionName", versionName)
				.put("versionCode", versionCode)
				.put("apiEnv", "dist");
		Object baseUrlHostResult;
		// A base URL that fails to parse is captured as a Failure instead of thrown, and is then
		// put as null, so the key is left out.
		try {
			baseUrlHostResult = new URI(StartupConfig.baseUrl).getHost();
		} catch (Throwable t) {
			baseUrlHostResult = new Failure(t);
		}
		json = json.put("baseUrlHost",
		                baseUrlHostResult instanceof Failure ? null : baseUrlHostResult);
		json = json.put("deviceId", DeviceIdUtils.getDeviceId(appCtx))
		           .put("channelCode", StartupConfig.channelCode.length() > 0 ? StartupConfig.channelCode : "");
		JsonAdapter profileAdapter = UserProfileCache.INSTANCE.getSnapshotAdapter();
		String userId = UserSession.getInstance().getUserId();
		// An empty user id is stored as null, which leaves the key out.
		json = json.put("userId", userId.length() == 0 ? null : userId);
		json = json.put("manufacturer", Build.MANUFACTURER)
				.put("brand", Build.BRAND)
				.put("model", Build.MODEL)
				.put("device", Build.DEVICE)
				.put("product", Build.PRODUCT)
				.put("hardware", Build.HARDWARE)
				.put("sdkInt", Build.VERSION.SDK_INT)
				.put("release", Build.VERSION.RELEASE)
				.put("securityPatch", securityPatch)
				.put("supportedAbis", supportedAbis)
				.put("fingerprint", Build.FINGERPRINT)
				.put("locale", Locale.getDefault().toString())
				.put("timezone", TimeZone.getDefault().getID())
				.put("userAgent", System.getProperty("http.agent"))
				.put("screen", screen)
				.put("memory", memoryJson)
				.put("isDebuggable", isDebuggable)
				.put("isDebugBuild", isDebugBuild);
		String result = json.toString();
		result.getClass();
		return result;
	}

	public static boolean isWideAspect(int w, int h) {
		// True only for positive sizes where the height is more than three times the width.
		// Example: 100x301 is true and 100x300 is false.
		return w > 0 && h > 0 && h > w * 3;
	}

	/**
	 * Two passes change selectedInfos in place. First, entries after pos that blackFun accepts are
	 * removed. Then every entry from currentPosition up to but not including pos is removed, and
	 * the entry at pos slides down to currentPosition. Example: with size 6, currentPosition 1 and
	 * pos 3, indices 5 and 4 are tested, then 2 and 1 are removed.
	 */
	public static void removeRange(
		List selectedInfos,
		MediaFilter blackFun,
		int currentPosition,
		int pos
	) {
		// drop filtered entries after pos
		for (int i = selectedInfos.size() - 1; i > pos; i--) {
			// Going from the end backward keeps the indices of entries not yet tested stable while
			// others are removed.
			if (blackFun.apply(selectedInfos.get(i))) {
				selectedInfos.remove(i);
			}
		}

		// drop everything from currentPosition up to pos
		for (int i = pos - 1; i >= currentPosition; i--) {
			selectedInfos.remove(i);
		}
	}

	/**
	 * Removes array layers from type while counting them, then builds a reference from the
	 * innermost type and the count. Primitive elements with at least one layer use the primitive
	 * array type name and one fewer dimension: int[][] gives dimension 2, then the int array name
	 * with 1. void maps to the unit type, and other classes use the KotlinMappings name for their
	 * Java name when one exists, otherwise their own.
	 */
	public static ClassLiteralValue toTypeInfo(Class type) {
		int dimensions = 0;
		Class componentType = type;
		while (componentType.isArray()) {
			++dimensions;
			componentType = componentType.getComponentType();
			componentType.getClass();
		}
		if (componentType.isPrimitive()) {
			if (componentType.equals(Void.TYPE)) {
				return new ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), dimensions);
			}
			String desc = componentType.getName();
			JvmPrimitiveType loader = JvmPrimitiveType.get(desc);
			PrimitiveType kClass = loader.getPrimitiveType();
			kClass.getClass();
			if (dimensions > 0) {
				return new ClassLiteralValue(ClassId.topLevel(kClass.getArrayTypeFqName()), dimensions - 1);
			} else {
				return new ClassLiteralValue(ClassId.topLevel(kClass.getTypeFqName()), dimensions);
			}
		} else {
			ClassId baseType = TypeMapper.typeOf(componentType);
			JavaToKotlinClassMap mapper = JavaToKotlinClassMap.INSTANCE;
			ClassId mapped =
				mapper.mapJavaToKotlin(baseType.asSingleFqName());
			ClassId resultType = mapped != null ? mapped : baseType;
			return new ClassLiteralValue(resultType, dimensions);
		}
	}

	/**
	 * Follows descriptor through type parameters and types for which ObjectUtil.isInlineClass
	 * holds, down to a type that is neither. visited holds every type constructor already seen,
	 * and a repeat returns null, so cyclic bounds end instead of recursing forever. On the way
	 * back, a nullable descriptor makes the result nullable, except when the result is already
	 * nullable or is a primitive SimpleTypeBase.
	 */
	public static final KotlinTypeMarker resolveClassifier(KotlinTypeMarker descriptor, HashSet visited) {
		SimpleClassicTypeSystemContext systemInstance = SimpleClassicTypeSystemContext.INSTANCE;
		TypeConstructorMarker currentTypeConstructor = systemInstance.typeConstructor(descriptor);
		if (!visited.add(currentTypeConstructor)) {
			return null;
		}
		// A non-null classifier means the constructor is a type parameter, which is resolved
		// through its representative upper bound further down.
		TypeParameterMarker classifier = ObjectUtil.getTypeParameter(currentTypeConstructor);
		if (classifier == null) {
			boolean isClassOrAnchor = ObjectUtil.isInlineClass(currentTypeConstructor);
			if (isClassOrAnchor) {
				descriptor.getClass();
				KotlinTypeMarker klass;
				if (descriptor instanceof KotlinType) {
					klass = systemInstance.getUnsubstitutedUnderlyingType((KotlinType) descriptor);
				} else {
					// A descriptor that is not a ResolvedType is reported through
					// CoroutineErrors.fail, with its class appended to the message.
					StringBuilder message = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
						.append(descriptor)
						.append(", ");
					Class descriptorClass = descriptor.getClass();
					CoroutineErrors.fail(
						MessageBuilder.appendClass(MessageFormats.factory, descriptorClass, message)
					);
					klass = null;
				}
				if (klass == null) return null;
				KotlinTypeMarker cloned = resolveClassifier(klass, visited);
				if (cloned == null) {
					return null;
				}
				if (!ObjectUtil.isNullableType(descriptor)) {
					return cloned;
				}
				if (!ObjectUtil.isNullableType(cloned)
						&& (!(cloned instanceof SimpleTypeMarker) || !ObjectUtil.isPrimitiveType((SimpleTypeMarker) cloned))) {
					descriptor = systemInstance.makeNullable(cloned);
				}
			}
			return descriptor;
		}
		KotlinTypeMarker expandedType = systemInstance.getRepresentativeUpperBound(classifier);
		KotlinTypeMarker expanded = resolveClassifier(expandedType, visited);
		if (expanded == null) {
			return null;
		}
		boolean isLikelyAnchor = ObjectUtil.isInlineClass(systemInstance.typeConstructor(expandedType))
				|| (expandedType instanceof SimpleTypeMarker && ObjectUtil.isPrimitiveType((SimpleTypeMarker) expandedType));
		// When a nullable descriptor's upper bound resolves to a primitive, the nullable form of
		// the bound itself is returned instead of the resolved primitive.
		if (expanded instanceof SimpleTypeMarker && ObjectUtil.isPrimitiveType((SimpleTypeMarker) expanded)
				&& ObjectUtil.isNullableType(descriptor) && isLikelyAnchor) {
			return systemInstance.makeNullable(expandedType);
		}

		// A descriptor marked nullable passes its nullability on to a result that is not yet
		// nullable.
		if (!ObjectUtil.isNullableType(expanded) && descriptor instanceof SimpleTypeMarker
				&& ObjectUtil.isMarkedNullable((SimpleTypeMarker) descriptor)) {
			return systemInstance.makeNullable(expanded);
		}
		return expanded;
	}

	public static final Source openStreamSource(InputStream stream) {
		Logger logger = NetLogger.logger;
		// A null stream throws at the getClass check. Each stream source gets its own new
		// StreamTimeout.
		stream.getClass();
		return Okio.source(stream);
	}

	/**
	 * Opens the file and wraps it with StreamTimeout.NONE. FileNotFoundException and any other
	 * error are rethrown unchecked through rethrow, so the method declares no checked exception.
	 */
	public static final Source openFileSource(File file) {
		try {
			Logger logger = NetLogger.logger;
			return Okio.source(file);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static boolean isAudio(String mimeType) {
		return mimeType != null && mimeType.startsWith("audio");
	}

	public static boolean isImage(String mimeType) {
		return mimeType != null && mimeType.startsWith("image");
	}
	
	public static boolean isGif(String mimeType) {
		// Only these two exact spellings count; other case mixes and values with parameters return
		// false.
		return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
	}

	public static boolean isBmp(String mimeType) {
		// Uses prefix tests, so values with parameters such as image/bmp;charset=x still match;
		// null or empty returns false.
		return !TextUtils.isEmpty(mimeType) && (mimeType.startsWith("image/bmp") ||
				mimeType.startsWith("image/x-ms-bmp") ||
				mimeType.startsWith("image/vnd.wap.wbmp"));
	}
	
	public static boolean isVideo(String mimeType) {
		return mimeType != null && mimeType.startsWith("video");
	}
	
	/**
	 * A prefix test on the raw text with no URI parsing; null or empty is never a URL.
	 */
	public static boolean isHttpUrl(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return path.startsWith("http") || path.startsWith("https");
	}

	public static boolean isContentUri(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return path.startsWith("content://");
	}

	/**
	 * Copies in 8 KB chunks until read returns -1 and returns the total number of bytes copied. A
	 * read of 0 bytes just loops again. Neither stream is closed or flushed here.
	 */
	public static final long copyStream(
		InputStream from,
		OutputStream to
	) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		long total = 0;

		while ((read = from.read(buffer)) >= 0) {
			to.write(buffer, 0, read);
			total += read;
		}

		return total;
	}

	public static final byte[] readAllBytes(InputStream stream) throws IOException {
		// available is only an estimate, so it merely sizes the buffer, with 8192 as the floor;
		// copyStream still reads to the end.
		int capacity = stream.available();

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream(Math.max(8192, capacity));

		copyStream(stream, outputStream);

		byte[] bytes = outputStream.toByteArray();

		bytes.getClass();

		return bytes;
	}

	/**
	 * Tries the extension through MimeTypeMap first, then the JDK file-name map on the last path
	 * segment, and falls back to image/jpeg. Unknown files are therefore reported as JPEG images.
	 */
	public static String guessMimeType(String absPath) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(absPath);
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
		if (TextUtils.isEmpty(mime)) {
			File file = new File(absPath);
			mime = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
		}

		if (TextUtils.isEmpty(mime)) {
			mime = "image/jpeg";
		}

		return mime;
	}


	public static String buildMediaUri(long duration, String videoFormat) {
		Uri contentUri;
		if (isImage(videoFormat)) {
			contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		} else if (isVideo(videoFormat)) {
			contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		} else if (isAudio(videoFormat)) {
			contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		} else {
			contentUri = MediaStore.Files.getContentUri("external");
		}
		return ContentUris.withAppendedId(contentUri, duration)
				.toString();
	}

	/**
	 * Below API 26 the bundle stays empty, and below API 30 the limit and offset are not included.
	 * The limit value is written as SQL text, for example limit 20 and offset 40 give 20 offset
	 * 40.
	 */
	public static Bundle buildQueryArgs(final int limit, final int offset, final String selectionClause, final String sortOrder, final String[] selectionArgs) {
		Bundle queryArgs = new Bundle();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			queryArgs.putString("android:query-arg-sql-selection", selectionClause);
			queryArgs.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
			queryArgs.putString("android:query-arg-sql-sort-order", sortOrder);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				queryArgs.putString("android:query-arg-sql-limit", limit + " offset " + offset);
			}
		}
		return queryArgs;
	}

	/**
	 * Only the bounds are decoded, so no pixel memory is allocated. http URLs and any failure
	 * return a MediaInfo with its default fields. When decoding fails without an exception,
	 * BitmapFactory reports -1 for both sizes. The stream is always closed in finally.
	 */
	public static MediaInfo readImageSize(Context context, String path) {
		InputStream inputStream = null;
		MediaInfo mediaInfo = new MediaInfo();
		if (isHttpUrl(path)) {
			return mediaInfo;
		}

		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = true;
			if (isContentUri(path)) {
				Uri uri = Uri.parse(path);
				inputStream = ObjectUtil.openUriStream(context, uri);
			} else {
				inputStream = new FileInputStream(path);
			}
			BitmapFactory.decodeStream(inputStream, null, option);
			mediaInfo.width = option.outWidth;
			mediaInfo.height = option.outHeight;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ExceptionUtils.closeQuietly(inputStream);
		}
		return mediaInfo;
	}

	public static MediaInfo readVideoMetadata(Context context, String path) {
		MediaMetadataRetriever metadataRetriever = null;
		MediaInfo mediaInfo = new MediaInfo();
		if (isHttpUrl(path)) {
			return mediaInfo;
		}

		try {
			metadataRetriever = new MediaMetadataRetriever();
			if (isContentUri(path)) {
				metadataRetriever.setDataSource(context, Uri.parse(path));
			} else {
				metadataRetriever.setDataSource(path);
			}
			String orientation = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			int width;
			int height;
			// At 90 or 270 degrees the stored width and height are swapped so the values match the
			// displayed frame. Example: a 1920x1080 stream with rotation 90 is recorded as 1080
			// wide and 1920 high.
			if (TextUtils.equals("90", orientation)
					|| TextUtils.equals("270", orientation)) {
				width = NumberParser.toInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
				height = NumberParser.toInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
			} else {
				width = NumberParser.toInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
				height = NumberParser.toInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
			}
			mediaInfo.width = width;
			mediaInfo.height = height;
			mediaInfo.rotation = orientation;

			String duration =
				metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			mediaInfo.durationMs = NumberParser.toLong(duration);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The retriever holds native resources, so it is released even after a failure; a
			// failure in release is only printed.
			if (metadataRetriever != null) {
				try {
					metadataRetriever.release();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return mediaInfo;
	}

	/**
	 * Reads only the duration. http URLs and failures leave the MediaInfo defaults, and the
	 * retriever is released in finally.
	 */
	public static MediaInfo readAudioMetadata(Context context, String path) {
		MediaInfo mediaInfo = new MediaInfo();
		if (isHttpUrl(path)) {
			return mediaInfo;
		}

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			if (isContentUri(path)) {
				retriever.setDataSource(context, Uri.parse(path));
			} else {
				retriever.setDataSource(path);
			}
			String duration =
				retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			mediaInfo.durationMs = NumberParser.toLong(duration);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mediaInfo;
	}

	/**
	 * type 1 asks for images, 2 for video, 3 for audio, and any other value for images and video.
	 * Build.VERSION.SDK_INT is the device's API level and targetSdk comes from the app's manifest,
	 * and both decide the result. Example: on an API 34 device, an app targeting 33 asking for
	 * images gets only READ_MEDIA_IMAGES. Devices below API 33 always get read and write external
	 * storage.
	 */
	public static String[] getMediaPermissions(Context context, int type) {
		int androidTargetSdk = Build.VERSION.SDK_INT;
		int minimumTargetSdk = 34;
		if (androidTargetSdk >= minimumTargetSdk) {
			int targetSdk = context.getApplicationInfo().targetSdkVersion;
			if (type == 1) {
				if (targetSdk >= 34) {
					return new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"};
				} else if (targetSdk == 33) {
					return new String[]{"android.permission.READ_MEDIA_IMAGES"};
				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			} else if (type == 2) {
				if (targetSdk >= 34) {
					return new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_VIDEO"};

				} else if (targetSdk == 33) {
					return new String[]{"android.permission.READ_MEDIA_VIDEO"};

				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			} else if (type == 3) {
				if (targetSdk >= 33) {
					return new String[]{"android.permission.READ_MEDIA_AUDIO"};

				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			} else {
				if (targetSdk >= 34) {
					return new String[]{"android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
				} else if (targetSdk == 33) {
					return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			}
		} else if (androidTargetSdk >= 33) {
			int targetSdk = context.getApplicationInfo().targetSdkVersion;
			if (type == 1) {
				if (targetSdk >= 33) {
					return new String[]{"android.permission.READ_MEDIA_IMAGES"};

				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			} else if (type == 2) {
				if (targetSdk >= 33) {
					return new String[]{"android.permission.READ_MEDIA_VIDEO"};

				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			} else if (type == 3) {
				if (targetSdk >= 33) {
					return new String[]{"android.permission.READ_MEDIA_AUDIO"};

				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			} else {
				if (targetSdk >= 33) {
					return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
				} else {
					return new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
				}
			}
		} else {
			return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
		}
	}

	/**
	 * Returns the single UploadTask stored in the lifecycle's AtomicReference, creating and
	 * launching it on first use. compareAndSet lets only one caller store its instance, and only
	 * that instance is launched. A caller that loses the race leaves the inner loop once ref is no
	 * longer null, and the outer loop then returns the stored task.
	 */
	public static final LifecycleCoroutineScopeImpl getUploadTask(LifecycleOwner owner) {
		owner.getClass();
		Lifecycle connectionSource = owner.getLifecycle();
		connectionSource.getClass();
		AtomicReference store = connectionSource.getInternalScopeRef();
		// create the task once; a concurrent winner is picked up on the next pass
		while (true) {
			LifecycleCoroutineScopeImpl existing = (LifecycleCoroutineScopeImpl) store.get();
			if (existing != null) {
				return existing;
			}
			Job job = CoroutineRunner.supervisorJob();
			CoroutineDispatcher dispatcher = Dispatchers.getIO();
			CoroutineContext context = addContext(job, Dispatchers.getMain().getImmediate());
			LifecycleCoroutineScopeImpl created = new LifecycleCoroutineScopeImpl(connectionSource, context);
			AtomicReference ref = store;
			do {
				if (ref.compareAndSet(null, created)) {
					CoroutineDispatcher launchDispatcher = Dispatchers.getIO();
					CoroutineLauncher.launch(
							created,
							Dispatchers.getMain().getImmediate(),
							new UploadBlock(
									created,
									null,
									6
							),
							2
					);
					return created;
				}
			} while (ref.get() == null);

		}
	}

	public static void deleteContentUri(Context context, String path) {
		try {
			if (TextUtils.isEmpty(path)) {
				return;
			}
			if (isContentUri(path)) {
				Uri uri = Uri.parse(path);
				context.getContentResolver().delete(uri, null, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports the annotation's type to visitor, then visits its arguments only when the visitor
	 * returns an argument visitor; a null return skips them.
	 */
	public static void processAnnotation(AnnotationVisitor visitor, Annotation annotation) {
		Class annotationType = JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation));
		AnnotationArgumentVisitor argumentVisitor =
			visitor.visitAnnotation(TypeMapper.typeOf(annotationType), new ReflectAnnotationSource(annotation));
		if (argumentVisitor != null) {
			visitAnnotationArguments(argumentVisitor, annotation, annotationType);
		}
	}

	/**
	 * Calls every declared member of annotationType on the annotation and hands each value to the
	 * matching visitor callback, recursing for nested annotations, then calls visitEnd once.
	 * Members that throw IllegalAccessException are skipped. A value of any other kind that is not
	 * an array raises UnsupportedOperationException, and every error is rethrown unchecked.
	 */
	public static void visitAnnotationArguments(AnnotationArgumentVisitor visitor, Annotation annotation, Class annotationType) {
		try {
			Method[] declaredMethods = annotationType.getDeclaredMethods();
			declaredMethods.getClass();
			for (Method method : declaredMethods) {
				Object value;
				try {
					value = method.invoke(annotation, (Object[]) null);
					value.getClass();
				} catch (IllegalAccessException e) {
					continue;
				}
				Name name = Name.identifier(method.getName());
				Class valueClass = value.getClass();
				if (valueClass.equals(Class.class)) {
					visitor.visitClassLiteral(name, toTypeInfo((Class) value));
				} else if (ConstantTypes.supported.contains(valueClass)) {
					visitor.visit(name, value);
				} else {
					List classList = TypeMapper.classList;
					if (Enum.class.isAssignableFrom(valueClass)) {
						// enum constants with bodies are anonymous subclasses
						if (!valueClass.isEnum()) {
							valueClass = valueClass.getEnclosingClass();
						}
						valueClass.getClass();
						visitor.visitEnum(name, TypeMapper.typeOf(valueClass), Name.identifier(((Enum) value).name()));
					} else if (Annotation.class.isAssignableFrom(valueClass)) {
						// An annotation value at run time is a proxy implementing exactly one
						// interface, the annotation type, which ArrayUtils.single picks out.
						Class[] interfaces = valueClass.getInterfaces();
						interfaces.getClass();
						Class nestedType = (Class) ArraysKt.single(interfaces);
						nestedType.getClass();
						AnnotationArgumentVisitor nestedVisitor = visitor.visitAnnotation(name, TypeMapper.typeOf(nestedType));
						if (nestedVisitor != null) {
							visitAnnotationArguments(nestedVisitor, (Annotation) value, nestedType);
						}
					} else {
						if (!valueClass.isArray()) {
							throw new UnsupportedOperationException("Unsupported annotation argument value (" + valueClass
									+ "): " + value);
						}
						AnnotationArrayArgumentVisitor arrayVisitor = visitor.visitArray(name);
						if (arrayVisitor != null) {
							Class componentType = valueClass.getComponentType();
							if (componentType.isEnum()) {
								ClassId enumType = TypeMapper.typeOf(componentType);
								for (Object element : (Object[]) value) {
									element.getClass();
									arrayVisitor.visitEnum(enumType, Name.identifier(((Enum) element).name()));
								}
							} else if (componentType.equals(Class.class)) {
								for (Object element : (Object[]) value) {
									element.getClass();
									arrayVisitor.visitClassLiteral(toTypeInfo((Class) element));
								}
							} else if (Annotation.class.isAssignableFrom(componentType)) {
								for (Object element : (Object[]) value) {
									AnnotationArgumentVisitor nestedVisitor = arrayVisitor.visitAnnotation(TypeMapper.typeOf(componentType));
									if (nestedVisitor != null) {
										element.getClass();
										visitAnnotationArguments(nestedVisitor, (Annotation) element, componentType);
									}
								}
							} else {
								Object[] elements = (Object[]) value;
								for (Object element : elements) {
									arrayVisitor.visit(element);
								}
							}
							// visitEnd is called on the array visitor only when visitArray
							// returned one, after all elements have been visited.
							arrayVisitor.visitEnd();
						}
					}
				}
			}
			visitor.visitEnd();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Needs a public no-argument constructor. A missing constructor, a non-public one, or a failed
	 * instantiation is reported through ExceptionHelper.throwRuntime with a Cannot create an
	 * instance of message, and other throwables are rethrown unchecked.
	 */
	public static ViewModel createInstance(Class modelClass) {
		try {
			Constructor declaredConstructor;
			try {
				declaredConstructor = modelClass.getDeclaredConstructor((Class[]) null);
			} catch (NoSuchMethodException e) {
				ExceptionHelper.throwRuntime(MessageUtils.withClassName(modelClass, "Cannot create an instance of "), e);
				return null;
			}
			if (Modifier.isPublic(declaredConstructor.getModifiers())) {
				try {
					Object instance = declaredConstructor.newInstance((Object[]) null);
					instance.getClass();
					return (ViewModel) instance;
				} catch (InstantiationException e) {
					ExceptionHelper.throwRuntime(MessageUtils.withClassName(modelClass, "Cannot create an instance of "), e);
					return null;
				} catch (IllegalAccessException e) {
					ExceptionHelper.throwRuntime(MessageUtils.withClassName(modelClass, "Cannot create an instance of "), e);
					return null;
				}
			}
			ExceptionHelper.throwRuntime(MessageUtils.withClassName(modelClass, "Cannot create an instance of "));
			return null;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static FrozenList getSupportedChannelConfigs(List descriptors) {
		// Needs API 31 or later and a non-null list, otherwise the shared empty list is returned.
		// Only descriptors with standard 1 and exactly three bytes are read. Results are kept in a
		// TreeSet with reversed ordering, so duplicate channel configs collapse and the list comes
		// back in descending key order.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && descriptors != null) {
			TreeSet set = new TreeSet<>(Comparator.comparing(new IdentityKey()).reversed());
			for (AudioDescriptor descriptor : (List<AudioDescriptor>) descriptors) {
				if (descriptor.getStandard() == 1) {
					byte[] bytes = descriptor.getDescriptor();
					if (bytes.length != 3) {
						RuntimeUtils.warn("AudioDescriptorUtil", "Invalid SAD length: " + bytes.length);
						continue;
					}
					byte first = bytes[0];
					// low three bits hold the channel count minus one, bits 3-6 the format code
					int channelCount = (first & 7) + 1;
					if ((first >> 3 & 0xf) == 1) {
						set.add(AudioProfiles.channelConfigFor(channelCount));
					}
				}
			}
			return FrozenList.copyOf(set);
		}
		FrozenListIterator emptyIterator = FrozenList.EMPTY_ITERATOR;
		return RegularFrozenList.EMPTY;
	}

	/**
	 * Creates the shared executor lazily with a second check under the class lock, so parallel
	 * first calls build only one. Threads above the core size idle out after 30 seconds, and the
	 * work queue holds at most 64 tasks.
	 */
	public static TaskExecutor getExecutor() {
		if (TaskExecutor.instance == null) {
			synchronized (TaskExecutor.class) {
				if (TaskExecutor.instance == null) {
					TaskExecutor.instance = new TaskExecutor(PoolConfig.corePoolSize, PoolConfig.maxPoolSize, 30L,
							TimeUnit.SECONDS, new ArrayBlockingQueue<>(64), new TaskThreadFactory());
				}
			}
		}
		TaskExecutor executor = TaskExecutor.instance;
		executor.getClass();
		return executor;
	}

	/**
	 * Lists are read by index, and an empty list goes to CollectionErrors.throwEmptyList. Other
	 * iterables are walked to their end, and an empty one fails on the first next call with
	 * NoSuchElementException.
	 */
	public static Object last(Iterable iterable) {
		if (iterable instanceof List) {
			List list = (List) iterable;
			if (!list.isEmpty()) {
				return list.get(list.size() - 1);
			}
			CollectionErrors.throwEmptyList();
			return null;
		}
		Iterator iterator = iterable.iterator();
		Object element;
		do {
			element = iterator.next();
		} while (iterator.hasNext());
		return element;
	}

	public static final MemberSignature findPropertySignature(ProtoBuf.Property property, NameResolver nameTable,
			TypeTable typeTable, boolean forField, boolean forMethod, boolean strict) {
		property.getClass();
		nameTable.getClass();
		GeneratedMessageLite.GeneratedExtension key = JvmProtoBuf.propertySignature;
		key.getClass();
		JvmProtoBuf.JvmPropertySignature signature = (JvmProtoBuf.JvmPropertySignature) ProtoBufUtilKt.getExtensionOrNull(property, key);
		if (signature != null) {
			if (forField) {
				ExtensionRegistryLite registry = JvmProtoBufUtil.INSTANCE.getEXTENSION_REGISTRY();
				JvmMemberSignature.Field fieldSignature = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(property, nameTable, typeTable, strict);
				if (fieldSignature != null) {
					return MemberSignature.Companion.fromJvmMemberSignature(fieldSignature);
				}
			} else if (forMethod && signature.hasSyntheticMethod()) {
				JvmProtoBuf.JvmMethodSignature method = signature.getSyntheticMethod();
				method.getClass();
				String name = nameTable.getString(method.getName());
				String desc = nameTable.getString(method.getDesc());
				return MemberSignature.Companion.fromMethodNameAndDesc(name, desc);
			}
		}
		return null;
	}

	public static MemberSignature findPropertySignatureDefault(ProtoBuf.Property property, NameResolver nameTable,
			TypeTable typeTable, int mask) {
		// A clear 8 bit selects the field lookup and a clear 0x10 bit allows the method lookup.
		// Example: mask 0 takes the field path, and mask 8 takes the method path.
		return findPropertySignature(property, nameTable, typeTable, (mask & 8) == 0, (mask & 0x10) == 0, true);
	}

	/**
	 * True only when the error has a cause and its message contains getsockname failed; an error
	 * without a cause is always false.
	 */
	public static final boolean isGetsocknameError(AssertionError error) {
		Logger logger = NetLogger.logger;
		if (error.getCause() != null) {
			String message = error.getMessage();
			if (message != null ? StringUtils.contains(message, "getsockname failed", false) : false) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The unchecked cast to T is erased at run time, so any throwable, checked or not, is thrown
	 * without being declared. The RuntimeException return type lets callers write throw rethrow(t)
	 * so the compiler sees the path end; the method never actually returns.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/** element + context, as CoroutineContext.plus; see addContext. */
	public static CoroutineContext plus(CoroutineContext.Element element, CoroutineContext context) {
		return addContext(element, context);
	}

	public static CoroutineContext combine(CoroutineContext.Element element, CoroutineContext context) {
		return addContext(element, context);
	}

	public static void toast(CharSequence text) {
		showToast(text);
	}

	/** The owner's lifecycle-bound coroutine scope; see getUploadTask. */
	public static LifecycleCoroutineScopeImpl lifecycleScope(LifecycleOwner owner) {
		return getUploadTask(owner);
	}

	public static LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner owner) {
		return getUploadTask(owner);
	}

	public static LifecycleCoroutineScopeImpl scopeOf(LifecycleOwner owner) {
		return getUploadTask(owner);
	}

	/** The context's thread-local element count or single element; see getCopyableValue. */
	public static Object newChannel(CoroutineContext context) {
		return getCopyableValue(context);
	}

	/** The device report of a log upload; see buildReportJson. */
	public static String deviceInfoJson(Context context, UploadParams params) throws JSONException {
		return buildReportJson(context, params);
	}

	/** The app's version name, read once from the package manager; "" when it cannot be read. */
	public static String appVersionName(Context context) {
		if (cachedVersion.isEmpty()) {
			try {
				Context appCtx = context.getApplicationContext();
				String name = appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(), 0).versionName;
				cachedVersion = name != null ? name : "";
			} catch (Exception e) {
				return "";
			}
		}
		return cachedVersion;
	}

	/** This install's device id (DeviceIdUtils), kept after the first read. */
	public static String deviceId(Context context) {
		if (cachedId.isEmpty()) {
			cachedId = DeviceIdUtils.getDeviceId(context.getApplicationContext());
		}
		return cachedId;
	}

	/** The note sent with a log upload naming the app language, or null when none is known. */
	public static String uploadMessage(String appLanguage) {
		if (appLanguage == null || StringUtils.isBlank(appLanguage)) {
			return null;
		}
		return "appLanguage=" + appLanguage;
	}
}
