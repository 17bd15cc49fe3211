/*
 * Gives reflective-style read access to the pageStatus field of a ConnectStateFactory through one
 * shared instance.
 */
package unnamed;

public final class PageStatusPropertyRef extends PropertyRef {
    public static final PageStatusPropertyRef PAGE_STATUS = new PageStatusPropertyRef(ConnectStateFactory.class, "pageStatus", "getPageStatus()Lcom/at/common/status/PageStatus;");

    @Override
    public final Object get(Object o) {
        // Reads the field directly; o must be a ConnectStateFactory, or the cast throws.
        return ((ConnectStateFactory) o).pageStatus;
    }

    public PageStatusPropertyRef(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
