package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdClickInfo;

/**
 * What the rewarded-video screen does with each kind of click on its ad (button, area, card, icon, install,
 * close) and with the player's and dialogs' events.
 */
public interface AdClickCallback {
    void onTriggerClick(AdClickInfo adClickInfo);

    void onDirectClick(View view, AdClickInfo adClickInfo);

    void onWidgetClick(View view, AdClickInfo adClickInfo);

    void onInstallClick(View view, AdClickInfo adClickInfo, int status);

    void onDialogDismiss();

    void onDialogShow();

    void onCloseClick();

    void onButtonClick(View view, AdClickInfo adClickInfo, int status);

    void onAreaClick(View view, AdClickInfo adClickInfo, int status);

    void onCardClick(View view, AdClickInfo adClickInfo);

    void onIconClick(View view, AdClickInfo adClickInfo, int status);

    void onVideoBlocked();

    void onNetworkChanged(int status);

    void onVideoError(int errorCode, int extra, String message);

    void onProgressUpdate(long position, long duration);

    void onVideoPrepared();

    void onViewShown();

    void onResumeRequest();

    void onViewClicked();

    void onViewHidden();

    void onVideoCompletion();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();
}
