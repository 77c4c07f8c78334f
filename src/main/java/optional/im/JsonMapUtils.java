/*
 * Reads typed values out of loosely typed maps, such as those Gson builds from JSON, and wraps
 * Gson for object, list and map conversion. Each getter returns its default when the key is
 * absent. It also returns the default when the stored value has the wrong type, because the cast
 * failure is caught and logged through IMLog. The map itself must not be null, since containsKey
 * is called outside the try.
 */
package optional.im;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonMapUtils {

    public static long getLong(Map map, String key) {
        return getLong(map, key, 0);
    }

    /**
     * Any Number type is converted, so a Double 3.9 from parsed JSON yields 3. A String such as
     * "3" fails the cast and yields the default. A key whose value is null also yields the
     * default, after the NullPointerException is logged.
     */
    public static long getLong(Map map, String key, long defaultValue) {
        long ret = defaultValue;
        if (map.containsKey(key)) {
            try {
                ret = ((Number) map.get(key)).longValue();
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return ret;
    }

    public static String getString(Map map, String key) {
        return getString(map, key, "");
    }

    /**
     * A key present with a null value returns null rather than the default, because casting null
     * to String succeeds.
     */
    public static String getString(Map map, String key, String defaultValue) {
        String ret = defaultValue;
        if (map.containsKey(key)) {
            try {
                ret = (String) map.get(key);
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return ret;
    }

    public static int getInt(Map map, String key) {
        return getInt(map, key, 0);
    }

    /**
     * Narrowing to int wraps values out of range: a Long of 4294967297 yields 1.
     */
    public static int getInt(Map map, String key, int defaultValue) {
        int ret = defaultValue;
        if (map.containsKey(key)) {
            try {
                ret = ((Number) map.get(key)).intValue();
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return ret;
    }

    public static Boolean getBoolean(Map map, String key) {
        return getBoolean(map, key, false);
    }

    /**
     * Like getString, a null value under a present key returns null, not the default.
     */
    public static Boolean getBoolean(Map map, String key, Boolean defaultValue) {
        Boolean ret = defaultValue;
        if (map.containsKey(key)) {
            try {
                ret = (Boolean) map.get(key);
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return ret;
    }

    /**
     * Accepts three shapes: a JSON array string parsed by Gson, a List of Numbers converted
     * element by element, or any other object round-tripped through JSON. Every failure, including
     * a missing key, gives a new empty list, never null.
     */
    public static List<Long> getLongList(Map map, String key) {
        if (map.containsKey(key)) {
            try {
                Object obj = map.get(key);
                if (obj instanceof String) {
                    Type type = new TypeToken<List<Long>>() {
                    }.getType();
                    List<Long> list = GsonUtil.GSON.fromJson((String)map.get(key), type);
                    if (list != null) {
                        return list;
                    }
                } else if (obj instanceof List) {
                    List<Long> list = new ArrayList<>();
                    // Elements must be Numbers. A String or null element throws, the exception is
                    // caught below, and the whole list is replaced by an empty one.
                    List<Number> oldList = (List<Number>) obj;
                    for(Number number: oldList){
                        list.add(number.longValue());
                    }
                    return list;
                } else {
                    Type type = new TypeToken<List<Long>>() {
                    }.getType();
                    String json = GsonUtil.GSON.toJson(obj);
                    List<Long> list = GsonUtil.GSON.fromJson(json, type);
                    if (list != null) {
                        return list;
                    }
                }
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns null, not an empty map, when the key is missing or parsing fails. A value that is
     * not a String is first written back to JSON and then parsed again.
     */
    public static Map<String, String> getStringMap(Map map, String key) {
        Map<String, String> ret = null;
        if (map.containsKey(key)) {
            try {
                Object obj = map.get(key);
                if (obj instanceof String) {
                    ret = GsonUtil.GSON.fromJson((String) map.get(key), Map.class);
                } else {
                    ret = GsonUtil.GSON.fromJson(GsonUtil.GSON.toJson(obj), Map.class);
                }
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return ret;
    }

    /**
     * A String value is taken to be JSON text. If parsing fails inside fromJson, that failure is
     * logged there and gives null.
     */
    public static <T> T getObject(Map map, String key, Class<T> tClass) {
        T ret = null;
        if (map.containsKey(key)) {
            try {
                Object obj = map.get(key);
                if (obj instanceof String) {
                    ret = fromJson((String) map.get(key), tClass);
                } else {
                    ret = fromJson(GsonUtil.GSON.toJson(obj), tClass);
                }
            } catch (Exception e) {
                IMLog.exception(e);
            }
        }
        return ret;
    }

    public static <T> String toJson(List<T> list) {
        return GsonUtil.GSON.toJson(list);
    }

    public static String toJson(Object o) {
        return GsonUtil.GSON.toJson(o);
    }

    /**
     * Unlike fromJson, toMap and toList catch nothing. An object whose JSON is not an object, or
     * not an array for toList, makes Gson throw to the caller.
     */
    public static Map toMap(Object o) {
        String json = toJson(o);
        return GsonUtil.GSON.fromJson(json, Map.class);
    }

    public static List toList(Object o) {
        String json = toJson(o);
        return GsonUtil.GSON.fromJson(json, List.class);
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        T ret = null;
        try {
            ret = GsonUtil.GSON.fromJson(json, tClass);
        } catch (Exception e) {
            IMLog.exception(e);
        }
        return ret;
    }

    /**
     * Builds a raw map with the status boxed under "code" and the message, which may be null,
     * under "message".
     */
    public static HashMap buildResult(int status, String message) {
        HashMap map = new HashMap();
        map.put("code", status);
        map.put("message", message);
        return map;
    }
}
