/*
 * Type token for NoteDocument? that NoteDocumentLoader hands to NoteDocumentFlow.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRef : TypeReference<NoteDocument?>()
