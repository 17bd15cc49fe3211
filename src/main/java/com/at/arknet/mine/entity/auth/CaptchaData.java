/*
 * A slider captcha as the server sends it: its id, the background and tile images as Base64 (maybe
 * with a data-URL prefix), the tile position and the lifetime in seconds. A plain Java class, so
 * Moshi reads it by reflection.
 */
package com.at.arknet.mine.entity.auth;

public final class CaptchaData {
    private String captchaId;
    private String masterImage;
    private String tileImage;
    private int tileX;
    private int tileY;
    private long expiresIn;

    public String getCaptchaId() {
        return captchaId;
    }

    public String getMasterImage() {
        return masterImage;
    }

    public String getTileImage() {
        return tileImage;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
