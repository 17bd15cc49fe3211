/* The work that ForegroundMonitor's schedule runs on each turn. */
package unnamed;

public abstract class MonitorTask implements Runnable {
}
