/*
 * Lets the base class ask the host to show an exit dialog.
 */
package com.valroza.thirdparty.join;

public interface ThirdpartyHandler {

	public void showExitDialog();
}
