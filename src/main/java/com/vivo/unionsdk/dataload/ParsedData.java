package com.vivo.unionsdk.dataload;

/**
 * A server answer as a parser read it: its result code and its data.
 */
public class ParsedData {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
