/*
 * Sets up a VideoView with a loading overlay: onCreate builds the address and starts loading it,
 * playback begins once the player reports it is prepared, and onDestroy stops it.
 */
package org.alraria.sample.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import fensaro.tstcManager.R;

/**
 * 播放一路监控视频流。地址取 intent 的 "url"；VideoLIstActivity 取到的 rtspurl 模板
 * （Config 中的 address1、address2，即模板 "{" 之前与 "}" 之后的部分）存在时，地址套入模板。
 */
public class AlraRiaActivity extends Activity {
    private VideoView playerView;
    private View layout_hide_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtsp);
        playerView = (VideoView) findViewById(R.id.playerView);
        layout_hide_progress = findViewById(R.id.layout_hide_progress);

        String url = getIntent().getStringExtra("url");
        // Missing keys read as empty strings.
        SharedPreferences sp = getSharedPreferences("Config", MODE_PRIVATE);
        String address1 = sp.getString("address1", "");
        String address2 = sp.getString("address2", "");
        // Both parts must be non-empty, otherwise the intent's url is used unchanged; with parts a
        // and b and url x the address becomes axb.
        if (!TextUtils.isEmpty(address1) && !TextUtils.isEmpty(address2)) {
            url = address1 + url + address2;
        }

        playerView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                layout_hide_progress.setVisibility(View.GONE);
                // start waits for onPrepared because setVideoURI only begins preparing the stream.
                playerView.start();
            }
        });
        playerView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The overlay is removed on failure too, so it never covers the error state.
                layout_hide_progress.setVisibility(View.GONE);
                // 返回 false，由 VideoView 弹出无法播放的提示
                return false;
            }
        });
        playerView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onDestroy() {
        // Stops playback before the activity is torn down.
        playerView.stopPlayback();
        super.onDestroy();
    }
}
