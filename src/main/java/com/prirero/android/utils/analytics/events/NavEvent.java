/*
 * Analytics event "nav_evt" built from the nav document of a NavFragment, NavFrg or NavHomeFrg.
 * The constructors capture the document and the fragment's hash code, then call initProperty,
 * which turns the document's analytic params into a NavProperty. Equality and hashing use only
 * that saved hash code, not the event name that TimedEvent compares. So two NavEvents from the
 * same fragment instance count as one event, even if their documents differ.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import common.AnalyticProperty;
import common.AppLogger;
import common.NavHomeFrg;
import o.Connectivity;

public class NavEvent extends TimedEvent {

  private static final String NAV_EVT_TYPE = "nav_evt";

  private NavDoc navDocument;
  private long dsLoadStartTimestamp;
  /**
   * Saved at construction, so later changes to the fragment do not change this event's identity.
   */
  private int navFragmentInstanceHashCode;

  public NavEvent(NavFragment navFragment) {
    super(NAV_EVT_TYPE);

    this.navDocument = navFragment.getNavDoc();
    this.navFragmentInstanceHashCode = navFragment.hashCode();

    this.initProperty();
  }

  public NavEvent(NavFrg navFrg) {
    super(NAV_EVT_TYPE);

    this.navDocument = navFrg.getNavDoc();
    this.navFragmentInstanceHashCode = navFrg.hashCode();

    this.initProperty();
  }

  public NavEvent(NavHomeFrg navHomeFrg) {
    super(NAV_EVT_TYPE);

    this.navDocument = navHomeFrg.getNavDoc();
    this.navFragmentInstanceHashCode = navHomeFrg.hashCode();

    this.initProperty();
  }

  /**
   * This always sets a fresh NavProperty, even when the document or its params are null, in which
   * case the property keeps its defaults. After setNavDocument, call this again so the property
   * matches the new document.
   */
  public void initProperty() {
    NavProperty property = new NavProperty();
    if (this.navDocument != null) {
      property.setNavDocumentId(this.navDocument.getId());
      this.initConnectionModeProperty(property);

      if (this.navDocument.getAnalyticParams() != null) {
        if (this.navDocument.getAnalyticParams().get("document_id") != null) {
          // The casts assume String values. Any other type throws ClassCastException.
          property.setDocumentId((String) this.navDocument.getAnalyticParams().get("document_id"));
        }
        if (this.navDocument.getAnalyticParams().get("document_type") != null) {
          property.setDocumentType((String) this.navDocument.getAnalyticParams().get("document_type"));
        }

        // getOrDefault gives false only when the key is absent. A key that is present with a null
        // value returns null, which the branch below turns into false.
        Boolean doNotTrack = (Boolean) this.navDocument.getAnalyticParams().getOrDefault("do_not_track", false);
        if (doNotTrack != null)
          property.setDoNotTrack(doNotTrack);
          else
            property.setDoNotTrack(false);
      } else {
        this.showWarningLog("AnalyticParams for NavEvent are NULL");
      }

    } else {
      this.showWarningLog("navDocument is NULL");
    }

    this.setProperty(property);
  }

  public void initConnectionModeProperty(NavProperty property) {
    NavProperty.ConnectionModeType type = NavProperty.ConnectionModeType.fromBoolean(Connectivity.isOnline());
    property.setConnectionMode(type);
  }


  /**
   * Matches equals, which compares the same saved fragment hash code.
   */
  @Override
  public int hashCode() {
    return this.navFragmentInstanceHashCode;
  }

  @Override
  public void setProperty(AnalyticProperty data) {
    super.setProperty(data);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NavEvent)) {
      return false;
    }
    NavEvent that = (NavEvent) obj;

    return Objects.equals(this.navFragmentInstanceHashCode, that.navFragmentInstanceHashCode);
  }

  /**
   * This changes only the document. The property and identity stay the same until initProperty
   * runs again.
   */
  public void setNavDocument(NavDoc navDocument) {
    this.navDocument = navDocument;
  }

  public NavDoc getNavDocument() {
    return this.navDocument;
  }

  public void showWarningLog(String message) {
    AppLogger.warning(message);
  }
}
