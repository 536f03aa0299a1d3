/*
 * Maps app-script paths to handlers that turn a PrireRoEvent and an AppScriptInfo's params into
 * navigation commands or a visibility response. Each enum constant carries a path and overrides
 * one of two hooks. handleAppScript returns a list of command maps, each with a "method" (openNav
 * or presentNav) and "params". handleSourceLoad returns a single data map. The base hooks return
 * null, so a constant answers only through the hook it overrides, and null also means a request is
 * declined.
 */
package com.prirero.android.appscripts

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import o.KeyFilter
import o.Localizer
import o.PrireRoKoinHelper
import org.json.JSONArray
import org.json.JSONObject

/**
 * path identifies the script each constant answers; the constants read configured navs through
 * PrireRoKoinHelper.config.navs and titles through the Localizer.
 */
enum class NavigationAction(val path: String) {
    /**
     * Decides whether an entry is visible by matching the user's fields against target and
     * exception rules from params, then merges params "data" with a "visible" flag.
     */
    MorselVisibility(path = "morsel-simple-spotman-entry/visibility") {
        override fun handleSourceLoad(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer,
            keyFilter: KeyFilter
        ): Map<String, Any>? {
            val pax = event.user
            // Any Throwable while parsing the "targets" or "exceptions" string leaves that list
            // null, which is handled like an empty list.
            val targets = try {
                JSONArray(info.params?.get("targets") as? String)
            } catch (e: Throwable) {
                null
            }
            val exceptions = try {
                JSONArray(info.params?.get("exceptions") as? String)
            } catch (e: Throwable) {
                null
            }

            // Without targets the entry is visible unless an exception matches
            var visible = targets == null || targets.length() == 0
            if (targets != null) {
                if (targets.length() != 0) {
                    // The range max(len - 1, 0) + 1 equals len whenever len is at least 1, which
                    // the guard above ensures; for example, 3 targets gives indices 0 until 3.
                    for (i in 0 until Math.max(targets.length() - 1, 0) + 1) {
                        // Each element is read as an object whose keys are user field names and
                        // whose values are the required values.
                        targets.getJSONObject(i).let { t ->
                            for (s in t.keys()) {
                                // A blocked key aborts the whole response with null rather than
                                // skipping that rule.
                                if (keyFilter.isBlocked(s)) {
                                    return null
                                }
                                // An undecidable match also aborts with null; a true match on any
                                // key of any target makes the entry visible. For example, the
                                // target {"role":"speaker"} with user role "speaker" gives
                                // visible, while a user without a role gives null.
                                if (matchesPaxOrNull(pax, t.get(s), s) ?: return null) {
                                    visible = true
                                }
                            }
                        }
                    }
                }
            }

            // When no target matched, the entry is answered as invisible and exceptions are not
            // consulted.
            if (visible == false) {
                return response(info, false)
            }

            // Exceptions are checked only for a visible entry, with the same null-abort rules; any
            // matching key flips the result to invisible.
            exceptions?.let {
                if (exceptions.length() != 0) {
                    for (i in 0 until Math.max(exceptions.length() - 1, 0) + 1) {
                        exceptions.getJSONObject(i).let { t ->
                            for (s in t.keys()) {
                                if (keyFilter.isBlocked(s)) {
                                    return null
                                }
                                if (matchesPaxOrNull(pax, t.get(s), s) ?: return null) {
                                    visible = false
                                }
                            }
                        }
                    }
                }
            }
            return response(info, visible)
        }

        // Copies params "data" into an insertion-ordered map when it is a Map, then sets
        // "visible", which overwrites any "visible" already in data.
        private fun response(info: AppScriptInfo, visible: Boolean): Map<String, Any> {
            return LinkedHashMap<String, Any>().let { map ->
                map.putAll((info.params?.get("data") as? Map<String, Any>) ?: emptyMap())
                map.put("visible", visible)
                map
            }
        }

        // Three-valued match: true or false when comparable, null when the user value is missing
        // or of an incompatible type. A string and a number compare by toString, so target "5"
        // matches user 5. Two numbers compare with equals, so Int 5 does not match Double 5.0.
        // Booleans match only booleans.
        private fun matchesPaxOrNull(
            pax: Map<String, Any?>,
            targetValue: Any?,
            key: String
        ): Boolean? {
            val paxValue = when {
                targetValue == null -> null
                targetValue is String -> {
                    val value = pax[key]
                    when {
                        value == null -> null
                        value is String -> value == targetValue
                        value is Number -> value.toString() == targetValue
                        else -> null
                    }
                }
                targetValue is Number -> {
                    val value = pax[key]
                    when {
                        value == null -> null
                        value is String -> value == targetValue.toString()
                        value is Number -> value == targetValue
                        else -> null
                    }
                }
                targetValue is Boolean -> {
                    val value = pax[key]
                    when {
                        value == null -> null
                        value is Boolean -> value == targetValue
                        else -> null
                    }
                }
                else -> null
            }

            // A null target counts as no match (false) instead of undecidable.
            return when {
                targetValue == null -> false
                else -> paxValue
            }
        }
    },

