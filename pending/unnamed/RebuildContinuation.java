/*
 * Coroutine body for two rebuild actions that share one class; kind, fixed by the constructor
 * used, selects between them. invoke creates a fresh instance with the same fields and the given
 * continuation, then runs invokeSuspend with Unit, so each call starts from scratch. Kind 0 checks
 * coroutine activity and scheduler.hasNewerRequest both before and after RebuildTracker.begin,
 * then starts the service with a hint from StartHints. Kind 1 starts the service only when
 * ServiceLauncher reports Stopped, passing the stored hint. A successful start returns the begin
 * token; every other path returns -1, and any token begun without a completed start is aborted.
 */
package unnamed;

import android.content.Context;

import arknet.mobile.Profile;

import kotlin.coroutines.Continuation;

/**
 * Continuation for rebuild tasks. Kind 0 restarts the service while no newer request is
 * pending; kind 1 starts it only when it is stopped. Both return the start token or -1.
 */
public final class RebuildContinuation extends SuspendLambda implements Action {
    /**
     * 0 when built with a RebuildScheduler, 1 when built with a start hint String; extra is cast
     * according to this value.
     */
    public final int kind;
    public final Context context;
    public final Profile profile;
    public final Class serviceClass;
    /**
     * Holds the RebuildScheduler for kind 0 or the start hint String for kind 1. Reading it with
     * the other kind's cast would throw ClassCastException.
     */
    public final Object extra;

    public RebuildContinuation(RebuildScheduler scheduler, Context context, Profile profile, Class serviceClass,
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
                    RebuildScheduler scheduler = (RebuildScheduler) extra;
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
                    RebuildScheduler scheduler = (RebuildScheduler) this.extra;
                    Results.throwOnFailure(result);
                    CoroutineContext coroutineContext = this._context;
                    Integer outcome;
                    // The first check avoids taking a token at all when the coroutine is no longer
                    // active or a newer request already exists.
                    if (CoroutineChecks.isActive(coroutineContext) && !(Boolean) scheduler.hasNewerRequest.invoke()) {
                        int token = RebuildTracker.begin();
                        boolean started;
                        // Re-checked after begin because a newer request may have arrived in
                        // between. In that case started stays false and the token is released
                        // below.
                        if (CoroutineChecks.isActive(coroutineContext)
                                && !(Boolean) scheduler.hasNewerRequest.invoke()) {
                            try {
                                Context context = this.context;
                                Profile profile = this.profile;
                                Class serviceClass = this.serviceClass;
                                ServiceLauncher.start(context, profile, serviceClass,
                                        StartHints.createStartHint(context, null, null, 6));
                                started = true;
                            } catch (Throwable e) {
                                RebuildTracker.abort();
                                throw e;
                            }
                        } else {
                            started = false;
                        }
                        // A cancellation after a successful start still aborts the token and
                        // yields -1. The skip message is logged only when the start never
                        // happened.
                        if (CoroutineChecks.isActive(coroutineContext) && started) {
                            outcome = new Integer(token);
                        } else {
                            RebuildTracker.abort();
                            if (!started) {
                                Logger.log("[SpeedControl] rebuild skip start: newer request pending", null);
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
                    Results.throwOnFailure(result);
                    Context context = this.context;
                    Integer outcome;
                    // Any state other than Stopped causes a return of -1 without touching
                    // RebuildTracker.
                    if (ServiceLauncher.getState(context) != ServiceState.Stopped) {
                        outcome = new Integer(-1);
                    } else {
                        int token = RebuildTracker.begin();
                        try {
                            ServiceLauncher.start(context, this.profile, this.serviceClass, (String) this.extra);
                        } catch (Throwable e) {
                            RebuildTracker.abort();
                            throw e;
                        }
                        // The token is returned only after ServiceLauncher.start has returned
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
