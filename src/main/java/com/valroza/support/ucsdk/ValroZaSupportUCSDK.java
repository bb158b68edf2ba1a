/*
 * Connects the shared ThirdpartySupporter request codes to the UCGameSDK singleton. create stores
 * the host callbacks and starts initSDK; a successful init starts login, and a successful login
 * shows the float button and reports LOGIN_SUCCESS. handlePlatformRequest runs seven codes here
 * and passes every other code to the base class. Results return later through
 * handlePlatformResponse from SDK callbacks, not from the request call itself. initData is kept by
 * initPlatformSDK and reused for each re-init and for the payment server id. Several callbacks
 * re-init, log in or log out on their own, so these flows can start one another.
 */
package com.valroza.support.ucsdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

public class ValroZaSupportUCSDK extends ThirdpartySupporter {
	
	/**
	 * Set on every initPlatformSDK call to the array given to create. Indexes 0, 1 and 2 are
	 * parsed as ints for the cp id, game id and server id, and platformRecharge reads index 2
	 * again; it stays null until create runs.
	 */
	public String[] initData;

		// 再次初始化SDK
		boolean isAgainInitSDK = false;

		// init failures with -100 in a row; init is tried at most INIT_RETRIES times in a row
		final int INIT_RETRIES = 3;
		int initFailures = 0;

	@Override
	public void handlePlatformRequest(int platform, int request, String pText) {
		// The seven codes below are served by the SDK and answer later through callbacks, so
		// unlike in the base class they get no immediate echo. platform is only passed on, and the
		// base class ignores it as well.
		switch (request) {

		case SYS_EXIT_APPLICATION:
			platformExitApplication();
			break;
	
		case LOGIN:
			platformAccountLogin();
			break;
		case LOGOUT:
			platformAccountLogout();
			break;
		case PLATFORM_ACCOUNT_MANAGER:
			platformAccountManager();
			break;
		case ENTERPLATFORM:
			 platformEnterPlatform();
			break;
		case PLATFORMRECHARGE:
			platformRecharge(pText);
			break;
			
		case CC_EXIT_PLATFORM:
			exitPlatform();
			break;
		default:
			
			// Other codes, such as SHOW_SYS_EXIT_DIALOG or INIT_APP_NAME, get the base class
			// handling.
			super.handlePlatformRequest(platform, request, pText);
			break;
		}
	}

	
	 @Override
	 public void create(Context context, ThirdpartyResponse
		thirdpartyResponse, ThirdpartyHandler thirdpartyHandler,
			 ThirdpartyHelper thirdpartyHelper, String[] data) {
		 super.create(context, thirdpartyResponse, thirdpartyHandler,
			 thirdpartyHelper, data);
		 // super.create must run first, because initPlatformSDK and every callback it registers
		 // read the static context and response object it stores.
		 initPlatformSDK(context, data);
	 }

	
	private void platformAccountLogin() {
		try {
			UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					// Only codes 0 and -10 are handled here; any other login result sends no
					// response.
					if (code == 0) {
						String sessionId = UCGameSDK.defaultSDK().getSid();
                        // The float button is shown before LOGIN_SUCCESS is reported, and the
                        // reported text is the SDK session id with a trailing '|'.
                        platformEnterPlatform();
                        handlePlatformResponse(LOGIN_SUCCESS, sessionId + "|", 0);
					}
					if (code == -10) {// 未初始化SDK
						// Re-init uses the stored data, and if it succeeds its callback starts
						// login again, while this attempt is still reported as LOGIN_LOSE.
						initPlatformSDK(getContext(), initData);
						handlePlatformResponse(LOGIN_LOSE, "登录失败！没有初始化sdk", 0);
					}
				}
			};
			// The stored context must be an Activity; any other Context type throws
			// ClassCastException here, which the catch below does not cover.
			Activity activity = (Activity) getContext();
			UCGameSDK.defaultSDK().login(activity, loginCallbackListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	
	}

