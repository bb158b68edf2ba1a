/*
 * Shared base for platform adapters. create records the instance and the host's context, response,
 * handler and helper in static fields, so one supporter and its collaborators are active at a time
 * and static getters reach them from anywhere. handlePlatformRequest is the default route for
 * request codes: it answers almost every code by sending it straight back through
 * handlePlatformResponse. Subclasses override handlePlatformRequest for the codes their SDK
 * serves, call super for the rest, and report asynchronous results through handlePlatformResponse.
 * The int constants form one code space used for both requests and responses, with results usually
 * numbered right after their request, such as LOGIN 10 and LOGIN_SUCCESS 11.
 */
package com.valroza.thirdparty.join;

import android.content.Context;

public abstract class ThirdpartySupporter implements ThirdpartyRequest {
	/**
	 * Replaced by each create call and never cleared here, so it holds the last supporter created.
	 */
	private static ThirdpartySupporter sSupporter;

	/**
	 * All four collaborators are static and set together by create. They are null before that, so
	 * create must run before anything sends a response.
	 */
	private static Context sContext;
	private static ThirdpartyResponse sThirdpartyResponse;
	private static ThirdpartyHandler sThirdpartyHandler;
	private static ThirdpartyHelper sThirdpartyHelper;

	/**
	 * All codes share one int space, so each constant must keep a distinct value; a duplicate
	 * would make the switch in handlePlatformRequest fail to compile.
	 */
	public static final int SHOW_EDITBOX=-100;
	/** 更新 - 无新版本 */
	public final static int UPDATE_NO_NEW_VERSION = 1;
	/** 更新 - 强制更新取消 */
	public final static int UPDATE_FORCE_UPDATE_CANCEL_BY_USER = 2;
	/** 更新 - 普通更新取消 */
	public final static int UPDATE_NORMAL_UPDATE_CANCEL_BY_USER = 3;
	/** 更新 - 下载失败 */
	public final static int UPDATE_NEW_VERSION_DOWNLOAD_FAIL = 4;
	/** 更新 - 检查更新失败 */
	public final static int UPDATE_CHECK_NEW_VERSION_FAIL = 5;

	/**
	 * 查询是否有新版本
	 */
	public final static int UPDATEVERSION= 0; 
	/**
	 * 登录
	 */
	public final static int LOGIN = 10;

	/**
	 * 登录成功
	 */
	public final static int LOGIN_SUCCESS = 11;
	/**
	 * 登录取消
	 */
	public final static int LOGIN_CANCEL = 12;
	/**
	 * 登录失败
	 */
	public final static int LOGIN_LOSE = 13;
	/**
	 * 注销
	 */
	public final static int LOGOUT = 20;

	/**
	 * 注销成功
	 */
	public final static int LOGOUT_SUCCESS = 21;

	/** 进入平台 */
	public final static int ENTERPLATFORM = 30;

	/** 呼出平台充值 */
	public final static int PLATFORMRECHARGE = 40;

	/** 充值成功 */
	public final static int RECHARGESUCCESS = 41;

	/** 充值失败 */
	public final static int RECHARGELOSE = 42;
	/** 提交充值请求,需要点数的时候 */
	public static final int RETURNLOGINFACE = 50;

	/** 呼出注册页 */
	public static final int REGISTER = 60;
	/** 账号存在 */
	public final static int REGISTER_USER_ALREADER_EXIST = 61;
	/** 注册成功 */
	public final static int REGISTER_SUCCESS = 62;
	/** 注册失败 */
	public final static int REGISTER_LOSE = 63;
	/** 验证账号是否存在 */
	public final static int CHECK_USER = 70;
	/** 账号已使用 */
	public final static int CHECK_USER_ALREADER_EXIST = 71;
	/** 账号可用 */
	public final static int CHECK_USER_NONEXISTENT = 72;
	/** LIMO信息保存 */
	public final static int SAVE_RECEIPT = 81;
	/** 凭证验证 */
	public final static int VERIFY_RECEIPT_SOUCCESS = 80;
	/** 清除凭证数据 */
	public final static int CLEAR_RECEIPT = 82;
	/** 外接免注册呼出 */
	public static final int REGISTER_ONEREGISTER = 90;

