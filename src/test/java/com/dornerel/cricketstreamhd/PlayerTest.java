/*
 * Checks that tapping a row starts the player that matches the stream's status: pplobpl's WebView
 * for "yes" and nhjfbpl's VideoView otherwise, each given the stream's url, under both ad
 * networks. The play helper asserts which activity the intent names, starts it, and returns the
 * view it set, so each test can read the URL that was loaded.
 */
package com.dornerel.cricketstreamhd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import com.dornerel.cricketstreamhd.activity.VideoListActivity;
import com.dornerel.cricketstreamhd.activity.nhjfbpl;
import com.dornerel.cricketstreamhd.activity.pplobpl;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlayerTest extends AppTestBase {

    /**
     * The '^' stands for '@' and must arrive restored in the loaded URL.
     */
    private static final String WEB = "http://s.example/web^x|Web|yes";
    private static final String VIDEO = "http://s.example/live.m3u8|Video|no";

    @Test
    public void admobTapOpensThePlayerOfTheStreamsStatusOnItsUrl() throws Exception {
        serve("admob", WEB, VIDEO);
        VideoListActivity list = launch();

        WebView web = (WebView) play(tap(list, 0), pplobpl.class);
        // Robolectric's shadow records the last loadUrl call without fetching anything.
        assertEquals("http://s.example/web@x", shadowOf(web).getLastLoadedUrl());

        VideoView video = (VideoView) play(tap(list, 1), nhjfbpl.class);
        assertEquals("http://s.example/live.m3u8", shadowOf(video).getVideoURIString());
    }

    @Test
    public void startAppTapWithNoAdOpensThePlayerOnItsUrl() throws Exception {
        serve("startapp", WEB, VIDEO);

        // With startapp there is no ad to show, and the tap must still reach the player.
        VideoView video = (VideoView) play(tap(launch(), 1), nhjfbpl.class);
        assertEquals("http://s.example/live.m3u8", shadowOf(video).getVideoURIString());
    }

    /** Starts the player that the intent names: the view it plays in. */
    private static View play(Intent intent, Class<? extends Activity> player) {
        assertEquals(player.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(player, intent).setup().get();
        // The player's setContentView puts its view as the first child of the content frame.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
