package o

import com.prirero.android.models.AppScriptInfo

/**
 * A list header's action button: its id, title, optional icon and the script a tap runs. Written
 * here from ListHeaderComposables.ListHeaderActionButton's calls; it exists nowhere else.
 */
class ListHeaderAction(val id: String, val title: String, val icon: String?, val script: AppScriptInfo)
