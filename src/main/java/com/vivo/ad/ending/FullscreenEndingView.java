/*
 * Lays out a full-screen ad ending page. A center-cropped background image fills the view, a 313
 * dp wide content column on the right holds an EndingCardView with app info and an install button,
 * and a bottom ad bar sits under that column. The constructor's adType picks the top-right
 * control: 0 adds a close button, 1 adds a RewardView that the lifecycle methods start, stop and
 * fill with text, and any other value adds neither. Data arrives through the S3View setters, most
 * of which forward to the card. The position of the last ACTION_UP is stored so the background
 * click can report where the user tapped.
 */
package com.vivo.ad.ending;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.ui.shape.ShapeUtils;
import com.vivo.ad.widget.AdLabel;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.BottomAdView;
import com.vivo.mobilead.unified.base.view.click.MultiClickAdView;
import com.vivo.mobilead.unified.base.view.reward.RewardView;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdLayoutBinder;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.ButtonTextUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONObject;

public class FullscreenEndingView extends BaseAdView implements S3View {
    //背景图片
    private ImageView bgImage;
    //内容布局
    private RelativeLayout contentLayout;
    //信息流组件
    private EndingCardView infoView;
    //广告标签
    private AdLabel adLabel;
    //广告类型：0显示关闭按钮，1显示奖励视图
    private int adType = 0;
    //触摸坐标
    private int touchX, touchY, touchRawX, touchRawY;
    private String keyText1=ByteStringDecoder.decode(new byte[]{}, 4),
            keyText2=ByteXorDecoder.decode(new byte[]{}, 36),
            keyText3=ByteXorDecoder.decode(new byte[]{}, 67);
    /**
     * Install-button listener saved by setBtnClick so that updateInfo can pass it to
     * AdLayoutBinder.bind. It is null until setBtnClick runs.
     */
    private AdWidgetClickListener btnClickListener;

    public FullscreenEndingView(Context context, int adType) {
        super(context, null);
        initViews(context, adType);
    }

