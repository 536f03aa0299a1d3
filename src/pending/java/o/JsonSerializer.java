/*
 * Converts a moveView value into an org.json JSONObject.
 */
package o;

import org.json.JSONObject;

public interface JsonSerializer {
    JSONObject write(moveView value);
}
