/*
 * Callback for a network load, reporting a typed result, a failure reason or an error string.
 */
package com.example.cmedia.raw.other;

public interface LoadNetworkBack<T> {
	void Success(T result);
	void Failure(Object reason);
    public void otherData(String error);
}
