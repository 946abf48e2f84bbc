/*
 * Receives calls from page JavaScript through methods exposed on an Android WebView, each taking a
 * JSON string. Every forwarding method parses its argument into a JSONObject, wraps it in a
 * JsMessage and passes it to the matching method of the one registered listener. setListener must
 * run before messages arrive, or they are ignored. Parse failures are caught and logged rather
 * than thrown back to the page.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.LogUtil;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    /**
     * Single receiver for all forwarded messages; while it is null, incoming messages are ignored
     * without being parsed.
     */
    private JsBridgeListener listener;

    /**
     * Callbacks, one per forwarding bridge method, each receiving the parsed JSON payload as a
     * JsMessage.
     */
    public interface JsBridgeListener {
        void setVideoState2(JsMessage msg);

        void sendTrack2(JsMessage msg);

        void requestVideoCallback2(JsMessage msg);

        void startWobbleObserver2(JsMessage msg);

        void closeWobbleObserver2(JsMessage msg);

        void closeWebview2(JsMessage msg);

        void adsConvert2(JsMessage msg);

        void reducePlayTime2(JsMessage msg);

        void getAdsData2(JsMessage msg);

        void registerVideoStateChange2(JsMessage msg);

        void registerVisibilityStateChange2(JsMessage msg);
    }

    @JavascriptInterface
    public void sendTrack(String msg) {
        try {
            // Reads the field once into a local, so the null check and the call use the same
            // listener even if setListener replaces it between them.
            JsBridgeListener current = listener;
            if (current != null) {
                // Example: the string {"id":1} becomes a JSONObject with key id, while a malformed
                // string such as abc throws JSONException before the listener is reached.
                current.sendTrack2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            // Logs the parse failure together with the exception instead of rethrowing it into the
            // JavaScript call.
            LogUtil.c(ByteXorDecoder.decode(new byte[]{}, 0), ByteXorDecoder.decode(new byte[]{}, 61), e);
        }
    }

    @JavascriptInterface
    public void adsConvert(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.adsConvert2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            LogUtil.c(ByteStringDecoder.decode(new byte[]{}, 160), ByteXorDecoder.decode(new byte[]{}, 133), e);
        }
    }

    @JavascriptInterface
    public void reduceTime(String msg) {

    }

    @JavascriptInterface
    public void setVideoState(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.setVideoState2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            LogUtil.c(ByteStringDecoder.decode(new byte[]{}, 232), ByteStringDecoder.decode(new byte[]{}, 90), e);
        }
    }

    @JavascriptInterface
    public void getAdsData(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.getAdsData2(new JsMessage(new JSONObject(msg)));
            }
        }catch (Exception e){
            // Catching Exception here, unlike the JSONException-only handlers, also swallows
            // runtime exceptions thrown by getAdsData2 itself.
            LogUtil.c(ByteXorDecoder.decode(new byte[]{}, 141), ByteStringDecoder.decode(new byte[]{}, 193), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.requestVideoCallback2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            LogUtil.c(ByteXorDecoder.decode(new byte[]{}, 191), ByteStringDecoder.decode(new byte[]{}, 31), e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.closeWebview2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            LogUtil.c(ByteStringDecoder.decode(new byte[]{}, 50), ByteStringDecoder.decode(new byte[]{}, 126), e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.registerVideoStateChange2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            LogUtil.c(ByteXorDecoder.decode(new byte[]{}, 61), ByteXorDecoder.decode(new byte[]{}, 174), e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.startWobbleObserver2(new JsMessage(new JSONObject(msg)));
            }
        } catch (Exception e) {
            // Appends the exception's text to the message, so only that text is logged; the
            // exception object itself is not passed to VOpenLog.e.
            String message = ByteXorDecoder.decode(new byte[]{}, 203) + e;
            VOpenLog.e(ByteStringDecoder.decode(new byte[]{}, 122), message);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.closeWobbleObserver2(new JsMessage(new JSONObject(msg)));
            }
        } catch (Exception e) {
            String message = ByteStringDecoder.decode(new byte[]{}, 200) + e;
            VOpenLog.e(ByteStringDecoder.decode(new byte[]{}, 121), message);
        }
    }

    @JavascriptInterface
    public void reducePlayTime(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.reducePlayTime2(new JsMessage(new JSONObject(msg)));
            }
        } catch (Exception e) {
            // The same broad catch as the wobble observer methods, so a failure inside
            // reducePlayTime2 is logged here too.
            String message = ByteXorDecoder.decode(new byte[]{}, 57) + e;
            VOpenLog.e(ByteXorDecoder.decode(new byte[]{}, 225), message);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String msg) {
        try {
            JsBridgeListener current = listener;
            if (current != null) {
                current.registerVisibilityStateChange2(new JsMessage(new JSONObject(msg)));
            }
        }catch (JSONException e){
            // Only JSONException is caught, so a runtime exception thrown by
            // registerVisibilityStateChange2 propagates to the caller.
            LogUtil.c(ByteStringDecoder.decode(new byte[]{}, 238), ByteStringDecoder.decode(new byte[]{}, 59), e);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all forwarding.
     */
    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }
}
