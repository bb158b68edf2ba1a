package com.valroza.support.ucsdk;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.valroza.thirdparty.join.ThirdpartySupporter;

/**
 * The start: a game's part, run as `mvn -q test -Dtest=ExampleHost -Dids=cpId,gameId,serverId
 * -Drequests="10 40:g7|6 resume"`. Each request is a code, code:text, or the word resume.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	@Test
	public void run() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ValroZaSupportUCSDK supporter = new ValroZaSupportUCSDK();
		supporter.create(activity,
				(code, text, value) -> System.out.println("response " + code + " " + text + " " + value),
				() -> System.out.println("host: the exit dialog shows"),
				() -> activity.getPackageName(),
				System.getProperty("ids", "1001,2002,2422").split(","));
		for (String item : System.getProperty("requests", "").trim().split("\\s+")) {
			if (item.equals("resume")) {
				supporter.resume();
			} else if (!item.isEmpty()) {
				String[] codeAndText = item.split(":", 2);
				ThirdpartySupporter.getSupporter().handlePlatformRequest(0,
						Integer.parseInt(codeAndText[0]), codeAndText.length > 1 ? codeAndText[1] : "");
			}
		}
	}
}
