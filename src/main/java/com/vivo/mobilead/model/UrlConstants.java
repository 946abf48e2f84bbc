package com.vivo.mobilead.model;

public class UrlConstants {
    // The ad server's address is not known here (its host is outside the project).
    public static final String AD_REQUEST_URL = "";
}
