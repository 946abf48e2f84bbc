/*
 * Runs an ad overlay card built from virtual-view layouts. bindAd stores the ad and its
 * collaborators. bindViews finds named child views, hides them, and builds an end card inside the
 * end view when the ad is interactive. showAd reveals the card, wires touch and interaction
 * helpers to an already cached video, and starts a one-second ticker that slides a view in and out
 * at the seconds given by the SlideTiming. The other public methods switch visibility and pass
 * pause, stop, loop and mute calls to the end card, interaction helper and progress controller.
 * bindAd must run before bindViews, because bindViews reads adItem and the interactive flag.
 */
package com.vivo.mobilead.unified.base.view.h5.overlay;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdExtra;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.SlideInfo;
import com.vivo.ad.model.SlideTiming;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.model.VideoResource;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VirtualViewHolder;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.touch.TouchTracker;
import com.vivo.mobilead.unified.base.touch.dynamicimage.InteractionHelper;
import com.vivo.mobilead.unified.base.touch.view.EndCardView;
import com.vivo.mobilead.unified.base.touch.view.SlideItemView;
import com.vivo.mobilead.unified.base.touch.view.VideoView;
import com.vivo.mobilead.unified.base.view.countdown.CountdownViewController;
import com.vivo.mobilead.unified.base.view.listener.InteractionListener;
import com.vivo.mobilead.unified.base.view.player.progress.ProgressController;
import com.vivo.mobilead.unified.base.view.reward.tip.RewardTipView;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AdOverlayController {
   private Context context;
   private AdItem adItem;
   /**
    * Read by showAd and resumeCard to set looping on both the interaction helper and the progress
    * controller.
    */
   private boolean loopEnabled;
   private boolean fullScreen;

   /**
    * After bindViews this is a named child of the root passed to bindViews, not that root itself.
    */
   private ViewBase rootView;
   private ViewBase bottomView;
   private ViewBase slideView;
   private ViewBase playerView;
   private ViewBase endView;
   private ViewBase mediaView;
   private ViewBase progressView;
   private ViewBase titleView;

   private TouchTracker slideHelper = null;
   protected InteractionListener interactListener;
   private InteractionHelper interactionHelper;
   private VideoView videoView;

   /**
    * Set in bindAd. bindViews builds the end card only when this is true, so calling bindAd after
    * bindViews leaves endCardController null.
    */
   private boolean interactive;
   private EndCardView endCardController;
   /**
    * Created with the controller. bindViews attaches it to the outer root it is given.
    */
   protected CountdownViewController clickHandler = new CountdownViewController();
   private ProgressController progressController;
   private BackUrlInfo backUrlInfo;
   private String placementId;
   private int adType;
   private int fromType;


   private ViewBase infoView;
   private NativeText descText;
   private NativeImage iconImage;
   private NativeImage coverImage;
   /**
    * Single-thread ticker for the slide view. While it is non-null, startScheduler does not create
    * another one.
    */
   private ScheduledExecutorService scheduler;
   private VirtualViewHolder container;
   /**
    * Ticks counted since the ticker started, compared with adSource.showSecond and hideSecond. The
    * ticker thread writes it, and resetScheduler and destroy reset it.
    */
   private int elapsedSeconds;
   /**
    * Becomes true when the slide-in starts. The slide-out branch only runs after that.
    */
   private boolean finished;
   private SlideTiming adSource;
   /**
    * Created on the first getTipView call that finds a ViewGroup content view.
    */
   private RewardTipView tipView;
   protected AdWidgetClickListener callback;

   /**
    * Resets the counters on every call, even when a ticker already runs, which restarts its
    * timing. A new ticker is created only when none exists and the slide view has a native view.
    * It runs with 0 delay and a 1000 ms period. Example with showSecond 3 and hideSecond 8: ticks
    * 0 to 2 do nothing, tick 3 posts the slide-in, tick 8 posts a 1.2 s slide-out, and when that
    * ends the ticker is shut down.
    */
   private void startScheduler(AdItem item, boolean fullscreen) {
      elapsedSeconds = 0;
      finished = false;
      if (scheduler == null && slideView != null
              && slideView.getNativeView() != null) {
         scheduler = Executors.newScheduledThreadPool(1);
         scheduler.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
               // Returning here skips the increment, so the counter stays at 0 until a timing is
               // set.
               if (adSource == null) {
                  return;
               }
               // This is an if/else-if, so a tick that matches both showSecond and hideSecond only
               // shows the slide view.
               if (scheduler != null
                       && elapsedSeconds == adSource.showSecond) {
                  // The tick runs on the executor thread, so layout and animation work is posted
                  // to the native view's UI thread.
                  slideView.getNativeView().post(new SafeRunnable() {
                     @Override
                     public void safelyRun() {
                        if (slideView.getParent() == null) {
                           return;
                        }
                        // Sets the top margin to minus the parent's top padding, then animates it
                        // back to 0. Example: with padding 40 the margin starts at -40, and the
                        // animator's 0..40 moves it to 0 over 1200 ms.
                        float top = -slideView.getParent().getComPaddingTop();
                        Layout.Params params = slideView.getComLayoutParams();
                        if (params == null) {
                           return;
                        }
                        params.mLayoutMarginTop = (int) top;
                        slideView.setComLayoutParams(params);
                        slideView.setVisibility(ViewBase.VISIBLE);
                        ValueAnimator v0 = ValueAnimator.ofInt(0, (int) (-top));
                        v0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                           @Override
                           public void onAnimationUpdate(ValueAnimator animation) {
                              int value = 0;
                              if (animation.getAnimatedValue() instanceof Integer) {
                                 value = (int) animation.getAnimatedValue();
                              }
                              Layout.Params params = slideView.getComLayoutParams();
                              // Re-reads the params on each frame and adds the animated offset to
                              // the fixed start margin.
                              params.mLayoutMarginTop = (int) top + value;
                              slideView.setComLayoutParams(params);
                              // After each margin change the holder's root view is told to attach
                              // its views again, if it is an IContainer.
                              View view = container.getRootView();
                              if (view instanceof com.vivo.advv.vaf.virtualview.core.IContainer) {
                                 ((IContainer) view).attachViews();
                              }
                           }
                        });
                        v0.setDuration(1200);
                        v0.start();
                        // Set when the animation starts, not when it ends. From the next tick on,
                        // the hide branch can match.
                        finished = true;
                     }
                  });
               } else if (elapsedSeconds == adSource.hideSecond && finished && slideView != null) {
                  slideView.getNativeView().post(new SafeRunnable() {
                     @Override
                     public void safelyRun() {
                        // Slide-out moves the top margin from 0 to minus the measured height.
                        // Example: height 120 gives margins 0 down to -120 over 1200 ms.
                        float height = slideView.getComMeasuredHeight();
                        ValueAnimator v0 = ValueAnimator.ofInt(0, (int) height);
                        v0.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                           @Override
                           public void onAnimationUpdate(ValueAnimator animation) {
                              int ratio = 0;
                              if (animation.getAnimatedValue() instanceof Integer) {
                                 ratio = (int) animation.getAnimatedValue();
                              }
                              Layout.Params layoutParams = slideView.getComLayoutParams();
                              if (layoutParams == null) {
                                 return;
                              }
                              layoutParams.mLayoutMarginTop = -ratio;
                              slideView.setComLayoutParams(layoutParams);
                              View view = container.getRootView();
                              if (view instanceof com.vivo.advv.vaf.virtualview.core.IContainer) {
                                 ((IContainer) view).attachViews();
                              }
                           }
                        });
                        v0.addListener(new Animator.AnimatorListener() {
                           @Override
                           public void onAnimationStart(@NonNull Animator animation) {

                           }

                           @Override
                           public void onAnimationEnd(@NonNull Animator animation) {
                              // Once fully moved out, the view is removed from layout and the
                              // ticker is stopped. Only another startScheduler call (from showAd)
                              // starts it again.
                              if (slideView != null) {
                                 slideView.setVisibility(ViewBase.GONE);
                              }
                              resetScheduler();
                           }

                           @Override
                           public void onAnimationCancel(@NonNull Animator animation) {

                           }

                           @Override
                           public void onAnimationRepeat(@NonNull Animator animation) {

                           }
                        });
                        v0.setDuration(1200);
                        v0.start();
                     }
                  });
               }
               // Counts every tick that had a timing, including ticks that posted an animation.
               elapsedSeconds++;
            }
         }, 0, 1000, TimeUnit.MILLISECONDS);

      }
   }

   /**
    * Only stores the context. The card does nothing useful until bindAd and bindViews have run.
    */
   public AdOverlayController(Context context) {
      this.context = context;
   }

   public void setLoop(boolean loop) {
      this.loopEnabled = loop;
   }

   public void setFullScreen(boolean fullscreen) {
      this.fullScreen = fullscreen;
   }

   public ViewBase getRootView() {
      return rootView;
   }



   public EndCardView getEndCardController() {
      return endCardController;
   }

   public CountdownViewController getClickHandler() {
      return clickHandler;
   }

   /**
    * Acts only when the ad has video info and the media view is a VideoView. It hides the player
    * overlay and the media view together; showMediaView reverses this.
    */
   public void hideVideo() {
      if (mediaView == null) {
         return;
      }
      if (adItem.getVideoInfo() == null) {
         return;
      }
      if (mediaView instanceof VideoView) {
         if (playerView != null) {
            playerView.setVisibility(ViewBase.GONE);
         }
         mediaView.setVisibility(ViewBase.GONE);
      }
   }

   public void hideRootView() {
      if (rootView != null) {
         rootView.setVisibility(ViewBase.GONE);
      }
   }

   public void hideEndCards() {
      if (endCardController != null) {
         endCardController.setVisibility(ViewBase.GONE);
      }
      if (endView != null) {
         endView.setVisibility(ViewBase.GONE);
      }
   }

   public void pauseEndCard() {
      if (endCardController != null) {
         endCardController.pause();
      }
   }

   /**
    * Makes the end card interactive and gives it the ad and the ids stored by bindAd. Does nothing
    * when no end card was built.
    */
   public void bindEndCard() {
      if (endCardController != null) {
         endCardController.setInteractive(true);
         endCardController.bindAd(adItem, placementId, backUrlInfo, adType, fromType);
      }
   }

   /**
    * Looks up names made of a decoded prefix plus 1 to 10, so up to ten slide items. Each one
    * found gets style 4 in full screen, style 3 otherwise, and the current ad. Before bindViews,
    * rootView is null and nothing happens.
    */
   public void updateSlideItems() {
      for (int i = 1; i < 11; i++) {
         final String name = ByteXorDecoder.decode(new byte[]{}, 0xea)+ i;
         if(rootView != null) {
            ViewBase slideViews = rootView.findViewBaseByName(name);
            if (slideViews instanceof SlideItemView) {
               SlideItemView slideV = (SlideItemView) slideViews;
               if (fullScreen) {
                  slideV.setStyle(4);
               } else {
                  slideV.setStyle(3);
               }
               slideV.bindAd(adItem);
            }
         }
      }
   }

   /**
    * Same call as releaseClickHandler: both put the countdown controller back to showDefault.
    */
   public void resetClickHandler() {
      if (clickHandler != null) {
         clickHandler.showDefault();
      }
   }

   public void releaseClickHandler() {
      if (clickHandler != null) {
         clickHandler.showDefault();
      }
   }

   public void setEndCardFlag(boolean isBase) {
      if (endCardController != null) {
         endCardController.setBaseStyle(isBase);
      }
   }

   public void showRootViews() {
      if (rootView != null) {
         rootView.setVisibility(ViewBase.VISIBLE);
      }
      if (bottomView != null) {
         bottomView.setVisibility(ViewBase.VISIBLE);
      }
   }

   public void setEndCardState(int state) {
      if (endCardController != null) {
         endCardController.setMode(state);
      }
   }

   /**
    * Only stores references; no view is touched here. ad must be non-null because it is
    * dereferenced below.
    */
   public void bindAd(
           AdItem ad, String placementId, BackUrlInfo backUrlInfo, int adType, int fromType,
           SlideTiming adSource,
           ProgressController progressController,
           VirtualViewHolder container,
           InteractionListener interactListener, AdWidgetClickListener clickListener) {
      adItem = ad;
      this.backUrlInfo = backUrlInfo;
      this.placementId = placementId;
      ad.getUniqueId();
      this.adType = adType;
      this.fromType = fromType;
      // Worked out once per bind and read later by bindViews.
      this.interactive = AdTextUtils.isInteractive(ad);
      this.adSource = adSource;
      this.progressController = progressController;
      this.container = container;
      this.interactListener = interactListener;
      this.callback = clickListener;
   }

   public void bindViews(VirtualViewHolder container,
                         ViewBase rootView) {
      // Inside this method, rootView means the parameter. The field is written through
      // this.rootView.
      if (rootView == null || container == null) {
         return;
      }

      this.rootView = rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x6));
      bottomView = rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x6e));
      // If either named view is missing, every later field stays unset, and the other public
      // methods then do nothing because of their null checks.
      if (this.rootView == null || bottomView == null) {
         return;
      }
      // Both stay hidden until showAd, showRootViews or showEndCard makes them visible.
      this.rootView.setVisibility(ViewBase.INVISIBLE);
      bottomView.setVisibility(ViewBase.INVISIBLE);

      titleView = this.rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x9c));
      if (titleView != null) {
         titleView.setVisibility(ViewBase.VISIBLE);
         if (titleView instanceof NativeText) {
            NativeText nativeText = (NativeText) titleView;
            // adItem comes from bindAd, which is why bindAd has to run first.
            AdMaterial adExtra = adItem.getAdMaterial();
            String title = "";
            if (adExtra != null) {
               title = adExtra.getTitle();
            }
            // The title shows only when it is non-empty; otherwise the title view is removed from
            // layout.
            if (!TextUtils.isEmpty(title)) {
               nativeText.setText(title);
            } else {
               titleView.setVisibility(ViewBase.GONE);
            }
         }
      }
      mediaView =
              this.rootView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 0x12));
      progressView =
              this.rootView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 0x70));
      playerView =
              this.rootView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 0xf3));
      if (mediaView != null) {
         mediaView.setVisibility(ViewBase.GONE);
      }
      if (progressView != null) {
         progressView.setVisibility(ViewBase.INVISIBLE);
      }
      if (playerView != null) {
         playerView.setVisibility(ViewBase.GONE);
      }

      endView = this.rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x1f));
      if (endView != null) {
         endView.setVisibility(ViewBase.INVISIBLE);
      }

      if (this.rootView != null) {
         // Passes the outer root parameter, not the child held in this.rootView.
         clickHandler.bindViews(rootView);
      }

      // The end card also needs the holder's VafContext. Without it the end card stays null and
      // every end-card method is a no-op.
      if (interactive && endView != null) {
         if (container.getVafContext() != null) {
            endCardController =
                    (EndCardView) new EndCardView.Builder().setType(0).setEnabled(
                            false).build(
                            this.container.getVafContext(), endView.getViewCache());
            endCardController.setInteractive(interactive);

            // The end card is only added to the end view when the end view is a Layout and a view
            // factory exists. Otherwise it is built but not attached.
            if (this.container != null && this.container.getVafContext() != null &&
                    this.container.getVafContext().getViewManager() != null &&
                    this.container.getVafContext().getViewManager().getViewFactory() != null
                    && endView instanceof Layout) {
               Layout layout = (Layout) endView;
               Layout.Params adLayoutPararm = layout
                       .generateParams(
                               this.container.getVafContext().getViewManager().getViewFactory());
               adLayoutPararm.mLayoutWidth = -1;
               adLayoutPararm.mLayoutHeight = -1;
               endCardController.setComLayoutParams(adLayoutPararm);
               layout.addView(endCardController);
            }
            endCardController.setVisibility(ViewBase.INVISIBLE);
         }
      }

      // The info block and the later tip lookup search the outer root parameter, not
      // this.rootView.
      infoView =
              rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x80));
      if (infoView != null) {
         ViewBase textView =
                 infoView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 0x2f));
         if (textView instanceof NativeText) {
            descText = (NativeText) textView;
         }
         ViewBase iconView =
                 infoView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x21));
         if (iconView instanceof NativeImage) {
            iconImage = (NativeImage) iconView;
         }
         ViewBase jumpView =
                 infoView.findViewBaseByName(ByteStringDecoder.decode(new byte[]{}, 0xb7));
         // The jump view inside the info block is removed from layout here and is not shown again
         // anywhere in this class.
         if (jumpView != null) {
            jumpView.setVisibility(ViewBase.GONE);
         }
         infoView.setVisibility(ViewBase.GONE);
      }
      ViewBase tipView =
              rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x92));
      if (tipView instanceof NativeText) {
         NativeText nativeText = (NativeText) tipView;
      }

      // Kept out of layout until the ticker slides it in.
      slideView = this.rootView.findViewBaseByName(
              ByteStringDecoder.decode(new byte[]{}, 0x59));
      if (slideView != null) {
         slideView.setVisibility(ViewBase.GONE);
      }

      ViewBase coverView =
              this.rootView.findViewBaseByName(ByteXorDecoder.decode(new byte[]{}, 0x96));
      if (coverView instanceof NativeImage) {
         coverImage = (NativeImage) coverView;
      }
   }

   /**
    * Makes the card visible. When possible it starts the video, then starts the slide ticker.
    * Calling it again restarts the ticker's timing.
    */
   public void showAd() {
      if (adItem == null) {
         return;
      }
      if (rootView != null) {
         rootView.setVisibility(ViewBase.VISIBLE);
      }
      if (bottomView != null) {
         bottomView.setVisibility(ViewBase.VISIBLE);
      }
      if (endCardController != null) {
         endCardController.setVisibility(ViewBase.GONE);
      }

      if (infoView != null) {
         infoView.setVisibility(ViewBase.VISIBLE);
      }
      // The video path runs only when the media view is a VideoView and its URL is already in the
      // disk cache. Otherwise videoView stays null, and the progress controller below is bound
      // with a null video.
      if (mediaView != null &&
              mediaView instanceof VideoView &&
              adItem.getVideoInfo() != null &&
              DiskCache.getInstance().isVideoCached(
                      adItem.getVideoInfo().getVideoUrl())) {
         videoView = (VideoView) mediaView;
         VafContext vafContext =
                 container.getVafContext();
         ViewManager viewManager = vafContext.getViewManager();
         float scale = container.getScale();
         VideoInfo videoAsset =
                 null;
         // 1: track touches on the player view, 2: hide the player view
         int touchMode = 1;
         // Without a player view, no touch tracker is made and slideHelper stays null when passed
         // to the interaction helper.
         if (playerView != null) {
            // Video info is used only when the ad also has a material. Otherwise videoAsset stays
            // null, touchMode ends at 2 and the player view is hidden.
            AdMaterial mt = adItem.getAdMaterial();
            if (mt != null) {
               videoAsset = adItem.getVideoInfo();
            }

            touchMode = 2;
            if (videoAsset != null) {
               VideoResource mVideo =
                       videoAsset.getResource();
               boolean mPlayerTouch =
                       videoAsset.isPlayerTouchEnabled();
               boolean mSlideTouch =
                       videoAsset.isSlideTouchEnabled();
               // Example: player touch on, slide touch off and click off gives mode 2 and hides
               // the player view. Click on alone is enough for mode 1.
               if ((mPlayerTouch && mSlideTouch && mVideo != null)
                       || videoAsset.isClickEnabled()) {
                  touchMode = 1;
               }
            }

            if (touchMode == 1) {
               // The tracker watches the player view. It takes its touch area from the video info,
               // and its minimum swipe distance and direction from the slide info when present.
               slideHelper = new TouchTracker(
                       playerView,
                       playerView.getNativeView());

               slideHelper.setAdModel(videoAsset);

               if (videoAsset != null) {
                  slideHelper.setTouchArea(videoAsset.getTouchArea());
                  SlideInfo slideAsset = videoAsset.getSlideInfo();
                  if (slideAsset != null) {
                     slideHelper.setMinSwipeDistance(
                             slideAsset.getDistance());
                     slideHelper.setClickType(
                             slideAsset.getDirection());
                  }
               }
               slideHelper.setClickListener(interactListener);
               slideHelper.setVafContext(vafContext);
               slideHelper.setScale(scale);
            } else {
               playerView.setVisibility(ViewBase.GONE);
            }
         }

         interactionHelper =
                 new InteractionHelper(
                         context, adItem,
                         videoView, playerView);
         interactionHelper.setTouchTracker(slideHelper);
         interactionHelper.setClickListener(callback);
         interactionHelper.setInteractionListener(interactListener);
         interactionHelper.setVafContext(vafContext);
         interactionHelper.setViewManager(viewManager);
         // Called after every setter, so the helper has its tracker, listeners and contexts before
         // it is set up.
         interactionHelper.setup(scale, videoAsset);
         videoView.setInteractionHelper(interactionHelper);
         mediaView.setVisibility(ViewBase.VISIBLE);
         if (playerView != null) {
            playerView.setVisibility(ViewBase.VISIBLE);
         }

         videoView.play(0, true);

         if (loopEnabled) {
            interactionHelper.setLooping(true);
         } else {
            interactionHelper.setLooping(false);
         }
         View adView = container.getRootView();
         if (adView instanceof IContainer) {
            ((IContainer) adView).attachViews();
         }
      }

      // Runs even when the video path was skipped, so the slide view can still appear without a
      // video.
      startScheduler(adItem, true);
      // The progress view is taken out of layout and handed to the progress controller, which is
      // also given the video and player views.
      if (progressView != null && progressController != null) {
         progressView.setVisibility(ViewBase.GONE);
         progressController.bind(progressView,
                 videoView, playerView);
         if (loopEnabled) {
            progressController.setLooping(true);
         }
      }
      // Separate from the block above, so loop activation still happens when there is no progress
      // view.
      if (loopEnabled && progressController != null) {
         progressController.setLoopActive(true);
      }
   }

   /**
    * True only when the countdown controller reports its skip control as shown.
    */
   public boolean isClickReady() {
      return clickHandler != null && clickHandler.isSkipShown();
   }

   public void setEndCardListener(WebCallback listener) {
      if (endCardController != null) {
         endCardController.setWebCallback(listener);
      }
   }

   /**
    * Shows the card without its bottom bar and starts the end card from position 0.
    */
   public void showEndCard() {
      if (rootView != null) {
         rootView.setVisibility(ViewBase.VISIBLE);
      }
      if (bottomView != null) {
         bottomView.setVisibility(ViewBase.GONE);
      }

      if (endCardController != null) {
         endCardController.setVisibility(ViewBase.VISIBLE);
         endCardController.setStartPosition(0);
         endCardController.start();
      }
      if (endView != null) {
         endView.setVisibility(ViewBase.VISIBLE);
      }
   }

   /**
    * A bitmap goes to the icon, and a null bitmap removes the icon from layout. An empty
    * description leaves the earlier text in place.
    */
   public void setCover(String cover, Bitmap bitmap) {
      if (bitmap != null) {
         if (iconImage != null) {
            iconImage.setBitmap(bitmap);
         }
      } else {
         if (iconImage != null) {
            iconImage.setVisibility(ViewBase.GONE);
         }
      }
      if (descText != null && !android.text.TextUtils.isEmpty(cover)) {
         descText.setText(cover);
      }
   }

   /**
    * With an ad mark, a drawable is loaded only into a cover image that has no source yet, so an
    * existing image is kept. Without an ad mark, the cover is removed from layout.
    */
   public void loadCover(Context context) {
      if (adItem == null) {
         return;
      }
      if (adItem.getAdMark() != null) {
         if (coverImage != null && TextUtils.isEmpty(coverImage.getSrc())) {
            Drawable drawable = BitmapLoader.loadDrawable(context, ByteXorDecoder.decode(new byte[]{}, 0xea));
            coverImage.setImageDrawable(drawable, true);
         }
      } else {
         if (coverImage != null) {
            coverImage.setVisibility(ViewBase.GONE);
         }
      }
   }

   public void stopEndCard() {
      if (endCardController != null) {
         endCardController.stop();
      }
   }

   /**
    * Only turns looping off. resumeCard puts it back from loopEnabled.
    */
   public void stopInteraction() {
      if (interactionHelper != null) {
         interactionHelper.setLooping(false);
      }
      if (progressController != null) {
         progressController.setLooping(false);
      }
   }

   public void stopClickHandler() {
      if (clickHandler != null) {
         clickHandler.hideViews();
      }
   }

   public void playFromStart() {
      if (videoView != null) {
         videoView.play(0, true);
      }
   }

   public void showMediaView() {
      if (mediaView == null) {
         return;
      }
      if (adItem.getVideoInfo() == null) {
         return;
      }
      if (mediaView instanceof VideoView) {
         if (playerView != null) {
            playerView.setVisibility(ViewBase.VISIBLE);
         }
         mediaView.setVisibility(ViewBase.VISIBLE);
      }

   }

   /**
    * Destroys the end card and stops the ticker with the same reset that resetScheduler does. The
    * views keep their current visibility.
    */
   public void destroy() {
      if (endCardController != null) {
         endCardController.destroy();
      }
      if (scheduler != null) {
         scheduler.shutdownNow();
         finished = false;
         elapsedSeconds = 0;
         scheduler = null;
      }
   }

   public void setDescription(String description) {
      if (clickHandler != null) {
         clickHandler.setCountdownText(description);
      }
   }

   public void setEndCardMuted(boolean mute) {
      if (endCardController != null) {
         endCardController.setMuted(mute);
      }
   }

   /**
    * shutdownNow stops future ticks. The counters are cleared so a later startScheduler begins
    * from tick 0.
    */
   private void resetScheduler() {
      if (scheduler != null) {
         scheduler.shutdownNow();
         finished = false;
         elapsedSeconds = 0;
         scheduler = null;
      }
   }

   // The banner (the bottom bar) closes.
   public void closeBanner() {
      if (bottomView != null) {
         bottomView.setVisibility(ViewBase.GONE);
      }
   }

   // The card shows full screen: the top part alone, without the bottom bar.
   public void showFullCard() {
      if (rootView != null) {
         rootView.setVisibility(ViewBase.VISIBLE);
      }
      closeBanner();
   }

   // The card fades in.
   public void playEnterAnim() {
      if (rootView != null && rootView.getNativeView() != null) {
         View view = rootView.getNativeView();
         // Alpha is set to 0 first, so the 300 ms fade starts from transparent even if the view
         // was already showing.
         view.setAlpha(0f);
         view.animate().alpha(1f).setDuration(300).start();
      }
   }

   // The end card goes on after a pause.
   public void resume() {
      // Restarts only when the end card's visibility reads 1. Any other value leaves it stopped.
      if (endCardController != null && endCardController.getVisibility() == 1) {
         endCardController.start();
      }
   }

   // The card's interaction (its looping slide and progress) goes on after stopInteraction.
   public void resumeCard() {
      if (interactionHelper != null) {
         interactionHelper.setLooping(loopEnabled);
      }
      if (progressController != null) {
         progressController.setLooping(loopEnabled);
      }
   }

   // Without the ad mark its image is gone.
   public void setShowAdMark(boolean showAdMark) {
      if (!showAdMark && coverImage != null) {
         coverImage.setVisibility(ViewBase.GONE);
      }
   }

   // The card's own view: the native view of its root.
   public View getContentView() {
      return rootView == null ? null : rootView.getNativeView();
   }

   // The reward tip line, added to the card's view the first time it is asked for; null before the card is bound.
   public RewardTipView getTipView() {
      // If the content view is not a ViewGroup, nothing is stored, and the next call tries again.
      if (tipView == null) {
         View content = getContentView();
         if (content instanceof ViewGroup) {
            tipView = new RewardTipView(context);
            tipView.setVisibility(View.GONE);
            ((ViewGroup) content).addView(tipView);
         }
      }
      return tipView;
   }

   // In the background the end card pauses and the interaction stops; back in front both go on.
   public void setActivityForeground(boolean foreground) {
      if (foreground) {
         // The end card resumes before the card's looping is restored. Going to the background
         // pauses the end card first, then stops the looping.
         resume();
         resumeCard();
      } else {
         pauseEndCard();
         stopInteraction();
      }
   }
}
