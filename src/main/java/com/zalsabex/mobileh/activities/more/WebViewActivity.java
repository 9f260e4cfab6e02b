/*
 * Opens a page described by four intent extras: a page type, an address, a title and raw HTML.
 * Scripts are enabled, and a bridge object is registered under JS_NAME; which of two bridge
 * classes is used depends on the platform level. The NeedToKnow type loads the HTML string
 * directly. Any other type loads the address, and nothing is loaded when the address is empty. The
 * back button closes the screen.
 */
package com.zalsabex.mobileh.activities.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.more.impl.JsFuncForHighVersion;
import com.zalsabex.mobileh.activities.more.impl.JsFuncForLowVersion;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.operates.OpenActivityOp;

/**
 * 网页显示界面：显示网址（医院介绍、条款等），或直接显示一段HTML（住院须知）
 */
public class WebViewActivity extends Activity implements OnClickListener {
	/**
	 * 页面里的脚本通过这个名字调用calledByJS（确认后拨打电话）
	 */
	public static final String JS_NAME = "android";

	private ImageButton ibLeft;
	private Button btnRight;
	private TextView tvTitle;
	private WebView webView;

	/** Types.WebViewType的value，可能没有 */
	private String webViewType;
	private String url;
	private String title;
	/**
	 * Raw HTML, used only for the NeedToKnow type.
	 */
	private String data;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		Intent intent = getIntent();
		webViewType = intent.getStringExtra("intent_data");
		url = intent.getStringExtra("intent_data_sec");
		title = intent.getStringExtra("intent_data_thr");
		data = intent.getStringExtra("intent_data_webview");

		ibLeft = (ImageButton) findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		// A missing title extra leaves the title view empty.
		tvTitle.setText(title);
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);

		webView = (WebView) findViewById(R.id.webview);
		WebSettings wSet = webView.getSettings();
		// Scripts must be enabled for pages to reach the bridge registered below.
		wSet.setJavaScriptEnabled(true);
		wSet.setDefaultTextEncodingName("utf-8");
		// 链接在本页面内打开，不跳到浏览器；4.2以下页面里的脚本能经接口反射调用任意代码，链接交给浏览器打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String link) {
				if (Build.VERSION.SDK_INT >= 17)
					return false;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
				return true;
			}
		});
		// 4.2起只有@JavascriptInterface标注的方法才对脚本可见
		if (Build.VERSION.SDK_INT >= 17) {
			webView.addJavascriptInterface(new JsFuncForHighVersion(this), JS_NAME);
		} else {
			webView.addJavascriptInterface(new JsFuncForLowVersion(this), JS_NAME);
		}

		// 住院须知传的是HTML内容，其余传网址
		if (Types.WebViewType.NeedToKnow.value.equals(webViewType)) {
			// Reached only when the type extra equals NeedToKnow. Calling equals on the constant
			// means a missing type extra falls to the address branch instead of failing.
			webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		} else if (!StringUtils.isEmpty(url)) {
			// Loads only a non-empty address; with neither the HTML type nor an address, the
			// WebView stays blank.
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener.
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(this);
			break;

		default:
			break;
		}
	}
}
