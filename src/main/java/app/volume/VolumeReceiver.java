/*
 * Reports media volume changes to one listener. register and unregister track their state in
 * registered, so calling either twice does nothing. Both go through the application context, so a
 * pair of calls matches no matter which Context each caller passes. onReceive passes on only
 * changes to the music stream.
 */
package app.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 监听媒体音量
 */
public class VolumeReceiver extends BroadcastReceiver {
    public VolumeListener listener;
    /**
     * True only after a successful registerReceiver; it gates both register and unregister.
     */
    public boolean registered;

    public VolumeReceiver(VolumeListener listener) {
        this.listener = listener;
    }

    public void unregister(Context context){
        // If unregisterReceiver throws, the stack trace is printed and registered stays true, so a
        // later call retries.
        if(registered){
            try{
                context.getApplicationContext().unregisterReceiver(this);
                registered = false;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void register(Context context){
        try {
            if (!registered){
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                context.getApplicationContext().registerReceiver(this, mFilter);
                registered = true;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
            // A missing extra defaults to 3, the value of AudioManager.STREAM_MUSIC, so such a
            // broadcast counts as a media volume change.
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3);
            // 只关注媒体音量
            if (streamType == AudioManager.STREAM_MUSIC) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int streamVolume = audioManager.getStreamVolume(streamType);
                // The int volume widens to the float parameter; a volume of 7 arrives as 7.0f.
                listener.onVolumeChanged(streamVolume);
            }
        }
    }

    /**
     * Called on the receiver's thread with the music stream's current volume.
     */
    public interface VolumeListener{

        void onVolumeChanged(float current);
    }
}
