/*
 * Pairs a t60 with a Throwable and answers every t60 method by forwarding to the wrapped context;
 * none of these methods reads the stored error.
 */
package unnamed;

public final class ContextWithError implements t60 {
   public final t60 context;
   public final Throwable error;

   public ContextWithError(t60 context, Throwable error) {
      this.context = context;
      this.error = error;
   }

   @Override
   public final Object E(Object initial, sz0 operation) {
      return this.context.E(initial, operation);
   }

   @Override
   public final r60 I(s60 key) {
      return this.context.I(key);
   }

   @Override
   public final t60 o(s60 key) {
      return this.context.o(key);
   }

   @Override
   public final t60 F(t60 other) {
      return this.context.F(other);
   }
}
