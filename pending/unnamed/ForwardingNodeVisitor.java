/*
 * Wraps another qs0 and forwards each visitor call to it, rejecting null nodes early through
 * getClass() checks. Most methods pass straight through. g copies the returned children into a
 * fresh list, and i rebuilds the returned me0 when it has a target. k first runs c on every
 * ancestor that f rejects, outermost first, and only then delegates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ForwardingNodeVisitor extends qs0 {
    public final qs0 delegate;

    public ForwardingNodeVisitor(qs0 nodeVisitor) {
        nodeVisitor.getClass();
        this.delegate = nodeVisitor;
    }

    @Override
    public final aa3 a(ue2 node) {
        node.getClass();
        return this.delegate.a(node);
    }

    @Override
    public final void b(ue2 node, ue2 other) {
        node.getClass();
        other.getClass();
        this.delegate.b(node, other);
    }

    @Override
    public final void c(ue2 node) {
        this.delegate.c(node);
    }

    @Override
    public final void d(ue2 node) {
        node.getClass();
        this.delegate.d(node);
    }

    @Override
    public final List g(ue2 node) {
        node.getClass();
        // Each child is null-checked while it is copied, so the caller gets its own ArrayList
        // rather than the delegate's iterable; v00.Z is then applied to that copy.
        Iterable children = this.delegate.g(node);
        ArrayList result = new ArrayList();
        for (ue2 child : (Iterable<ue2>) children) {
            child.getClass();
            result.add(child);
        }
        v00.Z(result);
        return result;
    }

    @Override
    public final me0 i(ue2 node) {
        node.getClass();
        me0 metadata = this.delegate.i(node);
        if (metadata == null) {
            return null;
        }
        // With no target, the delegate's object is returned unchanged; otherwise every field is
        // copied into a new me0, and extras must be non-null.
        ue2 target = (ue2) metadata.d;
        if (target == null) {
            return metadata;
        }
        boolean firstFlag = metadata.b;
        boolean secondFlag = metadata.c;
        Long firstValue = (Long) metadata.e;
        Long secondValue = (Long) metadata.f;
        Long thirdValue = (Long) metadata.g;
        Long fourthValue = (Long) metadata.h;
        Map extras = (Map) metadata.i;
        extras.getClass();
        return new me0(firstFlag, secondFlag, target, firstValue, secondValue, thirdValue, fourthValue, extras);
    }

    @Override
    public final je1 j(ue2 node) {
        return this.delegate.j(node);
    }

    @Override
    public final aa3 k(ue2 node) {
        ue2 parent = node.b();
        qs0 nodeVisitor = this.delegate;
        if (parent != null) {
            // Collect the missing ancestors, outermost first, and create them before delegating.
            cg missing = new cg();
            // Walks up until the root or the first ancestor f accepts. For parents P1 (rejected),
            // P2 (rejected), P3 (accepted), missing becomes [P2, P1], so c runs on P2 and then on
            // P1.
            while (parent != null && !f(parent)) {
                missing.addFirst(parent);
                parent = parent.b();
            }
            for (ue2 ancestor : (Iterable<ue2>) missing) {
                ancestor.getClass();
                nodeVisitor.c(ancestor);
            }
        }
        return nodeVisitor.k(node);
    }

    @Override
    public final hc3 l(ue2 node) {
        node.getClass();
        return this.delegate.l(node);
    }

    @Override
    public final String toString() {
        return av2.a.b(ForwardingNodeVisitor.class).b() + '(' + this.delegate + ')';
    }
}
