/*
 * Carries the values of one navigation analytics event as mutable public fields. The view fields
 * (url, action, viewName, flagged, connectionMode) sit beside the nav document fields (id,
 * documentId, documentType, doNotTrack). Nothing here checks the values, and each field starts
 * null or false until a setter or direct write changes it.
 */
package com.prirero.android.utils.analytics.properties;

import common.TrackedProperty;

public class NavProperty extends TrackedProperty{

    public String url;
    public String action;
    public String category;
    public String name;
    public String label;
    /**
     * Starts false, so an event is unflagged unless setFlagged(true) is called.
     */
    public boolean flagged = false;
    public String viewName;

    public ConnectionModeType connectionMode;

    public final void setUrl(String pUrl){
        url = pUrl;
    }

    public final void setAction(String pAction){
        action = pAction;
    }

    public final void setViewName(String pViewName){
        viewName = pViewName;
    }

    public final void setFlagged(boolean pFlagged){
        flagged = pFlagged;
    }

    public final void setConnectionMode(ConnectionModeType pConnectionMode){
        connectionMode = pConnectionMode;
    }

    // The nav document the event is about (HomeEvent: "nav_home").
    public String id;

    public final void setNavDocumentId(String pId){
        id = pId;
    }

    // The nav document's analytics values (NavEvent) the Mixpanel service sends; doNotTrack leaves the event out.
    public String documentId;
    public String documentType;
    public boolean doNotTrack;
    // Sent when not empty; no caller sets them yet.
    public String dsType;
    public String asPath;

    public final void setDocumentId(String pDocumentId){
        documentId = pDocumentId;
    }

    public final void setDocumentType(String pDocumentType){
        documentType = pDocumentType;
    }

    public final void setDoNotTrack(boolean pDoNotTrack){
        doNotTrack = pDoNotTrack;
    }

    /**
     * Whether the app was online. toString returns the lowercase label, so string concatenation
     * produces "online" or "offline".
     */
    public enum ConnectionModeType {
        ONLINE("online"), OFFLINE("offline");

        private ConnectionModeType(String value) {

            this.value = value;
        }

        private String value;

        @Override
        public final String toString() {

            return value;
        }

        /**
         * Unboxes its argument, so a null Boolean throws NullPointerException. Otherwise true
         * gives ONLINE and false gives OFFLINE.
         */
        public static ConnectionModeType fromBoolean(Boolean pOnline){
            return pOnline ? ONLINE : OFFLINE;
        }
    }

}
