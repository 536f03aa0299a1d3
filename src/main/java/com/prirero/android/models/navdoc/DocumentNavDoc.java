/*
 * Carries a PDF screen's settings as Jackson reads them: the document's location and ids, plus
 * flags for caching, the page bar, annotations, search, sharing, orientation and live features.
 * Only docId can change after parsing, through setDocId; every other value stays as the JSON gave
 * it or as its default.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/** A PDF document ("document_nav"): where it lives, the saved annotation document's ids and what the viewer allows. */
public class DocumentNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    /**
     * JsonAlias lets either "doc_location" or "url" fill this field; if both appear, the value
     * read last wins.
     */
    @JsonProperty("doc_location")
    @com.fasterxml.jackson.annotation.JsonAlias({"url"})
    protected String docLocation;
    /**
     * Null when absent, as is parentDocId.
     */
    @JsonProperty("doc_id")
    protected String docId;
    @JsonProperty("parent_doc_id")
    protected String parentDocId;
    @JsonProperty("no_cache")
    protected boolean noCache;
    /**
     * Only the page bar and text search default to on; every other flag is off unless the JSON
     * sets it.
     */
    @JsonProperty("page_bar")
    protected boolean pageBarEnabled = true;
    @JsonProperty("annotations")
    protected boolean anyAnnotationsAllowed;
    @JsonProperty("highlight_annotations")
    protected boolean highlightAnnotationsAllowed;
    @JsonProperty("text_search")
    protected boolean textSearchEnabled = true;
    @JsonProperty("file_sharing")
    protected boolean fileSharingEnabled;
    @JsonProperty("portrait_only")
    protected boolean portraitOnly;
    @JsonProperty("live_voting")
    protected boolean liveVotingEnabled;
    @JsonProperty("live_slides")
    protected boolean liveSlidesEnabled;

    public String getDocLocation() {
        return docLocation;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getParentDocId() {
        return parentDocId;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public boolean isPageBarEnabled() {
        return pageBarEnabled;
    }

    public boolean isAnyAnnotationsAllowed() {
        return anyAnnotationsAllowed;
    }

    public boolean isHighlightAnnotationsAllowed() {
        return highlightAnnotationsAllowed;
    }

    public boolean isTextSearchEnabled() {
        return textSearchEnabled;
    }

    public boolean isFileSharingEnabled() {
        return fileSharingEnabled;
    }

    public boolean isPortraitOnly() {
        return portraitOnly;
    }

    public boolean isLiveVotingEnabled() {
        return liveVotingEnabled;
    }

    public boolean isLiveSlidesEnabled() {
        return liveSlidesEnabled;
    }
}