	private void platformAccountManager() {
		try {
			UCGameSDK.defaultSDK().enterUserCenter(getContext(), new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {
					// Status -10 re-inits and -11 starts login; the user center result itself
					// never produces a response.
					switch (statuscode) {
					case -10: // 未初始化SDK
						initPlatformSDK(getContext(), initData);
						break;
					case -11: // 用户未登录
						 platformAccountLogin();
						break;
					default:
						break;
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    private void platformRecharge(String pText) {
        // pText is expected as 'guid|amount', so 'g1|6' gives custom info g1 and amount 6.0. The
        // amount must be an integer string: '6.5' makes Integer.parseInt throw, and text without
        // '|' throws ArrayIndexOutOfBoundsException to the caller.
        String[] arrData = pText.split("\\|");
        String guid = arrData[0];
        float amount = Integer.parseInt(arrData[1]);
        PaymentInfo pInfo = new PaymentInfo();//flat 是否允许续充  custom 自定义信息  amount 充值金额  serverId 设置区服id
        pInfo.setAllowContinuousPay(false);
        pInfo.setCustomInfo(guid);
        // The server id is the one given to create, kept in initData.
        pInfo.setServerId(Integer.parseInt(initData[2]));
        pInfo.setAmount(amount);
        try {
            // The pay outcome arrives in payResultListener, not here.
            UCGameSDK.defaultSDK().pay(getContext(), pInfo, payResultListener);//进入充值
        } catch (UCCallbackListenerNullException e) {
        }
    }
    /**
     * One listener is shared by every pay call. Only code 0 with a non-null order reports
     * RECHARGESUCCESS with the order id; any other result sends nothing back.
     */
    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {//充值回调
        @Override
        public void callback(int code, OrderInfo msg) {
            if (code == 0 && msg != null) {
                handlePlatformResponse(RECHARGESUCCESS, msg.getOrderId(), 0);
            }
        }
    };
	/**
	 * UCSDK注销
	 */
	private void platformAccountLogout() {

		try {
			// If logout throws the listener exception, the float button is not removed and no
			// LOGOUT_SUCCESS is sent, because the catch skips both steps.
			UCGameSDK.defaultSDK().logout();
			 Activity activity = (Activity)getContext();
			 UCGameSDK.defaultSDK().destoryFloatButton(activity);
			handlePlatformResponse(LOGOUT_SUCCESS, "账号注销", 0); // 账号注销
		} catch (UCCallbackListenerNullException e) {
		}
	}

	/**
	 * 关闭应用
	 */
	private void platformExitApplication() {
		Activity activity = (Activity) getContext();

		UCGameSDK.defaultSDK().destoryFloatButton(activity);
		UCGameSDK.defaultSDK().exitSDK();
	}
	private void exitPlatform() {
		Activity activity = (Activity) getContext();
		UCGameSDK.defaultSDK().destoryFloatButton(activity);
		UCGameSDK.defaultSDK().exitSDK();

		// Makes the next resume() run initPlatformSDK again with initData. platformExitApplication
		// does not set this flag.
		isAgainInitSDK = true;
	}
	/**
	 * 呼出浮标
	 */
	private void platformEnterPlatform() {

		Activity activity = (Activity) getContext();
		try {
			 // The float button gets a callback that ignores every status and is then shown with
			 // the arguments 100, 50, true. If creation throws, the exception is printed and the
			 // show call is skipped.
			 UCGameSDK.defaultSDK().createFloatButton(activity, new UCCallbackListener<String>() {
			 @Override
			 public void callback(int statuscode, String data) {
			 }
			 });
			UCGameSDK.defaultSDK().showFloatButton(activity, 100, 50, true);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
	}

	public void initPlatformSDK(final Context context, final String[] data) {
		 // Stored first, so re-init paths reuse this array even when parsing below fails.
		 initData = data;
		 // 监听sdk退出状态
		 try {
		 // The logout listener is set on every call and before parsing, so it is registered even
		 // for malformed data. On -10 it re-inits with the same data, on -11 it starts login, and
		 // on 0 or -2 it runs platformAccountLogout, which reports LOGOUT_SUCCESS.
		 UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
		 @Override
		 public void callback(int statuscode, String msg) {
			 if(statuscode == -10){
				 initPlatformSDK(getContext(), data);
			 }
		 if (statuscode == -11) {
		 platformAccountLogin();
		 }
		 if (statuscode == 0) {
		 platformAccountLogout();
		 }
		 if (statuscode == -2) {//登录账号已经注销
			 platformAccountLogout();
		 }
		 }
		 });
		 } catch (UCCallbackListenerNullException e1) {
		 }
		 
		 

		try {

			// 创建游戏参数
			GameParamInfo gpi = new GameParamInfo();
			// data needs at least three integer strings. A NumberFormatException or a short array
			// is caught by the generic catch below, and in that case initSDK is never called.
			gpi.setCpId(Integer.parseInt(data[0]));
			gpi.setGameId(Integer.parseInt(data[1]));
			gpi.setServerId(Integer.parseInt(data[2]));
			gpi.setFeatureSwitch(new FeatureSwitch(true, true));

			
			// 设置SDK的登录界面屏幕方向
	        // 传入值：UCOrientation.LANDSCAPE（横屏）或UCOrientation.PORTRAIT（竖屏）
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			
			// 设置SDK登录界面的显示样式
	        // 传入值：
	        // UCLoginFaceType.USE_WIDGET：（Widget方式，透明效果，横竖屏遮罩，多用户头像样式）
		    // UCLoginFaceType.USE_DIALOG（Dialog方式，横屏时有遮罩，竖屏时无遮罩）					
	        // UCLoginFaceType.USE_FULL_SCREEN（Fullscreen方式，全屏手动调节布局）
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			
			// initSDK answers through this callback, and success starts platformAccountLogin at
			// once, so create leads straight into the login UI.
			UCGameSDK.defaultSDK().initSDK(context, UCLogLevel.DEBUG,
					false, gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							switch (code) {
							// A -100 starts another init with the same data until INIT_RETRIES
							// have failed in a row; a success starts the count again.
							case -100:
								// With INIT_RETRIES = 3, the first failure sets the count to 1 and
								// retries, and the second sets it to 2 and retries. The third sets
								// it to 3 and stops, so three attempts are made in all.
								if (++initFailures < INIT_RETRIES) {
									initPlatformSDK(context, data);
								}
								break;
							case 0:
								initFailures = 0;
								// 初始化成功后调用登录，未初始化的情况是不能登录的
								platformAccountLogin();
								break;
							default:
								break;
							}
						}
					});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
	}
	
	@Override
	public void resume() {
	
		if (isAgainInitSDK) {
			// Re-inits with the initData from the last init, then clears the flag so later resumes
			// do nothing.
			initPlatformSDK(getContext(), initData);
			isAgainInitSDK = false;
		}
	}
	

}
