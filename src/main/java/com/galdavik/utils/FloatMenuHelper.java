/*
 * Shows a floating button over a matching game activity and, beside it, a popup menu of actions
 * that closes itself on a timer. showFloat polls every 5 seconds, up to a capped number of calls,
 * for a live activity whose class name matches a configured name. showFloatView then builds the
 * FloatWindowView, the PopupWindow and the menu buttons on the UI thread. All state is static and
 * shared: the popup and its views, the x/y offsets computed from the popup and float sizes, and a
 * queue of pending auto-dismiss tasks. Each menu opening schedules a task that closes the menu and
 * hides the float after POP_WINDOW_DISMISS_TIME; clicks cancel queued tasks before scheduling a
 * new one.
 */
package com.galdavik.utils;

import app.sdk.SdkCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ads.core.HostController;
import com.galdavik.views.TipHelper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.galdavik.utils.StringDecoderA;
import com.galdavik.utils.StringDecoderB;

import ad.json.model.DialogHelper;

import app.log2.AppLogger;
import app.log2.HandlerHelper;
import app.settings.SettingsStore;

public class FloatMenuHelper {
    /**
     * Caps showFloat: the counter is raised before the check, so calls 1 to 9 post a check and the
     * tenth and later calls return at once. Retries made by showFloat itself count toward the cap.
     */
    private static final int MAX_INIT_TIMES = 10;

    /**
     * Delays in milliseconds: the wait before firstShowFloat, the timer delay of each auto-dismiss
     * task, and the duration passed to hiddenFloat2.
     */
    public static final long FIRST_SHOW_TIME = 3000;
    public static final long POP_WINDOW_DISMISS_TIME = 5000;
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000;

    private static final String TAG = StringDecoderA.decode(new byte[]{}, 109);

    /**
     * Number of visible menu buttons, starting at 2; initPopMenuVisible adds one per optional
     * button it shows, and adjustMenuViewSize picks icon and text sizes from the total.
     */
    private static int mVisibleCnt = 2;
    /**
     * Float size in dp, turned into pixels by dip2px in initShowForSize. It is public, so other
     * code can change it before the float is built.
     */
    public static int mFlotViewSize = 55;
    /**
     * Gap in pixels between the float and the popup, added to the x offset on either side.
     */
    private static final int mFlotViewSpace = 10;

    /**
     * Offsets passed to showAsDropDown relative to the float's bottom-left corner. initDefaultXy
     * sets both after layout; the float's click handler recomputes only x.
     */
    private static int mFloatXOff;
    private static int mFloatYOff;
    private static View mUnionDialogView;
    private static FloatWindowView mFloatView;
    private static PopupWindow mUnionPopWindow;
    private static View mContentView;

    private static View mBtnAgreement;
    private static View mBtnEmail;
    private static View mBtnMoreGame;
    private static View mBtnPrivacy;
    private static View mBtnMusic;
    private static View mBtnNotice;
    /**
     * Holds each task schedule() has started, so clearPopWindowDismissQeque can cancel every task
     * that has not yet fired.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue();

    /**
     * Set false when the popup is dismissed and refreshed from the popup during drags; the float's
     * click handler reads it to decide between closing and opening.
     */
    private static boolean isShowingPopMenu;
    /**
     * Cached result of checkChannel. Zero means not yet resolved; a -1 result is not cached, so
     * the class probes run again on the next call.
     */
    private static int mCurrentChannel;
    private static boolean showed;
    private static int mInitTimes = 0;
    private static ImageView mAgreeImg;
    private static ImageView mEmailImg;
    private static ImageView mMoreGameImg;
    private static ImageView mPrivacyImg;
    private static ImageView mNotiveImg;
    private static ImageView mMusicImg;

    private static TextView mAgreeTxt;
    private static TextView mEmailTxt;
    private static TextView mMoreGameTxt;
    private static TextView mPrivacyTxt;
    private static TextView mNotiveTxt;
    private static TextView mMusicTxt;