    /**
     * Ignores its inputs and always returns one fullscreen modal openNav to nav_newmeeting.
     */
    OpenNewMeeting(path = "actions/open-new-meeting") {
        override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer
        ): List<Map<String, Any>>? {
            return listOf(
                mapOf(
                    "method" to "openNav",
                    "params" to mapOf(
                        "_id" to "nav_newmeeting",
                        "fullscreen" to true,
                        "modal" to true
                    )
                )
            )
        }
    },

    /**
     * Builds an openNav from the configured nav_compose_post; returns null when that nav is not
     * configured.
     */
    ComposePost(path = "actions/compose-post") {
        override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer
        ): List<Map<String, Any>>? {
            val navs = PrireRoKoinHelper.config.navs
            return navs["nav_compose_post"]?.let { compatNav ->
                compatNav.toMutableMap<String, Any?>().let { mutableMap ->
                    val parameters = info.params ?: return null
                    // A missing or non-Boolean is_reply counts as false, which selects the
                    // new-post title key over the comment key.
                    val isReply = info.params?.getOrDefault("is_reply", false) as? Boolean ?: false
                    val defaultTitle = localizer.text(if (isReply) "feed.comment" else "feed.new_post")

                    mutableMap["title"] = defaultTitle
                    // ds is rewritten only when it is a map, otherwise it becomes null. The copied
                    // source is taken from the nav's top-level "source", gets these params and the
                    // compose path, and is stored inside ds.
                    mutableMap["ds"] = (mutableMap["ds"] as? Map<String, Any>)?.let { ds ->
                        ds.toMutableMap().apply {
                            val source = (mutableMap["source"] as? Map<String, Any>).orEmpty().toMutableMap()
                            source["params"] = parameters
                            source["path"] = "feed-ui/compose-post"
                            this["source"] = source
                        }
                    }
                    // Adds a send_data bar action that sends the same params to
                    // feed-ui/create-post.
                    mutableMap["nav_bar_actions"] = listOf(
                        mapOf(
                            "action_key" to "send_data",
                            "title" to localizer.text("feed.post"),
                            "target" to "feed-ui/create-post",
                            "params" to parameters
                        )
                    )
                    mutableMap["floating_presentation"] = true

                    listOf(
                        mapOf(
                            "method" to "openNav",
                            "params" to mutableMap
                        ))
                }
            }
        }
    },

    OpenAgenda(path = "actions/open-agenda") {
        override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer
        ): List<Map<String, Any>>? {
            // Discover mode is on only when event settings hold an "agenda-discover" map whose
            // "enabled" is Boolean true; a missing entry or wrong type gives false.
            val useAgendaDiscover =
                ((event.eventSettings.getOrDefault("agenda-discover", mapOf<String, Any>())) as? Map<String, Any>)?.getOrDefault("enabled", false) as? Boolean ?: false
            val spotManSource =
                (info.params ?: mapOf<String, Any>()).getOrDefault("source", "") == "spotman"

            // A "spotman" source presents the nav instead of opening it. Discover mode switches
            // the nav id and turns off split-controller presentation and the first-action trigger.
            return listOf(mapOf(
                "method" to if (spotManSource) "presentNav" else "openNav",
                "params" to mapOf(
                    "_id" to if (useAgendaDiscover) "nav_agenda_discover" else "nav_agenda",
                    "title" to (localizer.text("section_title.agenda").ifEmpty { null } ?: "Agenda"),
                    "should_present_in_split_controller" to !useAgendaDiscover,
                    "should_trigger_first_action" to !useAgendaDiscover,
                    "_tab_id" to (((info.params ?: mapOf<String, Any>()).getOrDefault("_tab_id", "0") as? String)?.toIntOrNull() ?: 0)
                )
            ))
        }
    },

    EditProfile(path = "actions/edit-profile") {
        override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer
        ): List<Map<String, Any>>? {
            val title = localizer.text("section_title.my_profile").ifEmpty { null }
            // Any non-null presentNav param, whatever its value, selects presentNav.
            val presentationType = if (info.params?.get("presentNav") != null) { "presentNav" } else { "openNav" }

            // modal is true only when _nav_id is given. Both JS hooks call fstgNavigateTo with
            // "profile" and the user's pid as model_id.
            return listOf(
                mapOf(
                    "method" to presentationType,
                    "params" to mapOf(
                        "page_params" to mapOf("model_id" to event.pid),
                        "modal" to (info.params?.get("_nav_id") != null),
                        "title" to (title ?: "My Profile"),
                        "_parent_nav_id" to (info.params?.getOrDefault("_nav_id", "") as? String ?: ""),
                        "skipCallbacks" to listOf("willappearjs", "willdisappearjs"),
                        "_id" to "nav_fstg",
                        "willappearjs" to "fstgNavigateTo(\"profile\", {\"model_id\":\"${event.pid}\"}, \"willappearjs\")",
                        "onloadjs" to "fstgNavigateTo(\"profile\", {\"model_id\":\"${event.pid}\"}, \"onloadjs\")",
                        "fullscreen" to true
                    )
                )
            )
        }
    },

    OpenDocument(path = "actions/open-document") {
        // Document types this action opens; anything else yields null.
        private val supportedFpTypes = listOf(
            "person",
            "presenter",
            "sponsor",
            "session",
            "nav",
            "meeting"
        )

        override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer
        ): List<Map<String, Any>>? {
            var fpType = info.params?.get("fp_type") as? String
            // The id must be a String; otherwise the result is null.
            val dsId        = info.params?.get("id") as? String ?: return null
            val breakoutId  = info.params?.get("video_breakout_id") as? String

            // An untyped id that names a configured nav is treated as a nav.
            if (fpType == null && dsId.isNotEmpty() && PrireRoKoinHelper.config.navs.containsKey(dsId)) {
                fpType = "nav"
            }

            // A null fpType is also rejected here, since the list holds no null.
            if (!supportedFpTypes.contains(fpType)) {
                return null
            }

            // A meeting owned by the current user is not opened.
            if (fpType == "meeting" && info.params?.get("owner") as? String == event.pid) {
                return null
            }

            // A session is declined when it has a breakout id or a non-empty live_stream.
            if (fpType == "session" && breakoutId != null) {
                return null
            }
            if (fpType == "session" && ((info.params ?: mapOf<String, Any>()).getOrDefault("live_stream", "") as String).isNotEmpty()) {
                return null
            }

            // A nav opens by its own id; sources "spotman" and "home" present it instead of
            // opening it.
            if (fpType == "nav") {
                val useSpotManFlow      = (info.params ?: mapOf<String, Any>()).getOrDefault("source", "") as? String in listOf("spotman", "home")
                return listOf(mapOf(
                    "method" to if (useSpotManFlow) "presentNav" else "openNav",
                    "params" to mapOf(
                        "_id" to dsId,
                        "_parent_nav_id" to (info.params?.getOrDefault("_nav_id", "") as? String ?: ""),
                        "open_in_split_detail" to (info.params?.getOrDefault("open_in_split_detail", false) as? Boolean ?: false),
                    )
                ))
            }

            // All other types open the shared nav_fstg page, with the id and type passed in page
            // and analytics params.
            val fpTypeMap = mutableMapOf<String, Any>()
            fpTypeMap["_id"] = "nav_fstg"
            fpTypeMap["_parent_nav_id"] = info.params?.getOrDefault("_nav_id", "") as? String ?: ""
            fpTypeMap["analytic_params"] = mapOf("document_id" to dsId, "document_type" to fpType)
            fpTypeMap["page_params"] = mapOf("model_id" to dsId, "fp_type" to fpType)
            // JSONObject.quote wraps and escapes the id so it stays a valid JSON string in the JS
            // argument; for example, ab"c becomes "ab\"c". fpType comes from supportedFpTypes and
            // is inserted as is.
            val quotedDsId = JSONObject.quote(dsId)
            fpTypeMap["onloadjs"] = """fstgNavigateTo("$fpType", {"fp_type":"$fpType","model_id":$quotedDsId}, "onloadjs")"""
            fpTypeMap["open_in_split_detail"] = info.params?.getOrDefault(
                "open_in_split_detail",
                false
            ) as? Boolean ?: false
            fpTypeMap["willappearjs"] = """fstgNavigateTo("$fpType", {"fp_type":"$fpType","model_id":$quotedDsId}, "willappearjs")"""
            // The breakout id is added only when non-empty; sessions with one were already
            // declined above.
            if (breakoutId?.isNotEmpty() == true) {
                fpTypeMap["video_breakout_id"] = breakoutId
            }

            return listOf(mapOf(
                "method" to "openNav",
                "params" to fpTypeMap
            ))
        }
    },

    OpenOnlineDocument(path = "open-online-document") {
        override fun handleAppScript(
            event: PrireRoEvent,
            info: AppScriptInfo,
            localizer: Localizer
        ): List<Map<String, Any>>? {
            // Shares every OpenDocument rule and result.
            return OpenDocument.handleAppScript(event, info, localizer)
        }
    };

    /**
     * Default for constants that only handle source loads: no commands.
     */
    open fun handleAppScript(
        event: PrireRoEvent,
        info: AppScriptInfo,
        localizer: Localizer
    ): List<Map<String, Any>>? {
        return null
    }

    /**
     * Default for navigation-only constants: no source-load response.
     */
    open fun handleSourceLoad(
        event: PrireRoEvent,
        info: AppScriptInfo, localizer: Localizer,
        keyFilter: KeyFilter
    ): Map<String, Any>? {
        return null
    }
}
