/*
 * Builds a JSON error report for the anti-fraud module from device details, client details and a
 * throwable's stack trace. A single reporter is created lazily through a holder class and keeps
 * the VivoAntiFraud option it saw when it was constructed. buildErrorReport fills an AntiFraudInfo
 * with build fields, the client tag and id, and three identifiers from DeviceIdManager. It then
 * serialises and encodes that object and wraps the encoded text, with the report id and fixed
 * fields, in an outer JSON object.
 */
package com.vivo.mobilead.antifraud.report;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.device.AntiFraudInfo;
import com.vivo.mobilead.antifraud.device.DeviceIdManager;
import com.vivo.mobilead.antifraud.logging.ByteEncoder;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.codec.ByteXorDecoder;
import codec.TextResources;

import org.json.JSONObject;

public final class AntiFraudReporter {
    /**
     * Holder idiom: INSTANCE is created when this class is first initialised, normally on the
     * first getInstance call, and JVM class initialisation makes that happen once even across
     * threads.
     */
    public static final class InstanceHolder {
        private static final AntiFraudReporter INSTANCE = new AntiFraudReporter();

        private InstanceHolder() {
        }

        public static AntiFraudReporter getInstance() {
            return INSTANCE;
        }
    }

    private AntiFraudReporter() {
        // The option is read only here, so a value assigned to VivoAntiFraud.option after the
        // first getInstance call is never seen; it may be null, which the builders check before
        // use.
        this.vivoOption = VivoAntiFraud.option;
    }

    public static AntiFraudReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private VivoAntiFraud.VivoOption vivoOption;

    private AntiFraudInfo buildBaseInfo() {
        AntiFraudInfo baseInfo = new AntiFraudInfo();
        baseInfo.setModule(ByteXorDecoder.decode(new byte[]{}, 9));
        baseInfo.setComponent(ByteXorDecoder.decode(new byte[]{}, 37));
        baseInfo.setChannel(ByteXorDecoder.decode(new byte[]{}, 88));
        baseInfo.setOsVersion(Build.VERSION.RELEASE);
        baseInfo.setModel(Build.MODEL);
        if (this.vivoOption != null) {
            baseInfo.setClientTag(this.vivoOption.getClientTag());
            baseInfo.setClientId(this.vivoOption.getClientId());
        }
        baseInfo.setPackageHashId(DeviceIdManager.getInstance().getPackageHashId());
        baseInfo.setSdCardId(DeviceIdManager.getInstance().getSdCardId());
        baseInfo.setAnyId(DeviceIdManager.getInstance().getAnyId());
        return baseInfo;
    }

    // Stack traces of the throwable and each cause, cut to 4096 characters.
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            for (Throwable t = throwable; t != null; t = t.getCause()) {
                t.printStackTrace(printWriter);
            }
            printWriter.close();
            String result = writer.toString();
            // Example: a 5000-character trace keeps characters 0 to 4095, and the cut can fall in
            // the middle of a line.
            if (result.length() > 4096) {
                return result.substring(0, 4096);
            }
            return result;
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * Returns the report as JSON text; on any Throwable, including JSON errors, the caught
     * throwable's toString is returned instead, so callers always get a string and no exception.
     */
    public final String buildErrorReport(Throwable throwable) {
        try {
            AntiFraudInfo baseInfo = new AntiFraudInfo();
            baseInfo.setModule(TextResources.decode(new byte[]{}, 159));
            baseInfo.setComponent(ByteXorDecoder.decode(new byte[]{}, 166));
            baseInfo.setChannel(TextResources.decode(new byte[]{}, 14));
            baseInfo.setOsVersion(Build.VERSION.RELEASE);
            baseInfo.setModel(Build.MODEL);
            // The client tag and id stay unset when no option was present at construction.
            if (this.vivoOption != null) {
                baseInfo.setClientTag(this.vivoOption.getClientTag());
                baseInfo.setClientId(this.vivoOption.getClientId());
            }
            baseInfo.setPackageHashId(DeviceIdManager.getInstance().getPackageHashId());
            baseInfo.setSdCardId(DeviceIdManager.getInstance().getSdCardId());
            baseInfo.setAnyId(DeviceIdManager.getInstance().getAnyId());
            baseInfo.setStackTrace(stackTraceToString(throwable));
            // The info object is serialised to JSON, turned into bytes with the platform default
            // charset and then encoded; only this encoded form carries the device identifiers and
            // the trace.
            String enBaseInfo = ByteEncoder.encode(ByteEncoder.serialize(baseInfo).toString().getBytes());
            JSONObject json = new JSONObject();
            json.put(TextResources.decode(new byte[]{}, 205), baseInfo.getReportId());
            json.put(TextResources.decode(new byte[]{}, 208), TextResources.decode(new byte[]{}, 129));
            if (this.vivoOption != null) {
                // This key is written only when an option exists, so its absence means no client
                // id.
                json.put(ByteXorDecoder.decode(new byte[]{}, 147), this.vivoOption.getClientId());
            }
            json.put(TextResources.decode(new byte[]{}, 103), 1);
            json.put(ByteXorDecoder.decode(new byte[]{}, 246), enBaseInfo);
            // These two keys are always present, with empty string values.
            json.put(TextResources.decode(new byte[]{}, 72), "");
            json.put(TextResources.decode(new byte[]{}, 164), "");
            return json.toString();
        } catch (Throwable t) {
            return t.toString();
        }
    }
}
