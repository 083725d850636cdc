// Plain stand-in for the GIF library's native decoder (an Android-only .so), as a Robolectric shadow of
// GifInfoHandle: opens a GIF from a file descriptor (a resource), tells its size, draws its first frame
// and keeps the loop count. Registered in src/test/resources/robolectric.properties.
package pl.droidsonroids.gif.shadows;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import pl.droidsonroids.gif.GifError;
import pl.droidsonroids.gif.GifIOException;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
    /** One opened GIF, keyed by the pointer handed to GifInfoHandle. */
    private static final class Gif {
        int width;
        int height;
        Bitmap firstFrame;
        int loopCount;
    }

    private static final Map<Long, Gif> GIFS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_PTR = new AtomicLong(1);

    /** The native library is not loaded. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * The closeOriginalDescriptor flag goes unused, and only the header's size fields and one
     * BitmapFactory decode are taken, where the library's native code reads the whole GIF with all
     * its frames.
     */
    @Implementation
    protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean closeOriginalDescriptor)
            throws GifIOException {
        Gif gif = new Gif();
        try {
            FileInputStream file = new FileInputStream(fd);
            file.getChannel().position(offset);
            InputStream in = new BufferedInputStream(file);
            in.mark(16);
            byte[] header = new byte[10];
            if (in.read(header) != 10 || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
                throw gifError(GifError.NOT_GIF_FILE);
            }
            gif.width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
            gif.height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
            in.reset();
            gif.firstFrame = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw e instanceof GifIOException ? (GifIOException) e : gifError(GifError.READ_FAILED);
        }
        long ptr = NEXT_PTR.getAndIncrement();
        GIFS.put(ptr, gif);
        return ptr;
    }

    @Implementation
    protected static int getWidth(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.width;
    }

    @Implementation
    protected static int getHeight(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.height;
    }

    /** Draws the first frame; -1 means no frame follows, so the drawable stays on it. */
    @Implementation
    protected static long renderFrame(long ptr, Bitmap frameBuffer) {
        // The library draws the frame that is due and moves through the animation; here each call
        // paints the same stored picture, however much time has passed.
        Gif gif = GIFS.get(ptr);
        if (gif != null && gif.firstFrame != null) {
            new Canvas(frameBuffer).drawBitmap(gif.firstFrame, 0, 0, null);
        }
        return -1;
    }

    @Implementation
    protected static void setLoopCount(long ptr, char loopCount) {
        Gif gif = GIFS.get(ptr);
        if (gif != null) {
            gif.loopCount = loopCount;
        }
    }

    @Implementation
    protected static int getLoopCount(long ptr) {
        Gif gif = GIFS.get(ptr);
        return gif == null ? 0 : gif.loopCount;
    }

    @Implementation
    protected static void free(long ptr) {
        GIFS.remove(ptr);
    }

    /** GifIOException's constructor is package-private. */
    private static GifIOException gifError(GifError error) {
        try {
            Constructor<GifIOException> c = GifIOException.class.getDeclaredConstructor(int.class, String.class);
            c.setAccessible(true);
            return c.newInstance(error.getErrorCode(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
