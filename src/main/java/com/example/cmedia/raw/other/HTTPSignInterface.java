package com.example.cmedia.raw.other;

import java.util.Map;

/**
 * Request parameters that sign themselves: the headers carrying the signature of all their
 * values, strings or not, to add to the request.
 */
public interface HTTPSignInterface {
    Map<String, String> addSign4ContainUnStringParams();
}
