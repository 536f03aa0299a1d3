/*
 * Fills and themes message rows in a list. createHolder looks up the message views once per row
 * view. bind runs the base binding, then sets body, time, unread orb and label, and may hide the
 * sender image. applyTheme colors the label. loadImage either clears the sender image, starts a
 * load whose ImageLoadCallback calls applyFallbackBackground on failure, or sets a title-based
 * placeholder background directly.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import common.RowInflater;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

public final class MessageRowInflater extends RowInflater<RowInflater.ViewHolder, BaseRowInfo> {

     @Override
     public final void applyTheme(RowInflater.ViewHolder viewHolder, final BaseRowInfo row) {
          // Both casts assume the row is a MessageRowInfo and the holder was made by createHolder;
          // any other type throws ClassCastException.
          MessageRowInfo messageRowInfo = (MessageRowInfo) row;
          MessageRowInflater.ViewHolder holder = (MessageRowInflater.ViewHolder) viewHolder;

          // Base theming runs first, so the label colors set below take precedence over anything
          // it sets.
          super.applyTheme(holder, messageRowInfo);

          if (holder.labelView != null) {
               ((GradientDrawable) holder.labelView.getBackground()).setColor(ColorStateList.valueOf(messageRowInfo.labelColor));
               holder.labelView.setTextColor(ColorStateList.valueOf(messageRowInfo.labelTextColor));
          }
     }



     @Override
     public final void bind(RowInflater.ViewHolder viewHolder, final BaseRowInfo row) {
          MessageRowInfo messageRowInfo = (MessageRowInfo) row;
          MessageRowInflater.ViewHolder holder = (MessageRowInflater.ViewHolder) viewHolder;

          // Base binding fills the shared fields first; the blocks below handle only the
          // message-specific views, each skipped when its view is absent from the layout.
          super.bind(holder, messageRowInfo);

          {
               String subtitle = messageRowInfo.body;
               if (holder.bodyView != null) {
                    if (!TextUtils.isEmpty(subtitle)) {
                         holder.bodyView.setText(subtitle);
                         holder.bodyView.setVisibility(View.VISIBLE);
                    } else {
                         // INVISIBLE keeps the view's space in the layout, so rows with and
                         // without a body keep the same shape.
                         holder.bodyView.setVisibility(View.INVISIBLE);
                    }
               }
          }

          {
               String time = messageRowInfo.time;
               if (holder.timeView != null) {
                    if (!TextUtils.isEmpty(time)) {
                         holder.timeView.setText(time);
                         holder.timeView.setVisibility(View.VISIBLE);
                    } else {
                         holder.timeView.setVisibility(View.INVISIBLE);
                    }
               }
          }

          if (holder.orbView != null) {
               // Any status other than exactly "read", including null, shows the orb: "unread" or
               // null gives VISIBLE, "read" gives GONE.
               if (!"read".equals(messageRowInfo.status)) {
                    holder.orbView.setVisibility(View.VISIBLE);
                    // The orb drawable is created only once per view and kept when the view is
                    // reused for other rows.
                    if (holder.orbView.getDrawable() == null) {
                         holder.orbView.setImageDrawable(new UnreadOrbDrawable());
                    }
               } else {
                    holder.orbView.setVisibility(View.GONE);
               }
          }

          {
               String label = messageRowInfo.label;
               if (holder.labelView != null) {
                    if (!TextUtils.isEmpty(label)) {
                         holder.labelView.setText(label);
                         // The description joins title and label with a space, so title "Alice"
                         // and label "Urgent" give "Alice Urgent".
                         holder.labelView.setContentDescription(messageRowInfo.title + " " + messageRowInfo.label);
                         holder.labelView.setVisibility(View.VISIBLE);
                    } else {
                         holder.labelView.setVisibility(View.INVISIBLE);
                    }
               }
          }

          // the row template can ask for the sender image to be hidden
          Boolean hideImg = CouchTyper.toBoolean(getNavDoc().getMustacheTemplates().get("hide_img"));
          // Only an explicit true hides the image; null or false leaves its visibility as it was.
          if (hideImg != null && hideImg) {
               holder.image.setVisibility(View.GONE);
          }
     }



     @Override
     public final void loadImage(String imageUrl, ImageView imageView, BaseRowInfo row, String badge) {
          MessageRowInfo messageRowInfo = (MessageRowInfo) row;
          if (imageView != null) {
               // With no URL and no badge, the bitmap is cleared and visibility is not changed.
               if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(badge)) {
                    imageView.setImageBitmap(null);
                    return;
               }
               imageView.setVisibility(View.VISIBLE);
               // A view tagged with no_placeholder is cleared and never loaded or given a
               // placeholder.
               if (imageView.getTag(com.bayer.ph.bayerspotme.R.id.no_placeholder) != null) {
                    imageView.setImageBitmap(null);
                    return;
               }
               // A URL containing "icon.nophoto/file.png", or a null URL with a non-empty badge,
               // skips loading and falls through to the title placeholder.
               if (imageUrl != null && !imageUrl.contains("icon.nophoto/file.png")) {
                    // Failures reach applyFallbackBackground through the callback, so a failed
                    // load ends with the same placeholder as the branch below.
                    ImageLoader.loadWithFallback(imageUrl, imageView, null, true, new ImageLoadCallback(this, imageView, messageRowInfo), null);
                    return;
               }
               if (imageView != null && messageRowInfo != null) {
                    // The placeholder is set as the background, not the image.
                    imageView.setBackground(PlaceholderDrawables.INSTANCE.load(
                            messageRowInfo.title
                    ));
               }
          }
     }



     // Falls back to a drawable built from the row title when the image can't be shown
     static void applyFallbackBackground(ImageView imageView, MessageRowInfo messageRowInfo) {
          // Both arguments are null-checked because the callback hands over whatever view and row
          // it was built with.
          if (imageView != null && messageRowInfo != null) {
               imageView.setBackground(PlaceholderDrawables.INSTANCE.load(
                       messageRowInfo.title
               ));
          }
     }



    @Override
    public final RowInflater.ViewHolder createHolder(View bindingRoot) {
          // A view id missing from the layout leaves its field null, which the null checks in bind
          // and applyTheme rely on.
          MessageRowInflater.ViewHolder holder = new MessageRowInflater.ViewHolder(bindingRoot);
          holder.title = (TextView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.title);
          holder.subtitle = (TextView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.subtitle);
          holder.image = (ImageView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.image_sender);
          holder.badge = (TextView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.badge);
          holder.bodyView = (TextView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.body);
          holder.timeView = (TextView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.time);
          holder.orbView = (ImageView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.image_orb);
          holder.labelView = (TextView) bindingRoot.findViewById(com.bayer.ph.bayerspotme.R.id.label);
          return holder;
    }

     /**
      * Adds the message-specific views; any of them may be null when the layout lacks it.
      */
     public static final class ViewHolder extends RowInflater.ViewHolder {
          TextView labelView;
          TextView bodyView;
          ImageView orbView;
          TextView timeView;

          public ViewHolder(View bindingRoot) {
               super(bindingRoot);
          }
     }
}
