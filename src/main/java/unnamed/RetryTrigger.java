/* Asks the connect screen to retry; attempt counts the retries asked for so far. */
package unnamed;

public final class RetryTrigger {
    public final int attempt;

    public RetryTrigger(int attempt) {
        this.attempt = attempt;
    }
}
