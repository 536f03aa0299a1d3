/*
 * Generic row binder for nav doc lists, parameterised by holder type and row info type. The owner
 * must call bind(doc, type) first. After that, inflate makes a view from the type's layout. Either
 * an adapter calls createHolder, bind and applyTheme itself, or write does all three from a JSON
 * document. Subclasses add views by overriding createHolder and chaining bind and applyTheme to
 * super. Theme lookups combine the row type, the nav directives given through
 * setNavThemeDirectives and the doc's row override.
 */
package common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * The view side of a row render type (the files also call it RowRenderer, RowBinder, BaseRowBinder, RowViewBinder,
 * BaseRowInflater): inflates the type's layout, makes its holder, binds a row info's title, subtitle, badge and image,
 * and themes them from the theme's section for the row type.
 */
public class RowInflater<VH extends RowInflater.ViewHolder, I extends BaseRowInfo> {
    protected static final String TAG = "RowInflater";

    /** The views of one row (title, subtitle, image, badge by their ids); those a layout lacks stay null. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView image;
        public TextView badge;
        /** A banner row's background picture and the overlay dimming it (row_spotman_new_profile). */
        public ImageView bannerImage;
        public View bannerOverlay;
        /** Hears the row's taps (o.RowClickListener hands them here through onRowClicked). */
        public OnRowClickListener rowClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            // Any lookup returns null when the layout lacks that id; setText and applyTheme test
            // each field before using it.
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            image = itemView.findViewById(R.id.image);
            badge = itemView.findViewById(R.id.badge);
            bannerImage = itemView.findViewById(R.id.backgroundImage);
            bannerOverlay = itemView.findViewById(R.id.backgroundOverlay);
        }
    }

    /** A tap on a row, with the row info it shows. */
    public interface OnRowClickListener {
        void onRowClick(BaseRowInfo info);
    }

    /** A tap on the row of [holder] showing [info] (o.RowClickListener's): its listener hears it. */
    public static void onRowClicked(ViewHolder holder, BaseRowInfo info) {
        // A tap on a holder with no listener set is dropped silently.
        if (holder.rowClickListener != null) {
            holder.rowClickListener.onRowClick(info);
        }
    }

    /**
     * navDoc and rowType stay null until bind(doc, type). inflate, write and getRowTheme
     * dereference them, so that call must come first.
     */
    private RenderableNavDoc navDoc;
    private RowRenderType rowType;
    /**
     * Null until set; getListTheme turns null into a MissingNode, while getRowTheme passes it on
     * as it is.
     */
    private JsonNode navThemeDirectives;

    /** Sets the doc whose rows this inflater shows and their render type (RowRenderType.getInflater calls it). */
    public void bind(RenderableNavDoc doc, RowRenderType type) {
        this.navDoc = doc;
        this.rowType = type;
    }

    public RenderableNavDoc getNavDoc() {
        return navDoc;
    }

    public RowRenderType getRowType() {
        return rowType;
    }

    /** The theme's section of the nav showing the rows. */
    public JsonNode getNavThemeDirectives() {
        return navThemeDirectives;
    }

    public void setNavThemeDirectives(JsonNode navThemeDirectives) {
        this.navThemeDirectives = navThemeDirectives;
    }

    /** A new row view of the type's layout, not yet attached to [parent]. */
    public View inflate(ViewGroup parent) {
        return createView(rowType.getResourceId(), parent);
    }

    protected View createView(int resourceId, ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the
        // view itself.
        return LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);
    }

    /**
     * Shows [view] (a row view of this inflater's layout) anew from the data document [documentNode]: the row's info is
     * worked out by the doc's row info calculator from the document's values, then bound and themed (o.RowInflater and
     * o.RowViewCache call it). A row type without a calculator leaves the view as it is.
     */
    @SuppressWarnings("unchecked")
    public void write(JsonNode documentNode, android.view.ViewGroup view) {
        RowInfoCalculator<I> calculator = navDoc.getRowInfoCalculator();
        if (calculator == null) {
            return;
        }
        // A non-object node, such as an array, a text or a missing node, is replaced by an empty
        // object. The calculator then gets an empty value map rather than a Jackson conversion
        // error.
        java.util.Map<String, Object> values = com.prirero.android.utils.ObjectMapperFactory.getMapper()
                .convertValue(documentNode.isObject() ? documentNode : com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode(), java.util.Map.class);
        I info = calculator.preCalculateRow(new com.prirero.android.utils.RenderValues(values));
        // A fresh holder is built on every call, so the id lookups repeat each time. It comes from
        // the overridable createHolder, so subclass views such as a person's position are found
        // too.
        VH holder = createHolder(view);
        bind(holder, info);
        applyTheme(holder, info);
    }

    @SuppressWarnings("unchecked")
    public VH createHolder(View view) {
        // The unchecked cast only holds when VH is the base ViewHolder; a subclass with its own
        // holder type must override this, as PersonRowInflater does.
        return (VH) new ViewHolder(view);
    }

    /** Shows the row's texts (an empty one hides its view) and loads its image. */
    public void bind(VH holder, I info) {
        setText(holder.title, info.title);
        setText(holder.subtitle, info.subtitle);
        setText(holder.badge, info.badge);
        // Without an image view no image request is made; with one, a null or empty img still goes
        // to loadImage together with the placeholder.
        if (holder.image != null) {
            loadImage(info.img, holder.image, info, info.placeHolder);
        }
    }

    /** Styles the row from its theme: background, title, subtitle, badge. */
    public void applyTheme(VH holder, I info) {
        // The theme is read once through the overridable getTheme, so a subclass override affects
        // the background and every text alike.
        JsonNode theme = getTheme();
        Themer.INSTANCE.applyViewBackground("background", holder.itemView, theme, ContrastModeColor.Background4);
        if (holder.title != null) {
            Themer.INSTANCE.applyTextStyle("title", holder.title, theme, ContrastModeColor.Foreground1);
        }
        if (holder.subtitle != null) {
            Themer.INSTANCE.applyTextStyle("subtitle", holder.subtitle, theme, ContrastModeColor.Foreground2);
        }
        if (holder.badge != null) {
            Themer.INSTANCE.applyTextStyle("badge", holder.badge, theme, ContrastModeColor.Foreground2);
        }
    }

    /** Loads [url] (else the placeholder [fallback]) into [imageView] as the first commit's o.RowImageLoader does. */
    public void loadImage(String url, ImageView imageView, I info, String fallback) {
        new o.RowImageLoader().load(url, imageView, info, fallback);
    }

    /** The row's directives: the theme's section for the row type, the nav's one, then the doc's row theme override. */
    public JsonNode getTheme() {
        // An overridable hook: a subclass can return other directives while getRowTheme keeps the
        // default lookup.
        return getRowTheme();
    }

    protected JsonNode getRowTheme() {
        // A null navDoc gives a MissingNode override, so only the type's and the nav's directives
        // apply; rowType must already be set.
        return ThemeHelper.getInstance().getEventTheme().getRow(rowType.getRowType(), navThemeDirectives,
                navDoc == null ? MissingNode.getInstance() : navDoc.getRowThemeOverride());
    }

    /** The nav's own directives (list background, separators); missing when the theme has none. */
    public JsonNode getListTheme() {
        return navThemeDirectives == null ? MissingNode.getInstance() : navThemeDirectives;
    }

    /** Whether a contrast appearance (dark/light) replaces the theme's colours. */
    public boolean contrastMode() {
        return ServiceLocator.contrastModeHelper().hasAppearance();
    }

    private static void setText(TextView view, String text) {
        if (view == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden text takes no space in the row, and non-empty
        // text makes a reused view visible again.
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
