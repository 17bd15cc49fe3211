/*
 * Parses, joins and cleans file-system paths held as byte strings, accepting both slash and
 * backslash as separators. resolve joins a base and a child with a separator taken from the base,
 * then the child, then FsPath.DIRECTORY_SEPARATOR, and hands the joined buffer to normalize.
 * normalize reads through its source buffer, keeps any leading root (one separator, a
 * double-backslash UNC prefix, or a drive letter), drops empty and dot segments, and can fold
 * dot-dot segments into earlier ones. The separator constants are built once in the static block
 * and compared by value.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathUtils {
    public static final Bytes SLASH;
    public static final Bytes BACKSLASH;
    public static final Bytes SLASHES;
    public static final Bytes DOT;
    public static final Bytes DOTDOT;

    static {
        Bytes empty = Bytes.EMPTY;
        SLASH = Bytes.fromString("/");
        BACKSLASH = Bytes.fromString("\\");
        SLASHES = Bytes.fromString("/\\");
        DOT = Bytes.fromString(".");
        DOTDOT = Bytes.fromString("..");
    }

    // Length of the root prefix ("/", "\\host", "C:\\"), or -1 for a relative path.
    public static final int rootLength(FsPath path) {
        Bytes bytes = path.bytes;
        if (bytes.size() == 0) {
            return -1;
        }
        // A leading '/' (byte 47) always gives a root length of 1.
        if (bytes.byteAt(0) != 47) {
            if (bytes.byteAt(0) != 92) {
                // Drive-letter form needs a letter, ':' and '\\': "C:\\tmp" returns 3, while
                // "C:tmp" has no backslash at index 2 and returns -1.
                if (bytes.size() > 2 && bytes.byteAt(1) == 58 && bytes.byteAt(2) == 92) {
                    char letter = (char) bytes.byteAt(0);
                    if (97 <= letter && letter < 123 || 65 <= letter && letter < 91) {
                        return 3;
                    }
                }
                return -1;
            }
            // A single leading backslash, or any backslash path of two bytes or fewer, counts as a
            // one-byte root.
            if (bytes.size() <= 2 || bytes.byteAt(1) != 92) {
                return 1;
            }
            Bytes backslash = BACKSLASH;
            backslash.getClass();
            // For a UNC path "\\\\host\\share" the root ends at the backslash after the host,
            // index 6; with no later backslash the whole path is root.
            int index = bytes.indexOf(2, backslash.internalArray());
            return index == -1 ? bytes.size() : index;
        }
        return 1;
    }

    public static final FsPath resolve(FsPath base, FsPath child, boolean normalizeParents) {
        child.getClass();
        // A child that already has a root or a volume is returned unchanged and the base is
        // ignored.
        if (rootLength(child) != -1 || child.volume() != null) {
            return child;
        }
        // For base "a/b" and child "c\\d" the base's slash wins; only when neither holds a
        // separator is the platform default used.
        Bytes separator = findSeparator(base);
        if (separator == null && (separator = findSeparator(child)) == null) {
            separator = stringToSeparator(FsPath.DIRECTORY_SEPARATOR);
        }
        ByteBuilder buffer = new ByteBuilder();
        buffer.write(base.bytes);
        // An empty base gets no separator, so joining "" with "x" stays "x" rather than becoming
        // "/x".
        if (buffer.size > 0) {
            buffer.write(separator);
        }
        buffer.write(child.bytes);
        return normalize(buffer, normalizeParents);
    }

    public static final Bytes findSeparator(FsPath path) {
        Bytes bytes = path.bytes;
        Bytes slash = SLASH;
        // Slash is checked before backslash, so a path holding both reports slash; null means
        // neither appears.
        if (Bytes.find(bytes, slash) != -1) {
            return slash;
        }
        Bytes pathBytes = path.bytes;
        Bytes backslash = BACKSLASH;
        if (Bytes.find(pathBytes, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    public static final FsPath normalize(ByteBuilder source, boolean normalizeParents) {
        Bytes segment;
        Bytes dot;
        ByteBuilder result = new ByteBuilder();
        Bytes separator = null;
        int leadingSeparators = 0;
        // Reads off every leading separator of either kind, counting them and keeping the kind of
        // the first; "//a" counts 2 with slash.
        while (true) {
            if (!source.rangeEquals(0L, SLASH)) {
                Bytes backslash = BACKSLASH;
                if (!source.rangeEquals(0L, backslash)) {
                    break;
                }
            }
            byte readByte = source.readByte();
            if (separator == null) {
                separator = byteToSeparator(readByte);
            }
            leadingSeparators++;
        }
        // Only two or more leading backslashes make a UNC root; "//a" with slashes collapses to a
        // single "/" root.
        boolean uncPath = leadingSeparators >= 2 && Intrinsics.areEqual(separator, BACKSLASH);
        Bytes separators = SLASHES;
        if (uncPath) {
            result.write(separator);
            result.write(separator);
        } else if (leadingSeparators > 0) {
            result.write(separator);
        } else {
            // With no leading separator, the first separator anywhere in the source fixes the
            // kind, or the platform default when there is none.
            long firstSeparator = source.indexOfElement(separators);
            if (separator == null) {
                separator = firstSeparator == -1 ? stringToSeparator(FsPath.DIRECTORY_SEPARATOR) : byteToSeparator(source.getByte(firstSeparator));
            }
            // A backslash path starting with a drive letter and ':' puts "C:\\" (3 bytes) into the
            // result, or just "C:" (2 bytes) when the first separator is not at index 2.
            if (Intrinsics.areEqual(separator, BACKSLASH) && source.size >= 2 && source.getByte(1L) == 58) {
                char letter = (char) source.getByte(0L);
                if (('a' <= letter && letter < '{') || ('A' <= letter && letter < '[')) {
                    if (firstSeparator == 2) {
                        result.writeFrom(source, 3L);
                    } else {
                        result.writeFrom(source, 2L);
                    }
                }
            }
        }
        // Any root written so far makes the path absolute, which decides how a leading ".." is
        // handled below.
        boolean absolute = result.size > 0;
        ArrayList arrayList = new ArrayList();
        while (true) {
            boolean exhausted = source.exhausted();
            dot = DOT;
            if (exhausted) {
                break;
            }
            // Each pass takes one segment up to the next separator of either kind and then skips
            // that separator byte.
            long nextSeparator = source.indexOfElement(separators);
            if (nextSeparator == -1) {
                segment = source.readBytes(source.size);
            } else {
                segment = source.readBytes(nextSeparator);
                source.readByte();
            }
            Bytes dotDot = DOTDOT;
            if (Intrinsics.areEqual(segment, dotDot)) {
                // A ".." directly under an absolute root is dropped, since nothing lies above the
                // root.
                if (!absolute || !arrayList.isEmpty()) {
                    if (normalizeParents) {
                        // With normalizeParents, ".." removes the previous segment unless that is
                        // itself ".." or nothing precedes it in a relative path: "a/../../b" gives
                        // "../b".
                        if (absolute || (!arrayList.isEmpty() && !Intrinsics.areEqual(CollectionsKt.last(arrayList), dotDot))) {
                            // In a UNC path the first segment is the host, so ".." never removes
                            // it: "\\\\host\\.." stays "\\\\host".
                            if (uncPath && arrayList.size() == 1) {
                                continue;
                            } else {
                                CollectionsKt.removeLast(arrayList);
                            }
                        } else {
                            arrayList.add(segment);
                        }
                    } else {
                        // Without normalizeParents every ".." is kept as written, except directly
                        // under an absolute root.
                        arrayList.add(segment);
                    }
                }
            } else if (!Intrinsics.areEqual(segment, dot) && !Intrinsics.areEqual(segment, Bytes.EMPTY)) {
                arrayList.add(segment);
            }
        }
        // Segments are rejoined with the one chosen separator, so a relative "a\\b/c" comes back
        // as "a\\b\\c".
        int size = arrayList.size();
        for (int i3 = 0; i3 < size; i3++) {
            if (i3 > 0) {
                result.write(separator);
            }
            result.write((Bytes) arrayList.get(i3));
        }
        // A path that reduces to nothing, such as "a/.." with normalizeParents, becomes ".".
        if (result.size == 0) {
            result.write(dot);
        }
        return new FsPath(result.readBytes(result.size));
    }

    public static final Bytes byteToSeparator(byte b) {
        // Maps a '/' or '\\' byte to its shared constant; any other byte goes to
        // CoroutineErrors.fail with the byte in the message.
        if (b != 47) {
            if (b == 92) {
                return BACKSLASH;
            }
            CoroutineErrors.fail("not a directory separator: " + b);
            return null;
        }
        return SLASH;
    }

    public static final Bytes stringToSeparator(String str) {
        // Accepts only the exact one-character strings "/" and "\\"; anything else goes to
        // CoroutineErrors.fail.
        if (Intrinsics.areEqual(str, "/")) {
            return SLASH;
        }
        if (Intrinsics.areEqual(str, "\\")) {
            return BACKSLASH;
        }
        CoroutineErrors.fail("not a directory separator: " + str);
        return null;
    }
}
