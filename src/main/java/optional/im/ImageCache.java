/*
 * Keeps images keyed by message id in a static concurrent map for the life of the process, with no
 * eviction. A later put for the same id replaces the earlier image. Null ids and images are
 * ignored.
 */
package optional.im;

import com.bytedance.ttgame.module.im.api.bridge.model.GMIMImage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {

    private static Map<String, GMIMImage> images = new ConcurrentHashMap<>();

    public static void putImage(String messageId, GMIMImage image) {
        if (messageId == null || image == null)
            return;
        images.put(messageId, image);
    }

    public static GMIMImage getImage(String messageId) {
        if (messageId == null)
            return null;
        return images.get(messageId);
    }
}
