/*
 * Coroutine context combination: foldCopies adds one context to another, copying or merging
 * copyable thread-context elements for a child.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class ContextFolds {
    private ContextFolds() {
    }

    /**
     * Folds from false, so an empty context gives false; the result turns true once any element is
     * a CopyableThreadContextElement.
     */
    private static boolean hasCopyableElements(CoroutineContext context) {
        return context.fold(Boolean.FALSE, (result, element) -> result || element instanceof CopyableThreadContextElement);
    }

    public static CoroutineContext foldCopies(CoroutineContext original, CoroutineContext appended, boolean isNewCoroutine) {
        boolean hasLeft = hasCopyableElements(original);
        boolean hasRight = hasCopyableElements(appended);
        // With no copyable element on either side a plain plus is enough, where an appended
        // element replaces an original one with the same key.
        if (!hasLeft && !hasRight) {
            return original.plus(appended);
        }
        // A one-slot array so the fold lambda can take matched keys out of appended as it goes.
        CoroutineContext[] leftover = {appended};
        CoroutineContext folded = original.fold((CoroutineContext) EmptyCoroutineContext.INSTANCE, (result, element) -> {
            if (!(element instanceof CopyableThreadContextElement)) {
                return result.plus(element);
            }
            CopyableThreadContextElement copyable = (CopyableThreadContextElement) element;
            CoroutineContext.Element newElement = leftover[0].get(element.getKey());
            // Unmatched copyable elements are copied only for a new coroutine and kept as they are
            // otherwise.
            if (newElement == null) {
                return result.plus(isNewCoroutine ? copyable.copyForChild() : copyable);
            }
            // The key is dropped from leftover so the merged element is not added a second time at
            // the end.
            leftover[0] = leftover[0].minusKey(element.getKey());
            return result.plus(copyable.mergeForChild(newElement));
        });
        // Copyable elements found only in appended are copied for the child too.
        if (hasRight) {
            leftover[0] = leftover[0].fold((CoroutineContext) EmptyCoroutineContext.INSTANCE, (result, element) ->
                    element instanceof CopyableThreadContextElement
                            ? result.plus(((CopyableThreadContextElement) element).copyForChild())
                            : result.plus(element));
        }
        // Leftover is added last, so its other elements replace same-key elements of folded.
        return folded.plus(leftover[0]);
    }
}
