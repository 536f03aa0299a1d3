/*
 * Reads the SavedStateOwner stored in a view's tag, or null if the tag is absent or holds another
 * type.
 */
package o

import android.view.View
import com.bayer.ph.bayerspotme.R

object SavedStateOwnerLookup : (View) -> SavedStateOwner? {

    override fun invoke(view: View): SavedStateOwner? {
        return view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateOwner
    }
}
