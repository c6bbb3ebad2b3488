package com.t4t.jsoncalls;

/**
 * Receives the body of a CallWSTask request on the main thread.
 */
public interface GetJSONListener {
	void onRemoteCallComplete(String jsonFromWSCall);
}
