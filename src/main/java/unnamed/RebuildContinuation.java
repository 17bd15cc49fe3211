/*
 * Coroutine body for two rebuild actions that share one class; kind, fixed by the constructor
 * used, selects between them. invoke creates a fresh instance with the same fields and the given
 * continuation, then runs invokeSuspend with Unit, so each call starts from scratch. Kind 0 checks
 * coroutine activity and scheduler.hasNewerRequest both before and after RebuildCoordinator.begin,
 * then starts the service with the rebuild hint (RebuildCoordinator.START_HINT). Kind 1 starts the
 * service only when it is Stopped, passing the stored hint. Either start goes through
 * ProxyController.doStartProxy, whose class argument is the activity the service's notice opens. A successful start returns the begin
 * token; every other path returns -1, and any token begun without a completed start is aborted.
 */
package unnamed;

import android.content.Context;

import arknet.mobile.Profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.JobKt;

/**
 * Continuation for rebuild tasks. Kind 0 restarts the service while no newer request is
 * pending; kind 1 starts it only when it is stopped. Both return the start token or -1.
 */
public final class RebuildContinuation extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 when built with a SpeedRebuildController, 1 when built with a start hint String; extra is cast
     * according to this value.
     */
    public final int kind;
    public final Context context;
    public final Profile profile;
    public final Class serviceClass;
    /**
     * Holds the SpeedRebuildController for kind 0 or the start hint String for kind 1. Reading it with
     * the other kind's cast would throw ClassCastException.
     */
    public final Object extra;

    public RebuildContinuation(SpeedRebuildController scheduler, Context context, Profile profile, Class serviceClass,
            Continuation continuation) {
        super(1, continuation);
        kind = 0;
        extra = scheduler;
        this.context = context;
        this.profile = profile;
        this.serviceClass = serviceClass;
    }

    /**
     * value is the completion Continuation. A new instance copies this one's fields, so this
     * object is never reused as running state.
     */
    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                {
                    Continuation continuation = (Continuation) value;
                    SpeedRebuildController scheduler = (SpeedRebuildController) extra;
                    Profile profile = this.profile;
                    Class serviceClass = this.serviceClass;
                    return new RebuildContinuation(scheduler, this.context, profile, serviceClass, continuation)
                            .invokeSuspend(unit);
                }
            default:
                {
                    Continuation continuation = (Continuation) value;
                    Class serviceClass = this.serviceClass;
                    String startHint = (String) extra;
                    return new RebuildContinuation(this.context, this.profile, serviceClass, startHint, continuation)
                            .invokeSuspend(unit);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                {
                    SpeedRebuildController scheduler = (SpeedRebuildController) this.extra;
                    ResultKt.throwOnFailure(result);
                    CoroutineContext coroutineContext = this.getContext();
                    Integer outcome;
                    // The first check avoids taking a token at all when the coroutine is no longer
                    // active or a newer request already exists.
                    if (JobKt.isActive(coroutineContext) && !(Boolean) scheduler.hasNewerRequest.invoke()) {
                        int token = RebuildCoordinator.begin();
                        boolean started;
                        // Re-checked after begin because a newer request may have arrived in
                        // between. In that case started stays false and the token is released
                        // below.
                        if (JobKt.isActive(coroutineContext)
                                && !(Boolean) scheduler.hasNewerRequest.invoke()) {
                            try {
                                Context context = this.context;
                                Profile profile = this.profile;
                                Class serviceClass = this.serviceClass;
                                ProxyController.INSTANCE.doStartProxy(context, profile, serviceClass,
                                        RebuildCoordinator.START_HINT);
                                started = true;
                            } catch (Throwable e) {
                                RebuildCoordinator.abort();
                                throw e;
                            }
                        } else {
                            started = false;
                        }
                        // A cancellation after a successful start still aborts the token and
                        // yields -1. The skip message is logged only when the start never
                        // happened.
                        if (JobKt.isActive(coroutineContext) && started) {
                            outcome = new Integer(token);
                        } else {
                            RebuildCoordinator.abort();
                            if (!started) {
                                AppLog.info("[SpeedControl] rebuild skip start: newer request pending", null);
                            }
                            outcome = new Integer(-1);
                        }
                    } else {
                        outcome = new Integer(-1);
                    }
                    return outcome;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    Context context = this.context;
                    Integer outcome;
                    // Any state other than Stopped causes a return of -1 without touching
                    // RebuildCoordinator.
                    if (ConnectionMonitor.INSTANCE.currentState(context) != LifecycleEvent.Stopped) {
                        outcome = new Integer(-1);
                    } else {
                        int token = RebuildCoordinator.begin();
                        try {
                            ProxyController.INSTANCE.doStartProxy(context, this.profile, this.serviceClass, (String) this.extra);
                        } catch (Throwable e) {
                            RebuildCoordinator.abort();
                            throw e;
                        }
                        // The token is returned only after doStartProxy has returned
                        // normally.
                        outcome = new Integer(token);
                    }
                    return outcome;
                }
        }
    }

    public RebuildContinuation(Context context, Profile profile, Class serviceClass, String startHint,
            Continuation continuation) {
        super(1, continuation);
        kind = 1;
        this.context = context;
        this.profile = profile;
        this.serviceClass = serviceClass;
        extra = startHint;
    }
}
