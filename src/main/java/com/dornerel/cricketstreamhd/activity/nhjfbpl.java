/*
 * Plays the URL passed as the "url" extra in a VideoView that fills the screen and has playback
 * controls. Playback starts as soon as the activity is created.
 */
package com.dornerel.cricketstreamhd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

//the player: plays the stream's "url" in a VideoView
public class nhjfbpl extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoView videoView = new VideoView(this);
        setContentView(videoView);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
