/*
 * Maps each row-type string used by navigation documents to a layout resource id and to the
 * classes that build the row's inflater and row-info calculator. fromString picks a constant from
 * a string, and getInflater and getRowInfoCalculator create a new instance of the stored class by
 * reflection on every call, then bind or init it with the document and the constant. Each constant
 * also keeps a mutable current resource id that can be switched between a cell layout and a row
 * layout. Enum constants are shared, so that switch is seen by every user of the constant.
 */
package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import app.ImageFlipperInflater;
import common.DefaultRowInflater;
import o.RowInfoBuilder;
import common.EmptyRowInflater;
import o.MessageRowInflater;
import o.MessageRowBuilder;
import common.AppLogger;
import common.PersonRowInflater;
import o.PersonRowInfoFactory;
import common.ProfileRowInflater;
import common.RowInfoCalculator;
import common.RowInflater;
import common.Session2RowInflater;
import o.SessionRowInfoFactory;
import o.SessionRowBinder;
import o.SessionRowRenderer;
import o.SponsorRowBinder;
import o.SponsorRowInflater;
import common.SpotManItemRowInflater;
import common.SpotManSectionHeaderRowInflater;
import common.StandardRowInflater;
import o.SyncStateRowInflater;
import o.TextRowRenderer;
import shared.TextRowInflater;

