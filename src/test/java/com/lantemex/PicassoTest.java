/*
 * Runs the real Picasso singleton against a JDK HttpServer on a loopback port chosen at startup,
 * counting requests per path in hits. Fetches run on Dispatcher's pool, but results arrive as
 * posts to the main looper, so every wait goes through await, which idles that looper between
 * polls.
 */
package com.lantemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PicassoTest {
    private HttpServer server;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private ImageView view;

    private static byte[] image(int width, int height, String format) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, bytes);
        return bytes.toByteArray();
    }

    /** /ok/W: a W×W PNG; /slow: an 8×8 PNG after 500 ms; /flaky: 500 once, then a PNG; anything else 404. */
    @Before
    public void startServer() throws Exception {
        view = new ImageView(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port; url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // computeIfAbsent keeps one counter per path, so hit is 1 on a path's first request.
            int hit = hits.computeIfAbsent(path, key -> new AtomicInteger()).incrementAndGet();
            try {
                byte[] body = path.startsWith("/ok/") ? image(Integer.parseInt(path.substring(4)), Integer.parseInt(path.substring(4)), "png")
                        : path.equals("/slow") || path.equals("/flaky") && hit > 1 ? image(8, 8, "png") : null;
                if (path.equals("/slow")) {
                    // The delay comes before the headers, so the client waits the full 500 ms for
                    // any response.
                    Thread.sleep(500);
                }
                // Length -1 tells HttpServer there is no body. Example: the first /flaky request
                // gets 500, and /missing gets 404.
                exchange.sendResponseHeaders(body != null ? 200 : path.equals("/flaky") ? 500 : 404, body != null ? body.length : -1);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Returns false on timeout instead of failing, so await(() -> false, n) serves as an n ms wait
     * that still drains posted deliveries.
     */
    private static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private Bitmap shown() {
        // The cast holds because PicassoDrawable always sets a BitmapDrawable.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void loadsAnImageIntoAView() throws Exception {
        Picasso.with(RuntimeEnvironment.getApplication()).load(url("/ok/6")).into(view);
        assertTrue(await(() -> shown() != null, 5000));
        // /ok/6 serves a 6×6 image.
        assertEquals(6, shown().getWidth());
    }

    @Test
    public void turnsAFileByItsExifOrientation() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(file.toPath(), image(4, 2, "jpg"));
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // A file uri is not http or https, so NetworkRequestHandler declines it; the 2×4 result
        // shows the orientation tag was applied as a 90 degree turn.
        Picasso.with(RuntimeEnvironment.getApplication()).load("file://" + file.getPath()).into(view);
        assertTrue(await(() -> shown() != null, 5000));
        assertEquals(2, shown().getWidth());
        assertEquals(4, shown().getHeight());
    }

    @Test
    public void aMissingImageIsTriedTwiceThenLeavesTheViewEmpty() throws Exception {
        Picasso.with(RuntimeEnvironment.getApplication()).load(url("/missing")).into(view);
        // Two hits are the first attempt plus the single retry retryCount allows.
        assertTrue(await(() -> hits.containsKey("/missing") && hits.get("/missing").get() == 2, 5000));
        // The extra 300 ms lets a late delivery land before checking that the view still holds the
        // null drawable into() set.
        await(() -> false, 300);
        assertNull(view.getDrawable());
    }

    @Test
    public void aFailedDownloadIsRetriedOnce() throws Exception {
        Picasso.with(RuntimeEnvironment.getApplication()).load(url("/flaky")).into(view);
        assertTrue(await(() -> shown() != null, 5000));
        // The first request got 500 and the retry got the image.
        assertEquals(2, hits.get("/flaky").get());
    }

    @Test
    public void aNewRequestForTheSameViewCancelsTheOldOne() throws Exception {
        Picasso.with(RuntimeEnvironment.getApplication()).load(url("/slow")).into(view);
        // The second into() cancels the first; /slow still finishes after 500 ms because
        // cancel(false) does not interrupt it, and deliver drops it as cancelled.
        Picasso.with(RuntimeEnvironment.getApplication()).load(url("/ok/3")).into(view);
        assertTrue(await(() -> shown() != null, 5000));
        // Waiting past /slow's finish shows its 8-pixel result never replaces the 3-pixel one.
        await(() -> false, 1000);
        assertEquals(3, shown().getWidth());
    }

    @Test
    public void aFinishedLoadTellsItsCallback() {
        AtomicInteger told = new AtomicInteger();
        Picasso picasso = Picasso.with(RuntimeEnvironment.getApplication());
        // complete is called directly, with no fetch; the method reference serves as the callback
        // and its int result is discarded.
        new ImageViewAction(picasso, view, picasso.load(url("/ok/2")), 0, 0, 0, null, url("/ok/2"), null, told::incrementAndGet, false)
                .complete(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), LoadedFrom.NETWORK);
        assertEquals(1, told.get());
    }
}
