/*
 * Controls a looping background track whose playback depends on a remote config switch and on a
 * flag kept in MmkvStore. initMusic runs once the switch is on: after a delay it checks the assets
 * folder and, if the track is there, starts it through StyleSet and stores a played flag. onPause
 * and onResume pause or resume only when that stored flag is true. openMusicSw toggles playback on
 * the UI thread, reports the new state through MusicCallback and stores it.
 */
package com.galdavik.utils;

import app.sdk.SdkCore;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

import ad.json.model.DialogHelper;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;
import app.log2.HandlerHelper;
import app.log2.MmkvStore;

public class BackgroundMusicHelper {

    private static final String KEY_PLAY_MUSIC = ByteStringDecoder.decode(new byte[]{}, 187);

    private static final String KEY_OPEN_MUSIC = ByteStringDecoder.decode(new byte[]{}, 219);

    private static final String MUSIC_FILE_NAME = ByteXorDecoder.decode(new byte[]{}, 208);

    /**
     * Static, so it stays false for the rest of the process after the first onResume.
     */
    private static boolean isfirst = true;

    /**
     * 检测bgm是否存在
     */
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            // Lists only the top level of the assets folder, so a track inside a subfolder is not
            // found; names must match exactly, including case.
            String[] files = assetManager.list("");
            for (String file : files) {
                if (file.equals(ByteStringDecoder.decode(new byte[]{}, 85))) {
                    return true;
                }
            }
        } catch (IOException e) {
            // A listing failure is treated the same as a missing file.
            e.printStackTrace();
        }
        return false;
    }

    public static void initMusic() {
        // With the switch off nothing is scheduled, so the stored flag is never set here.
        if (!openBgMusic()){
            return;
        }
        // The context is fetched inside run, so it is the one current 2500 ms later, not at call
        // time.
        HandlerHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = SdkCore.getInstance().getContext();
                if (checkIfBgmExists(context)) {
                    //存在背景音乐则循环播放，并记录已播放
                    StyleSet.getInstance(context).playBackgroundMusic(ByteXorDecoder.decode(new byte[]{}, 70), true);
                    MmkvStore.putBoolean(ByteXorDecoder.decode(new byte[]{}, 11), true);
                }
            }
        }, 2500);

    }

    public static void onPause() {
        // Defaults to false, so nothing is paused before music has ever been started.
        if (MmkvStore.getBoolean(ByteXorDecoder.decode(new byte[]{}, 77),false)) {
            //播放过音乐，则暂停播放
            StyleSet.getInstance(SdkCore.getInstance().getActivity()).pauseBackgroundMusic();
        }
    }

    public static void onResume() {
        // Only the first resume waits 10 seconds before checking whether to resume music.
        if (isfirst) {
            //如果是第一次进入onResume,则延时10s 再检查是否需要播放音乐
            HandlerHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MmkvStore.getBoolean(ByteXorDecoder.decode(new byte[]{}, 150), false)) {
                        //播放过音乐，则恢复播放
                        StyleSet.getInstance(SdkCore.getInstance().getActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000);
            // Cleared before the delayed task runs, so a second resume within those 10 seconds
            // takes the immediate branch.
            isfirst = false;
        } else {
            if (MmkvStore.getBoolean(ByteStringDecoder.decode(new byte[]{}, 129), false)) {
                //开启过音乐，则恢复播放
                StyleSet.getInstance(SdkCore.getInstance().getActivity()).resumeBackgroundMusic();
            }
        }
    }

    public static boolean openBgMusic(){
        String musicSwitch = DialogHelper.getInstance().getConfigValue(ByteXorDecoder.decode(new byte[]{}, 119));
        // A null or empty config value counts as off.
        if (TextUtils.isEmpty(musicSwitch)){
            return false;
        }
        // The comparison ignores case.
        return musicSwitch.equalsIgnoreCase(ByteXorDecoder.decode(new byte[]{}, 89));
    }

    /**
     * 当前音乐回调
     */
    public static interface MusicCallback{
        public void onMusic(boolean isPlayMusic);
    }
    /**
     * 背景音乐开关
     */
    public static void openMusicSw(MusicCallback callback){
        Activity activity = SdkCore.getInstance().getActivity();
        // The activity is taken when the toggle is requested, and the work is queued on its UI
        // thread; a null callback throws only when the queued task runs.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               if(StyleSet.getInstance(activity).ismIsPaused()){
                   //停止则开启
                   callback.onMusic(true);
                   StyleSet.getInstance(activity).resumeBackgroundMusic();
                   MmkvStore.putBoolean(ByteXorDecoder.decode(new byte[]{}, 144), true);
               }else {
                   //开启则停止
                   callback.onMusic(false);
                   StyleSet.getInstance(activity).pauseBackgroundMusic();
                   MmkvStore.putBoolean(ByteStringDecoder.decode(new byte[]{}, 119), false);
               }
            }
        });
    }
}
