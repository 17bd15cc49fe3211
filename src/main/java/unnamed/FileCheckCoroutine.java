/*
 * Checks a downloaded file on a background thread; kind picks the check. Kind 0 compares the MD5 of
 * an update package with the one the version check announced (case-insensitive); a package whose
 * announced MD5 is blank only has to be a non-empty file.
 */
package unnamed;

import com.at.arknet.mine.ui.settings.VersionUpdateActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileCheckCoroutine {
    public final int kind;
    public final Object owner;
    public final File file;

    public FileCheckCoroutine(int kind, Object owner, File file) {
        this.kind = kind;
        this.owner = owner;
        this.file = file;
    }

    public Object run() {
        VersionUpdateActivity activity = (VersionUpdateActivity) owner;
        if (!file.isFile() || file.length() == 0L) {
            return false;
        }
        String expected = activity.updateMd5;
        if (expected == null || expected.trim().isEmpty()) {
            return true;
        }
        String actual = md5Hex(file);
        return actual != null && actual.equalsIgnoreCase(expected.trim());
    }

    /* Hex MD5 of the file's bytes, or null when it cannot be read. */
    public static String md5Hex(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
