/*
 * Plays an audio file when tapped or when play() is called, and runs a frame animation on its
 * image while the sound plays. All views share one MediaPlayer from AudioPlayer and register
 * themselves there, so starting one view stops the player and another view's animation. Completion
 * resets the player and clears that registry. setImage must be called with an AnimationDrawable
 * resource before any playback, since animation is null until then.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.util.AudioPlayer;
import com.bridetra.libs.util.DensityUtil;

import java.util.List;

/**
 * 点击可以播放的控件
 */
public class TouchToPlayView extends LinearLayout implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    /**
     * True from a started playback until stopAnimation or onCompletion resets it; togglePlayback
     * decides between start and stop from it.
     */
    public boolean playing = false;
    public AnimationDrawable animation;
    @InjectView(R.id.image)
    ImageView image;
    MediaPlayer player;
    /**
     * Default file on external storage; setPath replaces it before playback.
     */
    private String path = Environment.getExternalStorageDirectory().getPath() + "/aaa.mp3";
    private Context context;
    private ViewStateListener listener;
    private List<TouchToPlayView> otherViews;

    public TouchToPlayView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TouchToPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        inflate(this.context, R.layout.view_touch_play, this);
        ButterKnife.inject(this, this);
        setOnClickListener(this);
    }

    private void togglePlayback() {
        if (player == null) {
            player = AudioPlayer.getInstance();
        }
        // The shared player reports completion only to the last view that toggled, since each call
        // registers this view again.
        player.setOnCompletionListener(this);
        AudioPlayer.getInstance().addView(this);

        if (!playing && player.isPlaying()) {
            player.pause();
            player.stop();
            player.reset();
            otherViews = AudioPlayer.getInstance().getViews();
            // For example, with view A playing and B tapped, A and B are registered, so A's
            // animation is stopped before B starts.
            if (otherViews.size() == 2) {
                otherViews.get(0).stopAnimation();
            }
        }

        if (!playing) {
            try {
                player.setDataSource(path);
                player.prepare();
                player.start();
            } catch (Exception e) {
                if (listener != null) {
                    listener.onHide();
                }
                // The failure path still falls through to start the animation and set playing.
                // This posted task runs after the method returns and undoes both, so the view ends
                // up stopped.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        DensityUtil.showToast(BBApplication.getInstance(), "语音文件已损坏");
                        if (player != null) {
                            player.pause();
                            player.stop();
                            player.reset();
                        }
                        stopAnimation();
                    }
                });
            }
            animation.start();
            playing = true;
        } else {
            if (player != null) {
                player.pause();
                player.stop();
                player.reset();
            }
            stopAnimation();
        }
    }

    final void stopAnimation() {
        animation.stop();
        playing = false;
        // Frame 0 is shown as the resting image.
        animation.selectDrawable(0);
    }

    public String getPath2() {
        return path;
    }

    public void setImage(int id) {
        image.setImageResource(id);
        // The drawable must be an AnimationDrawable or the cast throws; it is stopped so the view
        // rests until played.
        animation = ((AnimationDrawable) image.getDrawable());
        animation.stop();
    }

    public void setImageLayout(int width, int dir) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(params);
        // dir 1 aligns the image to the start and 2 to the end; any other value keeps the current
        // scale type. width is in pixels.
        if (dir == 1) {
            image.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (dir == 2) {
            image.setScaleType(ImageView.ScaleType.FIT_END);
        }
    }

    public void setListener(ViewStateListener listener) {
        this.listener = listener;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void play() {
        togglePlayback();
    }

    @Override
    public void onClick(View view) {
        togglePlayback();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        animation.stop();
        player.stop();
        player.reset();
        if (this.listener != null) {
            this.listener.onShow();
        }
        playing = false;
        animation.selectDrawable(0);
        // Emptying the shared registry means the next play starts with no other view to stop.
        AudioPlayer.getInstance().clearViews();
    }
}
