/*
 * One getter for the shown nav doc, which may be null.
 */
package common

import com.prirero.android.models.navdoc.NavDoc

/** A home screen that shows a nav doc (NavEvent's third source beside NavFragment and NavFrg). */
interface NavHomeFrg {
    fun getNavDoc(): NavDoc?
}
