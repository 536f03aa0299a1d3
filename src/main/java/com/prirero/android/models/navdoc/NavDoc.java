/*
 * Jackson reads a nav description into NavDoc or one of its subclasses and picks the class by the
 * "navtype" property. Because that property is visible, the navtype field is filled too. A navtype
 * that is unknown or missing falls back to NavDoc itself. The collection getters turn a null field
 * into a fresh empty collection that is not stored, so writes to that collection are not kept.
 * getMustacheTemplates falls back to the render block from getRenderInfo, and getSourceLoader
 * builds a loader from the data source and id on its first call and caches it.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.ds.SourceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen description from the event's "navs": its id, its "navtype" (which picks the subclass here and the
 * fragment through NavDirectionsType), title, data source, mustache templates and "on" events. Serializable, so
 * it travels in a Bundle as the "nav_doc" argument.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "navtype",
        visible = true, defaultImpl = NavDoc.class)
@JsonSubTypes({
        // Each type name maps to one class, but one class may take several names, as
        // BlocksListNavDoc and WebViewNavDoc do. A navtype not listed here, or no navtype at all,
        // deserializes as a plain NavDoc through defaultImpl.
        @JsonSubTypes.Type(value = EnumNavDoc.class, name = "enum_nav"),
        @JsonSubTypes.Type(value = SessionsNavDoc.class, name = "sessionslist_nav"),
        @JsonSubTypes.Type(value = DecoratedNavDoc.class, name = "list_nav"),
        @JsonSubTypes.Type(value = BlocksListNavDoc.class, names = {"blocks_list_nav", "blocks_nav"}),
        @JsonSubTypes.Type(value = MessageNavDoc.class, names = {"conversation_nav", "newmessage_nav"}),
        @JsonSubTypes.Type(value = AgendaNavDoc.class, name = "agenda_nav"),
        @JsonSubTypes.Type(value = DocumentNavDoc.class, name = "document_nav"),
        @JsonSubTypes.Type(value = NoteNavDoc.class, name = "note_nav"),
        @JsonSubTypes.Type(value = com.prirero.android.modules.meeting.data.MeetingNavDoc.class, name = "newmeeting_nav"),
        @JsonSubTypes.Type(value = ScannerNavDoc.class, name = "scanner_nav"),
        @JsonSubTypes.Type(value = WebViewNavDoc.class, names = {"webview_nav", "media_nav", "scan_nav"}),
})
public class NavDoc implements Serializable {
    // A fixed id, so a doc written into a Bundle still reads back after compatible changes to this
    // class.
    private static final long serialVersionUID = 4163117151734437813L;

    /** Presentation parameters shared by the row renderers; RenderableNavDoc reads them from its "render" block. */
    public static class RenderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** Templates that split rows into pages: the row key, the page title and the key of the page to start on. */
        public static class PaginationTemplates implements Serializable {
            private static final long serialVersionUID = 1L;

            @JsonProperty("key")
            private String key;
            @JsonProperty("title")
            public String title;
            @JsonProperty("start_page_key")
            public String startPageKey;

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getStartPageKey() {
                return startPageKey;
            }
        }

        /**
         * The initialisers give an empty map and an all-null PaginationTemplates when the JSON
         * leaves these keys out. An explicit JSON null still sets the field to null.
         */
        @JsonProperty("mapping")
        protected Map<String, Object> mustacheTemplates = new HashMap<>();

        @JsonProperty("pagination")
        protected PaginationTemplates paginationTemplates = new PaginationTemplates();

        public Map<String, Object> getMustacheTemplates() {
            return mustacheTemplates;
        }

        public PaginationTemplates getPaginationTemplates() {
            return paginationTemplates;
        }
    }

    // Filled from "_id", "nav_id" or "id", whichever the JSON holds.
    @JsonProperty("_id")
    @JsonAlias({"nav_id", "id"})
    protected String id;

    // Filled from the JSON even though it also chooses the subtype, because the type info is
    // marked visible and is an existing property.
    @JsonProperty("navtype")
    protected String navtype;

    @JsonProperty("title")
    protected String title;

    @JsonProperty("fp_type")
    protected String fpType;

    @JsonProperty("ds")
    protected DataSource dataSource;

    @JsonProperty("remote_ds")
    protected DataSource remoteDs;

    // Starts empty, so a doc without "mustache" falls through to the render block's mapping in
    // getMustacheTemplates.
    @JsonProperty("mustache")
    protected Map<String, Object> mustacheTemplates = new HashMap<>();

    @JsonProperty("on")
    protected List<NavEvent> navEventSpecs = new ArrayList<>();

    @JsonProperty("toolbar")
    protected List<ToolbarItem> toolbar = new ArrayList<>();

    @JsonProperty("navigation_bar_actions")
    protected List<NavigationBarAction> navigationBarActions = new ArrayList<>();

    @JsonProperty("fullscreen")
    protected boolean fullscreen;

    @JsonProperty("ds_context")
    protected Map<String, Object> dsContext = new HashMap<>();

    // Unlike the collections above, this field and i18n have no default, and their getters pass a
    // null straight through.
    @JsonProperty("analytics")
    protected Map<String, Object> analyticParams;

    /** The doc's own translations, tried before the program data's (NavScreenView.translate). */
    @JsonProperty("i18n")
    protected Map<String, Object> i18n;

    /** Built on first use from the data source; not serialized. */
    @JsonIgnore
    private transient SourceLoader sourceLoader;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The screen this doc opens: NavDirectionsType by its navtype (and id). */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public com.prirero.android.NavDirectionsType getNavDirectionsType() {
        // A missing id or navtype becomes an empty string before the lookup, so findByLabel never
        // receives null from here.
        return com.prirero.android.NavDirectionsType.findByLabel(id == null ? "" : id, navtype == null ? "" : navtype);
    }

    public String getNavtype() {
        return navtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFpType() {
        return fpType;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataSource getRemoteDs() {
        return remoteDs;
    }

    /** The doc's own "mustache" map, or the mapping of its render block when it has none. */
    public Map<String, Object> getMustacheTemplates() {
        // Falls back only when the doc's own map is null or empty and the render mapping is
        // non-null. For example, a doc with no "mustache" key keeps its empty initial map and gets
        // the render mapping. getRenderInfo may build a new object on each call, so it is called
        // twice here.
        if ((mustacheTemplates == null || mustacheTemplates.isEmpty()) && getRenderInfo().mustacheTemplates != null) {
            return getRenderInfo().mustacheTemplates;
        }
        // Reached when the doc's own map has entries or no render mapping exists. A null map here
        // yields a fresh empty map that is not kept on the doc.
        return mustacheTemplates == null ? new HashMap<>() : mustacheTemplates;
    }

    public String getMustacheTemplate(String key) {
        // A value that is not a String is turned into text with toString. A missing key gives
        // null.
        Object template = getMustacheTemplates().get(key);
        return template == null ? null : template.toString();
    }

    public List<NavEvent> getNavEventSpecs() {
        return navEventSpecs == null ? new ArrayList<>() : navEventSpecs;
    }

    public List<ToolbarItem> getToolbar() {
        return toolbar == null ? new ArrayList<>() : toolbar;
    }

    public List<NavigationBarAction> getNavigationBarActions() {
        return navigationBarActions == null ? new ArrayList<>() : navigationBarActions;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public Map<String, Object> getDsContext() {
        return dsContext == null ? new HashMap<>() : dsContext;
    }

    public Map<String, Object> getAnalyticParams() {
        return analyticParams;
    }

    public Map<String, Object> getI18n() {
        return i18n;
    }

    public RenderInfo getRenderInfo() {
        // Returns a new, empty RenderInfo on every call, so a plain doc has no render mapping or
        // pagination keys, and changes made to the returned object are lost.
        return new RenderInfo();
    }

    /** The loader of this doc's data source, or null when it has none. */
    @JsonIgnore
    public SourceLoader getSourceLoader() {
        // The loader is built once and cached in a transient field. After Java deserialization,
        // for example out of a Bundle, the field is null again and the loader is rebuilt on next
        // use. With no data source it stays null.
        if (sourceLoader == null && dataSource != null) {
            sourceLoader = SourceLoader.forDataSource(dataSource, id);
        }
        return sourceLoader;
    }
}
