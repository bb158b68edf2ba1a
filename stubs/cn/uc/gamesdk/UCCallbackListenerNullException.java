/* Stand-in for the UC game SDK, which no registry serves: a game brings the real SDK. */
package cn.uc.gamesdk;

/** Thrown when a call is given no listener, or logout runs before the logout listener is set. */
public class UCCallbackListenerNullException extends Exception {

	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
