/*
 * Generic answer envelope that fastjson fills through its public fields.
 */
package com.solnevik.lilith.common.net;

/**
 * Envelope of every server answer: {"status":200,"msg":"","data":...,"t":...,"statusDesc":"成功"}.
 * Beans bind T to the type of their data.
 */
public class AbsResponse<T> {

    public int status;

    public String msg;

    public T data;

    /**
     * Server time in milliseconds.
     */
    public long t;

    public String statusDesc;

    public boolean isSuccess() {
        // Only status 200 counts, whatever msg or statusDesc say; ApiService stores only answers
        // that pass this check.
        return status == 200;
    }
}
