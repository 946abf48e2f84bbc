package com.vivo.mobilead.video;

import com.vivo.ad.model.AdItem;

/**
 * What a play report says about one playing of an ad.
 */
public class PlayParams {
    public AdItem ad;
    public String sourceAppend;
    public int reportType;
    public String positionId;
    public long playTime;
    public long totalTime;
    public long startTime;
    public String extraInfo;
    public int completeFlag;
}
