/*
 * Holds one PermissionPage and, once start() is called, lets the inherited CountDownTimer call the
 * native onTick every countDownInterval milliseconds and then onFinish once when millisInFuture
 * has run out.
 */
package com.DalmeVio.cTQfhQhbjl.RgPK.policyui;

import android.os.CountDownTimer;
import android.support.util._5IWMJ7;

public class AutoAdvanceTimer extends CountDownTimer {

    public final PermissionPage page;

    static {
        // Runs once when the class is initialized, before the first instance is built.
        _5IWMJ7.classesInit0(662);
    }

    public AutoAdvanceTimer(PermissionPage permissionPage, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = permissionPage;
    }



    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisUntilFinished);

}
