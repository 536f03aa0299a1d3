/*
 * Puts the stored object under "$experiments" in the given JSON object and returns that same
 * instance; a JSONException is logged and the input is still returned.
 */
package o;

import org.json.JSONException;
import org.json.JSONObject;

final class ExperimentsSuperPropertyUpdater implements SuperPropertyUpdate {
    private JSONObject experiments;

    ExperimentsSuperPropertyUpdater(JSONObject jSONObject) {
        this.experiments = jSONObject;
    }

    @Override
    public JSONObject update(JSONObject jSONObject) {
        try {
            jSONObject.put("$experiments", this.experiments);
        } catch (JSONException e) {
            TagLogger.warn("MixpanelAPI.ViewCrawler", "Can't write $experiments super property", e);
        }
        return jSONObject;
    }
}
