/* Stand-in for the UC game SDK, which no registry serves: a game brings the real SDK. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * One SDK object that keeps its state. Callbacks run at once on the caller's thread, and each
 * thing the real SDK would show is one line on standard output.
 */
public class UCGameSDK {
	/** Code for a call made before initSDK succeeded. */
	public static final int NOT_INITIALISED = -10;
	/** Code for a call that needs a logged-in user. */
	public static final int NOT_LOGGED_IN = -11;
	/** Code for a pay screen closed without paying. */
	public static final int NOT_PAID = -1;

	private static final UCGameSDK SDK = new UCGameSDK();

	private UCOrientation orientation;
	private UCLoginFaceType loginFaceType;
	private UCCallbackListener<String> logoutListener;
	private boolean initialised;
	private String sid;
	private boolean floatButtonCreated;
	private boolean paying;
	private int sessions;
	private int orders;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		logoutListener = required(listener);
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLoginUISwitch(UCLoginFaceType loginFaceType) {
		this.loginFaceType = loginFaceType;
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		required(listener);
		initialised = true;
		System.out.println("UC SDK init: " + info + ", " + orientation + ", " + loginFaceType);
		listener.callback(0, "");
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		required(listener);
		if (!initialised) {
			listener.callback(NOT_INITIALISED, "");
			return;
		}
		sid = "sid" + (++sessions);
		System.out.println("UC SDK login: session " + sid);
		listener.callback(0, sid);
	}

	public String getSid() {
		return sid;
	}

	/** Ends the session; the logout listener is required but not called back. */
	public void logout() throws UCCallbackListenerNullException {
		required(logoutListener);
		sid = null;
	}

	public void enterUserCenter(Context context, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		required(listener);
		int code = check();
		if (code == 0) {
			System.out.println("UC SDK user center opened");
		}
		listener.callback(code, "");
	}

	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		required(listener);
		int code = check();
		if (code != 0) {
			listener.callback(code, null);
		} else if (paying) {
			OrderInfo order = new OrderInfo("order" + (++orders));
			System.out.println("UC SDK pay screen: " + info + ": paid, order " + order.getOrderId());
			listener.callback(0, order);
		} else {
			System.out.println("UC SDK pay screen: " + info + ": unpaid");
			listener.callback(NOT_PAID, null);
		}
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		required(listener);
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, int x, int y, boolean visible)
			throws UCFloatButtonCreateException {
		if (!floatButtonCreated) {
			throw new UCFloatButtonCreateException("float button not created");
		}
		if (visible) {
			System.out.println("UC SDK float button shown at " + x + "," + y);
		}
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		System.out.println("UC SDK float button destroyed");
	}

	public void exitSDK() {
		initialised = false;
		sid = null;
		System.out.println("UC SDK exited");
	}

	/** For tests only: whether the pay screen ends paid. Unpaid until a test sets it. */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	/** For tests only: calls the logout listener as the SDK's own screens would. */
	public void notifyLogout(int code) {
		logoutListener.callback(code, "");
	}

	private int check() {
		return !initialised ? NOT_INITIALISED : sid == null ? NOT_LOGGED_IN : 0;
	}

	private static <T> T required(T listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
		return listener;
	}
}