	/** 注册成功 */
	public final static int REGISTER_ONEREGISTER_SUCCESS = 91;

	/** 注册失败 */
	public final static int REGISTER_ONEREGISTER_LOSE = 92;

	/**
	 * 账号绑定，绑定按钮按下时调用，用于获取用户绑定账号时的一些信息
	 */
	public final static int BINDACCOUNT = 100;
	/**
	 * 账号绑定成功
	 */
	public final static int BINDACCOUNT_SUCCESS = 101;

	/**
	 * 账号绑定失败
	 */
	public final static int BINDACCOUNT_LOSE = 102;

	/**
	 * 开始收集崩溃信息
	 */
	public final static int COLLECT_CRASH_REPORT = 110;

	/**
	 * 完成收集崩溃信息
	 */
	public final static int COLLECT_CRASH_REPORT_END = 111;

	/**
	 * 调用用户判断
	 */
	public final static int OURPALM_FINDONEUSER = 120;

	/**
	 * 调用用户执行判断
	 */
	public final static int OURPALM_JUDGEUSER = 121;

	/**
	 * 呼出进入游戏
	 */
	public final static int ENTERED_THE_GAME = 130;
	
	/**
	 * 初始化程序名称
	 */
	public final static int INIT_APP_NAME = 140;
	
	
	/**
	 * 用户反馈
	 */
	public final static int BUG_FEEDBACK = 150;
	
	/**
	 * BUG提交至九一平台
	 */
	public final static int BUG_SUBMIT_TO_91PLATFORM = 151;
	
	/**
	 * 初始化SDK扩展功能
	 */
	public final static int INIT_PLATFORM_EXTRAS = 160;
	
	/**
	 * 平台（用户）账号管理
	 */
	public static final int PLATFORM_ACCOUNT_MANAGER = 170;
	
	/**
	 * 审核
	 */
	public static final int CC_MARKETPLACE_REVIEW_TASK = 180;
	/**
	 * 打开URL链接
	 */
	public static final int CC_OPEN_URL = 190;
	
	/**
	 * 退出去平台SDK的requestNo块
	 */
	public static final int CC_EXIT_PLATFORM = 200;
	
	/**
	 * 呼出平台注销
	 */
	public final static int CC_LOGOUTGAME = 210;
			
	/**
	 * 呼出对外初始化SDK
	 */
	public static final int CC_INIT_PLATFORM_PARAM = 220;
	
	/**
	 * 清除平台(支付，账号,账号密码等)信息
	 */
	public final static int CC_CLEAN_PLATFORM_PARAM = 230;
	
	/**
	 * 游戏切到后台的时候调用 onPause 需要游戏自己切换得时候调用
	 */
	public final static int CC_PLATFORM_PAUSE = 240;
	
	/**
	 * 游戏切换到前台的时候调用 onResume 配合pause使用
	 */
	public final static int CC_PLATFORM_RESUME  = 250;

	/**
	 * 对外SDK等平台资源销毁
	 */
	public static final int CC_DESTORY_PLATFORM = 260;

	/**
	 * 游戏内论坛
	 */
	public static final int CC_ENTER_PLATFORM_BBS = 270;
	
	
	
	/**
	 * 打开应用详情任务
	 */
	public final static int CC_MARKETPLACE_DETAIL_TASK = 280;

	/**
	 * 系统关闭触发方法
	 */
	
	public static final int SYS_EXIT_APPLICATION = -200;
	/**
	 * thirdparty 开放的有关方式
	 */
	public static final int CC_SHOW_GAME_CENTER = 290;
	
