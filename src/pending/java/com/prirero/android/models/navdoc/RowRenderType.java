package com.prirero.android.models.navdoc;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;

import common.BannerRowInflater;
import common.DefaultRowInflater;
import common.DefaultRowInfoCalculator;
import common.EmptyRowInflater;
import common.Logger;
import common.MessageRowInflater;
import common.MessageRowInfoCalculator;
import common.PersonRowInflater;
import common.PersonRowInfoCalculator;
import common.ProfileRowInflater;
import common.RowInfoCalculator;
import common.RowInflater;
import common.Session2RowInflater;
import common.Session2RowInfoCalculator;
import common.SessionRowInflater;
import common.SessionRowInfoCalculator;
import common.SponsorRowInflater;
import common.SponsorRowInfoCalculator;
import common.SpotManItemRowInflater;
import common.SpotManSectionHeaderRowInflater;
import common.StandardRowInflater;
import common.SyncRowInflater;
import common.TextRowApiInflater;
import common.TextRowApiInfoCalculator;

/**
 * Maps a row type string to the layout ids and the inflater and calculator classes used to render
 * it. Order matters: fromString returns the first constant whose string matches.
 */
public enum RowRenderType implements Serializable {
    BannerRow("bannerrow_nav", 2131624360, BannerRowInflater.class, DefaultRowInfoCalculator.class),
    ConversationMessageRow("conversationmessage_row", 2131624375, 2131624014, MessageRowInflater.class, MessageRowInfoCalculator.class),
    EmptyRow("emptyrow_nav", 2131624364, EmptyRowInflater.class, DefaultRowInfoCalculator.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624369, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    ImageTextRow("imgtxtrow_nav", 2131624370, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    FullImageRow("fullimgrow_nav", 2131624368, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    HeadingRow("headingrow_nav", 2131624367, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    PersonRowNav("personrow_nav", 2131624378, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    PersonRow("person_row", 2131624378, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    SponsorRow("sponsor_row", 2131624378, 2131624016, SponsorRowInflater.class, SponsorRowInfoCalculator.class),
    @Deprecated RegularSessionRow("regularsessionrow_nav", 2131624382, SessionRowInflater.class, SessionRowInfoCalculator.class),
    RegularSession2Row("regularsession2row_nav", 2131624383, Session2RowInflater.class, Session2RowInfoCalculator.class),
    MailMessageRow("mailmessagerow_nav", 2131624373, MessageRowInflater.class, MessageRowInfoCalculator.class),
    @Deprecated MasterSessionRow("mastersessionrow_nav", 2131624380, SessionRowInflater.class, SessionRowInfoCalculator.class),
    MasterSession2Row("mastersession2row_nav", 2131624381, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SpotManProfileRow("profilerow_nav", 2131624389, ProfileRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624388, ProfileRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManHeaderRow("spotmanheaderrow_nav", 2131624386, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManItemRow("spotmanitemrow_nav", 2131624387, SpotManItemRowInflater.class, DefaultRowInfoCalculator.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624390, SpotManSectionHeaderRowInflater.class, DefaultRowInfoCalculator.class),
    TextRow("txtrow_nav", 2131624392, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    TextRowApi("text_row", 2131624393, TextRowApiInflater.class , TextRowApiInfoCalculator.class),
    TextDoubleRow("txtdblrow_nav", 2131624394, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    @Deprecated TrackSessionRow("tracksessionrow_nav", 2131624384, SessionRowInflater.class, SessionRowInfoCalculator.class),
    TrackSession2Row("tracksession2row_nav", 2131624385, Session2RowInflater.class, Session2RowInfoCalculator.class),
    SyncRow("syncrow_nav", 2131624391, SyncRowInflater.class, DefaultRowInfoCalculator.class),
    /**
     * Shares its layout id with ImageTextDoubleRow.
     */
    Row("row_nav" , 2131624369, StandardRowInflater.class, DefaultRowInfoCalculator.class),
    /**
     * No inflater class, so getInflater falls back to DefaultRowInflater.
     */
    ConversationRow("conversation_row", 2131624362, null, ConversationRowInfoCalculator.class),

    /**
     * Returned only for a null type string; the empty string makes it also match an empty type,
     * and its null classes give a DefaultRowInflater and a null calculator.
     */
    Null("", 0, null, null),
    ;

    protected static final String TAG = RowRenderType.class.getSimpleName();

    private final Class<? extends RowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;
    private final String rowType;

    /**
     * Not final: renderCellLayout and renderRowLayout change resourceId on the shared enum
     * constant, so the switch is seen by every user of that type until switched back.
     */
    private int resourceId;
    private int cellResourceId;
    private int rowResourceId;

    /**
     * Without a cell id, cellResourceId stays 0, so renderCellLayout would set resourceId to 0.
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
     * Matching ignores case. A null input gives Null; any unknown non-null string falls back to
     * TextDoubleRow instead of failing.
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
     * May return null when there is no calculator class or it cannot be created; init runs only on
     * a real instance.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc doc) {
        RowInfoCalculator<I> rowInfoCalculator = getRowInfoCalculatorInner();
        if(rowInfoCalculator != null) {
            rowInfoCalculator.init(doc, this);
        }
        return rowInfoCalculator;
    }

    /**
     * Never null: any failure to create the inflater falls back to DefaultRowInflater before bind
     * is called.
     */
    public final RowInflater getInflater(RenderableNavDoc doc) {
        RowInflater inflater = getInflaterInner();
        inflater.bind(doc, this);
        return inflater;
    }

    /**
     * A new instance is made reflectively on every call, so each needs a public no-argument
     * constructor; errors are logged and replaced by the default.
     */
    private RowInflater getInflaterInner() {
        try {
            return (inflaterClass != null) ? inflaterClass.newInstance() : new DefaultRowInflater();
        } catch(Exception e) {
            Logger.logError(TAG, "No inflater could be intantiated!", e);
        }
        return new DefaultRowInflater();
    }

    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            return (rowInfoCalculator != null) ? (RowInfoCalculator<I>) rowInfoCalculator.newInstance() : null;
        } catch(Exception e) {
            Logger.logError(TAG, "No row calculator could be instantiated!", e);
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
     * Switches this type to its cell layout; call renderRowLayout to restore the row layout.
     */
    public final void renderCellLayout() {
        this.resourceId = this.cellResourceId;
    }

    public final void renderRowLayout() {
        this.resourceId = this.rowResourceId;
    }

    @Override
    public final String toString() {
        return this.rowType;
    }

}
