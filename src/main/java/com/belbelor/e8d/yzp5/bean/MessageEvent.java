package com.belbelor.e8d.yzp5.bean;

/**
 * Event posted by BaseActivity.postEvent: a code (2 back to the foreground, 3 to the background)
 * and its payload.
 */
public class MessageEvent {
    public int code;
    public Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