	/**
	 * Like CC_SHOW_GAME_CENTER, this code gets a plain echo in handlePlatformRequest.
	 */
	public static final int CC_SHOW_GLEADERBOARD = 300;

	
	/**
	 * 查看成就页面
	 */
	public final static int CC_SHOWACHIEVEMENT = 310;
	/**
	 * 系统内调用GC的方法
	 */
	public static final int CC_CALL_SYSTEM_GC_COLLECT = -300;
	
	/**
	 * 弹出确定退出dialog
	 */
	public static final int SHOW_EXIT_DIALOG = -1;
	/**
	 * 系统中退出弹出确定退出dialog
	 */
	public static final int SHOW_SYS_EXIT_DIALOG = -2;
	/**
	 * These static setters overwrite shared state, so calling one outside create changes what
	 * every supporter method sees.
	 */
	public static void setSupporter(ThirdpartySupporter supporter) {
		sSupporter = supporter;
	}

	/**
	 * Returns null until some supporter's create has run.
	 */
	public static ThirdpartySupporter getSupporter() {
		return sSupporter;
	}

	public static void setContext(Context context) {
		sContext = context;
	}

	public static void setThirdpartyHandler(ThirdpartyHandler thirdpartyHandler) {
		sThirdpartyHandler = thirdpartyHandler;
	}

	public static void setThirdpartyHelper(ThirdpartyHelper thirdpartyHelper) {
		sThirdpartyHelper = thirdpartyHelper;
	}

	@Override
	public void handlePlatformRequest(int platform, int request, String pText) {
		// Cases without a body fall through to the single handlePlatformResponse call that ends
		// the long group. Every code listed there, requests and result codes alike, is echoed with
		// empty text and value 0; for example LOGIN comes back as response 10 with ''.
		switch (request) {
		case UPDATEVERSION:
			
		case LOGIN:
			
		case LOGOUT:
			
		case RECHARGESUCCESS:
			
		case RECHARGELOSE:
			
		case REGISTER_ONEREGISTER:
			
		case BINDACCOUNT:
			
		case PLATFORM_ACCOUNT_MANAGER:
			
		case CC_LOGOUTGAME:
			
		case ENTERPLATFORM:
		case PLATFORMRECHARGE:
			
		case SHOW_EDITBOX:
			
	
		case UPDATE_NO_NEW_VERSION:
		
		case UPDATE_FORCE_UPDATE_CANCEL_BY_USER:
			
		case UPDATE_NORMAL_UPDATE_CANCEL_BY_USER:
			
		case UPDATE_NEW_VERSION_DOWNLOAD_FAIL:
			
		case UPDATE_CHECK_NEW_VERSION_FAIL:
			
		case CC_EXIT_PLATFORM:
			
		case LOGIN_LOSE:
		case LOGIN_CANCEL:
		case LOGOUT_SUCCESS:
		case REGISTER:
		case REGISTER_USER_ALREADER_EXIST:
		case REGISTER_SUCCESS:
		case REGISTER_LOSE:
		case CHECK_USER:
		case CHECK_USER_ALREADER_EXIST:
		case CHECK_USER_NONEXISTENT:
		case VERIFY_RECEIPT_SOUCCESS:
		case SAVE_RECEIPT:
		case CLEAR_RECEIPT:
		case REGISTER_ONEREGISTER_SUCCESS:
		case REGISTER_ONEREGISTER_LOSE:
		case BINDACCOUNT_SUCCESS:
		case BINDACCOUNT_LOSE:
		case COLLECT_CRASH_REPORT:
		case COLLECT_CRASH_REPORT_END:
		case OURPALM_FINDONEUSER:
		case OURPALM_JUDGEUSER:
		case ENTERED_THE_GAME:
		case BUG_FEEDBACK:
		case BUG_SUBMIT_TO_91PLATFORM:
		case INIT_PLATFORM_EXTRAS:
		case RETURNLOGINFACE:
		case CC_MARKETPLACE_REVIEW_TASK:
		case CC_MARKETPLACE_DETAIL_TASK:
		case CC_OPEN_URL:
		case CC_INIT_PLATFORM_PARAM:
		case CC_CLEAN_PLATFORM_PARAM:
		case CC_PLATFORM_PAUSE:
		case CC_PLATFORM_RESUME:
		case CC_DESTORY_PLATFORM:
		case CC_ENTER_PLATFORM_BBS:
		case CC_SHOWACHIEVEMENT:
		case SYS_EXIT_APPLICATION:
			handlePlatformResponse(request, "", 0);
			break;
		/** 弹出确定退出dialog */
		case SHOW_EXIT_DIALOG:
			// Gets the same echo as the grouped codes, in a case of its own.
			handlePlatformResponse(request, "", 0);
			break;
			/** 应用关闭事件,弹出确定退出dialog */
		case SHOW_SYS_EXIT_DIALOG:
			// This is the only case that sends no response; if no handler was stored, the request
			// is dropped without notice.
			if (getThirdpartyHandler() != null) {
				getThirdpartyHandler().showExitDialog();
			}
			break;
		/** thirdparty 开放的有关方式 */
		case CC_SHOW_GAME_CENTER:
			// Gets the same echo as the grouped codes, in a separate case.
			handlePlatformResponse(request, "", 0);
			break;
		case CC_SHOW_GLEADERBOARD:
			handlePlatformResponse(request, "", 0);
			break;
		
			/** 获取Applicantion 名称 */
		case INIT_APP_NAME:
			// Starts empty so that the response is still sent, with empty text, when no helper is
			// set.
			String applicationName = "";
			if (getThirdpartyHelper() != null) {
				applicationName = getThirdpartyHelper().getApplicationName();
			}
			handlePlatformResponse(request, applicationName, 0);
			break;

		case CC_CALL_SYSTEM_GC_COLLECT:
			handlePlatformResponse(request, "", 0);
			 break;
		default:
			// Unknown codes are echoed as well, so in this class every request except
			// SHOW_SYS_EXIT_DIALOG produces a response.
			handlePlatformResponse(request, "", 0);
			break;
		}
	}

