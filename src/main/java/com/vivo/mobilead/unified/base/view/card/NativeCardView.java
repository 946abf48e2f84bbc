/*
 * Builds one native ad card, picking one of four layouts from the kind of ad and the data it
 * carries, then wiring its clicks to the callback inherited from the base card. bindData is the
 * entry point: initViews creates fresh child views, one layout binder places them into a new
 * content layout, and then the close button, optional jump widget and close logo are added on top.
 * Every click path reads adModel, so it must be set before any listener can fire. Image-based
 * cards load their background from the disk cache and blur it, and icons load from an image
 * loader; both hand their results back through View.post.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdButtonInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;
import com.vivo.ad.ui.shape.ShapeUtils;
import com.vivo.ad.view.AdDownloadButton;
import com.vivo.ad.view.AdLogoView;
import com.vivo.ad.view.AdRoundImageView;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.component.ComponentInfoProvider;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.click.JumpAdView;
import com.vivo.mobilead.unified.base.view.click.SizedClickAdView;
import com.vivo.mobilead.unified.base.view.click.ViewClickView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdComponentInfoUtils;
import com.vivo.mobilead.util.AdLayoutBinder;
import com.vivo.mobilead.util.AdTextUtils;
import com.vivo.mobilead.util.AdTitleUtils;
import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.BitmapUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DisplayUtils;
import com.vivo.mobilead.util.ViewIdUtils;
import com.vivo.mobilead.util.imageload.ImageLoader;
import com.vivo.mobilead.util.imageload.callback.ImageLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeCardView extends BaseCardView implements S8View, ComponentInfoProvider {
   private RelativeLayout contentLayout;
   private SizedClickAdView iconView;
   private AdDownloadButton downloadButton;
   private ImageView sourceIcon;
   private TextView sourceText;
   private ImageView separatorIcon;
   private TextView infoText;
   private TextView versionText;
   private TextView sizeText;
   private TextView developerText;
   private TextView descView;
   private String sourceTextColor = ByteStringDecoder.decode(new byte[]{}, 76);
   private String infoTextColor = ByteXorDecoder.decode(new byte[]{}, 130);
   private TextView titleView;
   private ViewClickView actionButton;
   private RelativeLayout actionLayout;
   private JumpAdView extraWidget;
   private String iconKey = ByteXorDecoder.decode(new byte[]{}, 184);
   private AdItem adModel;
   private ImageView closeButton;
   private RelativeLayout closeLayout;
   private AdLogoView logoView;
   /**
    * Forwards widget clicks (action button, jump widget, layout-binder views) to
    * clickCallback.onWidgetClick with the current ad; if no callback is set, the click is dropped.
    */
   private final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
      @Override
      public void onWidgetClick(View view, AdClickInfo clickInfo) {
         if (NativeCardView.this.clickCallback != null) {
            NativeCardView.this.clickCallback.onWidgetClick(view, NativeCardView.this.adModel, clickInfo);
         }

      }
   };
   /**
    * Shared by the default close image and the close logo, so either one ends up in
    * clickCallback.onClose; nothing happens while no callback is set.
    */
   private final OnClickListener closeClickListener = new OnClickListener() {
      @Override
      public void onClick(View view) {
         if (NativeCardView.this.clickCallback != null) {
            NativeCardView.this.clickCallback.onClose();
         }

      }
   };

   /**
    * Delegates with null attributes, which in turn delegates with style 0, so all three
    * constructors end in the base-class constructor.
    */
   public NativeCardView(Context context) {
      this(context, (AttributeSet)null);
   }

   public NativeCardView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public NativeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Fixed 90dp card height, used by every layout binder as the size of the content layout.
    */
   @Override
   public int getDefaultHeight() {
      return DensityUtils.dip2px(this.getContext(), 90.0F);
   }

   /**
    * Width is the smaller of 360dp and the shorter screen side, minus 15dp on each side; on a
    * 1080x2400 screen at density 3 that is min(1080, 1080) - 45*2 = 990px.
    */
   @Override
   public int getDefaultWidth() {
      return Math.min(DensityUtils.dip2px(this.getContext(), 360.0F), Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight())) - DensityUtils.dip2px(this.getContext(), 15.0F) * 2;
   }

   /**
    * Applies the ad's close-button info: the close image is centered in closeLayout and resized
    * from that info, with 16dp as the default. The resize only happens when its params are
    * RelativeLayout params. Runs after initCloseButton, which creates closeButton and closeLayout;
    * without that order both would be null.
    */
   private void bindLogo(AdItem ad) {
      AdButtonInfo closeInfo = ad.getCloseButtonInfo();
      if (closeInfo != null) {
         this.logoView = new AdLogoView(this.getContext());
         ViewGroup.LayoutParams layoutParams = this.closeButton.getLayoutParams();
         this.closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
         if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutParams;
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
            params.addRule(13);
            params.width = closeInfo.getWidth(this.getContext(), 16.0F);
            params.height = closeInfo.getHeight(this.getContext(), 16.0F);
            this.closeButton.setLayoutParams(params);
         }

         // When the logo is visible, the close image loses its own click listener so that only the
         // logo closes the ad. A new AdLogoView is created on every bind.
         if (closeInfo.isVisible()) {
            this.closeButton.setOnClickListener(null);
            this.logoView.setDataToView(closeInfo);
            this.logoView.setOnClickListener(this.closeClickListener);
            this.closeLayout.addView(this.logoView);
         }
      }

   }

   /**
    * Layout for non-app ads without images: title over description on the left, action button on
    * the right, no icon.
    */
   private void bindTextOnlyLayout(AdItem ad) {
      Context context = this.getContext();
      RelativeLayout layout = new RelativeLayout(context);
      this.contentLayout = layout;
      this.addView(layout, this.getDefaultWidth(), this.getDefaultHeight());
      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      textLayout.addView(this.titleView);
      textLayout.addView(this.descView);
      // Passes the previous layoutHolder and keeps what AdLayoutBinder returns, so the holder
      // follows each rebind.
      this.layoutHolder = AdLayoutBinder.bind(this.getContext(), textLayout, ad, this.layoutHolder, this.widgetClickListener);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.leftMargin = DensityUtils.dip2px(context, 24.0F);
      int verticalMargin = DensityUtils.dip2px(context, 27.0F);
      params.topMargin = verticalMargin;
      params.bottomMargin = verticalMargin;
      // Rules 15, 9 and 0 are CENTER_VERTICAL, ALIGN_PARENT_LEFT and LEFT_OF the action layout, so
      // long text stops before the button instead of running under it. The 27dp top and bottom
      // margins add up to 54dp of the 90dp height.
      params.addRule(15);
      params.addRule(9);
      params.addRule(0, this.actionLayout.getId());
      this.contentLayout.addView(textLayout, params);
      // Replaces the action layout's params from initViews: ALIGN_PARENT_RIGHT (11), vertically
      // centered, 15dp from the right edge.
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(15);
      params.addRule(11);
      params.rightMargin = DensityUtils.dip2px(context, 15.0F);
      this.contentLayout.addView(this.actionLayout, params);
      AdMaterial material = ad.getAdMaterial();
      if (material != null) {
         // The title is set only when material exists; otherwise titleView stays empty.
         AdTitleUtils.setTitle(this.getContext(), ad, this.titleView, material.getTitle());
      }

      this.descView.setText(this.getDescription(ad));
      // Resets the action button and applies the card style before its text is set from the ad.
      // The same three calls end every layout binder.
      this.actionButton.resetStyle();
      this.actionButton.applyCardStyle();
      this.actionButton.setText(ad);
   }

   /**
    * Layout for app-type ads without the app info that AdCheckUtils checks for: icon on the left,
    * a text column, and the action button on the right. The text column holds the title, an info
    * row (source icon, score, divider, download count, separator icon) and the description.
    */
   private void bindDetailedLayout(AdItem ad) {
      Context context = this.getContext();
      RelativeLayout layout = new RelativeLayout(context);
      this.contentLayout = layout;
      this.addView(layout, this.getDefaultWidth(), this.getDefaultHeight());
      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      textParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
      textParams.rightMargin = DensityUtils.dip2px(context, 11.0F);
      // CENTER_VERTICAL, RIGHT_OF the icon (1) and LEFT_OF the action layout (0): the text column
      // fills only the space between them. This needs the ids generated in initViews.
      textParams.addRule(15);
      textParams.addRule(1, this.iconView.getId());
      textParams.addRule(0, this.actionLayout.getId());
      LinearLayout infoLayout = new LinearLayout(context);
      infoLayout.setGravity(Gravity.CENTER_VERTICAL);
      infoLayout.setOrientation(LinearLayout.HORIZONTAL);
      infoLayout.addView(this.sourceIcon);
      infoLayout.addView(this.sourceText);
      View divider = new View(context);
      // Thin vertical divider, 1dp by 8dp, with 7dp on each side, drawn at 70% alpha.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 8.0F));
      params.leftMargin = DensityUtils.dip2px(context, 7.0F);
      params.rightMargin = DensityUtils.dip2px(context, 7.0F);
      params.topMargin = DensityUtils.dip2px(context, 0.33F);
      divider.setLayoutParams(params);
      divider.setBackgroundColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 213)));
      divider.setAlpha(0.7F);
      infoLayout.addView(divider);
      infoLayout.addView(this.infoText);
      infoLayout.addView(this.separatorIcon);
      textLayout.addView(this.titleView);
      int topMargin = DensityUtils.dip2px(context, 4.0F);
      params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = topMargin;
      textLayout.addView(infoLayout, params);
      params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = topMargin;
      textLayout.addView(this.descView, params);
      this.layoutHolder = AdLayoutBinder.bind(this.getContext(), textLayout, ad, this.layoutHolder, this.widgetClickListener);
      this.contentLayout.addView(this.iconView);
      this.contentLayout.addView(textLayout, textParams);
      // The action layout keeps the params from initViews here (right-aligned, centered, 15dp
      // margin), unlike the text-only and image layouts, which replace them.
      this.contentLayout.addView(this.actionLayout);
      this.loadIcon(this.iconView, AdTextUtils.getIconUrl(ad));
      AdMaterial material = ad.getAdMaterial();
      if (material != null) {
         AdTitleUtils.setTitle(this.getContext(), ad, this.titleView, material.getTitle());
      }

      AdExtraInfo extraInfo = ad.getExtraInfo();
      if (extraInfo != null) {
         // Quick-app ads and ads without extra info hide the whole info row. Otherwise the row
         // shows the score as text and the download-count label from getSourceName.
         if (ad.isQuickAppAd()) {
            infoLayout.setVisibility(View.GONE);
         } else {
            this.sourceText.setText(String.valueOf(extraInfo.getScore()));
            this.infoText.setText(this.getSourceName(extraInfo));
         }
      } else {
         infoLayout.setVisibility(View.GONE);
      }

      this.descView.setText(this.getDescription(ad));
      this.actionButton.resetStyle();
      this.actionButton.applyCardStyle();
      this.actionButton.setText(ad);
   }

   /**
    * Layout for app ads that have app info: icon, a text column with the title, a version and size
    * row, and a developer row that ends in a small download button, and the action button on the
    * right.
    */
   private void bindDownloadLayout(AdItem ad) {
      Context context = this.getContext();
      RelativeLayout layout = new RelativeLayout(context);
      this.contentLayout = layout;
      this.addView(layout, this.getDefaultWidth(), this.getDefaultHeight());
      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      textParams.leftMargin = DensityUtils.dip2px(context, 10.0F);
      textParams.rightMargin = DensityUtils.dip2px(context, 11.0F);
      textParams.addRule(15);
      textParams.addRule(1, this.iconView.getId());
      textParams.addRule(0, this.actionLayout.getId());
      LinearLayout infoLayout = new LinearLayout(context);
      infoLayout.setGravity(Gravity.CENTER_VERTICAL);
      infoLayout.setOrientation(LinearLayout.HORIZONTAL);
      infoLayout.addView(this.versionText);
      View divider = new View(context);
      // Divider between version and size, 1dp by 10dp, slightly taller than the 8dp dividers
      // elsewhere.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 10.0F));
      params.leftMargin = DensityUtils.dip2px(context, 7.0F);
      params.rightMargin = DensityUtils.dip2px(context, 7.0F);
      divider.setLayoutParams(params);
      divider.setBackgroundColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 32)));
      infoLayout.addView(divider);
      infoLayout.addView(this.sizeText);
      LinearLayout developerLayout = new LinearLayout(context);
      developerLayout.setOrientation(LinearLayout.HORIZONTAL);
      developerLayout.setGravity(Gravity.CENTER_VERTICAL);
      params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Weight 1 lets the developer name take the width left over after the weight-0 divider and
      // download button, so a long name is ellipsized instead of pushing the button out.
      params.weight = 1.0F;
      developerLayout.addView(this.developerText, params);
      View developerDivider = new View(context);
      int margin = DensityUtils.dip2px(context, 4.0F);
      LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1.0F), DensityUtils.dip2px(context, 8.0F));
      dividerParams.leftMargin = margin;
      dividerParams.rightMargin = margin;
      dividerParams.weight = 0.0F;
      developerDivider.setBackgroundColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 51)));
      developerLayout.addView(developerDivider, dividerParams);
      params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.weight = 0.0F;
      this.downloadButton = new AdDownloadButton(this.getContext());
      // The download button gets its own generated id and a 9 text size, matching the 9dp
      // developer text.
      this.downloadButton.setTextStyle(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 210)), 9);
      this.downloadButton.setId(ViewIdUtils.generateViewId());
      developerLayout.addView(this.downloadButton, params);
      textLayout.addView(this.titleView);
      margin = DensityUtils.dip2px(context, 4.0F);
      params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.topMargin = margin;
      textLayout.addView(infoLayout, params);
      // dividerParams is reused here as the developer row's params: wrap content with the same 4dp
      // top gap as the info row.
      dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      dividerParams.topMargin = margin;
      textLayout.addView(developerLayout, dividerParams);
      this.layoutHolder = AdLayoutBinder.bind(this.getContext(), textLayout, ad, this.layoutHolder, this.widgetClickListener);
      this.contentLayout.addView(this.iconView);
      this.contentLayout.addView(textLayout, textParams);
      this.contentLayout.addView(this.actionLayout);
      this.loadIcon(this.iconView, AdTextUtils.getIconUrl(ad));
      // App name, version, size and developer are filled in only for non-quick-app ads with extra
      // info. In the other cases the title is never set in this binder.
      AdExtraInfo extraInfo = ad.getExtraInfo();
      if (extraInfo != null) {
         if (ad.isQuickAppAd()) {
            infoLayout.setVisibility(View.GONE);
         } else {
            if (!TextUtils.isEmpty(extraInfo.getVersionName())) {
               String version = extraInfo.getVersionName();
               // A fixed prefix is joined to the version name and the result is cut to 8
               // characters. A label that is 10 characters after joining keeps only its first 8.
               String versionLabel = ByteStringDecoder.decode(new byte[]{}, 79).concat(version);
               version = versionLabel;
               if (versionLabel.length() > 8) {
                  version = versionLabel.substring(0, 8);
               }

               this.versionText.setText(version);
            }

            // Expected size in bytes is shown in whole kilobytes, rounded down, with at least 1:
            // 500 bytes gives 0 and is shown as 1, and 2,097,152 bytes gives 2048.
            int sizeKb = (int)(extraInfo.getExpectedSize() / 1024L);
            int shownSize = sizeKb;
            if (sizeKb <= 0) {
               shownSize = 1;
            }

            this.sizeText.setText(shownSize + ByteStringDecoder.decode(new byte[]{}, 152));
            this.developerText.setText(extraInfo.getDeveloper());
            AdTitleUtils.setTitle(this.getContext(), ad, this.titleView, extraInfo.getAppName());
         }
      } else {
         infoLayout.setVisibility(View.GONE);
      }

      // downloadFlag is inherited; it goes to the download button along with the ad.
      this.downloadButton.bindAd(ad, this.downloadFlag);
      this.actionButton.resetStyle();
      this.actionButton.applyCardStyle();
      this.actionButton.setText(ad);
   }

   /**
    * Layout for non-app ads with images: a rounded 16dp frame at card size holds a 52dp-high
    * content strip, centered vertically, with white bold title and description over the cover
    * image. The cover is the first image URL and goes behind the content strip.
    */
   private void bindImageLayout(AdItem ad) {
      Context context = this.getContext();
      FrameLayout frameLayout = new FrameLayout(context);
      FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(this.getDefaultWidth(), this.getDefaultHeight());
      frameLayout.setBackground(ShapeUtils.createRoundRect(context, 16.0F, ByteStringDecoder.decode(new byte[]{}, 135)));
      this.addView(frameLayout, frameParams);
      this.contentLayout = new RelativeLayout(context);
      LinearLayout textLayout = new LinearLayout(context);
      textLayout.setOrientation(LinearLayout.VERTICAL);
      // White (-1) bold text with a 4px drop shadow keeps the title and description readable over
      // the image.
      this.titleView.setTextColor(-1);
      this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
      this.titleView.setShadowLayer(4.0F, 0.0F, 4.0F, Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 140)));
      this.descView.setTextColor(-1);
      this.descView.setTypeface(Typeface.DEFAULT_BOLD);
      this.descView.setShadowLayer(4.0F, 0.0F, 4.0F, Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 208)));
      this.descView.setAlpha(1.0F);
      textLayout.addView(this.titleView);
      textLayout.addView(this.descView);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.leftMargin = DensityUtils.dip2px(context, 24.0F);
      int verticalMargin = DensityUtils.dip2px(context, 27.0F);
      params.topMargin = verticalMargin;
      params.bottomMargin = verticalMargin;
      params.addRule(15);
      params.addRule(9);
      params.addRule(0, this.actionLayout.getId());
      this.contentLayout.addView(textLayout, params);
      params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(15);
      params.addRule(11);
      params.rightMargin = DensityUtils.dip2px(context, 15.0F);
      this.contentLayout.addView(this.actionLayout, params);
      this.actionButton.resetStyle();
      this.actionButton.applyCardStyle();
      this.actionButton.setText(ad);
      AdMaterial material = ad.getAdMaterial();
      if (material != null) {
         AdTitleUtils.setTitle(this.getContext(), ad, this.titleView, material.getTitle());
         List<String> imageUrls = material.getImageUrls();
         if (imageUrls != null && !imageUrls.isEmpty()) {
            String imageUrl = imageUrls.get(0);
            // Only a bitmap already in DiskCache is used; if it isn't cached, no background image
            // is set and nothing is fetched here.
            Bitmap bitmap = DiskCache.getInstance().getBitmap(imageUrl);
            if (bitmap != null) {
               // The unblurred bitmap is shown at once. The blur callback later replaces it with a
               // blurred, rounded copy of the version scaled to card size.
               this.contentLayout.setBackground(new BitmapDrawable(bitmap));
               bitmap = BitmapUtils.scale(bitmap, this.getDefaultWidth(), this.getDefaultHeight());
               BitmapUtils.blur(bitmap, 1.0F, 50, new BlurBackgroundCallback(context, bitmap));
            }
         }
      }

      this.descView.setText(this.getDescription(ad));
      // Gravity 16 is Gravity.CENTER_VERTICAL, so the 52dp strip sits in the middle of the 90dp
      // frame.
      frameParams = new FrameLayout.LayoutParams(this.getDefaultWidth(), DensityUtils.dip2px(context, 52.0F));
      frameParams.gravity = 16;
      frameLayout.addView(this.contentLayout, frameParams);
      // Unlike the other layouts, the layout binder is given the whole frame rather than the text
      // column.
      this.layoutHolder = AdLayoutBinder.bind(this.getContext(), frameLayout, ad, this.layoutHolder, this.widgetClickListener);
   }

   /**
    * Runs only when the ad has widget info. It removes any earlier jump widget and binds the
    * action button with type 1. If the widget is visible, a new JumpAdView goes into the action
    * layout and the action button's own widget listener is cleared, so those clicks reach
    * clickCallback only through the jump widget.
    */
   private void bindActionWidget(AdItem ad) {
      AdButtonInfo widgetInfo = ad.getWidgetInfo();
      if (widgetInfo != null) {
         if (this.extraWidget != null) {
            this.actionLayout.removeView(this.extraWidget);
         }

         this.actionButton.bindAd(ad, 1);
         if (widgetInfo.isVisible()) {
            this.extraWidget = new JumpAdView(this.getContext());
            this.actionButton.setOnAWClickListener((AdWidgetClickListener)null);
            this.extraWidget.setOnADWidgetClickListener(this.widgetClickListener);
            this.extraWidget.setDataToView(widgetInfo);
            this.actionLayout.addView(this.extraWidget);
         }
      }

   }

   /**
    * Clears all children and creates every child view again, so a repeat bindData starts empty.
    * Each view is added to exactly one parent by the layout binder that follows; a view left
    * attached to an old parent would throw when re-added.
    */
   private void initViews(Context context) {
      this.removeAllViews();
      // Clicking the card body reports onAdClick with a click info built from the touch
      // coordinates inherited from the base card and NativeManager's jump flag and area. Any
      // Throwable while building it is swallowed, and the default AdClickInfo is sent instead.
      this.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            if (NativeCardView.this.clickCallback != null) {
               AdClickInfo clickInfo = new AdClickInfo();

               try {
                  clickInfo = AdClickInfo.create(NativeCardView.this.mRawX, NativeCardView.this.mRawY, NativeCardView.this.mX, NativeCardView.this.mY, false, ((ClickConfig)null).clickType).setJump(NativeManager.getInstance().handlerJump(view)).setArea(NativeManager.getInstance().getArea(view));
               } catch (Throwable ignored) {
               }

               NativeCardView.this.clickCallback.onAdClick(view, NativeCardView.this.adModel, clickInfo);
            }

         }
      });
      this.setBackground(ShapeUtils.createRoundRect(this.getContext(), 16.0F, ByteStringDecoder.decode(new byte[]{}, 5)));
      // 60dp icon with 14dp above and below: 14 + 60 + 14 = 88dp, which fits inside the 90dp
      // default height.
      this.iconView = new SizedClickAdView(context, DensityUtils.dip2px(context, 15.0F));
      int iconSize = DensityUtils.dip2px(context, 60.0F);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
      int verticalMargin = DensityUtils.dip2px(context, 14.0F);
      iconParams.leftMargin = DensityUtils.dip2px(context, 15.0F);
      iconParams.topMargin = verticalMargin;
      iconParams.bottomMargin = verticalMargin;
      this.iconView.setLayoutParams(iconParams);
      // Generated ids let the text column's RIGHT_OF and LEFT_OF rules refer to the icon and the
      // action layout; they must be set before the binders read getId().
      this.iconView.setId(ViewIdUtils.generateViewId());
      this.iconView.setScaleType(ImageView.ScaleType.FIT_XY);
      // Icon clicks are reported as ad clicks (onAdClick), not widget clicks.
      this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
         @Override
         public void onWidgetClick(View view, AdClickInfo clickInfo) {
            if (NativeCardView.this.clickCallback != null) {
               NativeCardView.this.clickCallback.onAdClick(view, NativeCardView.this.adModel, clickInfo);
            }

         }
      });
      this.titleView = new TextView(context);
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these text sizes are in dp. -16777216 is opaque
      // black (0xFF000000).
      this.titleView.setTextSize(1, 16.0F);
      this.titleView.setTextColor(-16777216);
      this.titleView.setTypeface(Typeface.DEFAULT_BOLD);
      this.titleView.setSingleLine();
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
      this.sourceIcon = new ImageView(context);
      LinearLayout.LayoutParams sourceIconParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 8.0F), DensityUtils.dip2px(context, 9.0F));
      sourceIconParams.rightMargin = DensityUtils.dip2px(context, 3.0F);
      this.sourceIcon.setImageDrawable(BitmapLoader.loadDrawable(context, ByteStringDecoder.decode(new byte[]{}, 18)));
      this.sourceIcon.setScaleType(ImageView.ScaleType.FIT_XY);
      this.sourceIcon.setLayoutParams(sourceIconParams);
      this.sourceText = new TextView(context);
      this.sourceText.setTextSize(1, 11.0F);
      this.sourceText.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 76)));
      this.sourceText.setSingleLine();
      this.sourceText.setIncludeFontPadding(false);
      this.infoText = new TextView(context);
      this.infoText.setTextSize(1, 11.0F);
      this.infoText.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 130)));
      this.infoText.setSingleLine();
      this.infoText.setAlpha(0.7F);
      this.infoText.setIncludeFontPadding(false);
      this.separatorIcon = new ImageView(context);
      this.separatorIcon.setImageDrawable(BitmapLoader.loadDrawable(context, ByteStringDecoder.decode(new byte[]{}, 184)));
      LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 7.42F), DensityUtils.dip2px(context, 7.4F));
      separatorParams.leftMargin = DensityUtils.dip2px(context, 4.3F);
      this.separatorIcon.setScaleType(ImageView.ScaleType.FIT_XY);
      this.separatorIcon.setLayoutParams(separatorParams);
      this.descView = new TextView(context);
      this.descView.setTextSize(1, 12.0F);
      this.descView.setTextColor(-16777216);
      this.descView.setAlpha(0.5F);
      this.descView.setSingleLine();
      this.descView.setEllipsize(TextUtils.TruncateAt.END);
      this.versionText = new TextView(context);
      this.versionText.setTextSize(1, 12.0F);
      this.versionText.setTextColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 209)));
      this.versionText.setSingleLine();
      this.versionText.setAlpha(0.5F);
      this.sizeText = new TextView(context);
      this.sizeText.setTextSize(1, 12.0F);
      this.sizeText.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 6)));
      this.sizeText.setSingleLine();
      this.sizeText.setAlpha(0.5F);
      this.developerText = new TextView(context);
      this.developerText.setTextSize(1, 9.0F);
      this.developerText.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 19)));
      this.developerText.setSingleLine();
      this.developerText.setEllipsize(TextUtils.TruncateAt.END);
      // The action layout wraps its width and matches its parent's height, with the button
      // centered vertically inside it. By default it is right-aligned with a 15dp margin, which
      // the detailed and download layouts keep.
      this.actionLayout = new RelativeLayout(this.getContext());
      RelativeLayout.LayoutParams actionLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      this.actionButton = new ViewClickView(context);
      RelativeLayout.LayoutParams actionButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      actionButtonParams.addRule(15);
      this.actionButton.setLayoutParams(actionButtonParams);
      this.actionLayout.setId(ViewIdUtils.generateViewId());
      actionLayoutParams.addRule(11);
      actionLayoutParams.addRule(15);
      actionLayoutParams.rightMargin = DensityUtils.dip2px(context, 15.0F);
      this.actionLayout.setLayoutParams(actionLayoutParams);
      this.actionLayout.addView(this.actionButton);
      // Default routing for action-button clicks; bindActionWidget may clear it when a visible
      // jump widget takes over.
      this.actionButton.setOnAWClickListener(this.widgetClickListener);
   }

   /**
    * Adds the close button in its own RelativeLayout as the last child of the card, so it draws
    * above the content at 8dp left and 2.33dp top. Must run after the layout binders and before
    * bindLogo.
    */
   private void initCloseButton() {
      this.closeLayout = new RelativeLayout(this.getContext());
      this.closeButton = new ImageView(this.getContext());
      this.closeButton.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 16.0F), DensityUtils.dip2px(this.getContext(), 16.0F)));
      this.closeButton.setImageDrawable(BitmapLoader.loadDrawable(this.getContext(), ByteXorDecoder.decode(new byte[]{}, 170)));
      this.closeButton.setOnClickListener(this.closeClickListener);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      params.leftMargin = DensityUtils.dip2px(this.getContext(), 8.0F);
      params.topMargin = DensityUtils.dip2px(this.getContext(), 2.33F);
      this.closeLayout.addView(this.closeButton);
      this.addView(this.closeLayout, params);
   }

   /**
    * Picks the layout: ads that are not app, app-store or quick-app ads use the image layout when
    * the material has at least one image URL and the text-only layout otherwise. Other ads use the
    * download layout when AdCheckUtils reports app info and the detailed layout when it does not.
    * The close button, jump widget and logo are then added in the order they depend on each other.
    */
   @Override
   public void bindData(AdItem ad, int type) {
      this.adModel = ad;
      this.initViews(this.getContext());
      if (!ad.isAppAd() && !ad.isAppStoreAd() && !ad.isQuickAppAd()) {
         AdMaterial material = ad.getAdMaterial();
         int textOnly;
         // Material that is null, has a null image list or has an empty image list all count as
         // text-only.
         if (material == null || material.getImageUrls() == null || material.getImageUrls().size() <= 0) {
            textOnly = 1;
         } else {
            textOnly = 0;
         }

         if (textOnly != 0) {
            this.bindTextOnlyLayout(ad);
         } else {
            this.bindImageLayout(ad);
         }
      } else if (AdCheckUtils.hasAppInfo(ad)) {
         this.bindDownloadLayout(ad);
      } else {
         this.bindDetailedLayout(ad);
      }

      this.initCloseButton();
      this.bindActionWidget(ad);
      this.bindLogo(ad);
      // Clears the inherited pendingAd before handing the card and ad to bindAdToView.
      this.pendingAd = null;
      bindAdToView(this, ad);
   }

   /**
    * With a non-empty download count, returns the count plus a fixed suffix; for null extra info
    * or an empty count it returns a fixed fallback string.
    */
   private String getSourceName(AdExtraInfo extraInfo) {
      return extraInfo != null && !TextUtils.isEmpty(extraInfo.getDownloadCount()) ? extraInfo.getDownloadCount() + ByteStringDecoder.decode(new byte[]{}, 40) : ByteXorDecoder.decode(new byte[]{}, 244);
   }

   // Returns a copy of the bitmap clipped to a rounded rectangle
   private Bitmap roundCorners(Bitmap source, float radius) {
      // The output has the source's size; drawARGB with zero alpha starts it fully transparent.
      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_4444);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
      RectF rectF = new RectF(rect);
      canvas.drawARGB(0, 0, 0, 0);
      canvas.drawRoundRect(rectF, radius, radius, paint);
      // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners stay
      // transparent.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, rect, rectF, paint);
      return output;
   }

   /**
    * Loads an icon asynchronously. Both results are applied through View.post, so the image view
    * is changed on the UI thread whatever thread the loader calls back on.
    */
   private void loadIcon(AdRoundImageView imageView, String url) {
      ImageLoader.getInstance().loadImageWithCallback(url, new ImageLoadListener() {
         @Override
         public void onBitmap(String imageUrl, Bitmap bitmap) {
            NativeCardView.this.post(new SafeRunnable() {
               @Override
               public void safelyRun() {
                  if (imageView != null) {
                     imageView.setImageBitmap(bitmap);
                  }

               }
            });
         }

         @Override
         public void onFile(String imageUrl, byte[] data, File file) {
            NativeCardView.this.post(new SafeRunnable() {
               @Override
               public void safelyRun() {
                  if (imageView != null) {
                     imageView.setGifRoundWithOverlayColor(Color.parseColor(ByteXorDecoder.decode(new byte[]{}, 96)));
                     imageView.setImageData(data, file);
                  }

               }
            });
         }
      });
   }

   /**
    * Reports component info for the whole card view.
    */
   @Override
   public JSONObject getAdCompntInfo() {
      return AdComponentInfoUtils.getComponentInfo(this);
   }

   /**
    * Returns a one-element array holding only the action button's info; the download button and
    * jump widget are not included.
    */
   @Override
   public JSONArray getBtnCompntInfos() {
      JSONArray infos = new JSONArray();
      infos.put(AdComponentInfoUtils.getComponentInfo(this.actionButton));
      return infos;
   }

   /**
    * Describes closeButton even when bindLogo has moved closing to the logo view.
    */
   @Override
   public JSONObject getCloseCompntInfo() {
      return AdComponentInfoUtils.getComponentInfo(this.closeButton);
   }

   // Shows the blurred cover image, with rounded corners, behind the card content
   private class BlurBackgroundCallback implements BitmapUtils.BlurCallback {
      /**
       * Context for the dp-to-px conversion of the corner radius, and the scaled source bitmap
       * used as a fallback.
       */
      private final Context context;
      private final Bitmap source;

      BlurBackgroundCallback(Context context, Bitmap source) {
         this.context = context;
         this.source = source;
      }

      @Override
      public void onBlurred(Bitmap blurred) {
         // Falls back to the unblurred source when no blurred bitmap comes back, and does nothing
         // if both are null.
         Bitmap bitmap = blurred != null ? blurred : this.source;
         if (bitmap == null) {
            return;
         }

         // The 16dp radius matches the frame's rounded background from bindImageLayout, so the
         // image corners line up with the card.
         final Bitmap rounded = NativeCardView.this.roundCorners(bitmap, (float)DensityUtils.dip2px(this.context, 16.0F));
         // Posting through contentLayout applies the background on the UI thread; it replaces the
         // unblurred bitmap set earlier.
         NativeCardView.this.contentLayout.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
               NativeCardView.this.contentLayout.setBackground(new BitmapDrawable(rounded));
            }
         });
      }
   }
}
