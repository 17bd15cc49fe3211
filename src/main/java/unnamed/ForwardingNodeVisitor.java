/*
 * Wraps another okio FileSystem and forwards each call to it, rejecting null paths early through
 * getClass() checks. Most methods pass straight through. list copies the returned children into a
 * fresh sorted list, and metadataOrNull rebuilds the returned FileMetadata when it has a symlink
 * target. sink first creates every missing parent directory, outermost first, and only then
 * delegates.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Reflection;
import okio.FileHandle;
import okio.FileMetadata;
import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;
import okio.Source;

public final class ForwardingNodeVisitor extends ForwardingFileSystem {
    public final FileSystem delegate;

    public ForwardingNodeVisitor(FileSystem nodeVisitor) {
        super(nodeVisitor);
        nodeVisitor.getClass();
        this.delegate = nodeVisitor;
    }

    @Override
    public final Sink appendingSink(Path node, boolean mustExist) throws IOException {
        node.getClass();
        return this.delegate.appendingSink(node, mustExist);
    }

    @Override
    public final void atomicMove(Path node, Path other) throws IOException {
        node.getClass();
        other.getClass();
        this.delegate.atomicMove(node, other);
    }

    @Override
    public final void createDirectory(Path node, boolean mustCreate) throws IOException {
        this.delegate.createDirectory(node, mustCreate);
    }

    @Override
    public final void delete(Path node, boolean mustExist) throws IOException {
        node.getClass();
        this.delegate.delete(node, mustExist);
    }

    @Override
    public final List list(Path node) throws IOException {
        node.getClass();
        // Each child is null-checked while it is copied, so the caller gets its own ArrayList
        // rather than the delegate's iterable, which is then sorted.
        Iterable children = this.delegate.list(node);
        ArrayList result = new ArrayList();
        for (Path child : (Iterable<Path>) children) {
            child.getClass();
            result.add(child);
        }
        Collections.sort(result);
        return result;
    }

    @Override
    public final FileMetadata metadataOrNull(Path node) throws IOException {
        node.getClass();
        FileMetadata metadata = this.delegate.metadataOrNull(node);
        if (metadata == null) {
            return null;
        }
        // With no target, the delegate's object is returned unchanged; otherwise every field is
        // copied into a new FileMetadata, and extras must be non-null.
        Path target = metadata.getSymlinkTarget();
        if (target == null) {
            return metadata;
        }
        boolean firstFlag = metadata.isRegularFile();
        boolean secondFlag = metadata.isDirectory();
        Long firstValue = metadata.getSize();
        Long secondValue = metadata.getCreatedAtMillis();
        Long thirdValue = metadata.getLastModifiedAtMillis();
        Long fourthValue = metadata.getLastAccessedAtMillis();
        Map extras = metadata.getExtras();
        extras.getClass();
        return new FileMetadata(firstFlag, secondFlag, target, firstValue, secondValue, thirdValue, fourthValue, extras);
    }

    @Override
    public final FileHandle openReadOnly(Path node) throws IOException {
        return this.delegate.openReadOnly(node);
    }

    @Override
    public final Sink sink(Path node, boolean mustCreate) throws IOException {
        Path parent = node.parent();
        FileSystem nodeVisitor = this.delegate;
        if (parent != null) {
            // Collect the missing ancestors, outermost first, and create them before delegating.
            ArrayDeque missing = new ArrayDeque();
            // Walks up until the root or the first ancestor that exists. For parents P1 (rejected),
            // P2 (rejected), P3 (exists), missing becomes [P2, P1], so createDirectory runs on P2
            // and then on P1.
            while (parent != null && !exists(parent)) {
                missing.addFirst(parent);
                parent = parent.parent();
            }
            for (Path ancestor : (Iterable<Path>) missing) {
                ancestor.getClass();
                nodeVisitor.createDirectory(ancestor);
            }
        }
        return nodeVisitor.sink(node, mustCreate);
    }

    @Override
    public final Source source(Path node) throws IOException {
        node.getClass();
        return this.delegate.source(node);
    }

    @Override
    public final String toString() {
        return Reflection.getOrCreateKotlinClass(ForwardingNodeVisitor.class).getSimpleName() + '(' + this.delegate + ')';
    }
}