	/**
	 * 对外SDK的返回用方式
	 * @param response
	 * @param pText
	 * @param value
	 */
	protected void handlePlatformResponse(int response, String pText, int value) {
		// Forwards to the response object stored by create, which must be non-null here, so create
		// has to run before any request or SDK callback reports.
		sThirdpartyResponse.handlePlatformResponse(response, pText, value);
	}

	/**
	 * Static, so anonymous SDK callbacks and subclasses read the context stored by the latest
	 * create.
	 */
	public static Context getContext() {
		return sContext;
	}

	public static ThirdpartyResponse getThirdpartyResponse() {
		return sThirdpartyResponse;
	}

	public static ThirdpartyHandler getThirdpartyHandler() {
		return sThirdpartyHandler;
	}

	public static ThirdpartyHelper getThirdpartyHelper() {
		return sThirdpartyHelper;
	}

	public static void setsThirdpartyResponse(
			ThirdpartyResponse sThirdpartyResponse) {
		ThirdpartySupporter.sThirdpartyResponse = sThirdpartyResponse;
	}

	/**
	 * store the context and callback objects for later requests
	 */
	public void create(Context context, ThirdpartyResponse thirdpartyResponse,
			ThirdpartyHandler thirdpartyHandler,
			ThirdpartyHelper thirdpartyHelper, String[] array) {
		// Registers this instance as the global supporter before storing the collaborators. The
		// array argument is not stored here; subclasses keep it themselves if they need it.
		setSupporter(this);
		setContext(context);
		setsThirdpartyResponse(thirdpartyResponse);
		setThirdpartyHandler(thirdpartyHandler);
		setThirdpartyHelper(thirdpartyHelper);
	}

	/**
	 * 切换到前台调用
	 */
	public void resume() {
	}

	/**
	 * 切换到后台调用
	 */
	public void pause() {
	}

	/**
	 * 退出应用时调用
	 */
	public void finish() {
	}

	/**
	 * 销毁。
	 */
	public void destroy() {
	}

}
