/*
 * FrameRateEstimator: frame periods count as settled after more than 15 matching frames.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FrameRateEstimatorTest {

    private static final long PERIOD_NS = 16_666_667L;

    @Test
    public void steadyFramesSettleAndAnOutlierUnsettlesUntilItsSlotMatchesAgain() {
        FrameRateEstimator estimator = new FrameRateEstimator();
        long t = 0;
        for (int i = 0; i < 16; i++) {
            estimator.addSample(t);
            t += PERIOD_NS;
        }
        assertTrue(estimator.isStable());

        t += 5_000_000L; // a gap 5 ms too long
        estimator.addSample(t);
        assertFalse(estimator.isStable());

        for (int i = 0; i < 15; i++) {
            t += PERIOD_NS + 500_000L; // within the 1 ms tolerance
            estimator.addSample(t);
        }
        assertTrue(estimator.isStable());
    }
}
