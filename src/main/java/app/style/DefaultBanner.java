/*
 * Makes the simplest banner: an ImageView that fills its bounds, into which CoverLoader loads the
 * ad's cover image. The ad's AppDownload is created together with the banner and kept for callers.
 */
package app.style;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.ad.AdContext;
import app.render.BannerRenderer;
import app.state.DeviceStatus;

import com.qq.e.comm.plugin.download.AppDownload;

import image.CoverLoader;

/**
 * The plain banner: the ad's image, with the download of the app it offers.
 */
public class DefaultBanner implements BannerRenderer {
    private final Context context;
    private final AdContext adContext;
    private final AppDownload downloadItem;

    public DefaultBanner(Context context, AdContext adContext, DeviceStatus deviceStatus) {
        this.context = context;
        this.adContext = adContext;
        this.downloadItem = new AppDownload(adContext);
    }

    @Override
    public View createView() {
        ImageView image = new ImageView(context);
        // FIT_XY stretches the cover to the view's size without keeping its aspect ratio, unlike
        // the center crop in DataView.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        CoverLoader.getInstance().load(adContext.getCoverUrl(), image);
        return image;
    }

    public AppDownload getDownloadItem() {
        return downloadItem;
    }
}
