package o

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Written from its callers (DelayedStateRunnable, SetStateIfChangedRunnable, ShowViewRunnable): a screen whose
 * sheet moves between the bottom-sheet states (3 expanded, 4 collapsed) and whose button is shown once it settles.
 */
class PinScreen(@JvmField val machine: BottomSheetBehavior<View>, @JvmField val view: FloatingActionButton)
