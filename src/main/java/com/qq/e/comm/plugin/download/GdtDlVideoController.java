/*
 * Drives a video view node: the node owns an ElementViewHelper FrameLayout that holds a video
 * player, created only on demand, and a cover image stacked over it. Attributes arrive by key
 * through dispatchAttributes. Those that need the player are held in pendingValues until
 * createPlayer runs, which happens on a non-empty "91" value or an "initVideo" event; flush then
 * replays them. The helper gives the player view and the cover the same layout params, shows or
 * hides the cover as playback starts, stops or completes, and forwards player events to a settable
 * VideoListener and PositionListener. Measuring and drawing defer to the controller's measurer and
 * input handler.
 */
package com.qq.e.comm.plugin.download;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ad.AdContext;
import app.ads.AdPolicy;
import attrs.AttrSource;
import attrs.AttributeDispatcher;
import env.PluginEnvironment;
import image.CoverLoader;
import input.InputHandler;
import input.InputListener;
import layout.LayoutMeasurer;
import app.task2.TaskHost;
import util.ViewUtils;
import video.ConfigItem;
import video.ScaleMode;
import video.VideoListener;
import video.VideoPlayer;
import view.node.BaseViewNode;
import viewnode.EventViewNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Its view field holds an ElementViewHelper, cast at each use; keys that applyProperty does not
 * know fall through to the base EventViewNode dispatch.
 */
public class GdtDlVideoController extends EventViewNode {

    /**
     * Set to false in the static block, so registerListeners always installs its forwarding
     * listener and applyCallback only stores the delegate.
     */
    public static final boolean ENABLED;

    /**
     * Only these four keys are deferred. "14", "callback" and "replay" apply at once even before
     * the player exists, and "91" instead triggers player creation.
     */
    public static final List<String> PENDING_KEYS;

    /**
     * Maps each key to its latest value, so a key repeated before init keeps only its last value;
     * replay order follows HashMap iteration and is not fixed.
     */
    public Map<String, AttrSource> pendingValues = new HashMap<>();

    static {
        ENABLED = false;
        // The keys whose setters need the player.
        PENDING_KEYS = new ArrayList<>(Arrays.asList("93", "muted", "speed", "adModel"));
        // Runs once when the class is first loaded, before any controller exists.
        PluginEnvironment.getInstance().init();
    }

    /**
     * Called by createPlayer to replay deferred attributes on the controller that owns the helper.
     */
    public static void flushPending(GdtDlVideoController controller) {
        controller.flush();
    }

    /**
     * If the view is not ready for use, mark the value at the pending list
     *
     * @return true if a value was pending.
     */
    public final boolean storeIfPending(String key, AttrSource value) {
        // Deferral applies only before createPlayer has run; after that every key goes straight to
        // applyProperty.
        if (ElementViewHelper.isNotInitialized((ElementViewHelper) view)) {
            // A non-empty data source creates the player first, and creation replays pending
            // values; returning false then lets dispatchAttributes apply "91" itself. For example,
            // "muted"=1 stored earlier is applied before setDataSource starts playback.
            if ("91".equals(key) && !TextUtils.isEmpty(value.toString())) {
                ElementViewHelper.initPlayer((ElementViewHelper) view);
                return false;
            }
            // For example, "speed" 1.5 arriving before init is stored and reported as handled, so
            // it is neither applied nor passed to the base class.
            if (PENDING_KEYS.contains(key)) {
                this.pendingValues.put(key, value);
                return true;
            }
        }
        return false;
    }

    /**
     * Tries deferral first, then the video-specific keys, then the base node; every path except
     * the last reports true.
     */
    @Override
    public boolean dispatchAttributes(String key, AttrSource value) {
        if (!storeIfPending(key, value)) {
            if (!applyProperty(key, value)) {
                return super.dispatchAttributes(key, value);
            }
        }
        return true;
    }

    /**
     * Clearing willNotDraw is needed so the helper's draw override, which wraps the handler's
     * beforeDraw and afterDraw, gets called. attachViews then places the player and cover, and
     * does nothing if the player does not exist yet.
     */
    @Override
    public void notifyViewAdded() {
        super.notifyViewAdded();
        InputHandler handler = this.inputHandler;
        if (handler != null && handler.needsDraw()) {
            ((ElementViewHelper) getView()).setWillNotDraw(false);
        }
        ElementViewHelper.attachViews((ElementViewHelper) view);
    }

