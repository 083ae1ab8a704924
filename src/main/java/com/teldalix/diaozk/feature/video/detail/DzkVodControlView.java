/*
 * Draws the bottom seek bar used as a component of the video player controller. After attach()
 * supplies the ControlWrapper, the player pushes play states, player states and progress into this
 * view, which shows or hides itself, updates the primary and buffered progress, and pads the bar
 * around a display cutout. Dragging the thumb sets userSeeking so incoming progress is ignored,
 * and releasing it seeks to the matching time and restarts updates. attach() must come before any
 * callback, as controlWrapper is used without a null check.
 */
package com.teldalix.diaozk.feature.video.detail;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.teldalix.diaozk.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class DzkVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach(); every callback except the layout ones dereferences it.
     */
    public ControlWrapper controlWrapper;

    public final LinearLayout bottomContainer;
    public final SeekBar seekBar;

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while true, setProgress
     * leaves the bar alone.
     */
    public boolean userSeeking;

    public DzkVodControlView(@NonNull Context context) {
        super(context);
        // Starts hidden; in this class only play state 3 makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public DzkVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public DzkVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public int getLayoutId() {
        return R.layout.video_vod_control_view;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // play state values as reported by the player
        switch (playState) {
            // States -1, 1, 2 and 8 only hide the bar, keeping its last progress; 0 and 5 also
            // reset both progresses to zero; 3 shows it and restarts progress updates; 6 stops
            // updates without hiding; 7 restarts them. Any other value changes nothing.
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 0:
            case 5:
                setVisibility(GONE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 3:
                setVisibility(VISIBLE);
                controlWrapper.startProgress();
                break;
            case 6:
                controlWrapper.stopProgress();
                break;
            case 7:
                controlWrapper.startProgress();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Padding is only adjusted when a host activity is found and the wrapper reports a display
        // cutout.
        if (activity == null || !controlWrapper.hasCutout()) {
            return;
        }
        int requestedOrientation = activity.getRequestedOrientation();
        int cutoutHeight = controlWrapper.getCutoutHeight();
        // Portrait clears the padding, landscape pads the left by the cutout height, reverse
        // landscape pads the right; any other orientation keeps the current padding.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            bottomContainer.setPadding(0, 0, 0, 0);
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            bottomContainer.setPadding(0, 0, cutoutHeight, 0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Ignoring player updates during a drag keeps the thumb from jumping back under the user's
        // finger.
        if (userSeeking) return;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Multiplying by 1.0 first avoids integer division; for example, position 30 of
                // duration 120 with a max of 1000 gives 0.25 × 1000 = 250.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                // A zero or negative duration disables dragging, since no time can be derived from
                // the thumb.
                seekBar.setEnabled(false);
            }
            int percent = controlWrapper.getBufferedPercentage();
            // Buffered percentage is scaled by 10, which lines up with the primary progress when
            // the max is 1000; for example, 40 percent gives 400, and 95 or more fills the bar to
            // its max.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }


    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The flag is set first so progress ticks stop moving the bar, and stopping the fade-out
        // keeps the controls shown while dragging.
        userSeeking = true;
        //移动的时候显示
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Maps the thumb back to a time in long arithmetic, so duration × progress cannot overflow
        // an int; for example, duration 120000, progress 250 and max 1000 give 30000.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // Cleared only after the seek is requested, so updates resume from the new position.
        userSeeking = false;

        controlWrapper.startProgress();
        controlWrapper.startFadeOut();

        // Releasing the thumb also resumes playback if the player was paused.
        if (!controlWrapper.isPlaying()) {
            controlWrapper.togglePlay();
        }
    }

    /**
     * 全屏切换
     */
    public final void toggleFullScreenMode() {
        // The host activity is found by walking the context chain and is passed as-is to the
        // wrapper.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
    }
}
