/*
 * A file-system path held as its bytes; PathUtils joins and normalizes these.
 */
package unnamed;

import java.io.File;

public final class FsPath {
    public static final String DIRECTORY_SEPARATOR = File.separator;

    public final Bytes bytes;

    public FsPath(Bytes bytes) {
        this.bytes = bytes;
    }

    /** The drive letter of a Windows path such as "C:" or "C:\\x", else null. */
    public Character volume() {
        if (Bytes.find(bytes, PathUtils.SLASH) != -1 || bytes.size() < 2 || bytes.byteAt(1) != ':') {
            return null;
        }
        char letter = (char) bytes.byteAt(0);
        return Character.isLetter(letter) && letter < 128 ? letter : null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FsPath && bytes.equals(((FsPath) obj).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }

    @Override
    public String toString() {
        return bytes.utf8();
    }
}
