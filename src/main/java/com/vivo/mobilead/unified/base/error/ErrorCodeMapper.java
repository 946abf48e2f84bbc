package com.vivo.mobilead.unified.base.error;

/**
 * Turns a video player's error into the SDK's error code: the SDK's own player already reports SDK codes
 * (402xx, e.g. 40214 when the material can't be loaded); the platform player's codes (MediaPlayer's
 * MEDIA_ERROR_*) mean the material could not be played, reported as 40214 too.
 */
public class ErrorCodeMapper {
    private static final int MATERIAL_LOAD_ERROR = 40214;

    public static int fromPlayerError(int errorCode) {
        if (errorCode >= 40000 && errorCode < 50000) {
            return errorCode;
        }
        return MATERIAL_LOAD_ERROR;
    }
}
