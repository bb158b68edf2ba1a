package com.valroza.thirdparty.join;

/**
 * Set by the host through create. It hears the platform's answers by their numeric code.
 */
public interface ThirdpartyResponse {

	public void handlePlatformResponse(int response, String pText, int value);
}
