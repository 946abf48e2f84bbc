package app.exposure;

import report.ReportParams;

/**
 * Builds the base parameters of a click or exposure report.
 */
public interface DataProvider {
    ReportParams collect();
}