public enum RowRenderType implements Serializable {
    BannerRow("bannerrow_nav", 2131624360, ImageFlipperInflater.class, RowInfoBuilder.class),
    ConversationMessageRow("conversationmessage_row", 2131624375, 2131624014, MessageRowInflater.class, MessageRowBuilder.class),
    EmptyRow("emptyrow_nav", 2131624364, EmptyRowInflater.class, RowInfoBuilder.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624369, StandardRowInflater.class, RowInfoBuilder.class),
    ImageTextRow("imgtxtrow_nav", 2131624370, StandardRowInflater.class, RowInfoBuilder.class),
    FullImageRow("fullimgrow_nav", 2131624368, StandardRowInflater.class, RowInfoBuilder.class),
    HeadingRow("headingrow_nav", 2131624367, StandardRowInflater.class, RowInfoBuilder.class),
    PersonRowNav("personrow_nav", 2131624378, 2131624015, PersonRowInflater.class, PersonRowInfoFactory.class),
    PersonRow("person_row", 2131624378, 2131624015, PersonRowInflater.class, PersonRowInfoFactory.class),
    SponsorRow("sponsor_row", 2131624378, 2131624016, SponsorRowBinder.class, SponsorRowInflater.class),
    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624382, SessionRowBinder.class, SessionRowRenderer.class),
    RegularSession2Row("regularsession2row_nav", 2131624383, Session2RowInflater.class, SessionRowInfoFactory.class),
    MailMessageRow("mailmessagerow_nav", 2131624373, MessageRowInflater.class, MessageRowBuilder.class),
    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624380, SessionRowBinder.class, SessionRowRenderer.class),
    MasterSession2Row("mastersession2row_nav", 2131624381, Session2RowInflater.class, SessionRowInfoFactory.class),
    SpotManProfileRow("profilerow_nav", 2131624389, ProfileRowInflater.class, RowInfoBuilder.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624388, o.BannerBackgroundBinder.class, RowInfoBuilder.class),
    SpotManHeaderRow("spotmanheaderrow_nav", 2131624386, StandardRowInflater.class, RowInfoBuilder.class),
    SpotManItemRow("spotmanitemrow_nav", 2131624387, SpotManItemRowInflater.class, RowInfoBuilder.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624390, SpotManSectionHeaderRowInflater.class, RowInfoBuilder.class),
    TextRow("txtrow_nav", 2131624392, StandardRowInflater.class, RowInfoBuilder.class),
    TextRowApi("text_row", 2131624393, TextRowRenderer.class , TextRowInflater.class),
    TextDoubleRow("txtdblrow_nav", 2131624394, StandardRowInflater.class, RowInfoBuilder.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624384, SessionRowBinder.class, SessionRowRenderer.class),
    TrackSession2Row("tracksession2row_nav", 2131624385, Session2RowInflater.class, SessionRowInfoFactory.class),
    SyncRow("syncrow_nav", 2131624391, SyncStateRowInflater.class, RowInfoBuilder.class),
    Row("row_nav" , 2131624369, StandardRowInflater.class, RowInfoBuilder.class),
    /**
     * With no inflater class, getInflater hands back a DefaultRowInflater for this type.
     */
    ConversationRow("conversation_row", 2131624362, null, ConversationRowInfoCalculator.class),

    /**
     * Returned for a null input string; with both classes null it gets a DefaultRowInflater and a
     * null calculator.
     */
    Null("", 0, null, null),
    ;

    protected static final String TAG = RowRenderType.class.getSimpleName();

    private final Class<? extends RowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;
    private final String rowType;

    /**
     * Not final: renderCellLayout and renderRowLayout overwrite it on the shared constant.
     */
    private int resourceId;
    /**
     * Stays 0 for constants built with the four-argument constructor.
     */
    private int cellResourceId;
    private int rowResourceId;

    /**
     * Used by constants without a separate cell layout; row and current ids start equal.
     */
    RowRenderType(String rowType, final int resourceId, Class<? extends RowInflater> inflaterClass,
                  Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    RowRenderType(String rowType, final int resourceId, final int cellResourceId,
        Class<? extends RowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId; // row id field is necessary for restoring row id after setting cell id
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }


    /**
     * Scans in declaration order and compares ignoring case, so "PERSON_ROW" gives PersonRow; a
     * null input gives Null, and an unmatched string such as "foo" gives TextDoubleRow.
     */
    public static RowRenderType fromString(String in) {
        if(in == null) return Null;
        for(RowRenderType r : RowRenderType.values()) {
            if(in.equalsIgnoreCase(r.rowType)) {
                return r;
            }
        }
        return TextDoubleRow; // default fallback
    }

    /**
     * May return null when no calculator class is set or instantiation fails, so callers must
     * check; init runs only on a non-null instance.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc doc) {
        RowInfoCalculator<I> rowInfoCalculator = getRowInfoCalculatorInner();
        if(rowInfoCalculator != null) {
            rowInfoCalculator.init(doc, this);
        }
        return rowInfoCalculator;
    }

    /**
     * Never returns null, because getInflaterInner falls back to DefaultRowInflater; each call
     * binds a separate new instance.
     */
    public final RowInflater getInflater(RenderableNavDoc doc) {
        RowInflater inflater = getInflaterInner();
        inflater.bind(doc, this);
        return inflater;
    }

    private RowInflater getInflaterInner() {
        try {
            // newInstance needs an accessible no-argument constructor; any exception it throws is
            // logged and the default inflater is returned.
            return (inflaterClass != null) ? inflaterClass.newInstance() : new DefaultRowInflater();
        } catch(Exception e) {
            AppLogger.logError(TAG, "No inflater could be intantiated!", e);
        }
        return new DefaultRowInflater();
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            return (rowInfoCalculator != null) ? (RowInfoCalculator<I>) rowInfoCalculator.newInstance() : null;
        } catch(Exception e) {
            AppLogger.logError(TAG, "No row calculator could be instantiated!", e);
        }
        return null;
    }

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * For a four-argument constant this sets the current id to 0; the change lasts until
     * renderRowLayout is called.
     */
    public final void renderCellLayout() {
        this.resourceId = this.cellResourceId;
    }

    public final void renderRowLayout() {
        // Restores the id from rowResourceId, which the constructors set to the original resource
        // id.
        this.resourceId = this.rowResourceId;
    }

    @Override
    public final String toString() {
        // Returns the row-type string, so for the named row types fromString(toString()) gives
        // back the same constant.
        return this.rowType;
    }

}
