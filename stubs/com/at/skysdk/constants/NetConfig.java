/* Stand-in for the outside SDK's network constants (com.at.skysdk): its base URL and report URL. */
package com.at.skysdk.constants;

public final class NetConfig {
    public static String URL = "https://sdk.example/";
    public static String REPORT_BASE_URL = "https://report.example/";

    private NetConfig() {
    }
}
