package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.modules.feed.data.CommentContent

class UiRumDebugListenerExternalSyntheticLambda0CommentContentTypeReference : TypeReference<CommentContent>()
