package com.example.cmedia.raw.other;

/**
 * An empty interface that declares no methods or constants.
 */
public interface ComponenInterFace {
}
