/*
 * Drives ValroZaSupportUCSDK the way a game would, through create, numeric request codes sent via
 * ThirdpartySupporter.getSupporter(), and resume, all against the single shared UCGameSDK object.
 * Each test checks two outputs: the responses the host listener receives, and the lines UCGameSDK
 * prints, which setUp captures by redirecting System.out into a buffer. Most tests call start,
 * which creates the supporter with known ids and then clears everything creation produced.
 */
package com.valroza.support.ucsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.uc.gamesdk.UCGameSDK;

import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartySupporter;

/** The library as a game drives it: create, request codes, resume. */
@RunWith(RobolectricTestRunner.class)
public class ValroZaSupportUCSDKTest {
	/**
	 * Prefix of the line UCGameSDK.initSDK prints for the ids that start passes, so count(INIT)
	 * counts initialisations.
	 */
	private static final String INIT = "UC SDK init: cpId 1001, gameId 2002, serverId 2422";

	/**
	 * Kept so tearDown can put the real standard output back after each test.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream shown = new ByteArrayOutputStream();
	/**
	 * Each response is recorded as "code text value", so an empty text shows as two spaces.
	 */
	private final List<String> responses = new ArrayList<String>();
	private int exitDialogs;
	private Activity activity;
	private ValroZaSupportUCSDK supporter;

	@Before
	public void setUp() {
		System.setOut(new PrintStream(shown, true));
		// UCGameSDK keeps one static object across tests, so it is reset here to uninitialised,
		// logged out and unpaid. exitSDK leaves the logout listener and the order counter in
		// place.
		UCGameSDK.defaultSDK().exitSDK();
		UCGameSDK.defaultSDK().setPaying(false);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		System.setOut(console);
	}

	/**
	 * Each call builds a new supporter, so a later create in the same test replaces the handler
	 * and helper. The listener also prints "response code ", so output order shows when an answer
	 * came relative to SDK lines.
	 */
	private void create(ThirdpartyHandler handler, ThirdpartyHelper helper, String... ids) {
		supporter = new ValroZaSupportUCSDK();
		supporter.create(activity, (code, text, value) -> {
			responses.add(code + " " + text + " " + value);
			System.out.println("response " + code + " ");
		}, handler, helper, ids);
	}

	private void start() {
		create(() -> exitDialogs++, () -> "Game", "1001", "2002", "2422");
		responses.clear();
		shown.reset();
	}

	private void request(int code, String text) {
		ThirdpartySupporter.getSupporter().handlePlatformRequest(0, code, text);
	}

	/**
	 * Built when the assert runs, so it holds the sid of the latest login followed by "|" and
	 * value 0.
	 */
	private String loggedIn() {
		return ThirdpartySupporter.LOGIN_SUCCESS + " " + UCGameSDK.defaultSDK().getSid() + "| 0";
	}

	/**
	 * Splitting with limit -1 keeps trailing empty parts, so "ab ab" split on "ab" gives three
	 * parts and a count of 2. Pattern.quote makes characters such as "|" match literally.
	 */
	private int count(String line) {
		return shown.toString().split(Pattern.quote(line), -1).length - 1;
	}

	@Test
	public void createInitialisesWithTheIdsAndLogsIn() {
		create(null, null, "1001", "2002", "2422");
		assertEquals(1, count(INIT + ", features true/true, LANDSCAPE, USE_WIDGET"));
		// The response line directly after the float button line shows that login success is
		// answered only after the button is shown.
		assertEquals(1, count("UC SDK float button shown at 100,50\nresponse 11 "));
		assertEquals(List.of(loggedIn()), responses);
	}

	@Test
	public void nonNumericIdsLeaveTheSdkUninitialisedSoLoginFails() {
		// With non-numeric ids no init line is printed and no answer is given, and a later login
		// gets code 13.
		create(null, null, "a", "b", "c");
		assertEquals(List.of(), responses);
		request(ThirdpartySupporter.LOGIN, "");
		assertEquals(0, count("UC SDK init"));
		assertEquals(List.of("13 登录失败！没有初始化sdk 0"), responses);
	}

	@Test
	public void loginStartsAFreshSessionOrReinitialisesFirst() {
		start();
		String before = UCGameSDK.defaultSDK().getSid();
		request(ThirdpartySupporter.LOGIN, "");
		assertNotEquals(before, UCGameSDK.defaultSDK().getSid());
		assertEquals(1, count("float button shown at 100,50"));
		assertEquals(List.of(loggedIn()), responses);

		// After an exit, a login request first reinitialises, which answers with its own login
		// success, and the request itself then gets code 13.
		request(ThirdpartySupporter.CC_EXIT_PLATFORM, "");
		responses.clear();
		request(ThirdpartySupporter.LOGIN, "");
		assertEquals(1, count(INIT));
		assertEquals(List.of(loggedIn(), "13 登录失败！没有初始化sdk 0"), responses);
	}

	@Test
	public void logoutEndsTheSessionAndDestroysTheFloatButton() {
		start();
		request(ThirdpartySupporter.LOGOUT, "");
		assertNull(UCGameSDK.defaultSDK().getSid());
		assertEquals(1, count("UC SDK float button destroyed"));
		assertEquals(List.of("21 账号注销 0"), responses);
	}

