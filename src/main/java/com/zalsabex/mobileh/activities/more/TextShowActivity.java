/*
 * Shows a title and a block of text passed in by the starting intent, under the usual title bar.
 * onCreate reads both strings from extras, puts them into the title and content views, and hides
 * the right button. The left button closes the screen through OpenActivityOp.
 */
package com.zalsabex.mobileh.activities.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.operates.OpenActivityOp;

public class TextShowActivity extends Activity implements OnClickListener {
	private ImageButton ibLeft;
	private Button btnRight;
	private TextView tvTitle;
	private TextView tvContent;

	private String title;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_show_view);

		Intent intent = getIntent();
		// The title comes from "intent_data" and the body from "intent_data_sec"; getStringExtra
		// returns null for a missing key.
		title = intent.getStringExtra("intent_data");
		content = intent.getStringExtra("intent_data_sec");

		ibLeft = (ImageButton) findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setOnClickListener(this);

		tvTitle.setText(title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		tvContent.setText(content);
		
		// The right button is hidden after its listener is attached, so it never receives clicks
		// while hidden.
		btnRight.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// Back in the title bar is the only handled click; other ids fall through to default.
			OpenActivityOp.closeActivity(this);
			break;

		default:
			break;
		}
	}
}
