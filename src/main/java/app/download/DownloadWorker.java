/*
 * Runs one download as a WorkManager ListenableWorker. startWork returns a future; startDownload
 * reads the request from the worker's input Data, applying defaults for missing keys, and hands
 * those values with a fresh OkHttp Callback to the native oo0O0O0. The fields hold per-run state
 * such as bytes written, output file, current call and retry count, and the static helpers let
 * other classes read or change that state and call the native steps.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util._5IWMJ7;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.io.RandomAccessFile;

import app.async.ListenableFuture;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadWorker extends ListenableWorker{
    public final String stringKey= ByteXorDecoder.decode(new byte[]{},63);
    public OkHttpClient httpClient;
    public long bytesWritten;
    public RandomAccessFile outputFile;
    public Call call;
    public int retryCount;

    static {
        _5IWMJ7.classesInit0(149);
    }

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static long getBytesWritten(DownloadWorker worker) {
        return worker.bytesWritten;
    }

    public static int getRetryCount(DownloadWorker worker) {
        return worker.retryCount;
    }

    public static RandomAccessFile getOutputFile(DownloadWorker worker) {
        return worker.outputFile;
    }

    public static void downloadFile(DownloadWorker worker, String downloadUrl, String destinationPath, boolean isResumable, boolean wifiOnly) {
        worker.oO0o0O0(downloadUrl, destinationPath, isResumable, wifiOnly);
    }

    public static void processResponse(DownloadWorker worker, boolean parseResponseData, String downloadUrlParsed, String savePathParsed, int workerThreadCount, int workerPriority, String workerMimeType) {
        worker.OOO0O0OO(parseResponseData, downloadUrlParsed, savePathParsed, workerThreadCount, workerPriority, workerMimeType);
    }

    public static Object resolveCompleter(DownloadWorker worker, CallbackToFutureAdapter.Completer completer) {
        return worker.startDownload(completer);
    }

    /**
     * Returns the value just stored, like an assignment expression, so callers can use it inline,
     * for example setRetryCount(w, n + 1).
     */
    public static int setRetryCount(DownloadWorker worker, int retryCount) {
        worker.retryCount = retryCount;
        return retryCount;
    }

    public static RandomAccessFile setOutputFile(DownloadWorker worker, RandomAccessFile file) {
        worker.outputFile = file;
        return file;
    }

    public static void sendStatus(DownloadWorker worker, int percentage, String downloadSpeed, boolean isFinished) {
        worker.O0O0O0o(percentage, downloadSpeed, isFinished);
    }

    /**
     * WorkManager calls this when the work is cancelled or its constraints stop holding.
     */
    @Override @SuppressLint("RestrictedApi") public native void onStopped();

    @NonNull @Override public native ListenableFuture<Result> startWork();

    public final native void O0O0O0o(int percentage, String downloadSpeed, boolean isFinished);

    public final native void oO0o0O0(String downloadUrl, String destinationPath, boolean isResumable, boolean wifiOnly);

    public final native void OOO0O0OO(boolean parseResponseData, String downloadUrlParsed, String savePathParsed, int workerThreadCount, int workerPriority, String workerMimeType);

    /**
     * The callback is built first because it is both passed to oo0O0O0 and returned; as a return
     * value of attachCompleter it would become the future's debug label.
     */
    private Object startDownload(CallbackToFutureAdapter.Completer completer) {
        Callback downloadCallbackImplementation = new Callback(){
            static {
                // Runs once when this anonymous class is first initialized.
                _5IWMJ7.classesInit0(473);
            }

            @Override public native void onFailure(Call call, IOException e);

            @Override public native void onResponse(Call call, Response response);
        };

        Data inputData = getInputData();
        // Data.getString yields null for a missing key, so the URL, save path, MIME type and file
        // name can all reach oo0O0O0 as null.
        String downloadUrlParsed = inputData.getString(ByteStringDecoder.decode(new byte[]{},54));
        String savePathParsed = inputData.getString(ByteStringDecoder.decode(new byte[]{},58));
        // Fallbacks when a key is absent: resumable false, one thread, priority 1, progress id -1
        // and wifiOnly true.
        boolean resumableParsed = inputData.getBoolean(ByteStringDecoder.decode(new byte[]{},225),false);
        int threadCountParse = inputData.getInt(ByteStringDecoder.decode(new byte[]{},15),1);
        int priorityParse = inputData.getInt(ByteXorDecoder.decode(new byte[]{},243), 1);
        long progressID = inputData.getLong(ByteStringDecoder.decode(new byte[]{},199), -1L);
        boolean wifiOnly = inputData.getBoolean(ByteXorDecoder.decode(new byte[]{},28), true);
        String mimeType = inputData.getString(ByteXorDecoder.decode(new byte[]{},223));
        String fileName = inputData.getString(ByteXorDecoder.decode(new byte[]{},248));

        // The argument order differs from the read order: the progress id comes third, and the
        // four strings precede the booleans and ints.
        oo0O0O0(downloadUrlParsed,savePathParsed,progressID,mimeType, fileName, resumableParsed, wifiOnly, threadCountParse,priorityParse, downloadCallbackImplementation);

        return downloadCallbackImplementation;
    }

    public native void oo0O0O0(String downloadUrl, String savePath, long progressID, String mimeType, String fileName, boolean resumable, boolean wifiOnly, int threadCount, int priority, Callback downloadCallbackImplementation);

    public native void ooooO0o(DownloadEvent progressEvent);
}