    /**
     * Replays the attribute values stored before the player existed.
     */
    public final void flush() {
        // Locks on the controller. Replay goes back through dispatchAttributes, and createPlayer
        // calls this only after initialized is true, so storeIfPending no longer puts into the map
        // being iterated and each value reaches applyProperty.
        synchronized (this) {
            // Nothing to replay when no key was deferred.
            if (this.pendingValues == null || this.pendingValues.isEmpty()) {
                return;
            }
            for (Map.Entry<String, AttrSource> entry : pendingValues.entrySet()) {
                dispatchAttributes(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Returns true for the eight keys it knows and false otherwise, so the caller falls back to
     * the base node. "adModel" reaches setAdModel, which uses the player without a check, so it
     * relies on the deferral above.
     */
    public boolean applyProperty(String key, AttrSource value) {
        ElementViewHelper helper = (ElementViewHelper) view;
        switch (key) {
        case "14":
            // The resolved value is OR-ed with Gravity.CENTER (0x11), so for example Gravity.TOP
            // (0x30) becomes 0x31. The new gravity only reaches the children on the next
            // attachViews.
            ElementViewHelper.setGravity(helper, AttributeDispatcher.resolveInt(value) | Gravity.CENTER);
            return true;
        case "91":
            ElementViewHelper.setDataSource(helper, value.toString());
            return true;
        case "adModel":
            helper.setAdModel((AdContext) value.getValue());
            return true;
        case "callback":
            ElementViewHelper.setCallback(helper, (VideoListener) value.getValue());
            return true;
        case "muted":
            // Only the integer 1 counts as true; 0, 2 or any other value means false, and "replay"
            // below reads its flag the same way.
            ElementViewHelper.setMuted(helper, value.getInt() == 1);
            return true;
        case "93":
            ElementViewHelper.setScaleMode(helper, value.getInt());
            return true;
        case "speed":
            ElementViewHelper.setPlaybackSpeed(helper, value.getFloat());
            return true;
        case "replay":
            ElementViewHelper.setReplay(helper, value.getInt() == 1);
            return true;
        default:
            return false;
        }
    }

    /**
     * Only "initVideo" is handled; other event names are ignored and the base handler is not
     * called. Creating the player replays pending values before the views are attached.
     */
    @Override
    public void dispatchEvent(String name, JSONObject arg) {
        if ("initVideo".equals(name)) {
            ElementViewHelper.initPlayer((ElementViewHelper) view);
            ElementViewHelper.attachViews((ElementViewHelper) view);
        }
    }

    public static class Creator implements BaseViewNode.StateMarker {}

    /**
     * Receives a state and position on each player state change, plus raw progress positions from
     * the player's own position listener.
     */
    public interface PositionListener {
        void onStateChanged(ConfigItem state, int pos);
        void onPosition(int position);
    }

    public interface VideoReadyStateCallback {}


    /**
     * Video container that shows a cover image over the player.
     */
    public static class ElementViewHelper extends FrameLayout {

        /**
         * Its getState() is passed to the VideoPlayer constructor.
         */
        private final TaskHost context;
        /**
         * Null until createPlayer runs; every setter except setAdModel checks for that.
         */
        private VideoPlayer player;
        /**
         * One params object is shared by the player view and the cover, so both fill the container
         * with the same gravity; setGravity changes it in place.
         */
        private final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        /**
         * Set by applyScaleMode once a mode has been applied to an existing player; read by
         * isVideoAvailable.
         */
        private boolean scaleOverride = false;
        private VideoListener callback;
        /**
         * Set when gravity changes; tells attachViews to reapply layoutParams to children that are
         * already attached.
         */
        private boolean pendingLayout = false;
        /**
         * Holds the "replay" attribute, returned by isVideoShown.
         */
        private boolean interact;
        private GdtDlVideoController playerController;
        /**
         * Becomes true once, inside createPlayer, and is never reset.
         */
        private boolean initialized = false;

        private PositionListener positionListener;
        private VideoReadyStateCallback downloadListener;
        private ImageView coverView;

        /**
         * Creates no player; that waits for initPlayer. The tag lets the view be found by tag
         * lookups.
         */
        public ElementViewHelper(GdtDlVideoController controller, Context context, TaskHost extendedContext) {
            super(context);
            this.setTag("GDTDLVideoView");
            this.playerController = controller;
            this.context = extendedContext;
        }

        private boolean isNotInitialized() {
            return !this.initialized;
        }

        /**
         * Called once from createPlayer after the player exists. Each player event goes to
         * callback when one is set. Error, complete, pause, ready, resume, start and stop first
         * report state and position to positionListener; buffer and seek events do not.
         */
        public void registerListeners() {
            if (ENABLED) {
                return;
            }
            this.player.setVideoListener(new VideoListener() {

                @Override
                public void onError(int code, Exception e) {
                    if (positionListener != null) {
                        positionListener.onStateChanged(player.getVideoState(), player.getCurrentPosition());
                    }
                    if (callback != null) {
                        callback.onError(code, e);
                    }
                }

                @Override
                public void onBufferStart() {
                    if (callback != null) {
                        callback.onBufferStart();
                    }
                }

                @Override
                public void onBufferEnd() {
                    if (callback != null) {
                        callback.onBufferEnd();
                    }
                }

                @Override
                public void onSeekComplete() {
                    if (callback != null) {
                        callback.onSeekComplete();
                    }
                }

                @Override
                public void onVideoComplete() {
                    // The cover reappears at completion, so the image shows over the finished
                    // video.
                    coverView.setVisibility(View.VISIBLE);
                    if (positionListener != null) {
                        positionListener.onStateChanged(player.getVideoState(), player.getCurrentPosition());
                    }
                    if (callback != null) {
                        callback.onVideoComplete();
                    }
                }

                @Override
                public void onVideoPause() {
                    if (positionListener != null) {
                        // Pause and resume report getPlayPosition, while the other events use
                        // getCurrentPosition.
                        positionListener.onStateChanged(player.getVideoState(), player.getPlayPosition());
                    }
                    if (callback != null) {
                        callback.onVideoPause();
                    }
                }

                @Override
                public void onVideoReady() {
                    if (positionListener != null) {
                        // Reports PREPARED directly instead of asking the player for its state.
                        positionListener.onStateChanged(ConfigItem.PREPARED, player.getCurrentPosition());
                    }
                    if (callback != null) {
                        callback.onVideoReady();
                    }
                }

                @Override
                public void onVideoResume() {
                    if (positionListener != null) {
                        positionListener.onStateChanged(player.getVideoState(), player.getPlayPosition());
                    }
                    if (callback != null) {
                        callback.onVideoResume();
                    }
                }

                @Override
                public void onVideoStart() {
                    // Hides the cover as playback starts so the video is visible.
                    coverView.setVisibility(View.GONE);
                    if (positionListener != null) {
                        positionListener.onStateChanged(player.getVideoState(), player.getCurrentPosition());
                    }
                    if (callback != null) {
                        callback.onVideoStart();
                    }
                }

                @Override
                public void onVideoStop() {
                    coverView.setVisibility(View.VISIBLE);
                    if (positionListener != null) {
                        positionListener.onStateChanged(player.getVideoState(), player.getCurrentPosition());
                    }
                    if (callback != null) {
                        callback.onVideoStop();
                    }
                }
            });

            // Progress positions go only to positionListener; callback gets nothing here.
            this.player.setPositionListener(new VideoPlayer.PositionListener() {
                @Override
                public void onPosition(int position) {
                    if (positionListener != null) {
                        positionListener.onPosition(position);
                    }
                }
            });
        }

        /**
         * Only records the gravity; the children receive it on the next attachViews.
         */
        private void setGravity(int gravity) {
            this.layoutParams.gravity = gravity;
            this.pendingLayout = true;
        }

        /**
         * With ENABLED false the delegate is only stored, and the listener from registerListeners
         * forwards to it, so setting "callback" before the player exists still works. The other
         * branch replaces the player's listener: positionListener would no longer hear of state
         * changes, and the delegate would run before the cover is toggled.
         */
        private void applyCallback(final VideoListener delegate) {
            if (!ENABLED) {
                this.callback = delegate;
                return;
            }
            this.player.setVideoListener(new VideoListener() {
                @Override
                public void onError(int code, Exception e) {
                    delegate.onError(code, e);
                }

                @Override
                public void onBufferStart() {
                    delegate.onBufferStart();
                }

                @Override
                public void onBufferEnd() {
                    delegate.onBufferEnd();
                }

                @Override
                public void onSeekComplete() {
                    delegate.onSeekComplete();
                }

                @Override
                public void onVideoComplete() {
                    delegate.onVideoComplete();
                    coverView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoPause() {
                    delegate.onVideoPause();
                }

                @Override
                public void onVideoReady() {
                    delegate.onVideoReady();
                }

                @Override
                public void onVideoResume() {
                    delegate.onVideoResume();
                }

                @Override
                public void onVideoStart() {
                    delegate.onVideoStart();
                    coverView.setVisibility(View.GONE);
                }

                @Override
                public void onVideoStop() {
                    delegate.onVideoStop();
                    coverView.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * These static forwarders let the controller reach a given helper; each calls the matching
         * instance method.
         */
        public static void setGravity(ElementViewHelper helper, int arg2) {
            helper.setGravity(arg2);
        }

        public static void attachViews(ElementViewHelper helper) {
            helper.attachViews();
        }

        public static void setMuted(ElementViewHelper helper, boolean arg2) {
            helper.applyMute(arg2);
        }

        /**
         * Ignored before the player exists, which is why "muted" is deferred.
         */
        private void applyMute(boolean mute) {
            if (this.player == null) {
                return;
            }
            if (mute) {
                this.player.mute();
            } else {
                this.player.unmute();
            }
        }

        private void setVideoShown(boolean arg1) {
            this.interact = arg1;
        }


        public static void setReplay(ElementViewHelper helper, boolean arg2) {
            helper.setVideoShown(arg2);
        }

        public static PositionListener getPositionListener(ElementViewHelper helper) {
            return helper.positionListener;
        }

        public static boolean isNotInitialized(ElementViewHelper helper) {
            return helper.isNotInitialized();
        }

        public static ImageView getCover(ElementViewHelper helper) {
            return helper.coverView;
        }

        public static VideoListener getCallback(ElementViewHelper helper) {
            return helper.callback;
        }

        public void pause() {
            if (this.player != null) {
                this.player.pause();
            }
        }

        /**
         * 2 selects CENTER_CROP. 3 selects CROP and also resets gravity to plain
         * CENTER_HORIZONTAL, dropping any gravity from "14" and marking layout pending. Any other
         * value, such as 0 or 1, selects DEFAULT. Before the player exists this does nothing and
         * scaleOverride stays false.
         */
        private void applyScaleMode(int arg2) {
            if (this.player == null) {
                return;
            }
            this.scaleOverride = true;
            ScaleMode mode;
            switch (arg2) {
            case 2:
                mode = ScaleMode.CENTER_CROP;
                break;
            case 3:
                setGravity(Gravity.CENTER_HORIZONTAL);
                mode = ScaleMode.CROP;
                break;
            default:
                mode = ScaleMode.DEFAULT;
                break;
            }
            this.player.setScaleMode(mode);
        }

        @Override
        public void onMeasure(int widthSpec, int heightSpec) {
            // The specs passed to super come from the controller's measurer, not straight from the
            // parent.
            LayoutMeasurer<Object> measurer = this.playerController.getMeasurer();
            // The base pass always runs. When getMeasuredSize returns specs, a second pass runs and
            // its result replaces the first.
            Pair measured = measurer.getMeasureSpecs(widthSpec, heightSpec);
            super.onMeasure((Integer) measured.first, (Integer) measured.second);
            Pair extra = measurer.getMeasuredSize(widthSpec, heightSpec);
            if (extra != null) {
                super.onMeasure((Integer) extra.first, (Integer) extra.second);
            }
        }

        /**
         * Can run repeatedly. If the player view is already a child, only the layout params may be
         * reapplied; otherwise both views are moved here, and the cover is added after the player
         * so it draws on top.
         */
        private void attachViews() {
            if (this.isNotInitialized()) {
                return;
            }
            ViewParent oldParent = this.player.getView().getParent();
            if (oldParent == this) {
                if (this.pendingLayout) {
                    this.player.getView().setLayoutParams(this.layoutParams);
                    this.coverView.setLayoutParams(this.layoutParams);
                }
            } else {
                // Detaches from any earlier parent first, since adding a view that already has a
                // parent throws IllegalStateException; the cover is removed together with the
                // player view.
                if (oldParent != null) {
                    ViewUtils.removeFromParent(this.player.getView());
                    ViewUtils.removeFromParent(this.coverView);
                }
                addView(this.player.getView(), this.layoutParams);
                addView(this.coverView, this.layoutParams);
            }
            // Cleared on both paths, since a fresh addView already uses the current params.
            this.pendingLayout = false;
        }

        /**
         * Forwards the change to the controller; the superclass method is not called.
         */
        @Override
        public void onVisibilityChanged(View parent, int visibility) {
            if (this.playerController != null) {
                this.playerController.notifyLevelChanged(parent, visibility);
            }
        }

        public VideoPlayer getPlayer() {
            return player;
        }

        public void setPlayerController(GdtDlVideoController controller) {
            this.playerController = controller;
        }

        /**
         * Throws ClassCastException if the node is not a GdtDlVideoController.
         */
        public void setController(BaseViewNode node) {
            setPlayerController((GdtDlVideoController) node);
        }

        /**
         * Starts playback right after setting the source, and does nothing before the player
         * exists. Because "91" creates the player before reaching here, one normally exists.
         */
        private void setDataSource(String url) {
            if (this.player == null) {
                return;
            }
            this.player.setDataSource(url);
            this.player.play();
        }

        public static void setCallback(ElementViewHelper helper, VideoListener arg2) {
            helper.applyCallback(arg2);
        }

        private void setPlaybackSpeed(float arg2) {
            if (this.player != null) {
                this.player.setPlaybackSpeed(arg2);
            }
        }

        /**
         * Synchronized on the helper with the initialized check inside, so a second call from "91"
         * or "initVideo" does nothing. Order matters: initialized must be true before the flush so
         * replayed keys are applied, not stored again, and listeners are in place before any
         * replayed value reaches the player.
         */
        private void createPlayer() {
            synchronized (this) {
                if (this.isNotInitialized()) {
                    this.coverView = new ImageView(this.getContext());
                    this.player = new VideoPlayer(this.getContext(), this.context.getState());
                    this.initialized = true;
                    this.registerListeners();
                    GdtDlVideoController.flushPending(this.playerController);
                }
            }
        }

        public static void setDataSource(ElementViewHelper helper, String arg2) {
            helper.setDataSource(arg2);
        }

        /**
         * Uses the player without a null check, so it must run after createPlayer; "adModel" is
         * deferred for that reason. Only reward-video and fullscreen unified-interstitial ads get
         * the cover image loaded; other types leave the cover empty.
         */
        public void setAdModel(AdContext model) {
            this.player.setAdContext(model);
            AdPolicy policy = model.getAdType();
            if (policy == AdPolicy.REWARDVIDEOAD || policy == AdPolicy.UNIFIED_INTERSTITIAL_FULLSCREEN) {
                CoverLoader.getInstance().load(model.getCoverUrl(), coverView);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // The handler brackets normal drawing with the current size; with no handler, width
            // and height stay 0 and go unused. Relies on willNotDraw being cleared in
            // notifyViewAdded.
            InputListener inputHandler = this.playerController.getInputHandler();
            int width = 0;
            int height = 0;
            if (inputHandler != null) {
                width = this.getWidth();
                height = this.getHeight();
                inputHandler.beforeDraw(canvas, width, height);
            }
            super.draw(canvas);
            if (inputHandler != null) {
                inputHandler.afterDraw(canvas, width, height);
            }
        }

        /**
         * Passes the color to the controller instead of setting this FrameLayout's background;
         * super is not called.
         */
        @Override
        public void setBackgroundColor(int color) {
            this.playerController.applyIntValue(color);
        }

        public static void setPlaybackSpeed(ElementViewHelper helper, float arg2) {
            helper.setPlaybackSpeed(arg2);
        }

        public static void setScaleMode(ElementViewHelper helper, int arg2) {
            helper.applyScaleMode(arg2);
        }

        /**
         * Returns whether applyScaleMode has run with a player, not whether video data exists.
         */
        @Deprecated
        public boolean isVideoAvailable() {
            return this.scaleOverride;
        }

        /**
         * Reflects the last "replay" attribute: true only for the value 1.
         */
        public boolean isVideoShown() {
            return this.interact;
        }

        public void setPositionListener(PositionListener positionListener) {
            this.positionListener = positionListener;
        }

        /**
         * Shared entry for the "91" path and the "initVideo" event.
         */
        public static void initPlayer(ElementViewHelper helper) {
            helper.createPlayer();
        }

        public void setDownloadListener(VideoReadyStateCallback downloadListener) {}
    }
}