	@Test
	public void accountManagerOpensTheUserCenterOrLogsInOrReinitialises() {
		start();
		request(ThirdpartySupporter.PLATFORM_ACCOUNT_MANAGER, "");
		assertEquals(1, count("UC SDK user center opened"));
		assertEquals(List.of(), responses);

		request(ThirdpartySupporter.LOGOUT, "");
		responses.clear();
		request(ThirdpartySupporter.PLATFORM_ACCOUNT_MANAGER, "");
		assertEquals(List.of(loggedIn()), responses);

		request(ThirdpartySupporter.CC_EXIT_PLATFORM, "");
		responses.clear();
		request(ThirdpartySupporter.PLATFORM_ACCOUNT_MANAGER, "");
		assertEquals(1, count(INIT));
		assertEquals(List.of(loggedIn()), responses);
	}

	@Test
	public void enterPlatformShowsTheFloatButton() {
		start();
		request(ThirdpartySupporter.ENTERPLATFORM, "");
		assertEquals(1, count("UC SDK float button shown at 100,50"));
		assertEquals(List.of(), responses);
	}

	@Test
	public void rechargePaysWithTheGuidAndAmountAndAnswersOnlyWhenPaid() {
		start();
		// "g7|6" gives custom info g7 and amount 6.0, which is printed with the server id from
		// create.
		String screen = "UC SDK pay screen: amount 6.0, custom info g7, server 2422, continuous pay false: ";
		request(ThirdpartySupporter.PLATFORMRECHARGE, "g7|6");
		assertEquals(1, count(screen + "unpaid"));
		assertEquals(List.of(), responses);

		UCGameSDK.defaultSDK().setPaying(true);
		request(ThirdpartySupporter.PLATFORMRECHARGE, "g7|6");
		assertEquals(1, responses.size());
		// The order id is read back from the response because the SDK's order counter is never
		// reset, so it grows from test to test.
		String orderId = responses.get(0).split(" ")[1];
		assertEquals(List.of("41 " + orderId + " 0"), responses);
		assertEquals(1, count(screen + "paid, order " + orderId));
	}

	@Test
	public void exitPlatformReinitialisesOnTheNextResumeOnly() {
		start();
		request(ThirdpartySupporter.CC_EXIT_PLATFORM, "");
		assertEquals(1, count("UC SDK float button destroyed\nUC SDK exited"));
		assertEquals(List.of(), responses);
		supporter.resume();
		// A second resume must not initialise again.
		supporter.resume();
		assertEquals(1, count(INIT));
		assertEquals(List.of(loggedIn()), responses);
	}

	@Test
	public void exitApplicationExitsWithoutReinitialisingOnResume() {
		start();
		request(ThirdpartySupporter.SYS_EXIT_APPLICATION, "");
		assertEquals(1, count("UC SDK float button destroyed\nUC SDK exited"));
		supporter.resume();
		assertEquals(0, count(INIT));
		assertEquals(List.of(), responses);
	}

	@Test
	public void sdkLogoutNoticesLogOutLogInOrReinitialise() {
		start();
		// Logout codes 0 and -2 each answer logout. -11 (NOT_LOGGED_IN) logs in again, and -10
		// (NOT_INITIALISED) reinitialises and then logs in.
		UCGameSDK.defaultSDK().notifyLogout(0);
		UCGameSDK.defaultSDK().notifyLogout(-2);
		assertEquals(List.of("21 账号注销 0", "21 账号注销 0"), responses);
		responses.clear();
		UCGameSDK.defaultSDK().notifyLogout(-11);
		assertEquals(List.of(loggedIn()), responses);
		responses.clear();
		UCGameSDK.defaultSDK().notifyLogout(-10);
		assertEquals(1, count(INIT));
		assertEquals(List.of(loggedIn()), responses);
	}

	@Test
	public void otherCodesAreEchoed() {
		start();
		request(ThirdpartySupporter.UPDATEVERSION, "x");
		request(ThirdpartySupporter.CC_SHOW_GAME_CENTER, "x");
		request(999, "x");
		// Unhandled codes are answered with their own code, an empty text and 0, so the "x" is
		// dropped.
		assertEquals(List.of("0  0", "290  0", "999  0"), responses);
	}

	@Test
	public void exitDialogRunsTheHostsHandlerWhenGiven() {
		start();
		request(ThirdpartySupporter.SHOW_SYS_EXIT_DIALOG, "");
		assertEquals(1, exitDialogs);
		// After recreating with no handler, the exit dialog request neither reaches the earlier
		// handler nor gives an answer.
		create(null, null, "1001", "2002", "2422");
		responses.clear();
		request(ThirdpartySupporter.SHOW_SYS_EXIT_DIALOG, "");
		assertEquals(1, exitDialogs);
		assertEquals(List.of(), responses);
	}

	@Test
	public void applicationNameComesFromTheHostsHelper() {
		start();
		request(ThirdpartySupporter.INIT_APP_NAME, "");
		assertEquals(List.of("140 Game 0"), responses);
		create(null, null, "1001", "2002", "2422");
		responses.clear();
		request(ThirdpartySupporter.INIT_APP_NAME, "");
		// With no helper, INIT_APP_NAME still answers, but with an empty name.
		assertEquals(List.of("140  0"), responses);
	}
}
