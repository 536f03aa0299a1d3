/*
 * Binds and themes banner rows. bind loads the row's background image into the banner view.
 * applyTheme sets the overlay's opacity and the avatar border colour, using either the screen
 * theme or the contrast-mode palette. Both methods test info.backgroundImage the same way, so the
 * overlay shows only when there is an image.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class BannerBackgroundBinder extends common.RowInflater<common.RowInflater.ViewHolder, BaseRowInfo> {
   /**
    * Fetched once when the binder is built and reused for every row it themes.
    */
   private final ContrastModeHelper contrastModeHelper = common.ServiceLocator.contrastModeHelper();

   @Override
   public final void bind(common.RowInflater.ViewHolder holder, BaseRowInfo info) {
      super.bind(holder, info);
      if (!TextUtils.isEmpty(info.backgroundImage)) {
         ImageLoader.loadImage(info.backgroundImage, holder.bannerImage, null, null, null, false, false, false, null, null, false);
      }
   }

   @Override
   public final void applyTheme(common.RowInflater.ViewHolder holder, BaseRowInfo info) {
      super.applyTheme(holder, info);
      if (!TextUtils.isEmpty(info.backgroundImage)) {
         // The theme value is a percentage, so 40 gives alpha 0.4. Without that key the overlay
         // defaults to 0.2, and with no image it is fully transparent.
         if (this.getTheme().has("banner_overlay_alpha")) {
            int overlayAlpha = this.getTheme().get("banner_overlay_alpha").asInt();
            holder.bannerOverlay.setAlpha((float)overlayAlpha / 100.0F);
         } else {
            holder.bannerOverlay.setAlpha(0.2F);
         }
      } else {
         holder.bannerOverlay.setAlpha(0.0F);
      }

      String backgroundColor = this.getTheme().get("background_color").asText("#ffffffff");
      boolean contrastMode;
      // Any appearance other than Default counts as contrast mode, and then the border takes the
      // palette's Background4 colour. Otherwise it takes the theme's background_color, falling
      // back to white when parseColorOrNull returns null.
      if (this.contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
         contrastMode = true;
      } else {
         contrastMode = false;
      }

      ColorStateList borderColor;
      if (contrastMode) {
         borderColor = ColorStateList.valueOf(this.contrastModeHelper.colorFor(ContrastModeColor.Background4, Color.WHITE));
      } else {
         Integer parsedColor = ThemeHelper.getInstance().parseColorOrNull(backgroundColor);
         borderColor = ColorStateList.valueOf(parsedColor != null ? parsedColor.intValue() : Color.WHITE);
      }

      ((AvatarView)holder.image).setBorderColor(borderColor);
   }
}
