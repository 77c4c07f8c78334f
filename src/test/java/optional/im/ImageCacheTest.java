/*
 * Checks that ImageCache keeps one image per message id, the later put replacing the earlier, and
 * that a null image or a null id reads back as null.
 */
package optional.im;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.ttgame.module.im.api.bridge.model.GMIMImage;

import org.junit.Test;

public class ImageCacheTest {

    @Test
    public void keepsLatestImageByMessageId() {
        GMIMImage first = new GMIMImage();
        GMIMImage second = new GMIMImage();
        ImageCache.putImage("m1", first);
        ImageCache.putImage("m1", second);
        ImageCache.putImage("m2", null);
        assertSame(second, ImageCache.getImage("m1"));
        assertNull(ImageCache.getImage("m2"));
        assertNull(ImageCache.getImage(null));
    }
}
