/*
 * Makes a banner view from the ad's video. A VideoPlayer for the unified-banner policy is muted
 * and started as soon as the view is made. The ad's AppDownload is created together with the
 * banner and kept for callers.
 */
package app.media;

import android.content.Context;
import android.view.View;

import app.ad.AdContext;
import app.ads.AdPolicy;
import app.render.BannerRenderer;
import app.state.DeviceStatus;

import com.qq.e.comm.plugin.download.AppDownload;

import video.VideoPlayer;

/**
 * The video banner: the ad's video, muted and playing, with the download of the app it offers.
 */
public class MediaBanner implements BannerRenderer {
    private final Context context;
    private final AdContext adContext;
    private final AppDownload downloadItem;

    public MediaBanner(Context context, AdContext adContext, DeviceStatus deviceStatus) {
        this.context = context;
        this.adContext = adContext;
        this.downloadItem = new AppDownload(adContext);
    }

    @Override
    public View createView() {
        String url = adContext.getVideoUrl();
        // Without a video URL there is no view, so createView returns null, as BannerRenderer
        // allows.
        if (url == null) {
            return null;
        }
        VideoPlayer player = new VideoPlayer(context, AdPolicy.UNIFIED_BANNER);
        player.setAdContext(adContext);
        player.mute();
        player.setDataSource(url);
        player.play();
        return player.getView();
    }

    public AppDownload getMediaDownloadItem() {
        return downloadItem;
    }
}
