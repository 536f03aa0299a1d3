/*
 * Captures the NoteDocument? type so Jackson can deserialize generically at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentReadRef : TypeReference<NoteDocument?>()
