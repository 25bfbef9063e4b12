package com.example.cmedia.raw.other;

/**
 * An ad request or result on the EventBus: its type, its data (a position id, or the answer), and
 * otherData, which a page sets to know its own answers.
 */
public class AdEvent<T> {
    public enum AdEventType {
        INVOKE_DETAIL, RESULT_DETAIL
    }

    private final AdEventType type;
    private final T data;
    public Object otherData;

    public AdEvent(AdEventType type, T data) {
        this.type = type;
        this.data = data;
    }

    public AdEventType getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
