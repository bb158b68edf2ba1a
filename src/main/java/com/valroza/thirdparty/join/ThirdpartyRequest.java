package com.valroza.thirdparty.join;

/**
 * A request from the game to the platform, by its numeric code.
 */
public interface ThirdpartyRequest {

	public void handlePlatformRequest(int platform, int request, String pText);
}
