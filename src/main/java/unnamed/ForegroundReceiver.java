/*
 * Counts foreground broadcasts against all other broadcasts. When the count rises to exactly one,
 * it wakes every InterceptorHolder waiting in the shared ForegroundWaiters list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class ForegroundReceiver extends BroadcastReceiver {
   public int foregroundCount;

   @Override
   public final void onReceive(Context context, Intent intent) {
      context.getClass();
      intent.getClass();
      boolean foreground = kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "action_foreground");
      int count = this.foregroundCount;
      if (foreground) {
         // Only the step to exactly 1 releases waiters; a second foreground signal raises the
         // count to 2 and does nothing.
         if ((this.foregroundCount = count + 1) == 1) {
            // First foreground signal: release every waiting holder.
            ForegroundWaiters waiters = ForegroundWaiters.instance;
            synchronized(waiters) {
               // Iterates over a copy so each holder can be removed from the live list inside the
               // loop; each holder is removed before its interceptor is notified.
               for (InterceptorHolder holder : new ArrayList<>(waiters.waiting)) {
                  holder.getClass();
                  ForegroundWaiters current = ForegroundWaiters.instance;
                  synchronized(current) {
                     current.waiting.remove(holder);
                  }
                  holder.interceptor.notifyWait();
               }
            }
            return;
         }
      } else {
         // Every action other than action_foreground lands here, so the count can fall below zero
         // and put off the next release.
         count--;
         this.foregroundCount = count;
         if (count == 0) {
            ForegroundWaiters waiters = ForegroundWaiters.instance;
            synchronized(waiters) {
               for (InterceptorHolder holder : (ArrayList<InterceptorHolder>) waiters.waiting) {
                  holder.getClass();
               }
            }
            return;
         }
      }
   }
}
