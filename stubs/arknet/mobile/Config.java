/* Plain stand-in for the native tunnel core's (arknet.mobile) box settings: data folder and logging. */
package arknet.mobile;

public final class Config {
    private String dataPath = "";
    private String logLevel = "info";
    private boolean tlsInsecure;
    private long logMaxSize = 10L << 20;
    private long logMaxBackups = 3L;
    private boolean logEnabled = true;

    public String getDataPath() { return dataPath; }
    public void setDataPath(String v) { dataPath = v; }
    public String getLogLevel() { return logLevel; }
    public void setLogLevel(String v) { logLevel = v; }
    public boolean getTlsInsecure() { return tlsInsecure; }
    public void setTlsInsecure(boolean v) { tlsInsecure = v; }
    public long getLogMaxSize() { return logMaxSize; }
    public void setLogMaxSize(long v) { logMaxSize = v; }
    public long getLogMaxBackups() { return logMaxBackups; }
    public void setLogMaxBackups(long v) { logMaxBackups = v; }
    public boolean getLogEnabled() { return logEnabled; }
    public void setLogEnabled(boolean v) { logEnabled = v; }
}
