/*
 * Tracks one advertised app from download through install for the install buttons registered on
 * it, keeping status, download id and mode in fields that worker-thread tasks, UI-thread tasks and
 * delayed timeout tasks all read and write. initDownload either resumes an existing download or
 * enqueues a new one; onDownloadError turns download-manager errors into resume, pause or restart
 * actions. checkAndStart validates and caches the finished file, then may call startInstall.
 * startInstall schedules a 3-second and a 10-minute timeout that decide whether the installer
 * result and the installed state get reported. Failed validation goes through startDownload, whose
 * delayed timeoutTask re-enqueues up to four times before giving up.
 */
package com.vivo.mobilead.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileUriProvider;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.manager.AdManager2;
import com.vivo.mobilead.manager.ConnectionManager;
import com.vivo.mobilead.unified.base.view.InstallButtonView;
import com.vivo.mobilead.util.PackageUtils;
import com.vivo.mobilead.util.RequestIdGenerator;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskRunner;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.codec.ByteStringDecoder;
import codec.ByteTextDecoder;

/**
 * Each UI change is posted to the UI thread, while download-manager calls run through
 * TaskRunner.execute, so field writes here can happen on several threads.
 */
public class DownloadTask {
    private String packageName;
    private String appTitle;
    private String appName;
    private String downloadUrl;
    private AdItem adModel;
    /**
     * CopyOnWriteArrayList lets the UI thread iterate a snapshot while other threads add, remove
     * or clear buttons, without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<InstallButtonView> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts timeoutTask runs; cancelDownload resets it to 0.
     */
    private final AtomicInteger retryCounter = new AtomicInteger(0);
    /**
     * Status code shared with Downloads.Impl checks; 1 is treated as idle by isIdle and
     * canDownload, and 200 is written when an install starts or the package is found installed.
     */
    private int status = 1;
    /**
     * Values of 1 or less are treated as unknown by pauseDownload and resumeDownload, which then
     * look the id up again by package name and URL.
     */
    private long downloadId;
    /**
     * 0 by default, 1 after startInstall, 2 after showInstalledTip; getButtonState maps these to
     * 4, 6 and 7 for a finished download.
     */
    private int downloadMode = 0;
    private String requestId;
    /**
     * Defaults reported by reportFailure until onDownloadError stores a real reason and sub-code.
     */
    private int failCode = 9;
    private int failSubCode = 1;
    /**
     * Each of these flags makes its report method send at most once per task.
     */
    private volatile boolean startReported = false;
    private volatile boolean finishReported = false;
    private volatile boolean prepareReported = false;
    /**
     * Set when onDownloadError triggers an action and cleared by onStatusChanged, so repeated
     * errors before the next status change trigger only one resume, pause or restart.
     */
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    /**
     * Set when a cached file already matches at construction or after startInstall;
     * refreshInstallState only starts an install while it is false.
     */
    private boolean alreadyInstalled = false;
    /**
     * True between startInstall and whichever of the short timeout or cancelInstallTimeout runs
     * first; that ordering picks the installer result reported.
     */
    private boolean installing = false;
    /**
     * Guards the installed-state report in showInstalledTip; initDownload clears it when a new
     * download is enqueued.
     */
    private boolean tipShown = false;

