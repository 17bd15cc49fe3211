/*
 * Holds an immutable, ordered list of TrackGroup values, with value equality and a lazily cached
 * hash. The constructor copies the varargs into an ImmutableList and logs, but does not reject,
 * duplicate groups.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * An immutable array of {@link TrackGroup}s.
 */
public final class TrackGroupArray {

  /** The empty array. */
  public static final TrackGroupArray EMPTY =
      new TrackGroupArray();

  /** The number of groups in the array. Greater than or equal to zero. */
  public final int length;

  public final ImmutableList trackGroups;
  /**
   * 0 means not yet computed. A list whose real hash is 0 is recomputed on every call, which still
   * gives the correct value.
   */
  public int cachedHashCode;

  static {
    Util.intToStringMaxRadix(0);
  }

  public TrackGroupArray(TrackGroup... trackGroups) {
    this.trackGroups = ImmutableList.copyOf(trackGroups);
    length = trackGroups.length;
    // Ensure trackGroups don't contain duplicates.
    for (int i = 0; i < this.trackGroups.size(); i++) {
      for (int j = i + 1; j < this.trackGroups.size(); j++) {
        if (this.trackGroups.get(i).equals(this.trackGroups.get(j))) {
          Checks.logError("TrackGroupArray", "",
              new IllegalArgumentException(
                  "Multiple identical TrackGroups added to one TrackGroupArray."));
        }
      }
    }
  }

  /** Returns the {@link TrackGroup} at a given index. */
  public TrackGroup get(int index) {
    return (TrackGroup) trackGroups.get(index);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TrackGroupArray other = (TrackGroupArray) o;
    // Arrays are equal only with the same length and the same groups in the same order.
    return length == other.length && trackGroups.equals(other.trackGroups);
  }

  @Override
  public int hashCode() {
    if (cachedHashCode == 0) {
      cachedHashCode = trackGroups.hashCode();
    }
    return cachedHashCode;
  }

  @Override
  public String toString() {
    return trackGroups.toString();
  }
}
