/*
 * Forwards each of Glide's configuration calls to one PrireRoGlideModule made at construction, so
 * the app's options and registered components reach Glide's instance.
 */
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.prirero.android.utils.image.PrireRoGlideModule;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's AppGlideModule (the build runs no annotation processor):
 * Glide finds this class by name at its first use and applies the app's module, PrireRoGlideModule, through it.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final PrireRoGlideModule appGlideModule;

  /**
   * The Context is not used; Glide passes one when it creates this class reflectively.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new PrireRoGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  public Set<Class<?>> getExcludedModuleClasses() {
    // The empty set excludes no other Glide module class.
    return Collections.emptySet();
  }
}
