/* Stand-in for the outside SDK's statistics switches (com.at.skysdk): debug output and report upload. */
package com.at.skysdk.constants;

public final class StaticsConfig {
    public static boolean DEBUG = false;
    public static boolean OPEN_REPORT = true;

    private StaticsConfig() {
    }
}
