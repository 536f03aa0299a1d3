package o

import com.prirero.android.models.AppScriptInfo

/**
 * The arguments of a tag list (o/TagListItemContent): [content] is run with a tapped tag's id and
 * script, as the feed's other tags do (o/FeedTagView). Written from its caller.
 */
class TagListArgs(val content: ((String?, AppScriptInfo?) -> Unit)? = null)
