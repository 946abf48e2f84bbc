package com.vivo.mobilead.report.constant;

/**
 * Where a report comes from, as the reports carry it.
 */
public class ReportSource {
    public static final Integer DEFAULT = 0;
}
