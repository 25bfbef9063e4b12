package com.example.cmedia.raw.other;

/**
 * A row of the voice helper's answers: type (1 news, 2 app, 4 a command) and its data.
 */
public class AsrSearchItem implements java.io.Serializable {
    public int type;
    public Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
