package com.vivo.ad.model;

/**
 * Extra fields an exposure report carries; a reward video's exposures carry none.
 */
public class ReportExtra {
}
