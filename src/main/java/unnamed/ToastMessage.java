/*
 * Message carrying a toast text. It equals another ToastMessage exactly when the texts are equal,
 * hashes by the text, and prints as "Toast(msg=...)".
 */
package unnamed;

public final class ToastMessage extends MessageBase {

   public final String message;

   /**
    * message must not be null, because equals and hashCode call methods on it directly.
    */
   public ToastMessage(String message) {
      this.message = message;
   }

   @Override
   public final boolean equals(Object otherObj) {
      if(this == otherObj) {
         return true;
      } else if(!(otherObj instanceof ToastMessage)) {
         return false;
      } else {
         String ownMessage = this.message;
         ToastMessage other = (ToastMessage)otherObj;
         if(ownMessage.equals(other.message)) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.message.hashCode();
   }

   @Override
   public final String toString() {
      return MessageBuilder.concat("Toast(msg=", message, ")");
   }
}
