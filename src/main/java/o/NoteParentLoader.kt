/*
 * Runs an app script to fetch a note's parent info and passes the first emitted value to the
 * presenter. It then removes or shows the parent link on the UI, depending on the note document.
 */
package o

import app.NoteNavPresenter
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.flow.firstOrNull

class NoteParentLoader(
  private val scriptInfo: AppScriptInfo,
  private val outer: NoteNavPresenter
) {

  suspend fun load() {
    val handler = AppServices.appScriptsExecutor()
    val parentFlow = handler.executeAppScriptFlow<NoteParentInfo>(scriptInfo)
    // An empty flow yields null, so nothing is shown.
    parentFlow.firstOrNull()?.let {
      outer.showNoteParentInfo(it)
      // noteNavUi must already be set, otherwise the !! throws.
      if(outer.noteDoc.hideSessionLink()) outer.noteNavUi!!.removeNoteParent()
      else outer.noteNavUi!!.showNoteParent(it.title, it.actions)
    }
  }
}
