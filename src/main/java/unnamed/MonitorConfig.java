/* The settings ForegroundMonitor was set up with: the schedule's interval between runs. */
package unnamed;

public final class MonitorConfig {
    public long intervalMs = 60_000L;
}
