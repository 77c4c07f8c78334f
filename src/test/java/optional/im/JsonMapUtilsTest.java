/*
 * Checks JsonMapUtils on one parsed JSON map: typed getters turn its numbers, strings, booleans,
 * arrays, JSON-array text and nested objects into Java values, helpers round-trip objects through
 * JSON, and readers give defaults, not exceptions, for missing keys, wrong types and bad JSON.
 */
package optional.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.module.im.api.bridge.model.GMIMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonMapUtilsTest {

    /**
     * JUnit builds a new instance per test method, so each test reads its own freshly parsed map.
     */
    private final Map map = GsonUtil.GSON.fromJson("{\"id\":12.0,\"name\":\"Ann\",\"on\":true,"
            + "\"ids\":[1,2],\"idText\":\"[3,4]\",\"ext\":{\"k\":\"v\"},"
            + "\"image\":{\"originImageURL\":\"u\",\"imageWidth\":5}}", Map.class);

    @Test
    public void typedReadsListsMapsAndObjects() {
        assertEquals(12L, JsonMapUtils.getLong(map, "id"));
        assertEquals(12, JsonMapUtils.getInt(map, "id"));
        assertEquals("Ann", JsonMapUtils.getString(map, "name"));
        assertTrue(JsonMapUtils.getBoolean(map, "on"));
        assertEquals(Arrays.asList(1L, 2L), JsonMapUtils.getLongList(map, "ids"));
        // idText is the string "[3,4]", not an array, so getLongList also parses such text as a
        // JSON array.
        assertEquals(Arrays.asList(3L, 4L), JsonMapUtils.getLongList(map, "idText"));
        assertEquals("v", JsonMapUtils.getStringMap(map, "ext").get("k"));
        GMIMImage image = JsonMapUtils.getObject(map, "image", GMIMImage.class);
        assertEquals("u", image.originImageURL);
        assertEquals(5, image.imageWidth);
    }

    @Test
    public void jsonRoundTripsAndResult() {
        GMIMImage image = new GMIMImage();
        image.mimeType = "image/png";
        String json = JsonMapUtils.toJson(image);
        assertEquals("image/png", JsonMapUtils.toMap(image).get("mimeType"));
        assertEquals("image/png", JsonMapUtils.fromJson(json, GMIMImage.class).mimeType);
        // The Integer 1 must come back as the Double 1.0, so toList does not keep the input's
        // number types.
        assertEquals(Arrays.asList("a", 1.0), JsonMapUtils.toList(Arrays.asList("a", 1)));
        assertEquals("[\"a\"]", JsonMapUtils.toJson(Collections.singletonList("a")));
        Map result = JsonMapUtils.buildResult(-1, "failed");
        // Compared as Objects, so code must come back as an Integer; a Long or Double -1 would
        // fail.
        assertEquals(-1, result.get("code"));
        assertEquals("failed", result.get("message"));
    }

    @Test
    public void missingKeyOrWrongTypeGivesDefault() {
        assertEquals(0, JsonMapUtils.getLong(map, "none"));
        assertEquals(9, JsonMapUtils.getInt(map, "none", 9));
        assertEquals("", JsonMapUtils.getString(map, "none"));
        assertFalse(JsonMapUtils.getBoolean(map, "none"));
        assertTrue(JsonMapUtils.getLongList(map, "none").isEmpty());
        // Unlike lists, a missing map or object gives null rather than an empty value.
        assertNull(JsonMapUtils.getStringMap(map, "none"));
        assertNull(JsonMapUtils.getObject(map, "none", GMIMImage.class));

        assertEquals(4L, JsonMapUtils.getLong(map, "name", 4));
        // A boolean true is not read as 1: a value of the wrong type gives the default, just like
        // a missing key.
        assertEquals(0, JsonMapUtils.getInt(map, "on"));
        assertEquals("d", JsonMapUtils.getString(map, "id", "d"));
        assertFalse(JsonMapUtils.getBoolean(map, "name"));
        assertTrue(JsonMapUtils.getLongList(map, "name").isEmpty());
        assertNull(JsonMapUtils.fromJson("{not json", GMIMImage.class));
    }
}
