package com.example.cmedia.raw.other;

/**
 * An answer read only for its state and its JSON (orginData).
 */
public class BaseIJsonParseable extends BaseMessageReciver {
}
