/* The four actions that MessageCallback's second mode runs for message codes 1 to 4. */
package unnamed;

public final class MessageActions {
    public final Runnable first;
    public final Runnable second;
    public final Runnable third;
    public final Runnable fourth;

    public MessageActions(Runnable first, Runnable second, Runnable third, Runnable fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
