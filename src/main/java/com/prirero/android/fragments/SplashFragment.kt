/*
 * A splash screen fragment inflated from a layout resource. When its view is torn down, it resets
 * the host window background to plain white, and it reports its view name as "splash".
 */
package com.prirero.android.fragments

import android.app.Activity
import android.view.Window
import androidx.fragment.app.Fragment
import o.ViewNameProvider

public class SplashFragment : Fragment(2131624141), ViewNameProvider {
  public override fun onDestroyView() {
    super.onDestroyView()
    val activity: Activity? = activity
    if (activity != null) {
      val window: Window? = activity.window
      if (window != null) {
        window.setBackgroundDrawableResource(android.R.color.white)
      }
    }
  }

  public override fun getViewName(): String = "splash"
}
