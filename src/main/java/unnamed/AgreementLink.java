/* Two values handed on together (a pair), such as a reward's display value and its unit. */
package unnamed;

public final class AgreementLink {
    public final Object first;
    public final Object second;

    public AgreementLink(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
