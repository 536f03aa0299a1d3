/*
 * Subclassing TypeReference records CommentContent in the superclass signature, so Jackson can
 * deserialize into that exact type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.CommentContent

class CommentContentTypeReference : TypeReference<CommentContent>()
