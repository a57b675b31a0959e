/*
 * Checks that the launcher parses the server's answer and that the list screen it opens shows both
 * stream titles, in the server's order.
 */
package com.dornerel.cricketstreamhd;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherOpensTheListWithTheServersStreams() throws Exception {
        serve("admob", "http://s.example/a|Star Sports|no", "http://s.example/b|PTV Sports|yes");

        assertEquals(Arrays.asList("Star Sports", "PTV Sports"), titles(launch()));
    }
}
