/*
 * Drives the text and visibility of a countdown block inside a virtual-view tree, which holds a
 * root view, a countdown text, a separator line and a skip button, using 1 for visible and 2 for
 * gone. bindViews or bindSkipView must run first: they find the children by name, hide them and
 * keep references, and every later method checks each reference for null before using it.
 * updateCountdown turns a total and an elapsed time into text, either through a format string or,
 * in simple mode, as a bare number. hideAll, showAll, showDefault and the progress and reward
 * callbacks switch between the countdown and the skip button. Several entry points return at once
 * while disabled is set, but others, such as the clickable setters, hideViews and
 * showRewardedState, act either way.
 */
package com.vivo.mobilead.unified.base.view.countdown;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.line.NativeLine;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;

import codec.TextResources;

public class CountdownViewController {

    // ViewBase 的可见性取值
    private static final int VISIBLE = 1;
    private static final int GONE = 2;

    /**
     * Only bindViews sets this, so after bindSkipView alone every step that shows the root does
     * nothing.
     */
    private ViewBase rootView;
    private NativeText countdownText;
    private NativeLine countdownLine;
    private ViewBase skipView;

    private boolean disabled = false; // 是否禁用倒计时
    private boolean simpleMode = false; // 是否是简单倒计时模式，即只显示剩余秒数

    /**
     * 绑定倒计时相关的给视图
     *
     * @param rootView 倒计时根视图
     */
    public void bindViews(final ViewBase rootView) {
        this.rootView = rootView;
        // When no child has this name, the lookup gives null and the field keeps any view bound
        // earlier.
        ViewBase skipView = rootView.findViewBaseByName(TextResources.decode(new byte[]{}, 146));
        if (skipView != null) {
            skipView.setVisibility(GONE);
            this.skipView = skipView;
        }

        ViewBase countdownLine = rootView.findViewBaseByName(TextResources.decode(new byte[]{}, 155));
        // instanceof also rejects null and children of another view type, so in those cases the
        // field is left as it was.
        if (countdownLine instanceof NativeLine) {
            countdownLine.setVisibility(GONE);
            this.countdownLine = (NativeLine) countdownLine;
        }

        ViewBase countdownText = rootView.findViewBaseByName(TextResources.decode(new byte[]{}, 1));
        if (countdownText instanceof NativeText) {
            countdownText.setVisibility(GONE);
            this.countdownText = (NativeText) countdownText;
        }
    }

    /**
     * 绑定跳过视图
     *
     * @param rootView 倒计时根视图
     */
    public void bindSkipView(final ViewBase rootView) {
        // Unlike bindViews, this binds no root view and no separator line.
        ViewBase skipView = rootView.findViewBaseByName(TextResources.decode(new byte[]{},
                248));
        if (skipView != null) {
            skipView.setVisibility(GONE);
            this.skipView = skipView;
        }

        ViewBase countdownText = rootView.findViewBaseByName(TextResources.decode(new byte[]{}, 251));
        if (countdownText instanceof NativeText) {
            countdownText.setVisibility(GONE);
            this.countdownText = (NativeText) countdownText;
        }
    }

    /**
     * 跳过按钮是否显示
     *
     * @return 是否显示
     */
    public boolean isSkipShown() {
        // The result is false until a skip view is bound and while it is gone.
        return skipView != null && skipView.getVisibility() == VISIBLE;
    }

