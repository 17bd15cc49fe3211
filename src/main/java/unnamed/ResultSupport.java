/* A source of results that ValueHolder.resolve takes (it only checks that one is given). */
package unnamed;

public interface ResultSupport {
}
