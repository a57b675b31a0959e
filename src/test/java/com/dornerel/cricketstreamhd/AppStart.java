/*
 * Runs the app end to end: it serves stubs/streams.json, launches the splash and list screens, and
 * prints the titles shown. If the tap system property is set, it taps that row and prints which
 * player activity starts and with what URL.
 */
package com.dornerel.cricketstreamhd;

import android.content.Intent;

import com.dornerel.cricketstreamhd.activity.VideoListActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;

/** The start (README): the app against the stand-in list server with stubs/streams.json; -Dtap=N taps row N. */
public class AppStart extends AppTestBase {

    @Test
    public void run() throws Exception {
        // Overwrites the temporary file that the base class's server rereads on each request.
        Files.copy(Paths.get("stubs/streams.json"), data, StandardCopyOption.REPLACE_EXISTING);
        VideoListActivity list = launch();
        System.out.println("Streams:");
        for (String title : titles(list)) {
            System.out.println("  " + title);
        }

        String tap = System.getProperty("tap");
        if (tap != null) {
            // Integer.parseInt throws on a tap value that is not numeric, which fails the run.
            Intent player = tap(list, Integer.parseInt(tap));
            System.out.println("Tapped row " + tap + ": " + player.getComponent().getShortClassName() + " plays " + player.getStringExtra("url"));
        }
    }
}
