package app.stats;

import app.ads.TrackParams;

import java.util.Random;

import app.callback.ResponseCallback;

import org.json.JSONObject;

import yaq.gdtadv;

public class RandomStats {
    /**
     * One shared, publicly reassignable instance. java.util.Random is safe to use from several
     * threads.
     */
    public static Random random = new Random();

    public static void sendJsonEvent(int i, JSONObject json, TrackParams trackParams, ResponseCallback callback) {
        gdtadv.getVresult(559, 1, i, json, trackParams, callback);
    }
}
