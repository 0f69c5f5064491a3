/*
 * Plays one video in the layout's VideoView with the standard media controls. Playback starts as
 * soon as the screen is created and pauses whenever the screen leaves the foreground.
 */
package com.telnonix.tiKu.jiaozi.activity.excellentcourse;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telnonix.tiKu.jiaozi.R;

/**
 * Full-screen player of the video URL in ext "videoInfo" (a lesson or a trial of a course).
 */
public class AdvancedPlayActivity extends Activity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_play);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // A missing extra becomes the text "null" through the string concatenation, and that text
        // is then parsed as the URI.
        videoView.setVideoURI(Uri.parse("" + getIntent().getStringExtra("videoInfo")));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