    /**
     * 隐藏所有的视图
     */
    public void hideAll() {
        if (disabled) {
            return;
        }

        // Despite the name, only the countdown text and line are hidden here; hideCountdown shows
        // the skip button, and the root is made visible.
        hideCountdown();
        if (rootView != null && rootView.getVisibility() != VISIBLE) {
            rootView.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示所有视图
     *
     */
    public void showAll() {
        if (disabled) {
            return;
        }

        // Simple mode shows the skip button and leaves the root's visibility unchanged.
        if (simpleMode) {
            showSkipFirst();
        } else {
            showAllViews();
            if (rootView != null && rootView.getVisibility() != VISIBLE) {
                rootView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 展示倒计时文本框
     */
    public void showCountdownText() {
        if (countdownText != null) {
            countdownText.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示默认的布局
     */
    public void showDefault() {
        if (disabled) {
            return;
        }

        resetViews();
    }

    /**
     * 更新倒计时文本内容
     * 如果传入的时间为负数，则不更新倒计时。
     *
     * @param millisInFuture 总时长
     * @param millisSinceAppLaunches 已经倒计时的时长
     * @param countdownUnitStr String format
     */
    private void updateCountdownText(final long millisInFuture, final long millisSinceAppLaunches, final String countdownUnitStr) {
        // Negative inputs are ignored, and no view changes.
        if (millisInFuture < 0 || millisSinceAppLaunches < 0) {
            return;
        }

        // For example, a total of 5000 and 2000 elapsed gives 3000; formatted with "%ds" this
        // becomes "3000s".
        long countdownVal = millisInFuture - millisSinceAppLaunches;
        // For example, a total of 3000 with 5000 elapsed gives -2000, so the countdown is replaced
        // by the skip button; a result of 0 is still formatted and shown.
        if (countdownVal < 0) {
            // 如果小于0，需要隐藏倒计时视图。
            hideCountdown();
            return;
        }

        String text = String.format(countdownUnitStr, countdownVal);
        setCountdownText(text);

        // 判断是否需要展示分割线
        if (skipView != null && countdownLine != null
                && skipView.getVisibility() == VISIBLE && countdownLine.getVisibility() != VISIBLE) {
            countdownLine.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏倒计时相关的内容
     */
    private void hideCountdown() {
        if (countdownText != null && countdownText.getVisibility() != GONE) {
            countdownText.setVisibility(GONE);
        }

        if (countdownLine != null && countdownLine.getVisibility() != GONE) {
            countdownLine.setVisibility(GONE);
        }

        if (skipView != null && skipView.getVisibility() != VISIBLE) {
            skipView.setVisibility(VISIBLE);
        }
    }

    /**
     * 开始倒计时
     *
     * @param millisInFuture 总时长
     * @param millisSinceAppLaunches 已经倒计时的时长
     * @param countdownUnitStr String format
     */
    public void updateCountdown(final long millisInFuture, final long millisSinceAppLaunches, final String countdownUnitStr) {
        if (disabled) {
            return;
        }

        // In simple mode the format string is not used.
        if (simpleMode) {
            showRemaining(millisInFuture, millisSinceAppLaunches);
        } else {
            updateCountdownText(millisInFuture, millisSinceAppLaunches, countdownUnitStr);
        }

        // The root is shown after either branch, even when that branch returned early on bad
        // input.
        if (rootView != null && rootView.getVisibility() != VISIBLE) {
            rootView.setVisibility(VISIBLE);
        }
    }

    /**
     * 是否需要关闭跳过按钮的点击事件
     *
     * @param clickable 是否能点击
     */
    public void setSkipClickable(final boolean clickable) {
        // Clicks are switched on the native view behind the virtual skip view, and nothing happens
        // while either one is null.
        if (skipView != null && skipView.getNativeView() != null) {
            skipView.getNativeView().setClickable(clickable);
        }
    }

    /**
     * 显示跳过按钮之后再展示倒计时分割线
     */
    private void showSkipFirst() {
        if (skipView != null && skipView.getVisibility() != VISIBLE) {
            skipView.setVisibility(VISIBLE);
        }

        // The separator is shown only when the countdown text is already visible.
        if (countdownText != null && countdownText.getVisibility() == VISIBLE
                && countdownLine != null && countdownLine.getVisibility() != VISIBLE) {
            countdownLine.setVisibility(VISIBLE);
        }
    }

    /**
     * 只展示跳过文本和数字
     *
     * @param millisInFuture 总时长
     * @param millisSinceAppLaunches 已经倒计时的时长
     */
    private void showRemaining(final long millisInFuture, final long millisSinceAppLaunches) {
        if (millisInFuture < 0 || millisSinceAppLaunches < 0) {
            return;
        }

        long countdownVal = millisInFuture - millisSinceAppLaunches;
        // The raw difference is shown with no unit: a total of 5000 with 2000 elapsed gives
        // "3000".
        String text = String.valueOf(countdownVal);
        setCountdownText(text);

        if (skipView != null) {
            // Unlike showSkipFirst, the separator here is shown whether or not the countdown text
            // is visible.
            skipView.setVisibility(VISIBLE);

            // 判断是否需要展示分割线
            if (countdownLine != null && countdownLine.getVisibility() != VISIBLE) {
                countdownLine.setVisibility(VISIBLE);
            }
        }
    }

    private void showAllViews() {
        if (countdownText != null && countdownText.getVisibility() != VISIBLE) {
            countdownText.setVisibility(VISIBLE);
        }

        if (countdownLine != null && countdownLine.getVisibility() != VISIBLE) {
            countdownLine.setVisibility(VISIBLE);
        }

        if (skipView != null && skipView.getVisibility() != VISIBLE) {
            skipView.setVisibility(VISIBLE);
        }
    }

    private void resetViews() {
        if (countdownText != null) {
            // Restores the text to a fixed decoded default before the three parts and the root are
            // shown.
            countdownText.setText(TextResources.decode(new byte[]{}, 65));
            countdownText.setVisibility(VISIBLE);
        }

        if (countdownLine != null) {
            countdownLine.setVisibility(VISIBLE);
        }

        if (skipView != null) {
            skipView.setVisibility(VISIBLE);
        }

        if (rootView != null && rootView.getVisibility() != VISIBLE) {
            rootView.setVisibility(VISIBLE);
        }
    }

    public void setCountdownText(String text) {
        // A null text changes nothing, not even visibility.
        if (text == null) {
            return;
        }

        if (countdownText != null) {
            if (countdownText.getVisibility() != VISIBLE) {
                countdownText.setVisibility(VISIBLE);
            }

            countdownText.setText(text);
        }

        if (rootView != null && rootView.getVisibility() != VISIBLE) {
            rootView.setVisibility(VISIBLE);
        }
    }

    public void hideCountdownText() {
        if (countdownText != null) {
            countdownText.setVisibility(GONE);
        }
    }

    /**
     * Unlike hideAll, this hides the skip button as well, leaves the root as it is and ignores
     * disabled.
     */
    public void hideViews() {
        if (skipView != null) {
            skipView.setVisibility(GONE);
        }
        if (countdownText != null) {
            countdownText.setVisibility(GONE);
        }
        if (countdownLine != null) {
            countdownLine.setVisibility(GONE);
        }
    }

    /**
     * The close (skip) button shows in place of the count down.
     */
    public void showClose() {
        // Runs through hideAll, so it does nothing while disabled is set.
        hideAll();
    }

    /**
     * The reward is granted: the count down's text and line go, the close button shows.
     */
    public void showRewardedState() {
        // Does the same as hideAll but without the disabled check.
        hideCountdown();
        if (rootView != null && rootView.getVisibility() != VISIBLE) {
            rootView.setVisibility(VISIBLE);
        }
    }

    /**
     * The video passed the share after which it may be skipped: the skip button shows.
     */
    public void onProgressReached() {
        if (disabled) {
            return;
        }
        showSkipFirst();
    }

    /**
     * The reward is reached: the skip button shows and can be clicked.
     */
    public void onRewardReached() {
        // The skip button is shown first, which does nothing while disabled is set; clicking is
        // then enabled in every case.
        onProgressReached();
        setSkipClickable(true);
    }

    public void showClickable() {
        setSkipClickable(true);
    }

    /**
     * Whether what follows the video (the end card) is ready: only then the skip button can be clicked.
     */
    public void setReady(boolean ready) {
        // Passing false turns off clicks on the skip button until a later call passes true.
        setSkipClickable(ready);
    }
}
