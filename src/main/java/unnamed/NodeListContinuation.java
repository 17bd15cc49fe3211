/*
 * Continuation that resumes NodeListLoader.load. Between suspensions it holds the text, context
 * and node list, plus the last result and the label.
 */
package unnamed;

import android.content.Context;

import com.at.arknet.speed.entity.NodeListData;

public final class NodeListContinuation extends ContinuationFrame {

    // Values kept across suspension points.
    public String text;

    public Context context;

    public NodeListData nodeList;

    // The result passed to invokeSuspend().
    public Object result;

    // The state machine label.
    public int stateFlags;

    // The object whose suspend function this continuation belongs to.
    public final NodeListLoader owner;


    public NodeListContinuation(NodeListLoader owner, ContinuationFrame completion) {
        super(completion);
        // The owner is fixed for the life of this continuation, so every resume calls load on the
        // same loader.
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;

        // Sets the sign bit of the label before re-entering.
        this.stateFlags |= Integer.MIN_VALUE;

        // Re-invoke the state machine entry point.
        return owner.load(null, null, this);
    }
}
