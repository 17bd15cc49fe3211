/*
 * A test on a selected media entry; AppUtils.removeRange drops the entries it accepts.
 */
package unnamed;

public interface MediaFilter {
    boolean apply(Object item);
}
