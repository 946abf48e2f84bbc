/*
 * Hosts a web ad page through the web view methods inherited from BaseAdView and links it to
 * native code with a JsBridge that is exposed as a JavaScript interface. loadAdContent installs
 * the page client and the bridge listener. Listener callbacks store callback ids from page
 * messages, return ad materials, report tracks, and pass play, pause, seek and release commands to
 * a JsVideoBridge that is set from outside. Native events go the other way through sendMessage,
 * which posts script evaluation to the handler's thread: video state goes to one registered id, a
 * one-shot progress notice goes to another, and visibility goes to a third. The visible flag,
 * recomputed in five view callbacks, also resumes or pauses the in-view AdVideoView.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.view.AdVideoController;
import com.vivo.ad.view.AdVideoView;
import com.vivo.ad.view.VideoSurface;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.track.AdInfo;
import com.vivo.mobilead.strings.BaseAdView;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.EventCategory;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.EventName;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.EventPayload;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.EventType;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.ProgressPayload;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.VisibilityPayload;
import com.vivo.mobilead.unified.base.view.jsbridge.JsEvent.VisibilityState;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.TrackUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;
import com.vivo.mobilead.video.MediaCallback;
import com.vivo.mobilead.web.AdWebViewClient;

import app.codec.O0ooooO_2;
import app.codec.oOo0O0_2;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeView extends BaseAdView implements IView, MediaCallback {

    /**
     * A new bridge is created on each loadAdContent, and release removes its listener, which
     * detaches the callbacks built there.
     */
    private JsBridge jsBridge;
    /**
     * Set only when the page client reports that the page finished loading, and reset on each
     * load; it is half of the isReady test.
     */
    private boolean pageLoaded;
    /**
     * Set only after getAdsData2 has sent the materials to the page without a parse error.
     */
    private boolean ready;
    /**
     * Set true on a page load error or a materials parse failure, which makes isLoading false;
     * setActivityForeground never changes it.
     */
    private boolean foreground;
    /**
     * The last computed on-screen state. Each view callback compares the new state with it, so
     * notifyVisibilityChanged runs only when the state changes.
     */
    private boolean visible;

    /**
     * Callback id from registerVideoStateChange2; while it is null, no video state events reach
     * the page.
     */
    private String videoEventName;
    /**
     * Callback id saved by requestVideoCallback2 for the single progress notice.
     */
    private String progressEventName;
    /**
     * Callback id from registerVisibilityStateChange2. It is cleared on each load, so a new page
     * must register again.
     */
    private String visibilityTarget;

    /**
     * The progress value at or above which the one-shot notice fires; a value of zero or less
     * means it never fires.
     */
    private long progressThreshold;
    /**
     * Latches once the notice is sent and is reset when the page asks for a new one.
     */
    private boolean progressReported;

    /**
     * Created by startWobbleObserver2 and dropped by closeWobbleObserver2 or release; at most one
     * exists at a time.
     */
    private AdVideoView adView;
    private JsVideoBridge jsVideoBridge;
    private AdsConvertListener adsConvertListener;
    private InteractionListener interactionListener;

    /**
     * Bound to the looper of the thread that constructs the view. sendMessage posts all script
     * evaluation through it, so calls from TaskRunner or media callbacks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * The last reported playback position, echoed in pause, resume, error and completion events;
     * it stays -1 until the first progress callback.
     */
    private long progress = -1;

    public JsBridgeView(Context context, boolean isFullScreen) {
        super(context, isFullScreen);
    }

    /**
     * Does nothing if the item or its web info is null. Otherwise it resets per-load state,
     * installs a client and a bridge that capture item and adId, and loads the URL.
     */
    public void loadAdContent(final AdItem item, final ViewGroup container, final String adId) {
        if (item == null) {
            return;
        }
        if (item.getWebAdInfo() == null) {
            return;
        }

        // Copies the ad's cookie setting into the inherited flag before the page starts loading.
        isCookieAccess = item.getAdExtra().isCookieAccessEnabled();
        pageLoaded = false;
        visibilityTarget = null;
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new AdWebViewClient(getContext(), this, this, item.getLandingPageType(), false, item) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the load as failed so that isLoading returns false, then reports the
                // failure for this item and adId.
                foreground = true;
                ReportUtil.reportLoadFailure(item, adId, 4, 2);
            }
        });
        jsBridge = new JsBridge();

        jsBridge.setListener(new JsBridge.JsBridgeListener() {

            @Override
            public void sendTrack2(JsMessage message) {
                JSONObject data = message.getData();
                // Reads the track type and an optional extra object from the message data; a
                // missing object becomes an empty extParams string.
                String type = JsonParserUtil.getString(oOo0O0_2.o0ooO0O(new byte[]{}, 203), data);
                JSONObject object = JsonParserUtil.getObject(O0ooooO_2.o0ooO0O(new byte[]{}, 241), message.getData());
                String extParams = object != null ? object.toString() : "";
                TrackUtil.reportTrack(item, AdInfo.WEB_TRACK, adId, type, extParams, null, null);
            }

            @Override
            public void closeWobbleObserver2(JsMessage message) {
                // Pauses and drops the video view so that a later start message can build a fresh
                // one.
                if (JsBridgeView.this.adView != null) {
                    JsBridgeView.this.adView.pause();
                    JsBridgeView.this.adView = null;
                }
            }

            @Override
            public void startWobbleObserver2(JsMessage message) {
                // Returns early, so repeated start messages never create a second video view.
                if (JsBridgeView.this.adView != null) {
                    return;
                }
                JsBridgeView.this.adView = new AdVideoView(JsBridgeView.this.getContext());
                JsBridgeView.this.adView.setMode(3);
                AdMaterial adMaterial = item.getAdMaterial();
                // Video info is applied only when the ad has both material and video info; the
                // controller receives adMaterial even when it is null.
                if (adMaterial != null) {
                    VideoInfo adVideoInfo = item.getVideoInfo();
                    if (adVideoInfo != null) {
                        adView.setVideoInfo(adVideoInfo);
                    }
                }

                AdVideoController videoController = new AdVideoController(
                        JsBridgeView.this.getContext(), adMaterial, JsBridgeView.this.adView
                        , new VideoSurface(JsBridgeView.this.getContext()),
                        new InteractionListener() {
                            @Override
                            public void onAdClick(AdClickInfo clickInfo) {
                                // A click on the video is sent to the page as an EVENT with an
                                // empty success payload, then passed to the outer listener if one
                                // is set.
                                JsEvent event = new JsEvent()
                                        .setCallback(O0ooooO_2.o0ooO0O(new byte[]{}, 125))
                                        .setPayload(new EventPayload(EventCategory.SUCCESS, new JSONObject()))
                                        .setType(EventType.EVENT);
                                JsBridgeView.this.sendMessage(event);
                                if (JsBridgeView.this.interactionListener != null) {
                                    JsBridgeView.this.interactionListener.onAdClick(clickInfo);
                                }
                            }

                            @Override
                            public void onViewClick(View clickView, AdClickInfo clickInfo) {
                            }
                        }, null, false
                );

                JsBridgeView.this.adView.setController(videoController);

                // If the view is already on screen, the video starts at once; otherwise
                // notifyVisibilityChanged resumes it when the view becomes visible.
                if (visible) {
                    adView.setActive(true);
                    adView.resume();
                }
            }

            @Override
            public void requestVideoCallback2(JsMessage message) {
                // Re-arms the one-shot notice. For example, a threshold of 5000 sends the callback
                // once, on the first progress value of 5000 or more.
                progressReported = false;
                JSONObject data = message.getData();
                progressThreshold = JsonParserUtil.getLong(O0ooooO_2.o0ooO0O(new byte[]{}, 94), data);
                progressEventName = message.getCallbackId();
            }

            @Override
            public void getAdsData2(JsMessage message) {
                try {
                    // Puts the materials JSON under one key and answers on the message's callback
                    // id. With no web info, the empty string fails to parse and the catch branch
                    // answers with FAILURE.
                    String materials = item.getWebAdInfo() != null ? item.getWebAdInfo().getMaterials() : "";
                    JSONObject obj = new JSONObject();
                    obj.put(oOo0O0_2.o0ooO0O(new byte[]{}, 171), new JSONObject(materials));
                    JsEvent event = new JsEvent().setPayload(new EventPayload(EventCategory.SUCCESS, obj))
                            .setType(EventType.CALLBACK).setCallback(message.getCallbackId());
                    JsBridgeView.this.sendMessage(event);
                    JsBridgeView.this.ready = true;
                } catch (JSONException e) {
                    JsEvent event = new JsEvent().setPayload(new EventPayload(EventCategory.FAILURE, null))
                            .setType(EventType.CALLBACK).setCallback(message.getCallbackId());
                    JsBridgeView.this.sendMessage(event);
                    // On a parse failure the page gets a FAILURE callback, and foreground is set,
                    // which ends isLoading.
                    JsBridgeView.this.foreground = true;
                }
            }

            @Override
            public void setVideoState2(JsMessage message) {
                // Runs on TaskRunner. State 0 pauses and 1 plays; a missing state (read as -1) or
                // any other value is ignored.
                TaskRunner.execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = message.getData();
                        int state = JsonParserUtil.getInt(oOo0O0_2.o0ooO0O(new byte[]{}, 206), jsonObject, -1);
                        if (state == 0) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.pause();
                            }
                        } else if (state == 1) {
                            if (jsVideoBridge != null) {
                                jsVideoBridge.play();
                            }
                        }
                    }
                });
            }

            @Override
            public void reducePlayTime2(JsMessage message) {
                // Seeks only when the data holds the checked key, a video bridge is set and the
                // value read is not negative.
                TaskRunner.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject jsonObject = message.getData();
                        if (jsonObject != null && jsonObject.has(O0ooooO_2.o0ooO0O(new byte[]{}, 57))) {
                            int t = jsonObject.optInt(O0ooooO_2.o0ooO0O(new byte[]{}, 163));
                            if (jsVideoBridge != null) {
                                if (t >= 0) {
                                    jsVideoBridge.seekTo(t);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void closeWebview2(JsMessage message) {
                // Releases only the video bridge; the page and this view stay in place until
                // release is called.
                TaskRunner.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (jsVideoBridge != null) {
                            jsVideoBridge.release();
                        }
                    }
                });
            }

            @Override
            public void registerVisibilityStateChange2(JsMessage message) {
                // All later visibility changes are sent to this callback id.
                JsBridgeView.this.visibilityTarget = message.getCallbackId();
            }

            @Override
            public void adsConvert2(JsMessage message) {
                TaskRunner.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject jsonObject = message.getData();
                        // A result of 0 reaches the listener as true; any other value reaches it
                        // as false.
                        int res = JsonParserUtil.getInt(O0ooooO_2.o0ooO0O(new byte[]{}, 242), jsonObject);
                        boolean flag = res == 0;
                        if (adsConvertListener != null) {
                            adsConvertListener.onConvert(flag);
                        }
                    }
                });
            }

            @Override
            public void registerVideoStateChange2(JsMessage message) {
                // All later video state events are sent to this callback id.
                JsBridgeView.this.videoEventName = message.getCallbackId();
            }

        });
        // Exposes the bridge to page scripts under a fixed name before the URL loads, so the page
        // can reach it from its first script.
        JsBridgeView.this.addJavascriptInterface(jsBridge, O0ooooO_2.o0ooO0O(new byte[]{}, 138));
        loadUrl(item.getWebAdInfo().getUrl());
    }

    /**
     * Ignores null. Otherwise it posts a script that wraps the event's JSON between two fixed
     * strings and evaluates it on the handler's thread.
     */
    public void sendMessage(final JsEvent event) {
        if (event == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                JsBridgeView.this.evaluateJavascript(O0ooooO_2.o0ooO0O(new byte[]{}, 182) + event.toJsonString()
                        + O0ooooO_2.o0ooO0O(new byte[]{}, 117), null);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view counts as visible only when it and its window are visible, the window has focus
        // and the view is attached; each visibility callback repeats this test.
        boolean isVisible = getVisibility() == View.VISIBLE && hasWindowFocus()
                && getWindowVisibility() == View.VISIBLE
                && isAttachedToWindow();
        if (isVisible != visible) {
            visible = isVisible;
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean isVisible = getVisibility() == View.VISIBLE && hasWindowFocus()
                && getWindowVisibility() == View.VISIBLE
                && isAttachedToWindow();
        if (isVisible != visible) {
            visible = isVisible;
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean isVisible = getVisibility() == View.VISIBLE && hasWindowFocus()
                && getWindowVisibility() == View.VISIBLE
                && isAttachedToWindow();
        if (isVisible != visible) {
            visible = isVisible;
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean isVisible = getVisibility() == View.VISIBLE && hasWindowFocus()
                && getWindowVisibility() == View.VISIBLE
                && isAttachedToWindow();
        if (isVisible != visible) {
            visible = isVisible;
            notifyVisibilityChanged(visible);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the visibility passed in, which belongs to changedView and may be an ancestor's,
        // instead of calling getVisibility.
        boolean isVisible = visibility == View.VISIBLE && hasWindowFocus()
                && getWindowVisibility() == View.VISIBLE
                && isAttachedToWindow();
        if (isVisible != visible) {
            visible = isVisible;
            notifyVisibilityChanged(visible);
        }
    }

    /**
     * Keeps the video view's active and playing state in step with the on-screen state. If the
     * page registered for visibility, it also sends a VISIBLE or HIDDEN callback.
     */
    private void notifyVisibilityChanged(boolean visible) {
        if (adView != null) {
            if (visible) {
                adView.setActive(true);
                adView.resume();
            } else {
                adView.setActive(false);
                adView.pause();
            }
        }
        if (visibilityTarget != null) {
            JsEvent event = new JsEvent();
            event.setCallback(visibilityTarget);
            event.setPayload(new EventPayload(EventCategory.SUCCESS, new VisibilityPayload(visible ? VisibilityState.VISIBLE : VisibilityState.HIDDEN).toJson()));
            event.setType(EventType.CALLBACK);
            sendMessage(event);
        }
    }

    /**
     * Removes the view from its parent, unhooks the bridge listener, pauses and drops the video
     * view, and clears the video bridge and convert listener. interactionListener and the loaded
     * page are left as they are.
     */
    public void release() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        jsVideoBridge = null;
        if (adView != null) {
            adView.pause();
            adView = null;
        }
        adsConvertListener = null;
    }

    /**
     * The IView methods from here on pass component measure and layout calls straight to this
     * view's own measure, onMeasure, layout and onLayout.
     */
    @Override
    public void measureComponent(int wSpec, int hSpec) {
        measure(wSpec, hSpec);
    }

    @Override
    public void onComMeasure(int wSpec, int hSpec) {
        onMeasure(wSpec, hSpec);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        layout(l, t, r, b);
    }

    @Override
    public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
        onLayout(changed, left, top, right, bottom);
    }

    @Override
    public int getComMeasuredWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return getMeasuredHeight();
    }

    /**
     * True only once the page has finished loading and the materials have been sent to it.
     */
    public boolean isReady() {
        return pageLoaded && ready;
    }

    public boolean isForeground() {
        return foreground;
    }

    // Still loading: the page has neither finished nor failed (a failed load sets foreground).
    public boolean isLoading() {
        return !pageLoaded && !foreground;
    }

    public void setJSVideoBridge(JsVideoBridge bridge) {
        this.jsVideoBridge = bridge;
    }

    @Override
    public void onVideoProgress(long progress, long total) {
        // Stores the position first, so later pause, resume, error and completion events report
        // it.
        this.progress = progress;
        // When the page has registered for video state, every progress tick is forwarded as
        // PLAYING.
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.PLAYING, progress).toJson())
            ).setCallback(videoEventName));
        }
        if (progressReported) {
            return;
        }
        if (progressEventName == null) {
            return;
        }
        // Example: with a threshold of 3000, ticks of 1000, 2500, 3200 and 4000 send the notice
        // once, at 3200; after that, ticks stop at the latch.
        if (progressThreshold > 0 && progress >= progressThreshold) {
            progressReported = true;
            sendMessage(new JsEvent()
                    .setPayload(new EventPayload(EventCategory.SUCCESS, null))
                    .setCallback(progressEventName).setType(EventType.CALLBACK));
        }
    }

    /**
     * READY always carries position 0, not the stored progress.
     */
    public void onVideoReady() {
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.READY, 0).toJson())
            ).setCallback(videoEventName));
        }
    }

    @Override
    public void onVideoPrepared() {

    }

    public void onVideoDuration(int duration) {

    }

    @Override
    public void onVideoError(int what, int extra, String description) {
        // Errors still use the SUCCESS category; the ERROR name inside the payload carries the
        // state.
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.ERROR, progress).toJson())
            ).setCallback(videoEventName));
        }
    }

    @Override
    public void onVideoCompletion() {
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.COMPLETED, progress).toJson())
            ).setCallback(videoEventName));
        }
    }

    @Override
    public void onVideoPause() {
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.PAUSED, progress).toJson())
            ).setCallback(videoEventName));
        }
    }

    @Override
    public void onVideoResume() {
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.PLAYING, progress).toJson())
            ).setCallback(videoEventName));
        }
    }

    @Override
    public void onVideoStart() {
        // Start reports PLAYING at 0, while resume reports the stored position.
        if (videoEventName != null) {
            sendMessage(new JsEvent().setType(EventType.CALLBACK).setPayload(
                    new EventPayload(EventCategory.SUCCESS, new ProgressPayload(EventName.PLAYING, 0).toJson())
            ).setCallback(videoEventName));
        }
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * Sends the flag to the page as an EVENT under a fixed callback name. JSON errors are
     * swallowed, and the foreground field is not changed.
     */
    public void setActivityForeground(boolean foreground) {
        try {
            JSONObject dataObj = new JSONObject().put(O0ooooO_2.o0ooO0O(new byte[]{}, 207), foreground);
            JsEvent event = new JsEvent().setCallback(O0ooooO_2.o0ooO0O(new byte[]{}, 90)).setType(EventType.EVENT)
                    .setPayload(new EventPayload(EventCategory.SUCCESS, dataObj));
            sendMessage(event);
        } catch (Exception ex) {

        }
    }

    public void setOnAdsConvertListener(AdsConvertListener listener) {
        this.adsConvertListener = listener;
    }

    /**
     * Set from outside through setJSVideoBridge; page messages call it from TaskRunner tasks.
     */
    public interface JsVideoBridge {

        void play();

        void seekTo(int t);

        void pause();

        void release();
    }

    /**
     * Gets true when the page's convert result is 0, and false otherwise.
     */
    public interface AdsConvertListener {
        void onConvert(boolean flag);
    }

}
