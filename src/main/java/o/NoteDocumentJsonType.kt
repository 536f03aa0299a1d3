/*
 * Subclassing TypeReference keeps NoteDocument as a runtime type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentJsonType: TypeReference<NoteDocument>()
