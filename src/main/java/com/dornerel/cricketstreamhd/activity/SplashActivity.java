/*
 * Fetches the stream list off the main thread, parses it, and opens VideoListActivity with the
 * result as the "videolist" extra, then closes itself. The answer's one string holds the streams
 * and an ad network name, and a recognised name overwrites the shared AD_TYPE_SHOWN. A failed
 * request or a malformed answer still opens the list, with whatever entries were parsed before the
 * failure.
 */
package com.dornerel.cricketstreamhd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dornerel.cricketstreamhd.model.yunvbbpl;
import com.dornerel.cricketstreamhd.utils.dftrebbpl;
import com.dornerel.cricketstreamhd.utils.qawbpl;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

//the launcher: loads the stream list, then opens VideoListActivity with it
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList<yunvbbpl> videoList = new ArrayList<>();
                String response = qawbpl.sendRequest(dftrebbpl.BASE_URL, new Hashtable<String, String>());

                if (response != null) {
                    try {
                        // Example: "a|A|no#b|B|yes@admob" splits into the streams part and
                        // "admob". split drops trailing empty parts, so an answer ending in "@"
                        // gives one element, and reading index 1 below throws.
                        String[] streamsAndNetwork = new JSONObject(response).getJSONArray("data").getString(0)
                                .split(Pattern.quote(dftrebbpl.AD_CHARACTER_SEPARATOR));

                        if (streamsAndNetwork[1].equals(dftrebbpl.AD_TYPE_ADMOB) || streamsAndNetwork[1].equals(dftrebbpl.AD_TYPE_STARTAPP)) {
                            dftrebbpl.AD_TYPE_SHOWN = streamsAndNetwork[1];
                        }

                        for (String video : streamsAndNetwork[0].replaceAll("\\^", "@").split(Pattern.quote(dftrebbpl.URLS_SEPARATOR))) {
                            String[] v = video.split(Pattern.quote(dftrebbpl.URLS_SPLITTOR));
                            // An entry of fewer than three parts throws here, and the entries
                            // added before it stay in the list.
                            videoList.add(new yunvbbpl(v[0], v[1], v[2]));
                        }
                    } catch (JSONException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(new Intent(SplashActivity.this, VideoListActivity.class).putExtra("videolist", videoList));
                        // finish() takes the splash off the back stack, so Back from the list does
                        // not come here.
                        finish();
                    }
                });
            }
        }).start();
    }
}
