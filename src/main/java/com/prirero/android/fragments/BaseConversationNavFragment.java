/*
 * Read-only accessors over the nav document's data-source context for conversation screens.
 * Missing values come back as an empty string or an empty map.
 */
package com.prirero.android.fragments;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.Map;

import o.NavScreenView;

public abstract class BaseConversationNavFragment<ND extends NavDoc, V extends NavScreenView> extends NavFragment<ND, V> {

    public String getConversationId() {
        Object v = navDoc.getDsContext().get("conversation_id");
        return (v == null) ? "" : v.toString();
    }

    public Map<String, String> getAllParticipants() {
        // A value that cannot be converted is logged, which leaves null, and null is replaced by
        // an immutable empty map.
        Map<String, String> participants = CouchTyper.toMap(navDoc.getDsContext().get("participants"), CouchTyper.FAIL.LOG);
        if (participants == null) {
            participants = Collections.emptyMap();
        }
        return participants;
    }
}
