/* Plain stand-in for the native tunnel core's (arknet.libbox) log callback: one call per kernel log line. */
package arknet.libbox;

public interface LogHandler {
    void writeLog(String line);
}
