/*
 * One shared Gson that parses both the module config and the test JSON.
 */
package optional.im;

import com.google.gson.Gson;

public class GsonUtil {
    public static final Gson GSON = new Gson();
}
