/*
 * NavDoc's subtype list maps "sessionslist_nav" to this class, which adds nothing to
 * DecoratedNavDoc.
 */
package com.prirero.android.models.navdoc;

/** The older sessions list ("sessionslist_nav"): searchable, filterable rows split into day pages by the render block's pagination. */
public class SessionsNavDoc extends DecoratedNavDoc {
    private static final long serialVersionUID = 1L;
}
