/*
 * Chooses and shows one of two tip dialogs based on an origin parameter, and reports results to
 * AuthManager as success or a numbered failure code. onCreate reads the parameter, records a stats
 * event and builds either HelpDialog or PayConfirmDialog; any other value finishes the plugin with
 * failure 107. Cancelling the shown dialog finishes the plugin through a shared cancel listener.
 * PayConfirmDialog's confirm button runs an asynchronous chain: it requests pay info with the
 * stored auth params, then starts payment through the proxy client and maps the result code to
 * notifySuccess or notifyFailed.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.PayInfoListener;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.VivoUnionManager;
import com.vivo.unionsdk.client.loader.ClientManager;
import com.vivo.unionsdk.device.StatsReporter;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.ui.BasePlugin;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class PayDialogPlugin extends BasePlugin {

    /**
     * Stays null when the origin value is unrecognised, which is why onResume checks it.
     */
    private BaseTipDialog dialog;

    public PayDialogPlugin(Activity fromContext, Map<String, String> requestParams) {
        super(fromContext, requestParams);
    }

    @Override
    public int getPluginId() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 252), ByteXorDecoder.decode(new byte[]{}, 173));

        if (dialog != null) {
            // Re-arms HelpDialog's one-shot button, so after the browser opens and the activity
            // resumes, the button works again.
            dialog.resetClicked();
        }

        // TextUtils.equals is null-safe. On a match, the plugin finishes before failure 102 is
        // reported.
        if (TextUtils.equals(params.get(ByteStringDecoder.decode(new byte[]{}, 33)), ByteStringDecoder.decode(new byte[]{}, 138))) {
            finish();
            AuthManager.getInstance().notifyFailed(102);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String from = params.get(ByteXorDecoder.decode(new byte[]{}, 182));
        LOG.d(ByteXorDecoder.decode(new byte[]{}, 41), ByteXorDecoder.decode(new byte[]{}, 150) + from);
        // Pick the dialog by the origin parameter
        String value = String.valueOf(from);
        int hashCode = value.hashCode();
        // The hash comparison only short-circuits; the equals call decides the match.
        if (hashCode == 49 && value.equals(ByteStringDecoder.decode(new byte[]{}, 174))) {
            StatsReporter.reportEvent(activity, ByteXorDecoder.decode(new byte[]{}, 225), new String[0]);
            dialog = new HelpDialog(activity);
        } else if (hashCode == 50 && value.equals(ByteStringDecoder.decode(new byte[]{}, 45))) {
            StatsReporter.reportEvent(activity, ByteXorDecoder.decode(new byte[]{}, 118), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // The dialog remains null here, so the listener and show block below is skipped.
            finish();
            AuthManager.getInstance().notifyFailed(107);
        }

        if (dialog != null) {
            // Android fires this only on cancel(), not dismiss(). A confirm's dismiss therefore
            // leaves the plugin running until a later cancel in the pay callbacks.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        LOG.d(ByteStringDecoder.decode(new byte[]{}, 159), ByteStringDecoder.decode(new byte[]{}, 102));
        // Unlike the dialogs, which handle their own back press, the plugin leaves the result to
        // BasePlugin.
        return super.onBackPressed();
    }

    /**
     * Wraps the single value in the array form StatsReporter takes.
     */
    public static void reportEvent(Context ctx, String eventID, String eventVal) {
        StatsReporter.reportEvent(ctx, eventID, new String[]{eventVal});
    }


    public static class HelpDialog extends BaseTipDialog {

        public HelpDialog(Context context) {
            super(context);
            initViews();
        }

        @Override
        public void onBackPressed() {
            // Dialog's default handling cancels the dialog, which finishes the plugin through the
            // listener; the report and failure 101 follow.
            super.onBackPressed();
            reportEvent(getContext(), ByteXorDecoder.decode(new byte[]{}, 58), ByteXorDecoder.decode(new byte[]{}, 18));
            AuthManager.getInstance().notifyFailed(101);
        }

        public void initViews() {
            setTitleText(ByteStringDecoder.decode(new byte[]{}, 171));
            setContentText(ByteXorDecoder.decode(new byte[]{}, 193));
            setRightButton(ByteStringDecoder.decode(new byte[]{}, 143)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard stays set until onResume calls resetClicked.
                    if (clicked) {
                        // Only the first click is handled
                        return;
                    }
                    clicked = true;
                    reportEvent(getContext(), ByteXorDecoder.decode(new byte[]{}, 148), ByteXorDecoder.decode(new byte[]{}, 27));
                    // The host context is the plugin's activity, so the cast holds for dialogs
                    // built in onCreate.
                    Helpers.openByBrowser((Activity) getHostContext(), ByteStringDecoder.decode(new byte[]{}, 179));
                }
            });

            setLeftButton(ByteStringDecoder.decode(new byte[]{}, 1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), ByteStringDecoder.decode(new byte[]{}, 194), ByteXorDecoder.decode(new byte[]{}, 6));
                    // Reports failure 101 before cancel() triggers the listener that finishes the
                    // plugin.
                    AuthManager.getInstance().notifyFailed(101);
                    cancel();
                }
            });

            LOG.d(ByteStringDecoder.decode(new byte[]{}, 10), ByteXorDecoder.decode(new byte[]{}, 98));
        }
    }

    public static class PayConfirmDialog extends BaseTipDialog {

        public PayConfirmDialog(Context context) {
            super(context);
            initViews();
        }

        @Override
        public void onBackPressed() {
            // Same sequence as HelpDialog's back handling, but with failure 106.
            super.onBackPressed();
            reportEvent(getContext(), ByteStringDecoder.decode(new byte[]{}, 179), ByteStringDecoder.decode(new byte[]{}, 5));
            AuthManager.getInstance().notifyFailed(106);
        }

        public void initViews() {
            setTitleText(ByteStringDecoder.decode(new byte[]{}, 233));
            setContentText(ByteStringDecoder.decode(new byte[]{}, 238));
            setRightButton(ByteXorDecoder.decode(new byte[]{}, 74)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), ByteXorDecoder.decode(new byte[]{}, 219), ByteStringDecoder.decode(new byte[]{}, 32));
                    // dismiss() hides the dialog without firing the cancel listener, so the plugin
                    // stays alive while the requests below run.
                    dismiss();
                    PayRequest request = new PayRequest();
                    // Reuses the parameters AuthManager already holds for the pay-info request.
                    request.setParams(AuthManager.getInstance().getParams());
                    VivoUnionManager.getInstance().sendPayInfoCommand(request, new PayInfoListener() {
                        @Override
                        public void onPayInfo(final VivoPayInfo payInfo) {
                            // No pay info means failure 105; cancel() then finishes the plugin.
                            if (payInfo == null) {
                                AuthManager.getInstance().notifyFailed(105);
                                PayConfirmDialog.this.cancel();
                                return;
                            }
                            // Same Activity cast as HelpDialog; the payment call needs an
                            // Activity.
                            final Activity activity = (Activity) PayConfirmDialog.this.getHostContext();
                            LOG.d(ByteStringDecoder.decode(new byte[]{}, 255), ByteXorDecoder.decode(new byte[]{}, 73));
                            ClientManager.getInstance().getProxyClient().payV2(activity, payInfo, new VivoPayCallback() {
                                @Override
                                public void onVivoPayResult(int result, OrderResultInfo orderResultInfo) {
                                    // Result 0 is success; any other result is passed through
                                    // unchanged as the failure code.
                                    if (result == 0) {
                                        AuthManager.getInstance().notifySuccess();
                                    } else {
                                        AuthManager.getInstance().notifyFailed(result);
                                    }
                                    // Cancelling after notifying finishes the plugin whichever
                                    // branch ran.
                                    PayConfirmDialog.this.cancel();
                                }
                            });
                        }
                    }, getContext().getPackageName());
                }
            });

            setLeftButton(ByteXorDecoder.decode(new byte[]{}, 212)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEvent(getContext(), ByteXorDecoder.decode(new byte[]{}, 17), ByteStringDecoder.decode(new byte[]{}, 191));
                    // Here cancel() runs before failure 106 is reported, the reverse of
                    // HelpDialog's left button.
                    cancel();
                    AuthManager.getInstance().notifyFailed(106);
                }
            });

            LOG.d(ByteStringDecoder.decode(new byte[]{}, 196), ByteStringDecoder.decode(new byte[]{}, 65));
        }
    }
}
