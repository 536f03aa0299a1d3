/*
 * Analytics event "share_document_evt" that records the shared document's id in a
 * ShareDocumentProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import common.AppLogger;
import common.ShareDocumentProperty;

public class ShareDocumentEvent extends Event {

  private static final String SHARE_DOCUMENT_EVENT = "share_document_evt";

  public ShareDocumentEvent(DocumentNavDoc document) {
    super(SHARE_DOCUMENT_EVENT);
    this.initProperty(document);
  }

  private void initProperty(DocumentNavDoc document) {
    ShareDocumentProperty property = new ShareDocumentProperty();

    // With a null document only a warning is logged, and an empty property is still attached.
    // Missing analytic params also leave the id unset.
    if (document != null) {
      if (document.getAnalyticParams() != null) {
        // If the params have no "document_id" key, the id is set to null. A value that is not a
        // String throws ClassCastException.
        property.setDocumentId((String) document.getAnalyticParams().get("document_id"));
      }
    } else {
      AppLogger.warning("navDocument is NULL");
    }

    super.setProperty(property);
  }
}
