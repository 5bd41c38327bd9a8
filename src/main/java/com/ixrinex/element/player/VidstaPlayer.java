package com.ixrinex.element.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.ixrinex.R;
import com.ixrinex.element.player.listeners.FullScreenClickListener;
import com.ixrinex.element.player.listeners.VideoStateListeners;

/**
 * Video player: a VideoView (http or file URIs) with a play/pause button and a full-screen
 * toggle. start() may come before the video is prepared; playback then begins once it is.
 * Full screen sets the given activity's orientation and window flag; the toggle reports the
 * state it asks for to the FullScreenClickListener.
 */
public class VidstaPlayer extends FrameLayout {

    private final VideoView video;
    private final ImageButton play;
    private final ImageButton fullScreenButton;
    private AppCompatActivity activity;
    private VideoStateListeners.OnVideoStartedListener startedListener;
    private FullScreenClickListener fullScreenListener;
    private boolean autoPlay;
    private boolean prepared;
    private boolean wantPlay;
    private boolean fullScreen;

    public VidstaPlayer(Context context) {
        this(context, null);
    }

    public VidstaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.element_player, this, true);
        video = findViewById(R.id.player_video);
        play = findViewById(R.id.player_play);
        fullScreenButton = findViewById(R.id.player_fullscreen);
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (wantPlay) {
                    play();
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                wantPlay = false;
                updatePlayButton();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                wantPlay = false;
                updatePlayButton();
                return true;
            }
        });
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wantPlay) {
                    stop();
                } else {
                    start();
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean newState = !isFullScreen();
                setFullScreen(newState);
                if (fullScreenListener != null) {
                    fullScreenListener.onToggleClick(newState);
                }
            }
        });
    }

    public void setVideoSource(Uri uri) {
        prepared = false;
        wantPlay = autoPlay;
        video.setVideoURI(uri);
        updatePlayButton();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Plays now, or as soon as the video source is prepared.
     */
    public void start() {
        wantPlay = true;
        if (prepared) {
            play();
        } else {
            updatePlayButton();
        }
    }

    /**
     * Pauses playback, or cancels a start still waiting for the video to be prepared.
     */
    public void stop() {
        wantPlay = false;
        if (prepared) {
            video.pause();
        }
        updatePlayButton();
    }

    /**
     * True while playing or waiting to play once prepared.
     */
    public boolean isPlaying() {
        return wantPlay;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the toggle's icon and, with an activity given, its orientation (landscape in full
     * screen, portrait otherwise) and full-screen window flag.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setImageResource(fullScreen
                ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_always_landscape_portrait);
        if (activity != null) {
            activity.setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullScreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public void setOnVideoStartedListener(VideoStateListeners.OnVideoStartedListener listener) {
        startedListener = listener;
    }

    public void setOnFullScreenClickListener(FullScreenClickListener listener) {
        fullScreenListener = listener;
    }

    /**
     * Full screen as the activity's window shows it, since a page may leave full screen without
     * telling the player.
     */
    private boolean isFullScreen() {
        if (activity == null) {
            return fullScreen;
        }
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private void play() {
        video.start();
        updatePlayButton();
        if (startedListener != null) {
            startedListener.OnVideoStarted(this);
        }
    }

    private void updatePlayButton() {
        play.setImageResource(wantPlay ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
