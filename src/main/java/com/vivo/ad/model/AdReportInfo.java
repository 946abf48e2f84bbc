package com.vivo.ad.model;

/**
 * Extra information a click report carries; a reward video's clicks carry none.
 */
public class AdReportInfo {
}
