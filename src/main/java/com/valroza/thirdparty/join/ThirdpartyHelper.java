package com.valroza.thirdparty.join;

/**
 * Set by the host. It is used only for INIT_APP_NAME and skipped when null.
 */
public interface ThirdpartyHelper {

	public String getApplicationName();
}
