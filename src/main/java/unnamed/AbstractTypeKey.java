/*
 * Base for type constructors whose identity comes from their classifier's name. hashCode caches
 * the hash of that name, and equals first needs equal hashes and parameter counts, then defers to
 * the subclass through matchesKey; error and special classifiers fall back to identity. The lazy
 * cache builds the items list on first use.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

public abstract class AbstractTypeKey implements TypeConstructor {

    public final LazyValue cache;

    public int cachedHashCode;

    public AbstractTypeKey(StorageManager storageManager) {
        storageManager.getClass();
        this.cache = new LazyValue(
                storageManager,
                new LambdaList(0, this),
                new DeferredTask(4, this)
        );
    }

    public abstract KotlinType getRawType();

    public List transform(List list) {
        // Default keeps the list unchanged; subclasses may override it.
        return list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TypeConstructor) {
            TypeConstructor other = (TypeConstructor) obj;
            // Cheap checks come first: the hashes and parameter counts must match before any
            // classifier is looked at.
            if (obj.hashCode() == hashCode() && other.getParameters().size() == getParameters().size()) {
                ClassifierDescriptor owner = getClassifier();
                ClassifierDescriptor raw = other.getClassifier();
                if (raw != null) {
                    // Error or special classifiers never equal another object, matching their
                    // identity-based hash.
                    if (ErrorUtils.isError(owner) || DescriptorUtils.isLocal(owner) || ErrorUtils.isError(raw) || DescriptorUtils.isLocal(raw)) {
                        return false;
                    }
                    return matchesKey(raw);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int cached = this.cachedHashCode;
        // Zero doubles as the not-yet-computed mark, so a hash that really is 0 is worked out
        // again on every call.
        if (cached != 0) {
            return cached;
        }
        ClassifierDescriptor owner = getClassifier();
        int hash;
        if (ErrorUtils.isError(owner) || DescriptorUtils.isLocal(owner)) {
            hash = System.identityHashCode(this);
        } else {
            hash = DescriptorUtils.getFqName(owner).hashCode();
        }
        this.cachedHashCode = hash;
        return hash;
    }

    @Override
    public final List getItems() {
        return ((ItemsHolder) this.cache.invoke()).items;
    }

    public abstract Collection getElements();

    public abstract SupertypeLoopChecker getOwner();

    public abstract boolean matchesKey(ClassifierDescriptor key);
}
