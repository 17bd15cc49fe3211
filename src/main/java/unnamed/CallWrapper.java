/*
 * Wraps a Retrofit Call in one of two modes. Mode 0 turns each executed result into a successful
 * Response whose body comes from ResultResponses.wrap, and relays async callbacks through
 * CallbackRelay. Mode 1 returns responses unchanged and uses ForwardingCallback. Cancellation, the
 * state queries and request() behave the same in both modes.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallWrapper implements Call {
   public final int mode;
   public final Call delegate;

   public CallWrapper(Call call, int mode) {
      this.mode = mode;
      this.delegate = call;
   }

   @Override
   public final void cancel() {
      switch(this.mode) {
      case 0:
         this.delegate.cancel();
         break;
      default:
         this.delegate.cancel();
      }

   }

   @Override
   public final Call clone() {
      switch(this.mode) {
      case 0:
         // A clone keeps the same mode, so the copy wraps results the same way this call does.
         Call copy = Objects.requireNonNull(this.delegate.clone());
         return new CallWrapper(copy, 0);
      default:
         Call plainCopy = Objects.requireNonNull(this.delegate.clone());
         return new CallWrapper(plainCopy, 1);
      }
   }

   @Override
   public final void enqueue(Callback callback) {
      // The callback is null-checked before the delegate is touched, so a null callback never
      // enqueues the request.
      callback.getClass();
      switch(this.mode) {
      case 0:
         this.delegate.enqueue(new CallbackRelay(this, callback, 15, false));
         break;
      default:
         this.delegate.enqueue(new ForwardingCallback(3, this, callback));
      }

   }

   @Override
   public final Response execute() throws IOException {
      switch(this.mode) {
      case 0:
         Response response = this.delegate.execute();
         response.getClass();
         // The raw response and the delegate's cancelled state both go to ResultResponses.wrap,
         // and the outcome is always returned as a success, even when the raw response was an HTTP
         // error.
         response = Response.success(ResultResponses.wrap(response, this.delegate.isCanceled()));
         response.getClass();
         return response;
      default:
         Response plainResponse = this.delegate.execute();
         plainResponse.getClass();
         return plainResponse;
      }
   }

   @Override
   public final boolean isCanceled() {
      switch(this.mode) {
      case 0:
         return this.delegate.isCanceled();
      default:
         return this.delegate.isCanceled();
      }
   }

   @Override
   public final boolean isExecuted() {
      switch(this.mode) {
      case 0:
         return this.delegate.isExecuted();
      default:
         return this.delegate.isExecuted();
      }
   }

   @Override
   public final Request request() {
      switch(this.mode) {
      case 0:
         Request request = this.delegate.request();
         request.getClass();
         return request;
      default:
         Request plainRequest = this.delegate.request();
         plainRequest.getClass();
         return plainRequest;
      }
   }

   @Override
   public final Timeout timeout() {
      return this.delegate.timeout();
   }
}
