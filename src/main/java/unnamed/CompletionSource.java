/* The side that produced a Completion's value; ActionLambda's kind 10 only names it. */
package unnamed;

public interface CompletionSource {
}
