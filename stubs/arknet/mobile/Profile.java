/* Plain stand-in for the native tunnel core's (arknet.mobile) connection profile: mode, server and routing lists. */
package arknet.mobile;

public final class Profile {
    private String mode = "rule";
    private String inbound = "tun";
    private String stack = "system";
    private boolean fakeIP = true;
    private String proxyType = "";
    private String serverHost = "";
    private String serverDomain = "";
    private long serverPort = 443L;
    private String security = "";
    private String password = "";
    private String tlsServerName = "";
    private String realityServerName = "";
    private String realityPublicKey = "";
    private String realityShortID = "";
    private String geositeCN = "";
    private String geositeNotCN = "";
    private String geoipCN = "";
    private String byPass = "";
    private String appList = "";
    private String nodeList = "";

    public String getMode() { return mode; }
    public void setMode(String v) { mode = v; }
    public String getInbound() { return inbound; }
    public void setInbound(String v) { inbound = v; }
    public String getStack() { return stack; }
    public void setStack(String v) { stack = v; }
    public boolean getFakeIP() { return fakeIP; }
    public void setFakeIP(boolean v) { fakeIP = v; }
    public String getProxyType() { return proxyType; }
    public void setProxyType(String v) { proxyType = v; }
    public String getServerHost() { return serverHost; }
    public void setServerHost(String v) { serverHost = v; }
    public String getServerDomain() { return serverDomain; }
    public void setServerDomain(String v) { serverDomain = v; }
    public long getServerPort() { return serverPort; }
    public void setServerPort(long v) { serverPort = v; }
    public String getSecurity() { return security; }
    public void setSecurity(String v) { security = v; }
    public String getPassword() { return password; }
    public void setPassword(String v) { password = v; }
    public String getTLSServerName() { return tlsServerName; }
    public void setTLSServerName(String v) { tlsServerName = v; }
    public String getRealityServerName() { return realityServerName; }
    public void setRealityServerName(String v) { realityServerName = v; }
    public String getRealityPublicKey() { return realityPublicKey; }
    public void setRealityPublicKey(String v) { realityPublicKey = v; }
    public String getRealityShortID() { return realityShortID; }
    public void setRealityShortID(String v) { realityShortID = v; }
    public String getGeositeCN() { return geositeCN; }
    public void setGeositeCN(String v) { geositeCN = v; }
    public String getGeositeNotCN() { return geositeNotCN; }
    public void setGeositeNotCN(String v) { geositeNotCN = v; }
    public String getGeoipCN() { return geoipCN; }
    public void setGeoipCN(String v) { geoipCN = v; }
    public String getByPass() { return byPass; }
    public void setByPass(String v) { byPass = v; }
    public String getAppList() { return appList; }
    public void setAppList(String v) { appList = v; }
    public String getNodeList() { return nodeList; }
    public void setNodeList(String v) { nodeList = v; }
}
