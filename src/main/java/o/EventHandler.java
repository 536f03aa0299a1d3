/*
 * Handles a notification bundle by reading its "events" entry, which may be a JSON list of strings
 * or one plain string. Each event is rendered as a template against its own render values and
 * broadcast as the "target" extra of an execute-function intent. The payload is then parsed as a
 * JSON map. Parse failures and failures in a single event's broadcast are swallowed, so the
 * remaining work still runs.
 */
package o;

import android.content.Intent;
import android.os.Bundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.helpers.NotificationHelper;
import com.prirero.android.utils.ObjectMapperFactory;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class EventHandler extends NotificationHandler {
    private Bundle bundle;
    
    public EventHandler(final Bundle bundle) {
        NotificationHelper.Holder.getInstance();
        this.bundle = bundle;
    }
    
    @Override
    public final void handle() {
        final ObjectMapper mapper = ObjectMapperFactory.getObjectMapper();
        final String s = this.bundle.getString("events");
        final ArrayList<String> list = new ArrayList<String>();
        if (s != null) {
            try {
                // If the text is not a JSON array, parsing throws and the raw string becomes the
                // single event. For example, ["a","b"] yields two events, while a plain a yields
                // one.
                list.addAll((Collection<? extends String>)mapper.readValue(s, (Class)List.class));
            }
            catch (Exception ex) {
                if (s != null) {
                    list.add(s);
                }
            }
        }
        for (final Object o : list) {
            final RenderValues renderValues = new RenderValues();
            // Each event is handled on its own, so a render or broadcast failure skips only that
            // event and the loop goes on.
            try {
                final String s2 = (String)o;
                final Intent data = new Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION");
                data.putExtra("target", core.TemplateRenderer.INSTANCE.render(s2, renderValues));
                common.ServiceLocator.getBroadcaster().sendBroadcast(data);
            }
            catch (Exception ex2) {}
        }
        this.bundle.getString("notification");
        try {
            final Map map = mapper.readValue(this.bundle.getString("payload"), Map.class);
            map.get("flushrepl");
            map.get("type");
            map.get("eid");
            map.get("pid");
        }
        catch (Exception ex3) {}
    }
}
