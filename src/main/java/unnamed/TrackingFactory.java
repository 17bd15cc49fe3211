/*
 * Creates bitmap decode steps that all share one permit pool, sized by the constructor's
 * bufferSize, and one decode policy. equals treats every TrackingFactory as equal regardless of
 * its pool or policy, and hashCode stays consistent by using the class hash.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.util.concurrent.Semaphore;

public final class TrackingFactory implements DecodeStepFactory {
    public final Semaphore pool;
    public final DecodePolicy source;

    public TrackingFactory(int bufferSize, DecodePolicy source) {

        this.source = source;
        int defaultPermits = PermitDefaults.DEFAULT;
        pool = new Semaphore(bufferSize);
    }

    @Override
    public DecodeStep create(FetchResult requestLifecycle, BitmapFactory.Options drawableTarget, Loader loggerExtras) {
        return  (DecodeStep)(new BitmapDecodeStep(requestLifecycle.source, drawableTarget, pool, source));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrackingFactory;
    }

    @Override
    public int hashCode() {
        return TrackingFactory.class.hashCode();
    }
}
