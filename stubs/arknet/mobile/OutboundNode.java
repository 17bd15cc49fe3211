/* Plain stand-in for the native tunnel core's (arknet.mobile) outbound node: one server the running box can be switched to. */
package arknet.mobile;

public final class OutboundNode {
    private String tag = "";
    private String type = "";
    private String server = "";
    private long serverPort;
    private String password = "";
    private String security = "";
    private String tlsServerName = "";

    public String getTag() { return tag; }
    public void setTag(String v) { tag = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public String getServer() { return server; }
    public void setServer(String v) { server = v; }
    public long getServerPort() { return serverPort; }
    public void setServerPort(long v) { serverPort = v; }
    public String getPassword() { return password; }
    public void setPassword(String v) { password = v; }
    public String getSecurity() { return security; }
    public void setSecurity(String v) { security = v; }
    public String getTLSServerName() { return tlsServerName; }
    public void setTLSServerName(String v) { tlsServerName = v; }
}
