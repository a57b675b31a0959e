/*
 * Exercises the list screen against the test list server. It covers reloading with new data,
 * reloading with the server stopped, malformed answers, the no-connection alert, empty ad ids and
 * the rate-or-exit dialog on Back. Each test calls serve before the launch or reload that reads
 * the answer, because the server rereads its file on each request. reload clicks the reload button
 * and pumps the main looper until the latest dialog stops showing, which the tests take to mean
 * the fetch is done.
 */
package com.dornerel.cricketstreamhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dornerel.cricketstreamhd.activity.VideoListActivity;
import com.dornerel.cricketstreamhd.utils.dftrebbpl;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideoListTest extends AppTestBase {

    @Test
    public void reloadShowsTheNewListAndSwitchesTheAdNetwork() throws Exception {
        serve("admob", "http://s.example/a|Old|no");
        VideoListActivity list = launch();

        // The new answer names startapp, so after the reload both the titles and the banner type
        // change.
        serve("startapp", "http://s.example/b|New 1|no", "http://s.example/c|New 2|yes");
        reload(list);

        assertEquals(Arrays.asList("New 1", "New 2"), titles(list));
        // Stopping the server makes the next reload fail.
        server.stop(0);
        reload(list); //a failed reload keeps the banners as they are
        // Counts the visible banners of each type among the screen's direct children; 0 AdMob and
        // 2 StartApp show that the startapp switch held through the failed reload.
        int adMob = 0, startApp = 0;
        ViewGroup screen = list.findViewById(R.id.mainActivity);
        for (int i = 0; i < screen.getChildCount(); i++) {
            View ad = screen.getChildAt(i);
            adMob += ad instanceof AdView && ad.getVisibility() == View.VISIBLE ? 1 : 0;
            startApp += ad instanceof Banner && ad.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(0, adMob);
        assertEquals(2, startApp);
    }

    @Test
    public void reloadWithTheServerDownToastsAndLeavesTheListEmpty() throws Exception {
        serve("admob", "http://s.example/a|Old|no");
        VideoListActivity list = launch();

        // With the server stopped, the reload fails; the test expects an error toast and an empty
        // list rather than the old entries.
        server.stop(0);
        reload(list);

        assertEquals("Unknown error occured. Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), titles(list));
    }

    @Test
    public void noNetworkOrAStreamWithoutThreePartsCrashesNeitherLaunchNorReload() throws Exception {
        // An empty network name leaves the answer ending in "@", which split drops, so parsing
        // fails at the network index and both launch and reload give an empty list.
        serve("", "http://s.example/a|Old|no");
        VideoListActivity list = launch();
        reload(list);
        assertEquals(Collections.emptyList(), titles(list));

        // The "junk" entry has one part, so parsing stops there with "Old" already added.
        serve("admob", "http://s.example/a|Old|no", "junk");
        list = launch();
        reload(list);
        assertEquals(Arrays.asList("Old"), titles(list));
    }

    @Test
    public void noConnectionAtOpenAlertsAndSetsNoListUp() throws Exception {
        serve("admob", "http://s.example/a|Old|no");
        // A null active network makes the connection check report no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        VideoListActivity list = launch();

        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // No adapter means the list was never set up.
        assertNull(((ListView) list.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void anEmptyAdIdToastsForItsNetwork() throws Exception {
        // The ids are statics shared with the other tests, so they are saved here and restored in
        // finally.
        String adMob = dftrebbpl.ADMOB_APP_ID, startApp = dftrebbpl.STARTAPP_APP_ID;
        dftrebbpl.ADMOB_APP_ID = "";
        dftrebbpl.STARTAPP_APP_ID = "";
        try {
            serve("admob", "http://s.example/a|Old|no");
            launch();
            // Each network's empty id gives its own toast, chosen by the network that the answer
            // names.
            assertEquals("No Admob ID!!", ShadowToast.getTextOfLatestToast());

            serve("startapp", "http://s.example/a|Old|no");
            launch();
            assertEquals("No StartApp ID!!", ShadowToast.getTextOfLatestToast());
        } finally {
            dftrebbpl.ADMOB_APP_ID = adMob;
            dftrebbpl.STARTAPP_APP_ID = startApp;
        }
    }

    @Test
    public void backAsksToRateThenExits() throws Exception {
        serve("admob", "http://s.example/a|Old|no");
        VideoListActivity list = launch();

        // The positive button is Rate: it starts the store intent and leaves the list open.
        press(list, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dornerel.cricketstreamhd", store.getDataString());
        assertFalse(list.isFinishing());

        // Exit sets is_exit and backs out, so the list finishes.
        press(list, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(VideoListActivity.is_exit);
        assertTrue(list.isFinishing());
    }

    /** Back, then the button of the dialog it shows. */
    private static void press(VideoListActivity list, int button) {
        // Back shows the dialog; the button is clicked on the newest dialog, and the looper is
        // idled so that work the click posts runs.
        list.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void reload(VideoListActivity list) {
        list.findViewById(R.id.btnReload).performClick();
        // The reload fetches on a background thread, so the test waits until the latest dialog is
        // no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
