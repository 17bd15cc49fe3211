/*
 * A decoded slider captcha: id, background image bytes, absolute expiry time in milliseconds, tile
 * image bytes and the tile's position.
 */
package unnamed;

public final class CaptchaChallenge {
    public final String captchaId;
    public final byte[] masterImage;
    public final long expiresAt;
    public final byte[] tileImage;
    public final int tileX;
    public final int tileY;

    public CaptchaChallenge(String captchaId, byte[] masterImage, long expiresAt, byte[] tileImage, int tileX, int tileY) {
        this.captchaId = captchaId;
        this.masterImage = masterImage;
        this.expiresAt = expiresAt;
        this.tileImage = tileImage;
        this.tileX = tileX;
        this.tileY = tileY;
    }
}
