package com.dornerel.cricketstreamhd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerel.cricketstreamhd.activity.SplashActivity;
import com.dornerel.cricketstreamhd.activity.VideoListActivity;
import com.dornerel.cricketstreamhd.utils.dftrebbpl;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import listserver.ListServer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs the app as Android would, against the stand-in list server serving a file of this test's. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Path data;
    protected HttpServer server;

    @Before
    public void startListServer() throws Exception {
        // Static flags outlive a test within the JVM, so they are reset before each one.
        dftrebbpl.AD_TYPE_CHANGED = false;
        VideoListActivity.is_exit = false;
        // The server reads this file on every request, so serve can change the answer mid-test.
        data = Files.createTempFile("streams", ".json");
        server = ListServer.start(data);
        // Port 0 lets the system choose a free port; the trailing "/" hits the root context.
        dftrebbpl.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopListServer() throws Exception {
        server.stop(0);
        Files.delete(data);
    }

    /** The server's answer: streams as "url|title|status", then the ad network. */
    protected void serve(String network, String... streams) throws Exception {
        // serve("admob", "a|T|no", "b|U|yes") writes {"data":["a|T|no#b|U|yes@admob"]}. Nothing is
        // JSON-escaped.
        Files.writeString(data, "{\"data\":[\"" + String.join("#", streams) + "@" + network + "\"]}");
    }

    /** Starts the launcher and the list screen it opens. */
    protected static VideoListActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash fetches on its own thread, so the main looper is run until its started intent
        // appears.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Built from the intent the splash started, so the "videolist" extra arrives.
        return Robolectric.buildActivity(VideoListActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Taps row position of the list: the intent it starts, once the ad network has answered. */
    protected static Intent tap(VideoListActivity list, int position) {
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, position, 0);
        // Runs posted work, such as a stub ad's failure callback, before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Runs the main thread until done, as the app's background threads answer. */
    protected static void waitFor(BooleanSupplier done) {
        // Gives up after 10 seconds. Thread.yield lets the background thread make progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The titles that the list's rows show. */
    protected static List<String> titles(Activity activity) {
        ListView listView = activity.findViewById(R.id.listView);
        ListAdapter adapter = listView.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView builds each row fresh through the adapter's own getView.
            titles.add(((TextView) adapter.getView(i, null, listView)).getText().toString());
        }
        return titles;
    }
}
