/*
 * What the member screen sells: time-based plans or traffic packs.
 */
package unnamed;

public enum MemberMode {
    PLAN,
    TRAFFIC
}
