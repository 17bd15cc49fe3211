/*
 * Tracks frame timestamps to tell whether frame periods have settled. addSample expects timestamps
 * in increasing order. The first two samples set a reference period, and each later gap is matched
 * against it within 1 ms. A ring of 15 flags marks which recent slots were mismatches, with
 * outlierCount equal to the number of set flags, so isStable needs more than 15 frames and no
 * mismatch in the last 15 slots.
 */
package unnamed;

import java.util.Arrays;

public final class FrameRateEstimator {

  // The number of frame periods to measure before calculating the corrected frame period.
  private static final int MIN_FRAME_PERIODS_FOR_CALCULATING_MEDIAN = 15;

  public long firstFramePeriodNs;
  public long recentFramePeriodNs;
  public long sumFramePeriodsNs;
  public long frameCount;
  public long matchingFrameCount;

  public long lastFrameTimeNs;
  public int outlierCount;

  /**
   * Indexed by frameCount modulo 15. A flag turned on adds one to outlierCount, and a later
   * matching frame in the same slot clears it and subtracts one.
   */
  public final boolean[] matchingFrameDeltas = new boolean[MIN_FRAME_PERIODS_FOR_CALCULATING_MEDIAN];

  /**
   * firstFramePeriodNs, recentFramePeriodNs and lastFrameTimeNs are not cleared here. With
   * frameCount at 0, the next two samples overwrite them.
   */
  public void reset() {
    frameCount = 0;
    matchingFrameCount = 0;
    sumFramePeriodsNs = 0;
    outlierCount = 0;
    Arrays.fill(matchingFrameDeltas, false);
  }

  public boolean isStable() {
    return frameCount > MIN_FRAME_PERIODS_FOR_CALCULATING_MEDIAN && outlierCount == 0;
  }

  public void addSample(long frameTimeNs) {
    if (frameCount == 0) {
      firstFramePeriodNs = frameTimeNs;
    } else if (frameCount == 1) {
      // For example, samples at 0 and 16,666,667 ns give a reference of 16,666,667 ns. A later gap
      // of 17,000,000 ns differs by 333,333 ns and counts as matching.
      recentFramePeriodNs = frameTimeNs - firstFramePeriodNs;
      sumFramePeriodsNs = recentFramePeriodNs;
      matchingFrameCount = 1;
    } else {
      long recentFrameTimeNs = frameTimeNs - lastFrameTimeNs;

      int currentIndex = (int)(frameCount % MIN_FRAME_PERIODS_FOR_CALCULATING_MEDIAN);
      // Within this class, recentFramePeriodNs is set only from the first two samples, so every
      // later gap is compared with that first period.
      long frameDeltaDifferenceNs = Math.abs(recentFrameTimeNs - recentFramePeriodNs);

      if (frameDeltaDifferenceNs <= 1_000_000) { // 1 ms, matching frame
        matchingFrameCount++;

        sumFramePeriodsNs += recentFrameTimeNs;

        if (matchingFrameDeltas[currentIndex]) {
          matchingFrameDeltas[currentIndex] = false;
          --outlierCount;
        }
      } else { // mismatched frame
        if (!matchingFrameDeltas[currentIndex]) {
          matchingFrameDeltas[currentIndex] = true;
          ++outlierCount;
        }
      }
    }

    ++frameCount;
    lastFrameTimeNs = frameTimeNs;
  }
}
