package com.adpage;

import android.app.Activity;
import android.os.Bundle;

import com.galdavik.utils.BackgroundMusicHelper;
import com.galdavik.utils.FloatMenuHelper;
import com.galdavik.views.PrivicyHelper;

/**
 * The launcher: runs the privacy check, then the floating menu and the background music.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PrivicyHelper(this).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                FloatMenuHelper.showFloat();
                BackgroundMusicHelper.initMusic();
            }
        }).check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackgroundMusicHelper.onResume();
    }

    @Override
    protected void onPause() {
        BackgroundMusicHelper.onPause();
        super.onPause();
    }
}
