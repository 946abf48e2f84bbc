package com.vivo.ad.ending.widget;

public class Constants {

    // Which material of an ad a material report is about.
    public static class MaterialCode {
        public static final int APP_INFO_MATERIAL = 1;
    }
}
