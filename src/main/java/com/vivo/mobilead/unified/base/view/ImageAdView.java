/*
 * Builds the preview shown inside the reward screen's exit dialog: a vertical column with the ad's
 * first picture, when its material has one, and the ad's title under it. RewardExitDialog.show
 * calls createContent with the bound ad and puts the returned layout in the dialog. The touch
 * listener records where a press began, and the click listener turns that point into the ad's
 * click area and passes it to performClick as CLICK_AD, which dismisses the dialog and then tells
 * its listener. The two touch fields are shared by both listeners, so a click always reports the
 * point of the latest press.
 */
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.model.ClickArea;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.view.dialog.RewardExitDialog;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;

/**
 * The reward screen's exit dialog with a preview of the ad: its picture and title; a click on the
 * preview, where it was touched, is a click on the ad.
 */
public class ImageAdView extends RewardExitDialog<AdItem> {
    /**
     * Point of the latest press on the preview, in the layout's own coordinates; written on
     * ACTION_DOWN and read when the click fires.
     */
    private float touchX;
    private float touchY;

    public ImageAdView(Context context) {
        super(context);
    }

    @Override
    protected View createContent(final AdItem item) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp padding on the top and sides only; the dialog's buttons sit below the preview.
        int padding = DensityUtils.dip2px(context, 16f);
        layout.setPadding(padding, padding, padding, 0);
        AdMaterial material = item.getAdMaterial();
        // With no material or no image URLs, the preview holds the title alone.
        if (material != null && !material.getImageUrls().isEmpty()) {
            final ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            // In scene 2, the full-screen style, the picture takes the full height; otherwise its
            // height follows the bitmap, since adjustViewBounds keeps the aspect ratio.
            layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    scene == 2 ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT));
            // Only the first URL is loaded, and the bitmap is set whenever the callback arrives,
            // so the picture may appear after the dialog is already shown.
            ImageLoader.getInstance().loadImageWithCallback(material.getImageUrls().get(0), new ImageLoadListener() {
                @Override
                public void onBitmap(String url, Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
        TextView titleView = new TextView(context);
        titleView.setText(AdTextUtils.getTitle(item));
        layout.addView(titleView);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event is recorded; returning false leaves the event unconsumed, so
                // the layout's own click handling still runs and fires onClick.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getX();
                    touchY = event.getY();
                }
                return false;
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy of the ad's default area with its x and y replaced by the press point; a
                // press at (40.7, 120.2) gives x 40 and y 120, since the cast truncates.
                ClickArea area = new ClickArea(item.getDefaultArea());
                area.setX((int) touchX);
                area.setY((int) touchY);
                performClick(v, CLICK_AD, area, ClickConfig.AREA_CLICK);
            }
        });
        return layout;
    }
}
