/* List builder entry points: h() starts an empty zm1, c() finishes it as a read-only list. */
package unnamed;

public final class ki {
    private ki() {
    }

    public static zm1 h() {
        return new zm1();
    }

    public static zm1 c(zm1 builder) {
        builder.build();
        return builder;
    }
}
