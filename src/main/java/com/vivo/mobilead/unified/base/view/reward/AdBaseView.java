package com.vivo.mobilead.unified.base.view.reward;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.ActionViewInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.AdClickDialog;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * The base of a reward ad's layout: the ad's media fill mediaContainer, with the close control
 * over it; render lays the rest out for the screen's orientation (initPortraitLayout or
 * initLandscapeLayout). Clicks go to the ClickCallback.
 */
public abstract class AdBaseView extends RelativeLayout {
    protected static final int APP_INFO_VIEW_ID = ViewIdUtils.generateViewId();
    protected final Context context;
    protected RelativeLayout mediaContainer;
    protected CloseView closeView;
    protected AppInfoView appInfoView;
    protected View actionView;
    protected AdItem adItem;
    protected String adSource;
    protected String reportInfo;
    protected boolean isVideoAd;
    protected boolean isDirectJump;
    protected boolean bgClickEnabled = true;
    protected int deeplinkState;
    protected ClickCallback clickCallback;
    protected AdClickDialog.DialogListener dialogListener;
    private boolean reported;

    public AdBaseView(Context context) {
        super(context);
        this.context = context;
        initBaseView();
    }

    public void initBaseView() {
        mediaContainer = new RelativeLayout(context);
        addView(mediaContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        closeView = new CloseView(context);
        addView(closeView);
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setDialogListener(AdClickDialog.DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    // Lays the ad out: a deep link ad (deeplinkState 1) may fall back to its highlight, a direct
    // jump ad (jump type 1) jumps on the button without asking.
    public void render(AdItem adItem, String adSource, boolean isVideoAd) {
        this.adItem = adItem;
        this.adSource = adSource;
        this.reportInfo = adSource;
        this.isVideoAd = isVideoAd;
        this.isDirectJump = adItem.getJumpType() == 1;
        this.deeplinkState = adItem.getDeepLink() != null ? 1 : 0;
        if (DisplayUtils.isLandscape(context)) {
            initLandscapeLayout();
        } else {
            initPortraitLayout();
        }
    }

    public abstract void initPortraitLayout();

    public abstract void initLandscapeLayout();

    public abstract void onDeeplinkNotOpened();

    public abstract void restoreDescription();

    public abstract void updateHighlight();

    public void hideContent() {
        mediaContainer.setVisibility(GONE);
    }

    // The ad's action view: its picture, loaded from its URL; none when the ad has no action view.
    public void initActionView() {
        ActionViewInfo info = adItem == null ? null : adItem.getActionViewInfo();
        if (info == null || actionView != null) {
            return;
        }
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageLoader.getInstance().loadImageWithCallback(info.getImageUrl(), new ImageLoadListener() {
            @Override
            public void onBitmap(String url, final Bitmap bitmap) {
                imageView.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
        actionView = imageView;
    }

    public View getActionView() {
        return actionView;
    }

    // Whether the ad's show is still to be reported; true once.
    public boolean needReport() {
        if (reported) {
            return false;
        }
        reported = true;
        return true;
    }

    public interface ClickCallback {
        void onButtonClick(View view, AdClickInfo clickInfo, int clickJumpWay);

        void onAreaClick(View view, AdClickInfo clickInfo, int area);
    }
}