    /**
     * A single timer thread runs every dismiss task; the tasks reach the UI through
     * dismissPopWindow, which posts to the UI thread.
     */
    private static Timer mTimer = new Timer();

    /**
     * Shrinks menu icons and labels as more buttons become visible. Four buttons give 22 dp icons
     * and 10 sp text, five or more give 18 dp and 7 sp, and fewer give 25 dp and 12 sp. It must
     * run after initView binds the views and after initPopMenuVisible has counted them.
     */
    private static void adjustMenuViewSize() {
        int imgWidth = dip2px(SdkCore.getInstance().getContext(), 25);
        int fontSize = 12;

        if (mVisibleCnt >= 5) {
            fontSize = 7;
            imgWidth = dip2px(SdkCore.getInstance().getContext(), 18);
        } else if(mVisibleCnt >= 4) {
            fontSize = 10;
            imgWidth = dip2px(SdkCore.getInstance().getContext(), 22);
        }

        ViewGroup.LayoutParams lp = mMusicImg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        mMusicImg.setLayoutParams(lp);

        lp = mAgreeImg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        mAgreeImg.setLayoutParams(lp);

        lp = mPrivacyImg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        mPrivacyImg.setLayoutParams(lp);

        lp = mEmailImg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        mEmailImg.setLayoutParams(lp);

        lp = mMoreGameImg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        mMoreGameImg.setLayoutParams(lp);

        lp = mNotiveImg.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        mNotiveImg.setLayoutParams(lp);

        mAgreeTxt.setTextSize(fontSize);
        mPrivacyTxt.setTextSize(fontSize);
        mEmailTxt.setTextSize(fontSize);
        mMoreGameTxt.setTextSize(fontSize);
        mNotiveTxt.setTextSize(fontSize);
        mMusicTxt.setTextSize(fontSize);
    }

    /**
     * Probes for up to five classes in a fixed order. The first one present decides the channel
     * (1001 to 1005) and is cached, so the order sets priority when several are present. Returns
     * -1 when none is found.
     */
    private static int checkChannel() {
        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }

        if (checkClass(StringDecoderA.decode(new byte[]{}, 226))) {
            mCurrentChannel = 1001;
            return 1001;
        }
        if (checkClass(StringDecoderB.decode(new byte[]{}, 114))) {
            mCurrentChannel = 1002;
            return 1002;
        }
        if (checkClass(StringDecoderB.decode(new byte[]{}, 92))) {
            mCurrentChannel = 1003;
            return 1003;
        }
        if (checkClass(StringDecoderB.decode(new byte[]{}, 206))) {
            mCurrentChannel = 1004;
            return 1004;
        }
        if (checkClass(StringDecoderB.decode(new byte[]{}, 203))) {
            mCurrentChannel = 1005;
            return 1005;
        }