    /**
     * Children are built first and added to this view at the end. Add order decides drawing order:
     * the background comes first, and the close button or reward view comes last, above the
     * content and the bottom bar.
     */
    private void initViews(final Context context, int adType) {
        this.adType = adType;
        bgImage = new ImageView(context);
        RelativeLayout.LayoutParams imgParam = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgImage.setLayoutParams(imgParam);
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //内容布局
        contentLayout = new RelativeLayout(context);
        // The content layout needs an id because the bottom bar's ALIGN_LEFT rule refers to it.
        contentLayout.setId(ViewIdUtils.generateViewId());
        //信息流布局组件
        infoView = new EndingCardView(context);
        // The card is styled for this page: title size 20, description 14, download count 13, a 27
        // dp gap above the score and 15 dp above the install area, a 167x33 dp button and 34 dp
        // horizontal padding.
        infoView.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 15)));
        infoView.setTitleTextSize(20);
        infoView.setTitleTextColor(ByteXorDecoder.decode(new byte[]{}, 16));
        infoView.setTitleTop(DensityUtils.dip2px(context, 12f));
        infoView.setDescTextSize(14);
        infoView.setDescTextColor(ByteXorDecoder.decode(new byte[]{}, 60));
        infoView.setDescTop(DensityUtils.dip2px(context, 4f));
        infoView.setDownloadCountTextSize(13);
        infoView.setDownloadTextColor(ByteXorDecoder.decode(new byte[]{}, 88));
        infoView.setAppSizeTextColor(ByteStringDecoder.decode(new byte[]{}, 129));
        Drawable drawable = BitmapLoader.loadDrawable(context, ByteStringDecoder.decode(new byte[]{}, 131));
        // The download icon is optional. Its bounds are set by hand before the card gets it,
        // because the drawable has no bounds of its own yet.
        if (drawable != null) {
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            infoView.setDownloadIcon(drawable);
        }
        infoView.setTextSizes(13, 14);
        infoView.setScoreTop(DensityUtils.dip2px(context, 27f));
        infoView.setInstallTop(DensityUtils.dip2px(context, 15f));
        infoView.setButtonSize(DensityUtils.dip2px(context, 167f), DensityUtils.dip2px(context, 33f));
        infoView.setPadding(DensityUtils.dip2px(context, 34f), 0, DensityUtils.dip2px(context, 34), 0);
        RelativeLayout.LayoutParams infoViewParams = new RelativeLayout.LayoutParams
                (DensityUtils.dip2px(context, 313), ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(infoView, infoViewParams);

        // closeButton is created here only for adType 0 and rewardView only for adType 1. The
        // methods that touch either one therefore check adType first.
        if (adType == 0) {
            closeButton = new TextView(getContext());
            closeButton.setBackground(ShapeUtils.createRoundRect(context, 18f, ByteStringDecoder.decode(new byte[]{}, 193)));
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            closeButton.setPadding(DensityUtils.dip2px(context, 16f), DensityUtils.dip2px(context, 7f),
                    DensityUtils.dip2px(context, 16f), DensityUtils.dip2px(context, 7f));
            closeButton.setTextColor(Color.WHITE);
            closeButton.setText(ByteXorDecoder.decode(new byte[]{}, 114));
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.rightMargin = DensityUtils.dip2px(context, 15f);
            closeParams.topMargin = DensityUtils.dip2px(context, 15f);
            closeButton.setLayoutParams(closeParams);
        }
        if (adType == 1) {
            rewardView = new RewardView(context);
            RelativeLayout.LayoutParams rewardParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rewardParams.rightMargin = DensityUtils.dip2px(getContext(), 15f);
            rewardParams.topMargin = DensityUtils.dip2px(getContext(), 24f);
            rewardView.setBackground(ShapeUtils.createBorderBackground(getContext(), 20f, ByteStringDecoder.decode(new byte[]{}, 7), ByteStringDecoder.decode(new byte[]{}, 45), 0.33f));
            rewardView.setPadding(DensityUtils.dip2px(getContext(), 13f), DensityUtils.dip2px(getContext(), 4f),
                    DensityUtils.dip2px(getContext(), 13f), DensityUtils.dip2px(getContext(), 4f));
            rewardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rewardParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rewardView.setLayoutParams(rewardParams);
            // The reward view starts as soon as it is built; onAdShow starts it again and onPause
            // stops it.
            rewardView.start();
        }

        addView(bgImage);
        // The content column is 313 dp wide, full height and pinned to the right edge.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 313), ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(contentLayout, contentParams);
        bottomAdView = new BottomAdView(context);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.leftMargin = DensityUtils.dip2px(context, 37.33f);
        bottomParams.rightMargin = DensityUtils.dip2px(context, 37.33f);
        bottomParams.bottomMargin = DensityUtils.dip2px(context, 23f);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Anchored bottom-right with its left edge matching the content column's, the bar spans
        // that column minus 37.33 dp on each side and sits 23 dp above the bottom.
        bottomParams.addRule(RelativeLayout.ALIGN_LEFT, contentLayout.getId());
        addView(bottomAdView, bottomParams);
        // Added last, so the control draws above the content and the bottom bar.
        if (adType == 0) {
            addView(closeButton);
        }
        if (adType == 1) {
            addView(rewardView);
        }

    }

    @Override
    public void updateInfo(AdItem adItem, boolean prioritySource, String token) {
        super.updateInfo(adItem, prioritySource, token);
        if (bottomAdView != null) {
            bottomAdView.updateInfo(adItem, prioritySource, token);
        }
        // installGuide is passed in and replaced by the bind result. If setBtnClick has not run
        // yet, a null listener is bound.
        installGuide = AdLayoutBinder.bind(getContext(), true, this, adItem, installGuide, btnClickListener);
    }

    @Override
    public void updateInfo(AdItem adItem, String token) {
        super.updateInfo(adItem, token);
        // This overload feeds the card rather than the bottom bar, with false as the card's third
        // argument.
        this.infoView.updateInfo(adItem, token, false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        this.infoView.setTitle(title);
    }

    @Override
    public void setDesc(String desc) {
        this.infoView.setDesc(desc);
    }

    @Override
    public void setScore(float score) {
        this.infoView.setScore(score);
    }

    @Override
    public void setScoreState(boolean visible) {
        this.infoView.setLlScoreState(visible);
    }

    @Override
    public void setAppSize(long size) {
        this.infoView.setAppSize(size);
    }

    @Override
    public void setDownloadCount(String downloadCount) {
        this.infoView.setDownloadCount(downloadCount);
    }

    @Override
    public void setBg(Bitmap bg) {
        this.bgImage.setImageBitmap(bg);
    }

    @Override
    public void setIcon(Bitmap icon) {
        this.infoView.setIcon(icon);
    }

    @Override
    public void setBtnText(AdItem adItem) {
        super.setBtnText(adItem);
        this.infoView.setBtnText(adItem);
        // Runs after both the base and the card have set their text, and binds over btnView
        // together with the card's install view.
        ButtonTextUtils.bindText(this.getContext(), this.btnView, adItem, this.infoView.getAdInstallView());
    }

    @Override
    public void setBgClick(final AdWidgetClickListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If building the click info throws, this empty AdClickInfo is passed on instead,
                // so the listener is still called.
                AdClickInfo info = new AdClickInfo();
                try {
                    AdClickInfo clickInfo = AdClickInfo.create(getTouchRawX(FullscreenEndingView.this), getTouchRawY(FullscreenEndingView.this), getTouchX(FullscreenEndingView.this), getTouchY(FullscreenEndingView.this), false, ((ClickConfig) null).clickAreaConfig);
                    info= clickInfo.setArea(NativeManager.getInstance().getArea(v)).setJump(NativeManager.getInstance().handlerJump(v));
                } catch (Throwable e) {
                    ;
                }

                if (listener != null) {
                    listener.onWidgetClick(v, info);
                }

            }
        });
        if (this.infoView != null) {
            this.infoView.setIconClick(listener);
        }

    }


    @Override
    public void setBtnClick(AdWidgetClickListener listener) {
        // The listener goes to the base, to the card's button and into btnClickListener for later
        // updateInfo calls.
        super.setBtnClick(listener);
        this.btnClickListener = listener;
        this.infoView.setBtnClick(listener);
    }

    @Override
    public void onAdShow() {
        // Only the reward view reacts to show and pause; for adType 0 these calls do nothing.
        if (adType == 1) {
            rewardView.start();
        }
    }

    @Override
    public void bringViewsToFront() {
        // Posted so it runs after pending layout and after views added in the same pass, such as
        // the button moved by moveInstallButton. Removing and re-adding each present control makes
        // it the last child, so it draws on top. addView without params reuses the params already
        // on the view, so its position is kept.
        this.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (rewardView != null) {
                    if (rewardView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) rewardView.getParent()).removeView(rewardView);
                    }
                    addView(rewardView);
                }
                if (closeButton != null) {
                    if (closeButton.getParent() instanceof ViewGroup) {
                        ((ViewGroup) closeButton.getParent()).removeView(closeButton);
                    }
                    addView(closeButton);
                }
                if (adLabel != null) {
                    if (adLabel.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adLabel.getParent()).removeView(adLabel);
                    }
                    addView(adLabel);
                }
            }
        });
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Returns component info for the card's install button, or null when the card or the
        // button is missing.
        if (this.infoView != null) {
            MultiClickAdView btnView = this.infoView.getAdInstallView();
            if (btnView != null) {
                return AdComponentInfoUtils.getComponentInfo(btnView);
            }
        }

        return null;
    }

    @Override
    public void setRewardText(String stringBuilder) {
        // Ignored unless adType is 1, since only then is rewardView created here.
        if (adType == 1) {
            rewardView.setRewardText(stringBuilder);
        }
    }

    @Override
    public void setCloseClick(OnClickListener listener) {
        // adType 0 wires the close button and adType 1 routes closing through the reward view;
        // other values drop the listener.
        if (adType == 0) {
            closeButton.setOnClickListener(listener);
        }
        if (adType == 1) {
            rewardView.setCloseListener(listener);
        }
    }

    @Override
    public void onPause() {
        if (adType == 1) {
            rewardView.stop();
        }
    }

    @Override
    public void moveInstallButton() {
        // Lifts the card's install button onto this view so it draws above the other children. A
        // blank 167x33 dp view, the same size set through setButtonSize, keeps its place in the
        // button row. This needs a finished layout: with infoView at 0 and btnLayout at 420 px,
        // the button lands 420 px from the top, while before layout both values are 0.
        LinearLayout btnLayout = this.infoView.getEndingCardBtnLayout();
        btnLayout.removeView(this.infoView.getAdInstallView());
        btnLayout.addView(new View(this.getContext()), new LinearLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 167.0F), DensityUtils.dip2px(this.getContext(), 33.0F)));
        // The button's LinearLayout params survive removeView, so their width and height are
        // copied into RelativeLayout params for the new parent.
        LinearLayout.LayoutParams installParams = (LinearLayout.LayoutParams) this.infoView.getAdInstallView().getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(installParams.width, installParams.height);
        params.topMargin = this.infoView.getTop() + btnLayout.getTop();
        params.rightMargin = DensityUtils.dip2px(this.getContext(), 73.0F);
        // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT, so with the 73 dp right margin the button
        // sits near the right edge.
        params.addRule(11);
        this.addView(this.infoView.getAdInstallView(), params);
    }

    @Override
    public void installFromFile(byte[] data, File file) {
        this.infoView.installFromFile(data, file);
    }

    public void addAdLabel(String first, String second, String third) {
        // Each call builds and adds a new label pinned 20 dp from the top-left, and the field
        // keeps only the latest one.
        this.adLabel = (new AdLabel.AdLabelBuilder(this.getContext(), first, second, third)).build();
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelParams.topMargin = labelParams.leftMargin = DensityUtils.dip2px(this.getContext(), 20.0F);
        this.addView(this.adLabel, labelParams);
    }


    @Override
    public void showAdLabel(String first, String second, String third) {
        this.addAdLabel(first, second, third);
    }

    /**
     * These static accessors read the given view's fields; setBgClick's listener calls them with
     * FullscreenEndingView.this.
     */
    public static int getTouchRawX(FullscreenEndingView view) {
        return view.touchRawX;
    }

    public static int getTouchRawY(FullscreenEndingView view) {
        return view.touchRawY;
    }

    public static int getTouchX(FullscreenEndingView view) {
        return view.touchX;
    }

    public static AdLabel getAdLabel(FullscreenEndingView view) {
        return view.adLabel;
    }

    public static int getTouchY(FullscreenEndingView view) {
        return view.touchY;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Position is recorded only on ACTION_UP and before super fires the click, so setBgClick
        // sees the tap that triggered it. x and y are relative to this view and the raw values to
        // the screen; fractions are truncated.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchX = (int) event.getX();
            this.touchY = (int) event.getY();
            this.touchRawX = (int) event.getRawX();
            this.touchRawY = (int) event.getRawY();
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onResume() {
        // For adType 1, coming back to the page calls the card's showDescView.
        if (adType == 1) {
            infoView.showDescView();
        }
    }
}
