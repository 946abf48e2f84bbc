/*
 * Holds a withholding agreement's app id, number and signature, fixed at construction, plus a uid
 * set later; check gates the agreement and toMapParams turns it into string parameters.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A withholding agreement the game asks the user to sign.
 */
public class SignPayInfo {
    private final String appId;
    private final String cpAgreementNo;
    private final String signature;
    /**
     * The only mutable field; it stays null until setUid, and toMapParams then puts a null value
     * under "uid".
     */
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo, String signature) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
        this.signature = signature;
    }

    /**
     * Whether the agreement carries the app id, its number and the game's signature.
     */
    public boolean check() {
        // Null and empty count alike as missing for each of the three; uid is not checked.
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo) && !TextUtils.isEmpty(signature);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Each call builds a new map with four keys named after the fields.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("cpAgreementNo", cpAgreementNo);
        map.put("signature", signature);
        map.put("uid", uid);
        return map;
    }

    @Override
    public String toString() {
        // The signature and uid are left out of the text form.
        return "appId=" + appId + ", cpAgreementNo=" + cpAgreementNo;
    }
}
