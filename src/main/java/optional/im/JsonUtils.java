/*
 * Wraps a raw map in an org.json JSONObject and passes null through.
 */
package optional.im;

import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * A null map gives null.
     */
    public static JSONObject mapToJson(Map map) {
        return map == null ? null : new JSONObject(map);
    }
}
