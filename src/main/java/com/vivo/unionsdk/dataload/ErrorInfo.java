/*
 * Carries a numeric error code for failed loads; only code 0 gets a message, and every other code
 * leaves getMessage returning null.
 */
package com.vivo.unionsdk.dataload;

import app.codec.ByteStringDecoder;

public class ErrorInfo {
    private int code = -1;
    private String message;

    public ErrorInfo(int errorCode){
        code = errorCode;
        if (errorCode == COMMON_ERROR) {
            message = ByteStringDecoder.decode(new byte[]{}, 30);
        }
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }

    private static final int COMMON_ERROR = 0;
}
