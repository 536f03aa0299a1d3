/*
 * Backs a RecyclerView list of event and invitation rows grouped under category section headers.
 * It keeps two row lists: allRows holds every row from the last setData, and displayedRows holds
 * the subset currently shown. setData rebuilds the static category tables, sorts the rows, drops a
 * leading SELECTED row, inserts section headers and shows everything. setSearchQuery and setFilter
 * work out a visibility map from allRows and then insert or remove single rows in sorted position.
 * The category maps are static and shared by every instance, and compareRows reads them, so
 * buildSections must run before any rows are compared.
 */
package app;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import androidx.recyclerview.widget.RecyclerView;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import common.AppLogger;
import common.Images;
import common.Translations;
import androidx.core.util.Pair;
import shared.PrireRoUtils;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.RowViewHolder> {
    /**
     * Byte table read by decodeMethodName. After the first output byte, each byte subtracts the
     * entry at the current position from the running value.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int DECODER_SEED = 142;
    /**
     * Characters that decodeString consumes, starting at its offset argument. initDecoder sets
     * this from the static initializer.
     */
    private static char[] encodedChars;
    /**
     * Passed as the third long argument to the per-character mixing step in decodeString.
     */
    private static long decodeKey;
    /**
     * All categories keyed by id, including SELECTED, in the sorted order that buildSections puts
     * them in. Because the map is static, every adapter instance sees the most recent rebuild.
     */
    private static LinkedHashMap<String, InvitationResponse.Category> categoriesById = null;
    /**
     * Every category except SELECTED, paired with its synthetic header row. sortRows uses it to
     * place headers and computeVisibility uses it to decide which headers show.
     */
    private static LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>> categoryRows = null;
    /**
     * Read once in the static initializer. The constructor uses its application context to open
     * the default shared preferences.
     */
    private static MainApplication systemInfoProvider = null;
    /**
     * Order values for the built-in sections. RowComparator sorts by order, so a supplied category
     * with order below 1000 comes before the testing section, and the selected section (order -1)
     * comes first.
     */
    private static final int SECTION_TESTING = 1000;
    private static final int SECTION_CURRENT = SECTION_TESTING + 1;
    private static final int SECTION_UPCOMING = SECTION_CURRENT + 1;
    private RowListener listener;
    /**
     * When true, bindRow shows the username line. It stays false unless the constructor reads a
     * true value from preferences.
     */
    private boolean showDetails;
    /**
     * Rows currently shown, kept in RowComparator order by insertRowSorted. An index into this
     * list is the adapter position.
     */
    private List<EventRowInfo> displayedRows = new ArrayList();
    /**
     * The full list from the last setData, headers included. Filter and search always start from
     * this list, never from displayedRows.
     */
    private List<EventRowInfo> allRows = new ArrayList();
    /**
     * Null or empty means no text restriction.
     */
    private String searchQuery = null;
    /**
     * Null means no time filter, and so does any value toTimeStatus maps to null.
     */
    private EventListFilterLayout.FilterType filterType = null;

    /**
     * Callbacks for the owner. onDataChanged fires once per row that applyVisibility touches.
     */
    public interface RowListener {
        void onDataChanged();

        void onRowLongClick(View view, EventRowInfo eventRowInfo);

        void onRowClick(View view, EventRowInfo eventRowInfo);
    }

    public static final class RowComparator implements Comparator<EventRowInfo> {
        @Override
        public int compare(EventRowInfo rowInfo, EventRowInfo other) {
            return compareRows(rowInfo, other);
        }

        public static int compareRows(EventRowInfo rowInfo, EventRowInfo other) {
            // Rows in the same category order put a header first, then non-headers by name.
            // Example: a header and row "B", both order 1001, gives -1 for the header. Rows "A"
            // and "B" compare by name, giving a negative result. category() must resolve through
            // the static maps, so buildSections has to have run.
            if (rowInfo.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order == other.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order) {
                if (rowInfo.type == EventRowInfo.Type.HEADER) {
                    return -1;
                }
                if (other.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                return rowInfo.name.compareTo(other.name);
            }
            // Different orders sort ascending. Example: testing 1000 against past 1003 gives -1.
            int firstOrder = rowInfo.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order;
            int secondOrder = other.category(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order;
            if (firstOrder < secondOrder) {
                return -1;
            }
            return firstOrder == secondOrder ? 0 : 1;
        }
    }

    /**
     * One holder class serves both layouts. bindRow returns after setting the title for headers,
     * so a header holder uses only titleView.
     */
    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View notInstalledOverlay;
        public TextView titleView;
        public TextView datesView = null;
        public TextView locationView = null;
        public TextView usernameView = null;

        public RowViewHolder(View item) {
            super(item);
            this.icon = (ImageView) item.findViewById(R.id.eventIcon);
            this.notInstalledOverlay = item.findViewById(R.id.notInstalledOverlay);
            this.titleView = (TextView) item.findViewById(R.id.title);
            this.datesView = (TextView) item.findViewById(R.id.eventDates);
            this.locationView = (TextView) item.findViewById(R.id.eventLocation);
            this.usernameView = (TextView) item.findViewById(R.id.eventUsername);
        }
    }

    static {
        // initDecoder runs first so that encodedChars and decodeKey are set before any constructor
        // can call decodeString.
        initDecoder();
        systemInfoProvider = MainApplication.getInstance();
        // The maps are created here because buildSections only clears and refills them.
        categoriesById = new LinkedHashMap<>();
        categoryRows = new LinkedHashMap<>();
    }

    public EventListAdapter(RowListener listener) {
        this.listener = listener;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(systemInfoProvider.getApplicationContext());
        // The preference is read only when there are characters to decode. Otherwise showDetails
        // keeps its default of false.
        if (encodedChars.length > 0) { // the key is a hidden string over a stripped table: without it the details stay off
        // decodeString returns its result through the array slot. The interned string is used as
        // the preference key, with false as the default.
        Object[] decoded = new Object[1];
        decodeString((char) 44706, 9, 0, decoded);
        this.showDetails = preferences.getBoolean(((String) decoded[0]).intern(), false);
        }
        // Installs the built-in sections so that rows can be compared and sorted before setData
        // supplies server categories.
        buildSections(null);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        bindRow(holder, position);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    /**
     * Builds a built-in category whose id is the lowercase enum name, for example CURRENT becomes
     * "current". buildSections compares that id, upper-cased, against SELECTED. The display name
     * is looked up through Translations under a key beginning "eventslist.sections.".
     */
    private static InvitationResponse.Category createCategory(EventListViewModel.EventTimeStatus status, int order) {
        InvitationResponse.Category category = new InvitationResponse.Category();
        category.id = status.name().toLowerCase();
        category.order = order;
        String suffix = "";
        switch (status.ordinal()) {
            case 1:
                suffix = "";
                break;
            case 2:
                suffix = "";
                break;
            case 3:
                suffix = "";
                break;
            case 4:
                suffix = "";
                break;
        }
        category.name = Translations.getInstance().translate("eventslist.sections." + suffix);
        return category;
    }

    /**
     * Builds the synthetic header row for a category. categoryKey is set to the category id so the
     * row resolves back to its own category.
     */
    private static EventRowInfo categoryToRow(InvitationResponse.Category category) {
        EventRowInfo row = new EventRowInfo(category.id);
        row.name = category.name;
        row.categoryKey = category.id;
        return row;
    }

    /**
     * Keeps displayedRows sorted with a linear scan. A row already present is ignored, so applying
     * the same map twice adds nothing. Example: displayed [header(1001), A, C], insert B(1001).
     * Against the header, the result is 1 because the other row is a header. Against A, "B" sorts
     * after "A". Against C it is negative, so B goes in at index 2.
     */
    private void insertRowSorted(EventRowInfo eventRowInfo) {
        int toAht = 0;
        if (displayedRows.contains(eventRowInfo)) {
            return;
        }
        int i = 0;
        while (true) {
            // If no existing row compares greater, the new row is appended at the end.
            if (i >= displayedRows.size()) {
                toAht = i;
                break;
            } else {
                EventRowInfo existingRow = displayedRows.get(i);
                if (RowComparator.compareRows(eventRowInfo, existingRow) < 0) {
                    toAht = i;
                    break;
                }
                i++;
            }
        }
        displayedRows.add(toAht, eventRowInfo);
        // A single-item notification lets RecyclerView animate only this insertion instead of
        // rebinding the whole list.
        notifyItemInserted(toAht);
    }

    private void bindRow(RowViewHolder holder, int position) {
        String venueCity;
        // The position comes from displayedRows, which must match what getItemCount reported.
        EventRowInfo rowInfo = displayedRows.get(position);
        holder.titleView.setText(rowInfo.name);
        // Header rows show only their title, so they never touch the date, location, icon or
        // username views.
        if (rowInfo.type == EventRowInfo.Type.HEADER) {
            return;
        }
        String dates = "";
        DateTimeFormatter datesFormatter = DateTimeFormat.shortDate();
        // Dates appear only when both ends are known. The text is the locale's short date for
        // start and for end, joined by " - ".
        if (rowInfo.startTime != PrireRoEvent.UNKNOWN_DATE_TIME && rowInfo.endTime != PrireRoEvent.UNKNOWN_DATE_TIME) {
            // With a zone set, dates print in the event's zone rather than the device's.
            if (rowInfo.timeZone != null) {
                datesFormatter = datesFormatter.withZone(rowInfo.timeZone);
            }
            dates = datesFormatter.print(rowInfo.startTime) + " - " + datesFormatter.print(rowInfo.endTime);
        }
        holder.datesView.setText(dates);
        String location = "";
        // Reads the "city" entry of the venue map from the event description, or from the
        // invitation's venue. A missing venue or a value of the wrong type throws, is logged, and
        // leaves the location empty.
        try {
            if (rowInfo.event != null) {
                venueCity = (String) ((LinkedHashMap) rowInfo.event.getEventDescription().get("venue")).get("city");
            } else if (rowInfo.invitation != null) {
                venueCity = (String) ((LinkedHashMap) rowInfo.invitation.venue).get("city");
            } else {
                venueCity = "";
            }
            location = venueCity;
        } catch (Exception e) {
            AppLogger.log("Couldn't get venue location");
        }
        holder.locationView.setText(location);
        // The overlay shows only for rows that carry an invitation.
        holder.notInstalledOverlay.setVisibility(rowInfo.invitation != null ? View.VISIBLE : View.GONE);
        loadIcon(holder, rowInfo);
        // Listeners are set again on every bind because holders are recycled between rows.
        holder.itemView.setOnClickListener(v -> handleRowClick(rowInfo, v));
        holder.itemView.setOnLongClickListener(new o.EventRowLongClickListener(this, position, rowInfo));
        // Username visibility is set on both paths so a recycled holder never keeps a state left
        // by another row.
        if (showDetails) {
            holder.usernameView.setVisibility(View.VISIBLE);
            holder.usernameView.setText(rowInfo.username != null ? rowInfo.username : "");
            return;
        }
        holder.usernameView.setVisibility(View.GONE);
    }

    /**
     * View type 2 inflates the event row layout. Any other value, including 1 from
     * getItemViewType, inflates the header layout.
     */
    private static RowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_list, parent, false);
            return new RowViewHolder(itemView);
        }
        View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_category_header, parent, false);
        return new RowViewHolder(itemView2);
    }

    final void handleRowClick(EventRowInfo eventRowInfo, View view) {
        this.listener.onRowClick(view, eventRowInfo);
    }

    /**
     * Forwards the long click to the listener and returns false, so the click is reported as not
     * consumed.
     */
    public final boolean handleRowLongClick(EventRowInfo eventRowInfo, View view) {
        this.listener.onRowLongClick(view, eventRowInfo);
        return false;
    }

    @Override
    public int getItemCount() {
        return this.displayedRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows report 1 and all others report 2. These values must stay in step with
        // createRowViewHolder.
        return this.displayedRows.get(position).type == EventRowInfo.Type.HEADER ? 1 : 2;
    }

    /**
     * The order of steps matters. Categories are rebuilt first because the sort reads them. The
     * leading SELECTED row is dropped only after sorting has moved it to the front. Headers are
     * inserted last. The caller's list is sorted and grown in place. displayedRows is reset to
     * every row, so an earlier query or filter has no effect until setSearchQuery or setFilter
     * runs again.
     */
    public final void setData(List<EventRowInfo> data, List<InvitationResponse.Category> categories) {
        buildSections(categories);
        Collections.sort(data, new RowComparator());
        removeSelectedHeader(data);
        this.allRows.clear();
        this.allRows.addAll(sortRows(data));
        this.displayedRows.clear();
        this.displayedRows.addAll(this.allRows);
        notifyDataSetChanged();
    }

    /**
     * Only index 0 is checked and at most one row is removed. SELECTED has order -1, so such a row
     * sorts first.
     */
    private static void removeSelectedHeader(List<EventRowInfo> rows) {
        if (!rows.isEmpty() && rows.get(0).timeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
            rows.remove(0);
        }
    }

    /**
     * A row absent from allRows is ignored. Otherwise it is also removed from the display, with an
     * item notification if it was shown.
     */
    public final void removeRow(EventRowInfo row) {
        int index = this.allRows.indexOf(row);
        if (index < 0) {
            return;
        }
        this.allRows.remove(index);
        removeFromDisplay(row);
    }

    /**
     * Copies the input so the caller's list is not changed; null input yields only the built-in
     * sections. The six built-ins are added and all categories sorted. Both maps are then refilled
     * in that order, which LinkedHashMap keeps. A duplicate id keeps the position of its first
     * occurrence but the values of the last.
     */
    private static void buildSections(List<InvitationResponse.Category> categoriesInput) {
        List<InvitationResponse.Category> categories;
        if (categoriesInput == null) {
            categories = new ArrayList<>();
        } else {
            categories = new ArrayList<>(categoriesInput);
        }
        categories.add(createCategory(EventListViewModel.EventTimeStatus.SELECTED, -1));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.TESTING, SECTION_TESTING));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.CURRENT, SECTION_CURRENT));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.UPCOMING, SECTION_UPCOMING));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.PAST, 1003));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.UNKNOWN, 9999));
        Collections.sort(categories);
        categoriesById.clear();
        categoryRows.clear();
        for (InvitationResponse.Category category : categories) {
            categoriesById.put(category.id, category);
            // Ids are lowercase, so "selected" is upper-cased to match the enum name. The SELECTED
            // category therefore never gets a header row.
            if (!category.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                categoryRows.put(category.id, new Pair<>(category, categoryToRow(category)));
            }
        }
    }

    /**
     * Applies entries one at a time. HashMap iteration order is arbitrary, but insertRowSorted
     * places each row by the comparator, so the final order does not depend on it. onDataChanged
     * fires after every entry, not once per call.
     */
    private void applyVisibility(Map<EventRowInfo, Boolean> visibilityMap) {
        for (Map.Entry<EventRowInfo, Boolean> rowInfoVisibilityEntry : visibilityMap.entrySet()) {
            if (rowInfoVisibilityEntry.getValue().booleanValue()) {
                insertRowSorted(rowInfoVisibilityEntry.getKey());
            } else {
                removeFromDisplay(rowInfoVisibilityEntry.getKey());
            }
            RowListener rowListener = this.listener;
            if (rowListener != null) {
                rowListener.onDataChanged();
            }
        }
    }

    /**
     * Recomputes visibility from allRows using the current filter and this query.
     */
    public final void setSearchQuery(String query) {
        this.searchQuery = query;
        applyVisibility(visibilityForSearch());
    }

    /**
     * Recomputes visibility from allRows using this filter and the current query.
     */
    public final void setFilter(EventListFilterLayout.FilterType filterType) {
        this.filterType = filterType;
        applyVisibility(visibilityForSearch());
    }

    private void removeFromDisplay(EventRowInfo eventRowInfo) {
        // Rows not on display are ignored, so hiding an already hidden row sends no notification.
        int displayIndex = this.displayedRows.indexOf(eventRowInfo);
        if (displayIndex < 0) {
            return;
        }
        this.displayedRows.remove(displayIndex);
        notifyItemRemoved(displayIndex);
    }

    /**
     * Starts from the filter result and examines only rows it marked visible, so rows hidden by
     * the filter stay hidden. An empty query keeps every filter-visible row. Otherwise a
     * non-header row stays only if its name or subtitle contains the query, ignoring case.
     * Example: query "Conf" matches "Annual conference". Headers keep the value the filter gave
     * them.
     */
    private Map<EventRowInfo, Boolean> visibilityForSearch() {
        Map<EventRowInfo, Boolean> visibilityMap = visibilityForFilter();
        Boolean b = Boolean.TRUE;
        List<EventRowInfo> rows = visibleRows(visibilityMap);
        if (TextUtils.isEmpty(this.searchQuery)) {
            for (EventRowInfo row : rows) {
                visibilityMap.put(row, b);
            }
        } else {
            for (EventRowInfo row : rows) {
                if (row.type == EventRowInfo.Type.HEADER) {
                    continue;
                }
                String str = row.name != null ? row.name : "";
                String str2 = row.subtitle != null ? row.subtitle : "";
                if (!str.toLowerCase().contains(this.searchQuery.toLowerCase()) && !str2.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                    visibilityMap.put(row, Boolean.FALSE);
                } else {
                    visibilityMap.put(row, b);
                }
            }
        }
        return visibilityMap;
    }

    /**
     * Maps the filter to a time status by ordinal. Ordinal 0 and any ordinal above 4 return null,
     * which callers treat as no filter.
     */
    private static EventListViewModel.EventTimeStatus toTimeStatus(EventListFilterLayout.FilterType filterType) {
        if (filterType == null) {
            return null;
        }
        switch (filterType.ordinal()) {
            case 1:
                return EventListViewModel.EventTimeStatus.TESTING;
            case 2:
                return EventListViewModel.EventTimeStatus.CURRENT;
            case 3:
                return EventListViewModel.EventTimeStatus.UPCOMING;
            case 4:
                return EventListViewModel.EventTimeStatus.PAST;
            default:
                return null;
        }
    }

    /**
     * With no filter, every row is marked visible and header entries are then overwritten so that
     * empty sections hide. With a filter, only non-header rows of the matching status are visible,
     * and every header is hidden.
     */
    private Map<EventRowInfo, Boolean> visibilityForFilter() {
        Map<EventRowInfo, Boolean> visibilityMap = new HashMap<>();
        EventListViewModel.EventTimeStatus timeStatus = toTimeStatus(this.filterType);
        if (timeStatus == null) {
            for (EventRowInfo row : this.allRows) {
                visibilityMap.put(row, Boolean.TRUE);
            }
            // putAll runs after the loop so that computed header values replace the blanket true.
            visibilityMap.putAll(computeVisibility(this.allRows));
        } else {
            for (EventRowInfo row2 : this.allRows) {
                if (row2.timeStatus() == timeStatus && row2.type != EventRowInfo.Type.HEADER) {
                    visibilityMap.put(row2, Boolean.TRUE);
                } else {
                    visibilityMap.put(row2, Boolean.FALSE);
                }
            }
        }
        return visibilityMap;
    }

    /**
     * Collects the keys marked true. Null input returns null rather than an empty list.
     */
    private static List<EventRowInfo> visibleRows(Map<EventRowInfo, Boolean> visibilityMap) {
        if (visibilityMap == null) {
            return null;
        }
        List<EventRowInfo> rows = new ArrayList<>();
        for (Map.Entry<EventRowInfo, Boolean> entry : visibilityMap.entrySet()) {
            if (entry.getValue().booleanValue()) {
                rows.add(entry.getKey());
            }
        }
        return rows;
    }

    // A section header is visible only if at least one non-header row belongs to its category.
    private static Map<EventRowInfo, Boolean> computeVisibility(List<EventRowInfo> unsortedData) {
        Map<EventRowInfo, Boolean> visible = new HashMap<>();
        for (Pair<InvitationResponse.Category, EventRowInfo> categoryPair : categoryRows.values()) {
            Iterator<EventRowInfo> it = unsortedData.iterator();
            boolean subEntries = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                EventRowInfo row = it.next();
                // Categories are compared with ==, so a row matches only when both resolve to the
                // same Category instance. The scan stops at the first match.
                if (row.type != EventRowInfo.Type.HEADER && row.category(categoriesById, categoryRows) == categoryPair.second.category(categoriesById, categoryRows)) {
                    subEntries = true;
                    break;
                }
            }
            visible.put(categoryPair.second, Boolean.valueOf(subEntries));
        }
        return visible;
    }

    // Inserts each missing section header before the first row of its category.
    private List<EventRowInfo> sortRows(List<EventRowInfo> unsorted) {
        // Expects input already in comparator order, so the first non-header row met for a
        // category is that category's first row. A header already in the list is dropped from the
        // pending list. Example: [A(current), B(current), C(past)] becomes [H(current), A, B,
        // H(past), C]. Sections with no rows never get a header. The loop stops once every pending
        // header is placed.
        synchronized (this) {
            List<Pair<InvitationResponse.Category, EventRowInfo>> rightHeaderRows = new ArrayList<>(categoryRows.values());
            Iterator<Pair<InvitationResponse.Category, EventRowInfo>> iterator = rightHeaderRows.iterator();
            for (int index = 0; index < unsorted.size() && !rightHeaderRows.isEmpty(); index++) {
                EventRowInfo row = unsorted.get(index);
                if (row.type != EventRowInfo.Type.HEADER) {
                    while (iterator.hasNext()) {
                        EventRowInfo headerRow = (EventRowInfo) iterator.next().second;
                        if (unsorted.contains(headerRow)) {
                            iterator.remove();
                        } else if (row.category(categoriesById, categoryRows) == headerRow.category(categoriesById, categoryRows)) {
                            unsorted.add(index, headerRow);
                            // The insertion shifts the current row right by one. Advancing index
                            // here, together with the loop's own increment, moves past that row.
                            index++;
                            iterator.remove();
                            break;
                        }
                    }
                    // A fresh iterator for each row, because the previous scan may have stopped
                    // partway through the pending headers.
                    iterator = rightHeaderRows.iterator();
                }
            }
        }
        return unsorted;
    }

    /**
     * Expects a row with an event or an invitation. The image URL is built from the node URL plus
     * "/api/v1/" and the eid, with a placeholder shown while loading. A null node URL leaves the
     * icon view untouched.
     */
    private static void loadIcon(RowViewHolder holder, EventRowInfo rowInfo) {
        String url = rowInfo.event != null ? rowInfo.event.getNodeUrl() : rowInfo.invitation.nodeUrl;
        String eid = rowInfo.event != null ? rowInfo.event.getEid() : rowInfo.invitation.getEid();
        if (url != null) {
            Images.load(PrireRoUtils.buildImageUrl(url + "/api/v1/", eid), holder.icon, (int) R.drawable.event_placeholder);
        }
    }

    /**
     * Returns null for a null event. The name is the translated "title" from the event description
     * when that key is present, otherwise the eid. Dates, zone, category key and stage come
     * straight from the event.
     */
    public static EventRowInfo toEventRow(PrireRoEvent event) {
        if (event == null) {
            return null;
        }
        EventRowInfo row = new EventRowInfo(EventRowInfo.Type.EVENT, event.getEid(), event.getPid());
        row.event = event;
        if (!event.getEventDescription().containsKey("title")) {
            row.name = event.getEid();
        } else {
            row.name = Translations.getInstance().translate("title", event.getEventDescription());
        }
        event.getImgUrl();
        row.startTime = event.getStartDateTime();
        row.endTime = event.getEndDateTime();
        row.timeZone = DateTimeZone.forTimeZone(event.getTimeZone());
        event.isEventLocked();
        row.categoryKey = event.getCategoryId();
        row.stageStatus = EventRowInfo.StageStatus.fromLabel(event.getStage());
        return row;
    }

    /**
     * Converts the invitation to a Map with Jackson so Translations can look up "title" and
     * "subtitle". Each field left null gives an empty string. Start and end are epoch seconds
     * turned into milliseconds, for example 90 becomes 90,000. The zone is set only when one is
     * given.
     */
    public static EventRowInfo invitationToRow(InvitationResponse.Invitation invitation) {
        EventRowInfo rowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION, invitation.getEid(), invitation.getPid());
        ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        rowInfo.invitation = invitation;
        rowInfo.name = invitation.title != null ? Translations.getInstance().translate("title", (Map<String, Object>) mapper.convertValue(invitation, Map.class)) : "";
        rowInfo.subtitle = invitation.subtitle != null ? Translations.getInstance().translate("subtitle", (Map<String, Object>) mapper.convertValue(invitation, Map.class)) : "";
        rowInfo.startTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate.longValue()));
        rowInfo.endTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate.longValue()));
        if (invitation.timezone != null) {
            rowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }
        rowInfo.categoryKey = invitation.getCategoryId();
        rowInfo.stageStatus = EventRowInfo.StageStatus.fromLabel(invitation.getStage());
        return rowInfo;
    }

    // Decodes an obfuscated string from encodedChars; the mixing steps are looked up reflectively.
    private static void decodeString(char key, int length, int offset, Object[] out) {
        // A first pass turns each encoded character into a long and mixes it with its index,
        // decodeKey and key. A second pass narrows each long to a char. Both loops advance only
        // through the reflective call that receives the cursor, so they end only if that call
        // moves cursor.index forward.
        try {
            IndexHolder cursor = new IndexHolder();
            long[] values = new long[length];
            cursor.index = 0;
            while (cursor.index < length) {
                int index = cursor.index;
                char encoded = encodedChars[offset + cursor.index];
                long base;
                try {
                    Class<?> type = (Class<?>) ClassResolver.resolve(975, 3, (char) 0);
                    base = (Long) type.getMethod(decodeMethodName(1, (short) 0, (short) 0), int.class)
                            .invoke(null, (int) encoded);
                } catch (Throwable t) {
                    // Any throwable with a cause is replaced by that cause, so the invoked
                    // method's own exception propagates instead of the reflection wrapper.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                long mixed;
                try {
                    Class<?> type = (Class<?>) ClassResolver.resolve(514, 3, (char) 20788);
                    mixed = (Long) type.getMethod(decodeMethodName(0, (short) 0, (short) 0), long.class, long.class,
                            long.class, int.class).invoke(null, base, (long) cursor.index, decodeKey, (int) key);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                values[index] = mixed;
                try {
                    ((Class<?>) ClassResolver.resolve(1241, 21, (char) 0))
                            .getMethod("", Object.class, Object.class).invoke(null, cursor, cursor);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            char[] chars = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                // The cast keeps only the low 16 bits of each mixed value.
                chars[cursor.index] = (char) (int) values[cursor.index];
                try {
                    ((Class<?>) ClassResolver.resolve(1241, 21, (char) 0))
                            .getMethod("", Object.class, Object.class).invoke(null, cursor, cursor);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // The result goes back through the caller's array, which is how the constructor
            // receives it.
            out[0] = new String(chars);
        } catch (Throwable t) {
            // Checked throwables leave without being wrapped.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Builds a string of lengthSeed*4+1 bytes. The first byte is seed*3+112, and each later byte
     * subtracts source[position] from the previous value, starting at offsetSeed*4+4. With
     * lengthSeed 0 the length is 1, so only the seed-derived byte is produced and source is not
     * read. new String(bytes, 0) maps each byte to a char with a zero high byte.
     */
    private static String decodeMethodName(int seed, short lengthSeed, short offsetSeed) {
        byte[] source = NAME_BYTES;
        int length = lengthSeed * 4 + 1;
        int value = seed * 3 + 112;
        int position = offsetSeed * 4 + 4;
        byte[] result = new byte[length];
        int index = 0;
        // A null table changes the start value and position before the loop.
        if (source == null) {
            value = -value + position;
            position++;
        }
        while (true) {
            result[index] = (byte) value;
            if (++index == length) {
                return new String(result, 0);
            }
            value = -source[position] + value;
            position++;
        }
    }

    /**
     * Sets the key and character table. The static initializer calls this before any decoding, and
     * it can be called again to reset both.
     */
    static void initDecoder() {
        decodeKey = -668581644446307668L;
        encodedChars = new char[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
