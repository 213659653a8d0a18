/*
 * Keeps one shared MediaPlayer, built lazily on the music stream without looping, plus a short
 * list of TouchToPlayView objects. addView keeps at most the two newest views, and clickLastView
 * clicks the newest only while its playing flag is set. stopPlayback releases the player and
 * clears the static reference, so the next getInstance call builds a new one.
 */
package com.bridetra.bb.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.bridetra.bb.widget.TouchToPlayView;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayer extends MediaPlayer {
    private static AudioPlayer instance;
    private List<TouchToPlayView> views;

    private AudioPlayer() {

    }

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
            instance.setAudioStreamType(AudioManager.STREAM_MUSIC);
            instance.setLooping(false);
        }
        return instance;
    }

    public void addView(TouchToPlayView view) {
        if (views == null) {
            views = new ArrayList<>();
        }
        // With zero or one view stored the new one is appended; with two, index 0 is dropped
        // first.
        if (views.size() <= 1) {
            views.add(view);
        } else {
            views.remove(0);
            views.add(view);
        }
    }

    public List<TouchToPlayView> getViews() {
        if (views == null) {
            views = new ArrayList<>();
        }
        return views;
    }

    public void clearViews() {
        if (views != null) {
            views.clear();
            views = null;
        }
    }

    /**
     * Acts on the static instance, not this; a failure in pause, stop or reset is printed and
     * release still runs.
     */
    public void stopPlayback() {
        try {
            instance.pause();
            instance.stop();
            instance.reset();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instance != null) {
                instance.release();
            }
            instance = null;
        }
    }

    public void clickLastView() {
        List<TouchToPlayView> views = getViews();
        if (views.size() != 0) {
            TouchToPlayView view = views.get(views.size() - 1);
            if (view.playing) {
                view.performClick();
            }
        }
    }
}
