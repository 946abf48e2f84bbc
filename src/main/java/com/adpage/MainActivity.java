package com.adpage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ads.sdk.core.SdkManager;
import com.galdavik.utils.BackgroundMusicHelper;
import com.galdavik.utils.FloatMenuHelper;
import com.galdavik.utils.FloatViewManager;
import com.galdavik.views.PrivicyHelper;
import com.solteFen.o.social.SocialManager;
import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.cache4.CacheManager;
import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.util.thread.TaskRunner;
import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.open.VivoConfigInfo;

import accountlogin.AccountSdk;
import app.ads.callback.ActivityAdLoader;
import app.ads.callback.AppLifecycleListener;
import app.splash.DefaultService;
import callbacks.AppLifecycleService;

/**
 * The launcher: runs the privacy check, then starts the SDKs, the floating menu and icons and the
 * background music.
 */
public class MainActivity extends Activity {
    // The SDKs that start after consent; the launcher forwards its lifecycle to them from then on.
    private SdkManager sdkManager;
    private SocialManager socialManager;
    private AppLifecycleListener lifecycleService;
    private ActivityAdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrivicyHelper(this).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                startSdks();
                FloatMenuHelper.showFloat();
                FloatViewManager.showFloatViews(MainActivity.this, !sdkManager.isMoreGame());
                BackgroundMusicHelper.initMusic();
                startAccountSdk();
            }
        }).check();
    }

    // The channel SDK manager gets the Application's start and the launcher's, then the social
    // manager, the app-lifecycle service and the activity ad loader are created.
    private void startSdks() {
        Application app = getApplication();
        startAdSdkCaches(app);
        startAdSdkServices(app);
        SdkManager manager = SdkManager.O0OOOoo();
        manager.applicationAttachBaseContext(app, app.getBaseContext());
        manager.applicationOnCreate(app);
        manager.init(this);
        manager.activityOnCreate(this);
        SocialManager social = SocialManager.getInstance();
        social.init();
        social.activityOnCreate(this);
        AppLifecycleListener service = new AppLifecycleService();
        service.onBaseContextAttached(app.getBaseContext());
        service.onAppCreate(app);
        service.onAttach();
        service.onActivityCreated(this);
        adLoader = new DefaultService();
        lifecycleService = service;
        socialManager = social;
        sdkManager = manager;
    }

    // The account and payment SDK starts with the game's app id, which the account wrapper holds
    // (accountlogin.AccountSdk, whose getter is native), and the consent the user has just given.
    private void startAccountSdk() {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);
        ClientManager.getInstance().start(getApplicationContext(), AccountSdk.getAppId(AccountSdk.oOo0O0()), config);
    }

    // The ad SDK's caches and download manager, set up off the main thread; the image disk cache
    // comes last, as it stops at a hidden charset name (cache3/IoUtils).
    private static void startAdSdkCaches(final Context context) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                DownloadUtils.initDownloadManager(context);
                CacheManager.getInstance().init(context, 0, 0);
                DiskCache.getInstance().init(context);
            }
        });
    }

    // The ad SDK's request database with its retry once the network is back, the device ids
    // (OAID/VAID) and the anti-fraud report, set up off the main thread; the ids stop at hidden class
    // names and URIs, the report at a hidden charset name. The app's anti-fraud key and secret are
    // not in the tree, and nothing in it takes the server's device id, so no callback is given.
    private static void startAdSdkServices(final Context context) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                CacheDatabase.getInstance().init(context);
                AdTaskManager.getInstance().init(context);
                DeviceIdManager.getInstance().setContext(context);
                DeviceIdManager.getInstance().initialize(context);
                VivoAntiFraud.init(context, new VivoAntiFraud.VivoOption(AdManager.getInstance().getAppId(),
                        "", "", context.getPackageName(), "", true, false, null), null);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sdkManager != null) {
            sdkManager.activityOnStart(this);
            socialManager.activityonStart(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (sdkManager != null) {
            socialManager.activityOnRestart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackgroundMusicHelper.onResume();
        if (sdkManager != null) {
            sdkManager.activityOnResume(this);
            socialManager.activityOnResume(this);
            lifecycleService.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        BackgroundMusicHelper.onPause();
        if (sdkManager != null) {
            sdkManager.activityOnPause(this);
            socialManager.activityOnPause(this);
            lifecycleService.onActivityPaused(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (sdkManager != null) {
            socialManager.activityOnStop(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (sdkManager != null) {
            sdkManager.activityOnDestroy(this);
            socialManager.activityOnDestroy(this);
            lifecycleService.onActivityDestroyed(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sdkManager != null) {
            sdkManager.activityOnNewIntent(this, intent);
            socialManager.activityOnNewIntent(this, intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sdkManager != null) {
            sdkManager.activityOnActivityResult(this, requestCode, resultCode, data);
            socialManager.activityOnActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sdkManager != null) {
            socialManager.activityOnSaveInstanceState(this, outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (sdkManager != null) {
            socialManager.activityOnConfigurationChanged(this, newConfig);
        }
    }
}
