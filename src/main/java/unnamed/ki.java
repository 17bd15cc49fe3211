/* List builder entry points: h() starts an empty FreezableList, c() finishes it as a read-only list. */
package unnamed;

public final class ki {
    private ki() {
    }

    public static FreezableList h() {
        return new FreezableList();
    }

    public static FreezableList c(FreezableList builder) {
        builder.build();
        return builder;
    }
}
