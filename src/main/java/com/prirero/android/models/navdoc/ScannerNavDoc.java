/*
 * Jackson fills a scanner doc with its scan and dismiss app scripts, a list of result maps to show
 * when it opens, and the user's own code with its image and tab order. getActions swaps a null
 * actions block for a fresh empty one. The other getters return their fields as read, including
 * null.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The QR scanner ("scanner_nav"): the app scripts run on a scan and on dismiss, and results to show at once. */
public class ScannerNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    /** The app scripts the scanner runs. */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("scan")
        public AppScriptInfo scan;
        @JsonProperty("dismiss")
        public AppScriptInfo dismiss;
    }

    @JsonProperty("actions")
    protected Actions actions = new Actions();
    @JsonProperty("initial_content_to_expand")
    protected List<Map<String, Object>> initialContentToExpand;

    public Actions getActions() {
        return actions == null ? new Actions() : actions;
    }

    public List<Map<String, Object>> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    /** The user's own code shown on the "my code" tab, and its avatar; the tab comes first when qr_code_first is set. */
    @JsonProperty("qr")
    protected String qr;
    @JsonProperty("qr_code_first")
    protected boolean qrCodeFirst;
    @JsonProperty("qr_image_url")
    protected String qrImageUrl;

    public String getQr() {
        return qr;
    }

    public boolean isQrCodeFirst() {
        return qrCodeFirst;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }
}
