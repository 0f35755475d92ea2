package app.events;

import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

/**
 * A question's picture is downloaded into the cache; a picture the server can't give fails the
 * download instead of saving its error page as the picture. OkHttp reaches Android's traffic stats,
 * so this runs under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aPictureTheServerCantGiveFailsInsteadOfSavingTheErrorPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "Not found".getBytes("UTF-8");
            exchange.sendResponseHeaders(404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            ImageCache cache = new ImageCache(folder.newFolder("questions"), new OkHttpClient());
            TestSubscriber<File> picture = new TestSubscriber<>();
            cache.getImageFile("http://127.0.0.1:" + server.getAddress().getPort() + "/q1.jpg").subscribe(picture);
            picture.assertNoValues();
            assertEquals(IOException.class, picture.getOnErrorEvents().get(0).getClass());
        } finally {
            server.stop(0);
        }
    }
}
