/*
 * Wraps a VideoPlayerView with a call-to-action TextView and forwards the player's MediaCallback
 * events to one BaseMediaListener. Every attach to a window asks VideoPlayManager to play this
 * card, and release removes it from the manager before releasing the player. An optional action
 * view can be swapped in, and the button is kept above it. Playback is started and paused through
 * resumePlay and pausePlay.
 */
package com.vivo.mobilead.unified.base.view.videocard;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.BaseMediaListener;
import com.vivo.mobilead.unified.base.view.interaction.InteractionListener;
import com.vivo.mobilead.unified.nativead.VideoPlayManager;
import com.vivo.mobilead.video.MediaCallback;
import com.vivo.mobilead.video.VideoPlayerView;

/**
 * A native ad's video with its button: it plays the ad in the SDK's player, tells the media
 * listener of the playback, and asks VideoPlayManager to play once it is on screen. cardConfig 0
 * puts the button at the video's bottom, any other value at its top.
 */
public class VideoCardView extends FrameLayout implements MediaCallback {
    protected final VideoPlayerView videoView;
    protected final TextView btnView;
    protected InteractionListener interactionListener;
    private BaseMediaListener mediaListener;
    private View actionView;

    public VideoCardView(Context context, int cardConfig) {
        super(context);
        // The player reports back to this card, which relays each event to mediaListener when one
        // is set; events arriving before setMediaListener are dropped.
        videoView = new VideoPlayerView(context);
        videoView.setMediaCallback(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        btnView = new TextView(context);
        btnView.setGravity(Gravity.CENTER);
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // For example, cardConfig 0 gives BOTTOM|END and 2 gives TOP|END; END follows the layout
        // direction.
        btnParams.gravity = (cardConfig == 0 ? Gravity.BOTTOM : Gravity.TOP) | Gravity.END;
        addView(btnView, btnParams);
    }

    public void bindAd(AdItem adItem) {
        videoView.bindAd(adItem);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called again on every re-attach, so a card moved between parents asks to play each time.
        VideoPlayManager.getInstance().requestPlay(this);
    }

    public void setMediaListener(BaseMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setBtnClickListener(final AdWidgetClickListener listener) {
        // A null listener clears the click handler. Otherwise each click reports the button as the
        // clicked view.
        btnView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWidgetClick(v, new AdClickInfo().setView(v));
            }
        });
    }

    public void setEndingCardInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public View getVideoView() {
        return videoView;
    }

    public View getBtnView() {
        return btnView;
    }

    public void setActionView(View actionView) {
        // Only one action view is kept; the previous one is detached first.
        if (this.actionView != null) {
            removeView(this.actionView);
        }
        this.actionView = actionView;
        addView(actionView);
        // Later children draw on top in a FrameLayout, so this keeps the button above the newly
        // added action view.
        btnView.bringToFront();
    }

    public void resumePlay() {
        videoView.resume();
    }

    public void pausePlay() {
        videoView.pause();
    }

    public void release() {
        // Leaving the manager first means it no longer holds this card once the player is
        // released.
        VideoPlayManager.getInstance().remove(this);
        videoView.release();
    }

    @Override
    public void onVideoPrepared() {
        if (mediaListener != null) {
            mediaListener.onVideoCached();
        }
    }

    @Override
    public void onVideoStart() {
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        // A resume from the player is reported to the listener as onVideoPlay.
        if (mediaListener != null) {
            mediaListener.onVideoPlay();
        }
    }

    @Override
    public void onVideoCompletion() {
        if (mediaListener != null) {
            mediaListener.onVideoCompletion();
        }
    }

    @Override
    public void onVideoError(int errorCode, int extra, String message) {
        if (mediaListener != null) {
            // Only the code and message are passed on; the player's extra value is not.
            mediaListener.onVideoError(new VivoAdError(errorCode, message));
        }
    }

    @Override
    public void onVideoProgress(long position, long duration) {
        if (mediaListener != null) {
            mediaListener.onVideoProgress(position, duration);
        }
    }
}
