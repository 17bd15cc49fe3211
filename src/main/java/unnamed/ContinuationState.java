/*
 * Holds the locals and resume point of ContinuationOwner.execute while it is suspended.
 * invokeSuspend stores the incoming result, sets the sign bit of label, and calls execute again
 * with this object so execution continues from the saved label.
 */
package unnamed;

/**
 * Suspended state of {@link ContinuationOwner#execute}.
 */
public final class ContinuationState extends ContinuationFrame {

   public ContinuationOwner L$0;
   public ResultHolder L$1;
   public String L$2;
   public String[] L$3;
   public int I$0;
   public int I$1;
   public int I$2;
   public Object result;
   public int label;
   public final ContinuationOwner this$0;

   public ContinuationState(ContinuationOwner owner, ContinuationFrame completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ContinuationOwner.execute(this.this$0, null, 0, this);
   }
}