        return -1;
    }

    /**
     * Matches the running activity's class name against two configured names. One is read from
     * SettingsStore under the key supplied by DialogHelper, the other under a fixed key. A missing
     * config value is null and fails equals, so the result is false.
     */
    private static boolean checkGameActivity(Activity activity) {
        String activityName = activity.getClass().getName();
        String topActivity = DialogHelper.getInstance().getActivityKey();
        String confActivity1 = SettingsStore.getInstance().getValue(topActivity);
        String confActivity2 = SettingsStore.getInstance().getValue(StringDecoderA.decode(new byte[]{}, 243));

        AppLogger.d(StringDecoderA.decode(new byte[]{}, 123),
                StringDecoderA.decode(new byte[]{}, 59) + activityName + StringDecoderB.decode(new byte[]{}, 128)+topActivity
                + StringDecoderA.decode(new byte[]{}, 43) + confActivity2 +
                StringDecoderB.decode(new byte[]{}, 154) + confActivity1);

        // Either configured name matching is enough.
        return activityName.equals(confActivity1) || activityName.equals(confActivity2);
    }

    /**
     * Cancelling a task that has already run has no effect. The queue is cleared afterwards so it
     * does not grow with spent tasks.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }

        for (TimerTask task : mPopWindowDismissQeque) {
            if (null != task) {
                task.cancel();
            }
        }

        mPopWindowDismissQeque.clear();
    }

    /**
     * Prefers the current activity and falls back to the last one. Returns (false, null) when
     * there is none or it is finishing or destroyed, so callers only need to test first.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity oneActivity = SdkCore.getInstance().getCurrentActivity();

        if (null == oneActivity) {
            AppLogger.d(StringDecoderA.decode(new byte[]{}, 33),
                    StringDecoderA.decode(new byte[]{}, 216));
            oneActivity = SdkCore.getInstance().getLastActivity();
            if (null == oneActivity) {
                AppLogger.d(StringDecoderA.decode(new byte[]{}, 202),
                        StringDecoderA.decode(new byte[]{}, 93));
                return new Pair<Boolean, Activity>(false, null);
            }
        }

        if (oneActivity.isFinishing()) {
            AppLogger.d(StringDecoderA.decode(new byte[]{}, 47),
                    StringDecoderA.decode(new byte[]{}, 154));
            return new Pair<Boolean, Activity>(false, null);
        }

        if (oneActivity.isDestroyed()) {
            AppLogger.d(StringDecoderA.decode(new byte[]{}, 179),
                    StringDecoderB.decode(new byte[]{}, 0));
            return new Pair<Boolean, Activity>(false, null);
        }

        if (oneActivity.isDestroyed()) {
            AppLogger.d(StringDecoderA.decode(new byte[]{}, 110),
                    StringDecoderA.decode(new byte[]{}, 81));
            return new Pair<Boolean, Activity>(false, null);
        }

        return new Pair<Boolean, Activity>(true, oneActivity);
    }

    /**
     * Puts the popup on the side of the float that faces into the screen. On the right edge x is
     * -(popup width + 10), so the popup sits to the float's left; otherwise x is float width + 10.
     * It needs measured sizes, so it only gives useful values after layout.
     */
    private static void initDefaultXy() {
        if (mFloatView.isRightFloat()) {
            AppLogger.d(StringDecoderA.decode(new byte[]{}, 59),
                    StringDecoderA.decode(new byte[]{}, 52));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            AppLogger.d(StringDecoderB.decode(new byte[]{}, 191),
                    StringDecoderA.decode(new byte[]{}, 196));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }

        // Moving up by the float height reaches the float's top, and the extra half-difference
        // centres the two vertically. With float 110x110 and popup 300x150: y = -110 + -(150 -
        // 110) / 2 = -130, so the popup's centre lines up with the float's centre.
        mFloatYOff = -mFloatView.mHeight + -(mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2;

        AppLogger.d(StringDecoderA.decode(new byte[]{}, 106), StringDecoderB.decode(new byte[]{}, 200)
                + mFloatXOff + StringDecoderB.decode(new byte[]{}, 163)
                + mFloatYOff + StringDecoderA.decode(new byte[]{}, 126)
                + mFloatView.mWidth + StringDecoderA.decode(new byte[]{}, 2)
                + mFloatView.mHeight + StringDecoderB.decode(new byte[]{}, 36)
                + mUnionDialogView.getWidth() + StringDecoderA.decode(new byte[]{}, 221)
                + mUnionDialogView.getHeight() + StringDecoderA.decode(new byte[]{}, 171)
                + mFloatView.isRightFloat());
    }

    /**
     * Decides which optional buttons appear and counts them. Email shows for channels 1001 or
     * 1002, or when a config value is set. More-game shows only for 1001, music when openBgMusic
     * is true, and notice when isShowNotice is true. For example, channel 1001 with music gives 2
     * + 1 + 1 + 1 = 5 visible buttons.
     */
    private static void initPopMenuVisible() {
        int channelVal = checkChannel();
        String noticeVal = HostController.getInstance().getConfigVigameValue(StringDecoderB.decode(new byte[]{}, 243));

        if (channelVal == 1001 || channelVal == 1002 || !TextUtils.isEmpty(noticeVal)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (channelVal == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (BackgroundMusicHelper.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        boolean showNotice = isShowNotice();

        if (showNotice) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the menu without a parent and binds its views before creating the popup. The popup
     * is built non-focusable, so the activity keeps key focus, and outside-touchable, so taps
     * beyond it arrive at the interceptor as ACTION_OUTSIDE.
     */
    private static void initPopWindow() {
        Context context = SdkCore.getInstance().getContext();
        int layoutId = ResourceIdLookup.getLayoutId(context, StringDecoderA.decode(new byte[]{}, 225));
        mUnionDialogView = LayoutInflater.from(context).inflate(layoutId, null, false);
        initView(mUnionDialogView);

        mUnionPopWindow = new PopupWindow(mUnionDialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Posted so it runs after this pass, once initShowForSize has shown and measured the
        // popup; before that, getWidth and getHeight are zero.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });

        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();

                // The outside tap is consumed and handled 200 ms later. A tap on the float also
                // lands outside the popup; by the time of the recheck its click handler may
                // already have closed the popup, and then nothing more happens.
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    AppLogger.d(StringDecoderA.decode(new byte[]{}, 254), StringDecoderB.decode(new byte[]{}, 118));
                    HandlerHelper.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.d(StringDecoderB.decode(new byte[]{}, 76),
                                    StringDecoderA.decode(new byte[]{}, 233));
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                dismissPopWindow();
                                mFloatView.hiddenFloat2(50);
                            }
                        }
                    }, 200);
                    return true;
                }
                return false;
            }
        });

        // Starts the 4 second timer that opens the menu for the first time.
        firstShow();
    }

    /**
     * Sizes the float, then shows the popup invisibly at half the screen height below the content
     * view. This gets the popup laid out so initDefaultXy can read its size. The popup is
     * dismissed again after 1.5 seconds, before firstShow opens it for real at 4 seconds.
     */
    private static void initShowForSize() {
        int sizePx = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);

        mFloatView.initFloat(sizePx, sizePx);
        mFloatView.setClickable(false);
        int y = mFloatView.mScreenHeight / 2;
        mUnionPopWindow.showAsDropDown(mContentView, 0, y);
        mUnionDialogView.setVisibility(View.INVISIBLE);

        HandlerHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * Resolves 18 view ids by resource name at runtime and binds six buttons, six icons and six
     * labels. Visibility and sizing depend on those bindings, so they run only after them. Most
     * buttons close the popup before acting; the music button keeps it open.
     */
    private static void initView(View view) {
        int id1 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 234));
        int id2 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 157));
        int id3 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 253));
        int id4 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 141));
        int id5 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 6));
        int id6 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 177));
        int id7 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 67));
        int id8 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 248));
        int id9 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 89));
        int id10 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 16));
        int id11 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 99));
        int id12 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 139));
        int id13 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 119));
        int id14 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 37));
        int id15 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 215));
        int id16 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 197));
        int id17 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 212));
        int id18 = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 228));

        mBtnAgreement = view.findViewById(id1);
        mBtnEmail = view.findViewById(id2);
        mBtnMoreGame = view.findViewById(id3);
        mBtnPrivacy = view.findViewById(id4);
        mBtnMusic = view.findViewById(id5);
        mBtnNotice = view.findViewById(id7);
        mMusicImg = (ImageView) view.findViewById(id6);
        mAgreeImg = (ImageView) view.findViewById(id8);
        mPrivacyImg = (ImageView) view.findViewById(id9);
        mEmailImg = (ImageView) view.findViewById(id10);
        mMoreGameImg = (ImageView) view.findViewById(id11);
        mNotiveImg = (ImageView) view.findViewById(id12);
        mAgreeTxt = (TextView) view.findViewById(id13);
        mPrivacyTxt = (TextView) view.findViewById(id14);
        mEmailTxt = (TextView) view.findViewById(id15);
        mMoreGameTxt = (TextView) view.findViewById(id16);
        mNotiveTxt = (TextView) view.findViewById(id17);
        mMusicTxt = (TextView) view.findViewById(id18);

        initPopMenuVisible();
        adjustMenuViewSize();

        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                HostController.getInstance().openUserAgreement();
            }
        });

        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending auto-dismiss and starts a new 5 second one, so the menu
                // stays open while the user toggles. The callback then swaps the label and icon
                // according to the new state.
                clearPopWindowDismissQeque();
                schedule();
                BackgroundMusicHelper.openMusicSw(new BackgroundMusicHelper.MusicCallback() {
                    @Override
                    public void onMusic(boolean status) {
                        if (status) {
                            mMusicTxt.setText(StringDecoderA.decode(new byte[]{}, 84));
                            mMusicImg.setImageResource(ResourceIdLookup.getDrawableId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 181)));
                        } else {
                            mMusicTxt.setText(StringDecoderB.decode(new byte[]{}, 62));
                            mMusicImg.setImageResource(ResourceIdLookup.getDrawableId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 245)));
                        }
                    }
                });
            }
        });

        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                // A non-empty value from the second key overrides the first; a fixed fallback text
                // is used when both are empty. The result is shown in a tip over the current
                // activity.
                String email = HostController.getInstance().getConfigVigameValue(StringDecoderB.decode(new byte[]{}, 235));
                String vigameEmail = HostController.getInstance().getConfigVigameValue(StringDecoderA.decode(new byte[]{}, 107));

                if (!TextUtils.isEmpty(vigameEmail)) {
                    email = vigameEmail;
                }

                if (TextUtils.isEmpty(email)) {
                    email = StringDecoderB.decode(new byte[]{}, 85);
                }

                new TipHelper(SdkCore.getInstance().getCurrentActivity())
                        .showTip2(StringDecoderA.decode(new byte[]{}, 249),
                                email);
            }
        });

        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                HostController.getInstance().openMoreGame();
            }
        });

        mBtnPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                HostController.getInstance().openPrivacyPolicy();
            }
        });

        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                showNoticeDialog(SdkCore.getInstance().getCurrentActivity());
            }
        });
    }

    /**
     * True only when the config value is non-empty and equals a fixed value, ignoring case.
     */
    public static boolean isShowNotice() {
        String configValue = DialogHelper.getInstance().getConfigValue(StringDecoderA.decode(new byte[]{}, 73));

        if (TextUtils.isEmpty(configValue)) {
            return false;
        }

        return configValue.equalsIgnoreCase(StringDecoderB.decode(new byte[]{}, 228));
    }

    /**
     * Makes the view visible again, since initShowForSize left it invisible, and sets its
     * background. It anchors the popup below the float at the given offsets, then update
     * re-applies the position with the measured size. This happens only when
     * DeviceUtils.isLowerThenAndroid7() returns false.
     */
    private static void popMenu(int x, int y) {
        mUnionDialogView.setVisibility(View.VISIBLE);
        int logoDrawable = ResourceIdLookup.getDrawableId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 105));
        mUnionDialogView.setBackgroundResource(logoDrawable);
        if (!DeviceUtils.isLowerThenAndroid7()) {
            mUnionPopWindow.showAsDropDown(mFloatView, x, y);
            mUnionPopWindow.update(mFloatView, x, y, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());

            AppLogger.d(StringDecoderA.decode(new byte[]{}, 95),
                    StringDecoderA.decode(new byte[]{}, 7)
                            + x + StringDecoderB.decode(new byte[]{}, 194)
                            + y + StringDecoderA.decode(new byte[]{}, 167) + mUnionDialogView.getWidth()
                            + StringDecoderB.decode(new byte[]{}, 70) + mUnionDialogView.getHeight());
        }
    }

    /**
     * Each call makes a new task, because a TimerTask can be scheduled only once. The task is
     * queued before it is scheduled, so a later clear can always reach it.
     */
    private static void schedule() {
        TimerTask task = genDismissTask();

        mPopWindowDismissQeque.add(task);
        mTimer.schedule(task, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Waits 5 seconds, then checks the running activity. If it matches, the float is shown; if it
     * does not, the method calls itself again. When no usable activity exists, it stops without
     * retrying.
     */
    public static void showFloat() {
        ++mInitTimes;
        if (mInitTimes >= MAX_INIT_TIMES) {
            return;
        }

        HandlerHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> p = getRunningActivity();
                if (!p.first) {
                    return;
                }

                Activity activity = p.second;

                if (checkGameActivity(activity)) {
                    showFloatView(activity);
                } else {
                    AppLogger.d(StringDecoderA.decode(new byte[]{}, 97),
                            StringDecoderB.decode(new byte[]{}, 164));
                    showFloat();
                }
            }
        }, 5000);
    }

    /**
     * Runs once: showed is set only after the content view is found, so an early null return
     * leaves later calls free to retry. The setup is posted to the content view and runs on the UI
     * thread. From there: t=0 invisible measuring show, 1.5 s dismiss, 3 s firstShowFloat, 4 s
     * menu opens, and 9 s auto-dismiss hides the menu and float.
     */
    public static void showFloatView(final Activity activity) {
        if (showed) {
            return;
        }

        mContentView = activity.findViewById(android.R.id.content);
        if (null == mContentView) {
            return;
        }

        showed = true;

        mContentView.post(new Runnable() {
            @Override
            public void run() {
                AppLogger.d(StringDecoderA.decode(new byte[]{}, 237),
                        StringDecoderA.decode(new byte[]{}, 108) + activity.getClass().getName());
                mFloatView = new FloatWindowView(activity);
                mFloatView.loadFloatInitPosition();
                mFloatView.setOnTouchListener(new FloatTouchListener());

                // The click listener and popup must exist before initShowForSize, which uses both
                // the float and mUnionPopWindow.
                initFloatViewOnClick();
                initPopWindow();
                initShowForSize();

                HandlerHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });
    }

    /**
     * Resolves the style, layout and confirm button by resource name. The dialog cannot be
     * cancelled with back or an outside tap, so only the confirm button closes it. Its width is
     * set to 90% of the screen after show(); at 1080 px wide that gives 972 px, with the height
     * wrapping the content.
     */
    private static void showNoticeDialog(Activity activity) {
        int dialogStyle = ResourceIdLookup.getStyleId(SdkCore.getInstance().getContext(), StringDecoderB.decode(new byte[]{}, 181));
        int confirmBtnId = ResourceIdLookup.getId(SdkCore.getInstance().getContext(), StringDecoderA.decode(new byte[]{}, 93));
        int layoutId = ResourceIdLookup.getLayoutId(activity, StringDecoderB.decode(new byte[]{}, 66));

        AppLogger.d(StringDecoderA.decode(new byte[]{}, 182), StringDecoderA.decode(new byte[]{}, 219) + dialogStyle + StringDecoderB.decode(new byte[]{}, 221) + layoutId + StringDecoderB.decode(new byte[]{}, 121) + confirmBtnId);

        Dialog noticeDialog = new Dialog(activity, dialogStyle);
        View noticeView = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView confirmBtn = (TextView)noticeView.findViewById(confirmBtnId);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                }
            }
        });

        noticeDialog.setContentView(noticeView);
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();

        Window dialogWin = noticeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();

        lp.width = (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWin.setAttributes(lp);
    }

    /**
     * Catches Throwable, so a missing class or a linkage error both give false. When the class is
     * found, Class.forName also initialises it.
     */
    private static boolean checkClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {

        }

        return false;
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 25 dp
     * at density 1.5 gives 37.5 + 0.5 = 38 px.
     */
    private static int dip2px(Context context, float dipValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5F);
    }

    /**
     * Posts to the UI thread because timer tasks call it from the Timer thread. The flag is reset
     * only when a showing popup is actually closed.
     */
    public static void dismissPopWindow() {
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * After 4 seconds the menu opens at the offsets from initDefaultXy, unless the float is
     * hidden. The auto-dismiss is scheduled either way, so the float is hidden 5 seconds later.
     */
    private static void firstShow() {
        HandlerHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    AppLogger.d(StringDecoderB.decode(new byte[]{}, 50),
                            StringDecoderB.decode(new byte[]{}, 207) + mFloatXOff + StringDecoderA.decode(new byte[]{}, 208) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }

                schedule();
            }
        }, 4000);
    }

    /**
     * Runs on the Timer thread after POP_WINDOW_DISMISS_TIME. It closes the menu and hides the
     * float over FLOAT_VIEW_HIDDEN_TIME.
     */
    private static TimerTask genDismissTask() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };

        return task;
    }

    /**
     * Last laid-out height of the menu view; zero before its first layout.
     */
    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    /**
     * Last laid-out width of the menu view; zero before its first layout.
     */
    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    /**
     * Tapping the float toggles the menu. If the menu is showing, it closes and the float hides.
     * Otherwise x is recomputed for the float's current side, since a drag may have moved it to
     * the other edge, y is kept, and the menu opens unless the float is hidden. Clearing the queue
     * first stops an older timer from closing the newly opened menu.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.d(StringDecoderB.decode(new byte[]{}, 84),
                        StringDecoderB.decode(new byte[]{}, 31) + isShowingPopMenu);
                clearPopWindowDismissQeque();
                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }

                clearPopWindowDismissQeque();
                if (mFloatView.isRightFloat()) {
                    mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                    AppLogger.d(StringDecoderB.decode(new byte[]{}, 247),
                            StringDecoderB.decode(new byte[]{}, 38) + mFloatXOff + StringDecoderB.decode(new byte[]{}, 76) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                } else {
                    mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                    AppLogger.d(StringDecoderB.decode(new byte[]{}, 166),
                            StringDecoderB.decode(new byte[]{}, 7) + mFloatXOff + StringDecoderA.decode(new byte[]{}, 205) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                }

                // A fresh 5 second auto-dismiss starts whenever this branch runs.
                schedule();
            }
        });
    }

    /**
     * Only built inside this class, by showFloatView, and attached to the float view.
     */
    public static class FloatTouchListener implements View.OnTouchListener {
        boolean isMoved;
        /**
         * Counts MOVE events rather than pixels: a gesture with 9 moves still counts as a tap, and
         * the 10th move marks it as a drag.
         */
        int touchSlop = 0;
        final int MIN_TOUCH_SLOP = 10;

        private FloatTouchListener() {
        }

        // Consumes the event once the view was dragged, so no click fires after a move.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    ++touchSlop;
                    if (touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }

                    // Keeps the toggle flag in step with the popup while the float is being
                    // dragged.
                    isShowingPopMenu = mUnionPopWindow.isShowing();

                    AppLogger.d(StringDecoderA.decode(new byte[]{}, 245),
                            StringDecoderB.decode(new byte[]{}, 228) + isShowingPopMenu);

                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    // Resets on each new gesture, so a drag does not affect the next tap.
                    isMoved = false;
                    touchSlop = 0;

                    AppLogger.d(StringDecoderB.decode(new byte[]{}, 9),
                            StringDecoderB.decode(new byte[]{}, 59) + isShowingPopMenu);

                    break;
                }
                case MotionEvent.ACTION_UP: {
                    AppLogger.d(StringDecoderA.decode(new byte[]{}, 245),
                            StringDecoderB.decode(new byte[]{}, 160) + isShowingPopMenu);

                    break;
                }
                default:
            }

            return isMoved;
        }
    }
}
