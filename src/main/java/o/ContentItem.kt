package o

import com.prirero.android.models.AppScriptInfo

/**
 * An item of a block's content (a card element, a feed post's author or attachment): its id and
 * the app script a tap on it runs, if any. Written here from its subclasses (the first commit's
 * card elements and feed items call it with these two arguments); it exists nowhere else.
 */
abstract class ContentItem(open val id: String, open val action: AppScriptInfo?)
