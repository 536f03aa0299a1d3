/*
 * Runnable that, when run, passes the holder's AudioAttributesCompatParcelizer value and the
 * stored token to the object returned by CardCarouselLayout.IconCompatParcelizer for
 * holder.this$0.
 */
package o;

import com.mixpanel.android.surveys.CardCarouselLayout;

public final class RefreshTask implements Runnable {
   private CardCarouselLayout.RemoteActionCompatParcelizer holder;
   private String token;

   public RefreshTask(CardCarouselLayout.RemoteActionCompatParcelizer holder, String token) {
      this.holder = holder;
      this.token = token;
   }

   public final void run() {
      CardCarouselLayout.IconCompatParcelizer(this.holder.this$0).RemoteActionCompatParcelizer(this.holder.AudioAttributesCompatParcelizer, this.token);
   }
}
