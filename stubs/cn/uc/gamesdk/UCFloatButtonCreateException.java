/* Stand-in for the UC game SDK, which no registry serves: a game brings the real SDK. */
package cn.uc.gamesdk;

/** Thrown when the float button is shown before it was created. */
public class UCFloatButtonCreateException extends Exception {

	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
