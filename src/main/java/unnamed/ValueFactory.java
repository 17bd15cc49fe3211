/*
 * Makes a screen's shared helper on first use (the initializer of a LazyValue); the kind picks what
 * it makes. Kind 21: the ticket creation screen's TicketRepository.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueFactory implements Function0<Object> {
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 21:
                return new TicketRepository();
            default:
                throw new IllegalStateException("No value for kind " + kind);
        }
    }
}
