package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The promotion screen loads its image, retries after a failure, and a tap opens the page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {
    private HttpServer images;
    private final AtomicBoolean available = new AtomicBoolean();
    private String base;

    @Before
    public void setUp() throws Exception {
        BufferedImage picture = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        byte[] bytes = png.toByteArray();
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            boolean ok = available.get() && exchange.getRequestURI().getPath().endsWith(".png");
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(ok ? 200 : 404, ok ? bytes.length : -1);
            if (ok) {
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        images.start();
        base = "http://127.0.0.1:" + images.getAddress().getPort();
    }

    @After
    public void tearDown() {
        images.stop(0);
    }

    /** Like LiveServer.await, but lets the main looper's clock run too: Volley's ImageLoader batches its answers 100 ms. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private PromotionActivity open(String image, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class);
        intent.putExtra(PromotionActivity.EXTRA_MESSAGE_IMAGE, image);
        intent.putExtra(PromotionActivity.EXTRA_MESSAGE_URL, url);
        return Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
    }

    @Test
    public void theImageShowsAndATapOpensThePage() throws Exception {
        available.set(true);
        PromotionActivity a = open(base + "/spring.png", base + "/promo/spring");
        await(() -> a.mImageView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mLoadingView.getVisibility());
        assertNotNull(a.mImageView.getDrawable());

        a.mImageView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/promo/spring", next.getStringExtra("PushOpenUrl"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsAgain() throws Exception {
        PromotionActivity a = open(base + "/autumn.png", base + "/promo/autumn");
        await(() -> a.mErrorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mImageView.getVisibility());

        available.set(true);
        a.mErrorView.performClick();
        assertEquals(View.VISIBLE, a.mLoadingView.getVisibility());
        await(() -> a.mImageView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mErrorView.getVisibility());
    }

    @Test
    public void withoutTheImageExtraTheScreenCloses() {
        PromotionActivity a = open(null, base + "/promo/x");
        assertTrue(a.isFinishing());
    }
}
