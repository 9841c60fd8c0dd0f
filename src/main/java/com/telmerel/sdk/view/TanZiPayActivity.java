package com.telmerel.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdelix.game.lib.util.Util;
import com.telmerel.sdk.utils.ResourceUtil;

/**
 * 充值中心：列出服务器给的支付方式。用 Intent 的 "remain"（要付的金额，如 "12.0"）启动。
 */
public class TanZiPayActivity extends Activity {

	Context context;
	String payType;
	String remain;
	TextView tv2;
	TextView tv3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(ResourceUtil.getLayoutId(this, "ycx_activity_chargecenter_l"));
		remain = getIntent().getStringExtra("remain");
		tv2 = (TextView) findViewById(ResourceUtil.getId(this, "ycx_tv_gamemoney"));
		tv3 = (TextView) findViewById(ResourceUtil.getId(this, "ycx_tv_pay_text"));
		tv2.setText(remain + "元");
		tv3.setText(tv2.getText());
		Util.post(this, "paytype", new PayTypeCallback(this, this));
	}
}
