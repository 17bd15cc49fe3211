/*
 * Bundles unrelated roles behind one class. The companion holds several instances, each exposed
 * under one of the interfaces the class implements, plus static helpers. Three builders assemble
 * image clients that differ only in their decoder lists, and all of them get the disk cache that
 * getImageCache creates lazily. The type helpers turn captured types into new captured types and
 * nullable intersections into intersections of nullable components. resolveRequirementType applies
 * rewrite to a simple type or to both flexible bounds, then recurses into any enhancement.
 * loadActiveNetwork registers for network changes once, guarded by interfaceUpdatesEnabled, and
 * stores the active network in currentNetwork.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.StatFs
import android.os.SystemClock
import android.view.View
import arknet.libbox.InterfaceUpdateListener
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Objects
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures.Companion.NameAndSignature
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl as CapturedConstructor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as FlexibleTypeNode
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor as IntersectionConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleTypeNode
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as SubstitutedProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as UnwrappedTypeNode
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType as NewCapturedTypeNode
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor as NewCapturedConstructor
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as TypeMarker
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import retrofit2.Converter

 class AppNetworkHelper : TypeSubstitution(), HardwareBitmapGate, ReceiverValue, RankPredicate, Converter<Any, Any>, OnApplyWindowInsetsListener, EventSink {

    companion object {
        /**
         * Written by loadActiveNetwork from ConnectivityManager.activeNetwork, so it stays null
         * until that runs or when the system reports no active network.
         */
        @JvmField
        var currentNetwork: Network? = null

        @JvmField
        var interfaceListener: InterfaceUpdateListener? = null

        /**
         * The first call to loadActiveNetwork sets this, so later calls return before registering
         * another handler.
         */
        @JvmField
        var interfaceUpdatesEnabled: Boolean = false

        @JvmField
        val defaultHandlers = DefaultHandlers()

        /**
         * Ends the interface watch that loadActiveNetwork started, once the tunnel is torn down,
         * so the next start registers it again.
         */
        @JvmStatic
        fun interfaceUpdates() {
            NetworkMonitor.shared.unregisterAll()
            interfaceUpdatesEnabled = false
            currentNetwork = null
        }

        @JvmField
        val typeSubstitution = AppNetworkHelper()

        @JvmField
        val substitutionFallback = AppNetworkHelper()

        @JvmField
        val hardwareBitmapGate = AppNetworkHelper()

        @JvmField
        val eventSink = AppNetworkHelper()

        @JvmField
        val insetsListener = AppNetworkHelper()

        @JvmField
        val valueConverter = AppNetworkHelper()

        @JvmField
        val rankPredicate = AppNetworkHelper()

        @JvmField
        val typedElement = AppNetworkHelper()

        /**
         * A missing key yields false, and so does any exception thrown while reading the
         * preferences.
         */
        @JvmStatic
        fun isContentSecurityEnabled(): Boolean {
            return runCatching {
                AppPrefsProvider.getPrefs().getBoolean("content_security_enabled", false)
            }.getOrDefault(false)
        }

        /**
         * Joins the parts into one key. For example, owner "a/B", name "f", parameters "I" and
         * return "V" give identifier f with text "a/B.f(I)V".
         */
        @JvmStatic
        fun buildMethodSignature(owner: String, name: String, parameters: String, returnType: String): NameAndSignature {
            return NameAndSignature(owner, Name.identifier(name), parameters, returnType)
        }

        /**
         * When the constructor is neither captured nor a nullable intersection, the argument
         * itself is returned, so callers can detect no change by identity.
         */
        @JvmStatic
        fun rewrite(type: SimpleTypeNode): SimpleTypeNode {
            var result = type
            val requirement = type.constructor
            var nullableConstructor: IntersectionConstructor? = null
            var alternative: KotlinType? = null
            if (requirement is CapturedConstructor) {
                val projection = requirement.projection
                // The projection's type becomes the lower type only for an in-projection; for any
                // other kind the new captured type gets no lower type.
                val inProjection = if (projection.projectionKind == Variance.IN_VARIANCE) projection else null
                val lowerType: UnwrappedTypeNode? = inProjection?.type?.unwrap()
                // The new constructor is built once and cached on the captured constructor, so
                // later rewrites of the same constructor share it.
                if (requirement.newTypeConstructor == null) {
                    val supertypes = requirement.supertypes
                    val list = ArrayList<UnwrappedTypeNode>(CollectionUtils.sizeOrDefault(supertypes, 10))
                    for (supertype in supertypes) {
                        list.add(supertype.unwrap())
                    }
                    requirement.newTypeConstructor = NewCapturedConstructor(projection, list, null)
                }
                return NewCapturedTypeNode(
                    CaptureStatus.FOR_SUBTYPING,
                    Objects.requireNonNull<NewCapturedConstructor>(requirement.newTypeConstructor),
                    lowerType, type.attributes, type.isMarkedNullable(), false
                )
            }
            // Nullability is pushed into every component and into the alternative type.
            if (requirement is IntersectionConstructor && type.isMarkedNullable()) {
                val types = requirement.supertypes
                val list = ArrayList<KotlinType>(CollectionUtils.sizeOrDefault(types, 10))
                var changed = false
                for (component in types) {
                    list.add(TypeUtils.makeNullable(component))
                    changed = true
                }
                // changed stays false only for an empty component list, and then the original
                // constructor's type is created instead.
                if (changed) {
                    val alternativeType = requirement.alternativeType
                    if (alternativeType != null) {
                        alternative = TypeUtils.makeNullable(alternativeType)
                    }
                    // The LinkedHashSet drops components that became equal once made nullable and
                    // keeps their first-seen order.
                    val set = LinkedHashSet(list)
                    nullableConstructor = IntersectionConstructor(set).setAlternative(alternative)
                }
                result = (nullableConstructor ?: requirement).createType()
            }
            return result
        }
    }

    override fun get(key: KotlinType): SubstitutedProjection? {
        return null
    }

    override fun allowHardwareBitmaps(): Boolean {
        // The counter, timestamp and cached answer are only touched under DescriptorCounter.lock,
        // so one caller refreshes at a time and the others get the cached answer.
        synchronized(DescriptorCounter.lock) {
            // Re-count the open descriptors every 30 calls or every 30 seconds.
            if (
                (DescriptorCounter.checksSinceRefresh++ >= 30)
                ||
                (SystemClock.uptimeMillis() > DescriptorCounter.lastRefreshTime + 30_000L)
            ) {
                // The post-increment compares the old count, so after a reset calls see 0 through
                // 29 and the 31st call triggers the next listing.
                DescriptorCounter.checksSinceRefresh = 0
                DescriptorCounter.lastRefreshTime = SystemClock.uptimeMillis()
                // A directory that cannot be listed gives null, which becomes an empty array and
                // so reports capacity available.
                val files: Array<String> = DescriptorCounter.directory.list() ?: emptyArray()
                DescriptorCounter.hasCapacity = files.size < 800
            }
            return DescriptorCounter.hasCapacity
        }
    }

    override fun convert(value: Any): Any {
        return value.toString()
    }

    /**
     * Always throws IllegalStateException, so callers must not ask this instance for a type.
     */
    override fun getType(): KotlinType {
        throw IllegalStateException("This method should not be called")
    }

    override fun onReset() {}

    override fun onEvent(event: Int, payload: Any?) {}

    /**
     * Despite the name, the interceptor, mapper, keyer and fetcher lists stay empty. Only decoders
     * are added: the primary default, an extra factory, then the platform decoder on API 28 and
     * above or the legacy one below it.
     */
    fun createClientWithInterceptors(context: Context): ImageClient {
        val builder = ImageClientBuilder(context)
        builder.applyDefaults(ImageRequestDefaults.create())
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        decoders.add(DecoderDefaults.primary)
        decoders.add(ExtraDecoderFactory())
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(PlatformDecoderFactory())
        } else {
            decoders.add(LegacyDecoderFactory())
        }
        builder.components = ComponentSet(
            CommonUtils.toImmutableList(interceptors),
            CommonUtils.toImmutableList(mappers),
            CommonUtils.toImmutableList(keyers),
            CommonUtils.toImmutableList(fetchers),
            CommonUtils.toImmutableList(decoders)
        )
        // The cache comes from CacheRegistry, so clients built by all three methods use the same
        // on-disk store.
        builder.diskCache(getImageCache(context))
        return builder.build()
    }

    //Create client that just respect performance
    fun createClientRespectPerformance(context: Context): ImageClient {
        val builder = ImageClientBuilder(context)
        builder.applyDefaults(ImageRequestDefaults.create())
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        // The only decoder is a bitmap factory built with 4 and the RESPECT_PERFORMANCE policy,
        // with no API-level branch.
        decoders.add(BitmapDecoderFactory(4, OrientationPolicy.RESPECT_PERFORMANCE))
        builder.components = ComponentSet(
            CommonUtils.toImmutableList(interceptors),
            CommonUtils.toImmutableList(mappers),
            CommonUtils.toImmutableList(keyers),
            CommonUtils.toImmutableList(fetchers),
            CommonUtils.toImmutableList(decoders)
        )
        builder.diskCache(getImageCache(context))
        return builder.build()
    }

    //Create basic client without any interceptor
    fun createClientBasic(context: Context): ImageClient {
        val builder = ImageClientBuilder(context)
        builder.applyDefaults(ImageRequestDefaults.create())
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        decoders.add(DecoderDefaults.primary)
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(PlatformDecoderFactory())
        } else {
            decoders.add(LegacyDecoderFactory())
        }
        builder.components = ComponentSet(
            CommonUtils.toImmutableList(interceptors),
            CommonUtils.toImmutableList(mappers),
            CommonUtils.toImmutableList(keyers),
            CommonUtils.toImmutableList(fetchers),
            CommonUtils.toImmutableList(decoders)
        )
        builder.diskCache(getImageCache(context))
        return builder.build()
    }

    /**
     * A side that is not a RankedEntry counts as Int.MAX_VALUE and always passes. Ranks 150 and
     * 101 give true; 150 and 100 give false, because the test is strictly greater than 100.
     */
    override fun isBothRanksHigh(pair: RankedPair): Boolean {
        val first = pair.first
        if ((if (first is RankedEntry) first.rank else Int.MAX_VALUE) > 100) {
            val second = pair.second
            if ((if (second is RankedEntry) second.rank else Int.MAX_VALUE) > 100) {
                return true
            }
        }
        return false
    }

    /**
     * The registry is read once without the lock and again inside it, before a new cache is
     * created and stored; the lock is CacheRegistry's class, which every helper shares.
     */
    fun getImageCache(context: Context): ImageDiskCache {
        return CacheRegistry.diskCache ?: synchronized(CacheRegistry::class.java) {
            CacheRegistry.diskCache ?: run {
                val dispatcher = Dispatchers.IO
                val fileSystem = FileSystem.SYSTEM
                val cacheDir = context.cacheDir
                val file: File = cacheDir.resolve("ad_image_cache")
                val directory = file.toOkioPath()
                var maxSize: Long
                // The size fraction is 0.0, so the fixed 50 MiB limit is used.
                if (0.0 > 0.0) {
                    maxSize = 10485760L
                    try {
                        val dir = directory.toFile()
                        dir.mkdir()
                        val stats = StatFs(dir.absolutePath)
                        maxSize = RuntimeHelpers.coerceIn(
                            (0.0 * stats.blockCountLong * stats.blockSizeLong).toLong(),
                            10485760L,
                            262144000L
                        )
                    } catch (e: Exception) {
                    }
                } else {
                    maxSize = 52428800L
                }
                ImageDiskCache(maxSize, fileSystem, dispatcher, directory).also { CacheRegistry.diskCache = it }
            }
        }
    }

    /**
     * The flag is set before registering, so a repeated call returns early instead of adding a
     * second NetworkChangeHandler.
     */
    suspend fun loadActiveNetwork() {
        if (interfaceUpdatesEnabled) {
            return
        }
        interfaceUpdatesEnabled = true
        NetworkMonitor.shared.register(NetworkChangeHandler(this, ActionDispatcher(2)))
        val connectivityManager = CoroutineRunner.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        currentNetwork = connectivityManager.activeNetwork
    }

    /**
     * Maps 7 to 6, and every other code, negatives included, to 3.
     */
    fun mapPriorityCode(code: Int): Int {
        if (code == 7) {
            return 6
        }
        return 3
    }

    /**
     * Sets the view's height to the top inset returned for 519 and passes the insets on unchanged.
     * A view without layout params raises NullPointerException.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat? {
		val top: Int = insets.getInsets(519).top
		val layoutParams = view.layoutParams
        if (layoutParams != null) {
			layoutParams.height = top
			view.layoutParams = layoutParams
		} else {
			throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
		}
		return insets
	}


    /**
     * Returns the stored SharedComponent. When none exists, it reads again under this instance's
     * lock before creating and storing one.
     */
    fun getSharedInstance(): SharedComponent {
        return SharedComponent.instance
            ?: synchronized(this) {
                SharedComponent.instance
                    ?: SharedComponent().also { SharedComponent.instance = it }
            }
    }

    /**
     * Input that is not a KotlinType fails the requirement (IllegalArgumentException); an
     * unwrapped kind that is neither simple nor flexible raises NoWhenBranchMatchedException.
     */
    fun resolveRequirementType(
        originalKind: TypeMarker,
    ): UnwrappedTypeNode? {
        if (originalKind !is KotlinType) {
            Failures.illegalArgument("Failed requirement.")
            return null
        }
        val unwrapped: UnwrappedTypeNode = originalKind.unwrap()
        val requirementType: UnwrappedTypeNode = if (unwrapped is SimpleTypeNode) {
            rewrite(unwrapped)
        } else if (unwrapped is FlexibleTypeNode) {
            val upperBound: SimpleTypeNode = unwrapped.upperBound
            val lowerBound: SimpleTypeNode = unwrapped.lowerBound
            val rewrittenLower: SimpleTypeNode = rewrite(lowerBound)
            val rewrittenUpper: SimpleTypeNode = rewrite(upperBound)
            // The identity test works because rewrite returns its argument untouched when nothing
            // applies, so the original flexible type is reused rather than rebuilt.
            if (rewrittenLower === lowerBound && rewrittenUpper === upperBound) {
                unwrapped
            } else {
                KotlinTypeFactory.flexibleType(rewrittenLower, rewrittenUpper)
            }
        } else {
            Failures.unexpectedCase()
            return null
        }
        // Any enhancement is resolved recursively by the same rules and wrapped around the
        // rewritten type. A null nested result is passed to wrapEnhancement as null.
        val enhancement: KotlinType? = TypeWithEnhancementKt.getEnhancement(unwrapped)
        return TypeWithEnhancementKt.wrapEnhancement(
            requirementType,
            if (enhancement != null) resolveRequirementType(enhancement) else null
        )
    }

}
