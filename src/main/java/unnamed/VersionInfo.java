/*
 * Answer of the version check: whether a newer build exists and, if so, its id, download URL, MD5
 * of the package, size in bytes, release note and whether the update is forced.
 */
package unnamed;

public final class VersionInfo {
    public final boolean hasUpdate;
    public final String id;
    public final String url;
    public final String md5;
    public final long size;
    public final String note;
    public final boolean force;

    public VersionInfo(boolean hasUpdate, String id, String url, String md5, long size, String note, boolean force) {
        this.hasUpdate = hasUpdate;
        this.id = id;
        this.url = url;
        this.md5 = md5;
        this.size = size;
        this.note = note;
        this.force = force;
    }
}
