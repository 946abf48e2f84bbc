/*
 * Mutable record for one ad request. It keeps the identifiers passed at construction, creation and
 * expiry times, priority and status, list placement values (position, index, count), an attached
 * AdInfo, and free-text fields set through setters. Each setter just stores its value, with no
 * checks between fields. extractCode derives code from requestId and caches it in a field that
 * toString later prints. replacePlaceholders is a static helper that rewrites a URL through
 * AdTaskManager.replaceParam.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdTaskManager;
import com.vivo.mobilead.model.ad.AdInfo;
import com.vivo.mobilead.util.LogUtil;

import java.util.Map;

import app.codec.ByteStringDecoder;
import app.codec.ByteXorDecoder;

public class AdRequest {

    private long createTime;
    /**
     * 优先级
     */
    private int priority;
    private int status;
    private String ticket;
    private String requestId;
    private String tag;
    private String url;

    private String name;
    private long expireTime;
    private int index;
    private int position;

    private int count = 0;

    private AdInfo adInfo;
    /**
     * Only assigned here; no method in this class writes it, so isValid returns true for every
     * instance.
     */
    private boolean valid = true;

    /**
     * Filled only by extractCode; stays null until that method finds the marker in requestId.
     */
    private String code;
    private String description;
    private String summary;
    private String source;

    /**
     * Fields not set here keep Java defaults: strings and adInfo are null, while position, index
     * and count are 0.
     */
    public AdRequest(String requestId, String ticket){
        this.requestId = requestId;
        this.ticket = ticket;
        this.createTime = System.currentTimeMillis();
        this.priority = 1;
        this.status = 0;
        this.expireTime = -1;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Takes the timing and state fields from the caller instead of the defaults used above, for
     * example a given createTime rather than the current clock.
     */
    public AdRequest(String requestId, String ticket, long createTime, int priority, int status, long expireTime){
        this.requestId = requestId;
        this.ticket = ticket;
        this.createTime = createTime;
        this.priority = priority;
        this.status = status;
        this.expireTime = expireTime;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Caches the result in code. When requestId is null, empty or lacks the marker, the previous
     * value is returned unchanged, which is null on first use.
     */
    public String extractCode() {
        String marker = ByteStringDecoder.decode(new byte[]{}, 249);
        if (!TextUtils.isEmpty(requestId)) {
            if (requestId.contains(marker)) {
                // take up to three characters starting six past the marker
                int codeStart = requestId.indexOf(marker) + 6;
                int codeEnd = codeStart + 3;
                // Comparing with length - 1 means an id with exactly three characters left also
                // takes the tail branch, which yields the same three characters.
                int reqIdLen = requestId.length() - 1;
                if (codeEnd > reqIdLen) {
                    code = requestId.substring(codeStart);
                } else {
                    code = requestId.substring(codeStart, codeEnd);
                }

                LogUtil.d(ByteStringDecoder.decode(new byte[]{}, 106), ByteStringDecoder.decode(new byte[]{}, 5) + code);
            }
        }
        return this.code;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    /**
     * Never returns null: a null or empty description reads as an empty string.
     */
    public String getDescription() {
        return (TextUtils.isEmpty(this.description)) ? "" : this.description;
    }

    public int getIndex(){
        return index;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setIndex(int index){
        this.index = index;
    }
    public void setCount(int count){
        this.count = count;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public int getPriority() {
        return priority;
    }


    public void setExpireTime(long expireTime){
        this.expireTime = expireTime;
    }


    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Returns url unchanged when placeholders is null, and skips entries whose value is null or
     * empty. Each replacement works on the result of the previous one, in the map's key iteration
     * order.
     */
    public static String replacePlaceholders(String url, Map<String, String> placeholders) {
        if (placeholders == null) {
            return url;
        }
        for (String placeholder : placeholders.keySet()) {
            String value = placeholders.get(placeholder);
            if (!TextUtils.isEmpty(value)) {
                url = AdTaskManager.replaceParam(url, placeholder, value);
            }
        }
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }


    public int getStatus(){
        return status;
    }


    public long getExpireTime() {
        return expireTime;
    }

    public String getRequestId(){
        return requestId;
    }

    public String getTicket(){
        return ticket;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        // Prints code as it stands, so it is null before extractCode runs. It reads the raw
        // description field, which can be null, unlike getDescription. String fields are wrapped
        // in single quotes, and position, adInfo, summary and source are left out.
        return ByteXorDecoder.decode(new byte[]{}, 147) + expireTime +
                ByteXorDecoder.decode(new byte[]{}, 235) + requestId + '\'' +
                ByteStringDecoder.decode(new byte[]{}, 53) + createTime +
                ByteXorDecoder.decode(new byte[]{}, 20) + priority +
                ByteStringDecoder.decode(new byte[]{}, 123) + status +
                ByteXorDecoder.decode(new byte[]{}, 160) + ticket + '\'' +
                ByteXorDecoder.decode(new byte[]{}, 155) + tag + '\'' +
                ByteXorDecoder.decode(new byte[]{}, 18) + url + '\'' +
                ByteXorDecoder.decode(new byte[]{}, 189) + name + '\'' +
                ByteStringDecoder.decode(new byte[]{}, 238) + index +
                ByteStringDecoder.decode(new byte[]{}, 182) + count +
                ByteXorDecoder.decode(new byte[]{}, 173) + code + '\'' +
                ByteXorDecoder.decode(new byte[]{}, 112) + description + '\'' +
                '}';
    }
}
