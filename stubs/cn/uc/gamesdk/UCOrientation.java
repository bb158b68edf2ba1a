/* Stand-in for the UC game SDK, which no registry serves: a game brings the real SDK. */
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