    /**
     * Posted 15 seconds after startDownload; each run increments retryCounter before checking it.
     */
    private SafeRunnable timeoutTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // Runs 1 to 4 re-enqueue the download; on run 5 the task gives up, resets to idle,
            // cancels, and drops itself from DownloadRecordManager.
            if (retryCounter.incrementAndGet() <= 4) {
                scheduleRetry();
                return;
            }
            TaskRunner.runOnUiThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (InstallButtonView listener : listeners) {
                        listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 200));
                    }
                    showToastMessage(appName);
                }
            });
            status = 1;
            cancelDownload();
            listeners.clear();
            DownloadRecordManager.getInstance().removeTask(downloadUrl);
        }
    };

    /**
     * Enqueues again on a worker thread; it does not post timeoutTask again.
     */
    public void scheduleRetry() {
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                startEnqueue(DownloadTask.this);
            }
        });
    }

    /**
     * Created in the constructor so that scheduleTimeouts and TaskRunner.remove refer to the same
     * instance.
     */
    private final Runnable shortTimeoutTask;

    /**
     * Timeout tasks are created before the null check, so a task built from a null model still has
     * them, while its package name, URL and request id stay null.
     */
    public DownloadTask(AdItem model) {
        longTimeoutTask = new LongTimeoutTask(this);
        shortTimeoutTask = new ShortTimeoutTask(this);
        if (model == null) return;
        this.adModel = model;
        AdExtraInfo extra = model.getExtraInfo();
        if (extra != null) {
            this.packageName = extra.getPackageName();
            this.appTitle = extra.getAppTitle();
            this.appName = extra.getAppName();
            this.downloadUrl = extra.getDownloadUrl();
            long expectedSize = extra.getExpectedSize();
            // A file already cached for this URL with the expected size marks the app as ready, so
            // refreshInstallState will not start an install on its own.
            if (CacheManager.getInstance().checkCache(AdManager2.getInstance().getContext(), downloadUrl, expectedSize)) {
                alreadyInstalled = true;
            }
        }
        // The request id is shared by every report this task sends, which lets start, resume,
        // status and result reports be tied together.
        requestId = RequestIdGenerator.generate();
    }

    /**
     * Duplicate registrations are ignored, so a button receives each text update once.
     */
    public void addListener(InstallButtonView listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    public void removeListener(InstallButtonView listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    /**
     * 判断当前任务是否允许下载
     */
    public boolean canDownload() {
        return status == 1
                || Downloads.Impl.isStatusPause(status)
                || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * Looks up the download id on a worker thread before deciding between resuming and enqueuing.
     */
    public void initDownload() {
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.findDownloadId(packageName, downloadUrl);
                // An existing download record is resumed and announced as status 192 at once,
                // without waiting for the download manager to report it.
                if (downloadId != -1) {
                    resumeDownload();
                    onStatusChanged(192);
                } else {
                    // A fresh enqueue allows the installed-state report to be sent again later.
                    tipShown = false;
                    startEnqueue(DownloadTask.this);
                    TaskRunner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(appName);
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing for an empty name or before the ad manager has a context; the name is appended
     * to a decoded prefix.
     */
    public void showToast(String str) {
        Context context = AdManager2.getInstance().getContext();
        if (TextUtils.isEmpty(str) || context == null) return;

        Toast.makeText(context, ByteTextDecoder.decode(new byte[]{}, 194) + str, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String message) {
        Context context = AdManager2.getInstance().getContext();
        if (TextUtils.isEmpty(message) || context == null) return;
        Toast.makeText(context, message + ByteStringDecoder.decode(new byte[]{}, 251), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the first call reports; later results are dropped.
     */
    public void reportFinish(int result) {
        if (finishReported) {
            return;
        }
        finishReported = true;
        ReportUtil.reportDownloadResult(adModel, 0, result, requestId);
    }

    /**
     * Re-reads the status by URL each call and stores it, so the field tracks the download manager
     * after this returns.
     */
    public int getButtonState() {
        status = DownloadUtils.queryStatus(downloadUrl);
        // A cached file wins over the queried status: for example, with downloadMode 1 a matching
        // cache returns 6 even if the manager reports an error.
        if (adModel != null && adModel.getExtraInfo() != null) {
            AdExtraInfo extra = adModel.getExtraInfo();
            if (CacheManager.getInstance().checkCache(AdManager2.getInstance().getContext(), downloadUrl, extra.getExpectedSize())) {
                if (downloadMode == 2) {
                    return 7;
                } else if (downloadMode == 1) {
                    return 6;
                } else {
                    return 4;
                }
            }
        }
        // For a success status with a downloadMode outside 0 to 2, no branch returns and the
        // method falls through to 1.
        if (Downloads.Impl.isStatusSuccess(status)) {
            if (downloadMode == 2) {
                return 7;
            } else if (downloadMode == 1) {
                return 6;
            } else if (downloadMode == 0){
                return 4;
            }
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        // Any status that matches none of the checks, including 1, maps to button state 1.
        return 1;
    }

    /**
     * Any exception here is swallowed; if opening the installer throws, the timeouts are not
     * scheduled and alreadyInstalled stays as it was.
     */
    public void startInstall() {
        try {
            status = 200;
            String downloadPath = DownloadUtils.getDownloadPath(AdManager2.getInstance().getContext(), downloadUrl);
            TaskRunner.runOnUiThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (InstallButtonView listener : listeners) {
                        listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 53));
                    }
                }
            });
            ReportUtil.reportInstallStart(adModel);
            downloadMode = 1;
            installing = true;
            // From API 24 a file URI may not be handed to another app, so a content URI from
            // FileUriProvider with a read grant is used there instead.
            if (Build.VERSION.SDK_INT >= 24) {
                openInstaller(AdManager2.getInstance().getContext(), downloadPath);
            } else {
                openUrl(AdManager2.getInstance().getContext(), downloadPath);
            }
            // Timeouts start after the installer activity is launched.
            scheduleTimeouts();
            alreadyInstalled = true;
        } catch (Exception e) {}
    }

    /**
     * The 3-second task ends the installer wait unless cancelInstallTimeout removes it first; the
     * 10-minute task then checks whether the package was really installed.
     */
    private void scheduleTimeouts() {
        TaskRunner.executeDelayed(shortTimeoutTask, 3000L);
        TaskRunner.executeDelayed(longTimeoutTask, 10 * 60 * 1000L);
    }

    public boolean isIdle() {
        return this.status == 1;
    }

    /**
     * Skipped once the file is cached and the status is a success; the id lookup and pause run on
     * a worker thread.
     */
    public void pauseDownload() {
        if (isInstallCompleted(this.status)) return;
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(packageName, downloadUrl);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * 安装是否完成
     */
    public boolean isInstallCompleted(int status) {
        // Needs both a cached file of the expected size and a success status; either alone returns
        // false.
        boolean isDownloadFinish = false;
        if (adModel != null && adModel.getExtraInfo() != null) {
            AdExtraInfo extra = adModel.getExtraInfo();
            if (CacheManager.getInstance().checkCache(AdManager2.getInstance().getContext(), downloadUrl, extra.getExpectedSize())) {
                isDownloadFinish = true;
            }
        }
        return isDownloadFinish && Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * 检查文件是否可用，并开始安装
     */
    public boolean checkAndStart(int status, String path) {
        // Without a model or extra info, validation and caching are skipped and the file is
        // accepted as is.
        if (adModel != null && adModel.getExtraInfo() != null) {
            AdExtraInfo extra = adModel.getExtraInfo();
            boolean checkResult = CacheManager.getInstance().validateCache(AdManager2.getInstance().getContext(), path, extra.getExpectedSize());
            if (checkResult) {
                boolean putResult = CacheManager.getInstance().putCache(AdManager2.getInstance().getContext(), downloadUrl, extra.getExpectedSize());
                // If the file is valid but cannot be cached, or is invalid, the download is
                // restarted through startDownload with code 495 and false is returned.
                if (!putResult) {
                    startDownload(495);
                    return false;
                }
            } else {
                startDownload(495);
                return false;
            }
        }
        // The status passed in is stored only after the file is accepted.
        this.status = status;
        // Auto-install depends on the ConnectionManager setting; the download record is cancelled
        // either way, because the file is now held by the cache.
        if (ConnectionManager.getInstance().isAutoInstallEnabled()) {
            startInstall();
        }
        cancelDownload();
        return true;
    }

    /**
     * Ignored while the current status is a pause status, so a paused task keeps its status until
     * onStatusChanged replaces it.
     */
    public void setStatus(int status) {
        if (Downloads.Impl.isStatusPause(this.status)) return;
        this.status = status;
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButtonView listener : listeners) {
                    listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 28));
                }
            }
        });
        ReportUtil.reportStatusChange(adModel, requestId);
    }

    /**
     * The authority is the host package name plus a decoded suffix; the new-task flag is needed
     * because the context may not be an activity.
     */
    public void openInstaller(Context context, String url) {
        Uri uri = FileUriProvider.getUriForFile(context, context.getPackageName() + ByteStringDecoder.decode(new byte[]{}, 243), new File(url));
        Intent intentInstall = new Intent(ByteTextDecoder.decode(new byte[]{}, 82));
        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentInstall.setDataAndType(uri, ByteTextDecoder.decode(new byte[]{}, 60));
        context.startActivity(intentInstall);
    }

    /**
     * Used below API 24: the path is turned into a URI by prefixing a decoded scheme string.
     */
    private void openUrl(Context context, String url) {
        Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, 12));
        intent.setDataAndType(Uri.parse(ByteTextDecoder.decode(new byte[]{}, 213) + url), ByteStringDecoder.decode(new byte[]{}, 18));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Despite its name, this records errorCode as the status, cancels the download by URL and
     * notification, and relies on timeoutTask 15 seconds later to enqueue again.
     */
    public void startDownload(final int errorCode) {
        status = errorCode;
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButtonView listener : listeners) {
                    listener.setInstallText(ByteTextDecoder.decode(new byte[]{}, 103));
                }
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
        DownloadUtils.cancelByUrl(downloadUrl);
        TaskRunner.postDelayed(timeoutTask, 15000L);
    }

    /**
     * Resets the retry count, then cancels the manager's record on a worker thread and the
     * notification on the UI thread.
     */
    public void cancelDownload() {
        retryCounter.set(0);
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancelNotification();
            }
        });
    }


    /**
     * Skipped once install is complete; the resume report is sent right away with the last
     * failCode, before the worker-thread resume runs.
     */
    public void resumeDownload() {
        if (isInstallCompleted(status)) {
            return;
        }
        TaskRunner.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.findDownloadId(packageName, downloadUrl);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        ReportUtil.reportDownloadResume(adModel, failCode, requestId);
    }

    /**
     * Notification percent uses long maths, for example 512 of 2048 gives 25; max of zero or less
     * skips the notification and so avoids dividing by zero.
     */
    public void updateProgress(final long progress, final long max) {
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButtonView listener : listeners) {
                    String text = listener.getText().toString();
                    // Buttons already showing one specific decoded text are left as they are;
                    // others get the progress text.
                    if (!ByteTextDecoder.decode(new byte[]{}, 184).equals(text)) {
                        listener.setInstallText(ByteTextDecoder.decode(new byte[]{}, 3));
                    }
                }
                if (max <= 0) return;
                DownloadNotifier.getInstance().showProgress(progress * 100L / max, appTitle, downloadUrl);
            }
        });
    }

    /**
     * The model, package name and titles are replaced only when the new model has extra info;
     * downloadUrl is kept, so cache and record lookups keep using the old URL.
     */
    public void updateModel(AdItem model) {
        if (model == null) {
            return;
        }
        if (model.getExtraInfo() != null) {
            adModel = model;
            AdExtraInfo extra = adModel.getExtraInfo();
            packageName = extra.getPackageName();
            appTitle = extra.getAppTitle();
            appName = extra.getAppName();
        }
    }

    /**
     * Called before the short timeout fires, this removes it and reports installer result 1; after
     * the timeout, installing is already false and nothing happens.
     */
    public void cancelInstallTimeout() {
        if (installing) {
            installing = false;
            TaskRunner.remove(shortTimeoutTask);
            ReportUtil.reportInstallerResult(adModel, 1);
        }
    }

    /**
     * Holds the task through a WeakReference so a pending delayed runnable does not keep the
     * DownloadTask alive; if it has been collected, the run does nothing.
     */
    public static class ShortTimeoutTask extends SafeRunnable {
        private WeakReference<DownloadTask> owner;

        public ShortTimeoutTask(DownloadTask owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = owner.get();
            if (task != null) task.cancelShortTask(this);
        }
    }

    /**
     * Reports installer result 0 only if no cancelInstallTimeout came first.
     */
    private void cancelShortTask(ShortTimeoutTask tryLater) {
        TaskRunner.remove(tryLater);
        if (!installing) return;
        installing = false;
        ReportUtil.reportInstallerResult(adModel, 0);
    }

    private final Runnable longTimeoutTask;

    /**
     * Same weak holding as ShortTimeoutTask, for the 10-minute check.
     */
    public static class LongTimeoutTask extends SafeRunnable {
        private WeakReference<DownloadTask> owner;

        public LongTimeoutTask(DownloadTask owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = owner.get();
            if (task != null) task.runTask(this);
        }
    }

    /**
     * After the long wait, an installed package sets status 200 and shows the installed state;
     * otherwise the task goes back to idle and is dropped.
     */
    private void runTask(Runnable tryLater) {
        TaskRunner.remove(tryLater);
        if (PackageUtils.isAppInstalled(AdManager2.getInstance().getContext(), packageName)) {
            status = 200;
            showInstalledTip();
        } else {
            status = 1;
            resetDownload();
        }
    }

    /**
     * Called to re-check after the installer closes: an installed package ends the flow; otherwise
     * a valid cached file starts an install only if none was started before.
     */
    public void refreshInstallState() {
        installing = false;
        if (PackageUtils.isAppInstalled(AdManager2.getInstance().getContext(), packageName)) {
            showInstalledTip();
            return;
        }
        if (adModel != null && adModel.getExtraInfo() != null) {
            AdExtraInfo extra = adModel.getExtraInfo();
            if (CacheManager.getInstance().checkCache(AdManager2.getInstance().getContext(), downloadUrl, extra.getExpectedSize())) {
                if (!alreadyInstalled) {
                    startInstall();
                }
            }
        }
    }

    /**
     * Drops the task from DownloadRecordManager so a later request builds a new one.
     */
    private void resetDownload() {
        downloadMode = 0;

        // The snapshot is taken before listeners.clear() below, so the posted UI update still
        // reaches the buttons.
        final List<InstallButtonView> buttons = new ArrayList<>(listeners);
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButtonView listener : buttons) {
                    listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 190));
                }
            }
        });
        ReportUtil.reportInstallState(adModel, 0);
        listeners.clear();
        DownloadRecordManager.getInstance().removeTask(downloadUrl);
    }

    /**
     * Moves to downloadMode 2 so getButtonState returns 7, then releases the buttons and the
     * record.
     */
    private void showInstalledTip() {
        final List<InstallButtonView> buttons = new ArrayList<>(listeners);
        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButtonView listener : buttons) {
                    listener.setInstallText(ByteTextDecoder.decode(new byte[]{}, 90));
                }
            }
        });
        // The installed-state report goes out once until initDownload clears tipShown.
        if (!tipShown) {
            tipShown = true;
            ReportUtil.reportInstallState(adModel, 1);
        }
        downloadMode = 2;
        listeners.clear();
        DownloadRecordManager.getInstance().removeTask(downloadUrl);
    }

    /**
     * Sends the download-start report once, with whatever failCode and failSubCode are stored at
     * that moment.
     */
    public void reportFailure() {
        if (startReported) {
            return;
        }
        startReported = true;
        ReportUtil.reportDownloadStart(adModel, this.failCode, this.failSubCode, requestId);
    }

    /**
     * Sends one result report with type 1 and result -1, once per task.
     */
    public void reportPrepare() {
        if (prepareReported) {
            return;
        }
        prepareReported = true;
        ReportUtil.reportDownloadResult(adModel, 1, -1, requestId);
    }

    /**
     * Clearing the three request flags here lets the next onDownloadError act again.
     */
    public void onStatusChanged(final int newStatus) {
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);

        status = newStatus;

        TaskRunner.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (newStatus == 192) {
                    for (InstallButtonView listener : listeners) {
                        listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 249));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (InstallButtonView listener : listeners) {
                        listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 212));
                    }
                }
            }
        });
    }

    /**
     * Chooses the action by current status: paused leads to resume, downloading to pause, error to
     * a text update, anything else to a fresh initDownload.
     */
    public void onDownloadError(final int reason, final int failSubCode) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (resumeRequested.get()) return;
            resumeRequested.set(true);
            this.failCode = reason;
            resumeDownload();
        } else if (Downloads.Impl.isDownloading(status)) {
            // Reason 14 never triggers a pause.
            if (reason == 14 || pauseRequested.get()) return;
            pauseRequested.set(true);
            pauseDownload();
        } else if (Downloads.Impl.isStatusError(status)) {
            TaskRunner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (InstallButtonView listener : listeners) {
                        listener.setInstallText(ByteStringDecoder.decode(new byte[]{}, 77));
                    }
                }
            });
        } else {
            // The fresh start runs at most once until the next status change; status drops to 1
            // first so canDownload is true meanwhile.
            if (startRequested.get()) return;
            status = 1;
            startRequested.set(true);
            this.failCode = reason;
            initDownload();
            this.failSubCode = failSubCode;
        }
    }

    /**
     * Fills ContentValues with package name, a fixed pair, an encoded name derived from the URL,
     * the integer 3 and the URL, then stores the id the manager returns; on an exception
     * downloadId keeps its old value.
     */
    private void enqueueDownload() {
        try {
            ContentValues values = new ContentValues();
            String packageKey = ByteStringDecoder.decode(new byte[]{}, 117);
            values.put(packageKey, packageName);
            values.put(ByteTextDecoder.decode(new byte[]{}, 19),
                    ByteTextDecoder.decode(new byte[]{}, 75));
            String nameKey = ByteStringDecoder.decode(new byte[]{}, 154);
            values.put(nameKey, DownloadUtils.encodeName(downloadUrl));
            String flagKey = ByteTextDecoder.decode(new byte[]{}, 128);
            values.put(flagKey, Integer.valueOf(3));
            String urlKey = ByteStringDecoder.decode(new byte[]{}, 28);
            values.put(urlKey, downloadUrl);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {
        }
    }

    /**
     * The static helpers below read and write private fields directly and skip the side effects of
     * the instance methods, such as UI updates and reports.
     */
    public static void startEnqueue(DownloadTask task) {
        task.enqueueDownload();
    }

    public static void runTask(DownloadTask task, Runnable tryLater) {
        task.runTask(tryLater);
    }

    public static void dispatchShortTask(DownloadTask task, ShortTimeoutTask tryLater) {
        task.cancelShortTask(tryLater);
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect which buttons get
     * updates.
     */
    public static CopyOnWriteArrayList getListeners(DownloadTask task) {
        return task.listeners;
    }

    public static long getDownloadId(DownloadTask task) {
        return task.downloadId;
    }

    public static long setDownloadId(DownloadTask task, long downloadId) {
        task.downloadId = downloadId;
        return downloadId;
    }

    public static String getPackageName(DownloadTask task) {
        return task.packageName;
    }

    public static String getDownloadUrl(DownloadTask task) {
        return task.downloadUrl;
    }

    public static String getAppName(DownloadTask task) {
        return task.appName;
    }

    public static String getAppTitle(DownloadTask task) {
        return task.appTitle;
    }

    public static int getStatus(DownloadTask task) {
        return task.status;
    }

    /**
     * Unlike setStatus, this writes the status even while paused and notifies no buttons.
     */
    public static int setStatusValue(DownloadTask task, int statusValue) {
        task.status = statusValue;
        return statusValue;
    }

    public static boolean setTipShown(DownloadTask task, boolean tipShown) {
        task.tipShown = tipShown;
        return tipShown;
    }

    public static AtomicInteger getRetryCounter(DownloadTask task) {
        return task.retryCounter;
    }
}
