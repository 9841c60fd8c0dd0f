/*
 * Checks TanZiPayActivity and PayTypeCallback. Covered are the server's pay types in sort order
 * with the first one selected, selection by tapping, and the coin price for bindcoin. Failure and
 * malformed-JSON replies must show as toasts.
 */
package com.telmerel.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.yjy.game.GameTesting;
import com.telmerel.sdk.bean.PayTypeBean;
import com.telmerel.sdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class ChargeCenterTest {

	private TanZiPayActivity activity;

	private void open(String remain) {
		// Builds the activity with the remain extra, which onCreate reads before sending the
		// paytype request.
		activity = Robolectric.buildActivity(TanZiPayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				TanZiPayActivity.class).putExtra("remain", remain)).setup().get();
	}

	private int checkMark(ListView list, int row) {
		ImageView check = list.getChildAt(row).findViewById(ResourceUtil.getId(activity, "ycx_iv_check_item"));
		// Reads which drawable resource the row's check image was made from, to tell check from
		// nocheck.
		return shadowOf(check.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void listsPayTypesBySortAndTapSelects() throws Exception {
		PlatformServer server = PlatformServer.start(0);
		try {
			open("12.0");
			ListView list = activity.findViewById(ResourceUtil.getId(activity, "ycx_paytype_listView"));
			// The adapter is set only once the server reply has been handled on the main looper.
			GameTesting.until(() -> list.getAdapter() != null);
			// Robolectric lays out no list rows by itself, so the rows are created here before
			// getChildAt.
			shadowOf(list).populateItems();
			List<String> names = new ArrayList<>();
			for (int i = 0; i < list.getCount(); i++) {
				names.add(((PayTypeBean) list.getItemAtPosition(i)).getName());
			}
			// Rows come in the server's sort order, and the first row's type becomes the
			// selection.
			assertEquals(Arrays.asList("支付宝", "银联", "微信支付", "绑定银币"), names);
			assertEquals("alipay", activity.payType);
			int check = ResourceUtil.getDrawableId(activity, "ycx_img_pay_check");
			int nocheck = ResourceUtil.getDrawableId(activity, "ycx_img_pay_nocheck");
			assertEquals(check, checkMark(list, 0));
			assertEquals(nocheck, checkMark(list, 3));

			list.performItemClick(list.getChildAt(3), 3, 3);
			assertEquals("bindcoin", activity.payType);
			// For bindcoin the price is shown in coins, ten per unit of remain: 12.0 gives 120.
			assertEquals("需付: 120个绑银币", activity.tvPayText.getText().toString());
			assertEquals(nocheck, checkMark(list, 0));
			assertEquals(check, checkMark(list, 3));

			list.performItemClick(list.getChildAt(1), 1, 1);
			assertEquals("unionpay", activity.payType);
			// Other types show the remain amount itself.
			assertEquals("12.0元", activity.tvPayText.getText().toString());
		} finally {
			server.stop();
		}
	}

	@Test
	public void sameSortListsBothAndFractionalRemainGivesCoins() {
		open("6.50");
		// The reply is fed directly on the test thread, so no server or looper is needed; both
		// entries share sort 1 and keep their order.
		new PayTypeCallback(activity, activity).onObdeLixGameSucess("{\"result\":1,\"datas\":["
				+ "{\"code\":\"alipay\",\"name\":\"支付宝\",\"sort\":1},{\"code\":\"bindcoin\",\"name\":\"绑定银币\",\"sort\":1}]}");
		ListView list = activity.findViewById(ResourceUtil.getId(activity, "ycx_paytype_listView"));
		shadowOf(list).populateItems();
		assertEquals("支付宝", ((PayTypeBean) list.getItemAtPosition(0)).getName());
		assertEquals("绑定银币", ((PayTypeBean) list.getItemAtPosition(1)).getName());

		list.performItemClick(list.getChildAt(1), 1, 1);
		// 6.50 times ten gives 65 coins, shown without a fraction.
		assertEquals("需付: 65个绑银币", activity.tvPayText.getText().toString());
	}

	@Test
	public void failedRequestShowsFailureAndEmptiesPayType() throws Exception {
		open("12.0");
		// No server runs in this test, so the request fails and PayTypeCallback turns it into
		// result 0.
		GameTesting.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("获取支付方式失败", ShadowToast.getTextOfLatestToast());
		assertEquals("", activity.payType);
	}

	@Test
	public void malformedAnswerShowsJsonError() {
		open("12.0");
		// datas is a string rather than an array, which must give the JSON error toast.
		new PayTypeCallback(activity, activity).onObdeLixGameSucess("{\"result\":1,\"datas\":\"[{\"}");
		assertEquals("json数据异常", ShadowToast.getTextOfLatestToast());
	}
}
