/*
 * A TreeMap of items keyed by priority that refuses a second item at a priority already present.
 * The kind passed to the constructor chooses the message: 2 for applicationLifecycles, 1 for
 * interceptors, and anything else for networkInterceptors. A duplicate throws
 * a RouterException. Accepted entries
 * iterate in ascending key order.
 */
package unnamed;

import java.util.Arrays;
import java.util.TreeMap;

public final class UniquePriorityMap extends TreeMap {
  public final int kind;
  public final String duplicateMessageFormat;

  public UniquePriorityMap(int kind) {
    super();

    this.kind = kind;

    switch (kind) {
      case 2:
        this.duplicateMessageFormat =
            "More than one applicationLifecycles use same priority [%s]";
        break;

      case 1:
        this.duplicateMessageFormat =
            "More than one interceptors use same priority [%s]";
        break;

      default:
        this.duplicateMessageFormat =
            "More than one networkInterceptors use same priority [%s]";
        break;
    }
  }

  @Override
  public final Object put(Object priority, Object item) {
    try {
      final int kind = this.kind;
      final String format = this.duplicateMessageFormat;
      switch (kind) {

        case 0: {
          if (this.containsKey(priority)) {
            throw new RouterException(
                String.format(
                    format,
                    Arrays.copyOf(new Object[] {priority}, 1)));
          }

          return super.put(priority, item);
        }

        case 1: {
          if (this.containsKey(priority)) {
            throw new RouterException(
                String.format(
                    format,
                    Arrays.copyOf(new Object[] {priority}, 1)));
          }

          return super.put(priority, item);
        }

        default: {
          if (this.containsKey(priority)) {
            throw new RouterException(
                String.format(
                    format,
                    Arrays.copyOf(new Object[] {priority}, 1)));
          }

          return super.put(priority, item);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets any throwable escape a method that declares no checked exceptions.
    throw (T) thrown;
  }
}
