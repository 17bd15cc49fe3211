/*
 * Lists message delivery guarantees, each carrying the integer code that number() returns.
 */
package unnamed;

public enum QualityOfService implements NumberedEnum {

    AT_MOST_ONCE(0),


    EXACTLY_ONCE(2),


    AT_LEAST_ONCE(1);

    public final int value;

    @Override
    public int number() {
        return value;
    }

    QualityOfService(int value) {
        this.value = value;
    }

}
