package ui

import com.prirero.android.models.AppScriptInfo

/**
 * An item showing an image (its title is the image's path) and a subtitle, whose tap runs an app
 * script under the item's view name. Written here from AppScriptItemView's calls; it exists
 * nowhere else.
 */
class AppScriptItem(val viewName: String, val title: String?, val subtitle: String?, val appScriptInfo: AppScriptInfo?)
