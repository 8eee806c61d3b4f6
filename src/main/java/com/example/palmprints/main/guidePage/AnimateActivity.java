/*
 * Shows an animated transition screen: two text banners cycle through six title and subtitle
 * pairs, a progress bar advances on a timer, and a muted video plays. The banner text combines
 * decoded labels with values stored in IndexPicker by earlier screens; stored integers default to
 * 87 when absent. When the video finishes or fails, PPBaseSubsActivity.launchEntry takes the user
 * on. The binding is created in initLayout, so initEvent and the lifecycle callbacks rely on that
 * having run first.
 */
package com.example.palmprints.main.guidePage;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;

import com.example.palmprints.base.BaseActivity;
import com.example.palmprints.base.BaseViewModel;
import com.example.palmprints.databinding.ActivityAnimateBinding;
import com.example.palmprints.util.subs.PPBaseSubsActivity;
import com.gyf.immersionbar.ImmersionBar;

import app.analytics.Analytics;
import prefs.IndexPicker;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AnimateActivity extends BaseActivity<BaseViewModel, ActivityAnimateBinding> {
    private ActivityAnimateBinding binding;
    private int progress = 0;
    /**
     * titles and subtitles are filled in pairs, so index i of one banner matches index i of the
     * other.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> subtitles = new ArrayList<>();

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initEvent() {
        ImmersionBar.with(this)
                .statusBarView(binding.statusBar)
                .init();

        Analytics.logMenuClose();

        titles.add(StringDecoder.decode("") + IndexPicker.getString(StringDecoder.decode(""), StringDecoder.decode("")));
        subtitles.add(StringDecoder.decode("") + IndexPicker.getString(StringDecoder.decode(""), StringDecoder.decode("")));
        titles.add(StringDecoder.decode(""));
        subtitles.add(StringDecoder.decode("") + IndexPicker.getString(StringDecoder.decode(""), StringDecoder.decode("")));
        // These two lookups fall back to an empty value rather than a decoded default.
        titles.add(StringDecoder.decode("") + IndexPicker.getString(StringDecoder.decode(""), ""));
        subtitles.add(StringDecoder.decode("") + IndexPicker.getString(StringDecoder.decode(""), ""));
        titles.add(StringDecoder.decode("") + IndexPicker.getInt(StringDecoder.decode(""), 87));
        subtitles.add(StringDecoder.decode("") + IndexPicker.getInt(StringDecoder.decode(""), 87));
        titles.add(StringDecoder.decode("") + IndexPicker.getInt(StringDecoder.decode(""), 87));
        subtitles.add(StringDecoder.decode("") + IndexPicker.getInt(StringDecoder.decode(""), 87));
        titles.add(StringDecoder.decode("") + IndexPicker.getInt(StringDecoder.decode(""), 87));
        subtitles.add(StringDecoder.decode("") + IndexPicker.getInt(StringDecoder.decode(""), 87));

        binding.textBanner1.setDatas(titles);
        binding.textBanner2.setDatas(subtitles);

        Timer timer = new Timer();
        // Runs on the Timer's own thread every 80 ms starting at once; the 100th tick, about 7.9 s
        // in, cancels the timer before setting 100, so the bar's last value is 99.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progress++;
                if (progress == 100) {
                    timer.cancel();
                } else {
                    binding.progress.setProgress(progress);
                }
            }
        }, 0, 80);

        // Built the same way as the carousel URIs, ending in an empty final segment.
        Uri videoUri = Uri.parse(StringDecoder.decode("") + getPackageName() + StringDecoder.decode("") + "");

        binding.animateVideo.setVideoURI(videoUri);
        binding.animateVideo.setOnPreparedListener(this::onVideoPrepared);
        binding.animateVideo.setOnCompletionListener(this::onVideoCompleted);
        binding.animateVideo.setOnErrorListener(this::onVideoError);
    }

    private void onVideoPrepared(MediaPlayer player) {
        binding.animateVideo.start();
        // Muted right after playback starts.
        player.setVolume(0, 0);
    }

    private void onVideoCompleted(MediaPlayer player) {
        PPBaseSubsActivity.launchEntry(this);
    }

    private boolean onVideoError(MediaPlayer player, int what, int extra) {
        stopVideo();
        // Stops playback first, then moves on just as completion does, so a failing video does not
        // block the flow.
        PPBaseSubsActivity.launchEntry(this);
        // Returning true consumes the error, so VideoView shows no dialog and onVideoCompleted is
        // not called as well.
        return true;
    }

    private void stopVideo() {
        if (binding.animateVideo.isPlaying()) {
            try {
                binding.animateVideo.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the subtitle banner's animator is started here and stopped in onStop.
        binding.textBanner2.startViewAnimator();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.textBanner2.stopViewAnimator();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {
        binding = ActivityAnimateBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }
}
