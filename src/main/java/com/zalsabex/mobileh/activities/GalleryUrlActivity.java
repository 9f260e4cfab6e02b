/*
 * Shows one map image whose address comes from the application object, under a title bar whose
 * left button closes the screen and whose right button is hidden. The address is read once in
 * onCreate and handed to the shared bitmap helper, so a map address that becomes available later
 * is not shown until the screen is created again.
 */
package com.zalsabex.mobileh.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.operates.OpenActivityOp;

/**
 * 医院地图：显示客户端数据里的地图图片
 */
public class GalleryUrlActivity extends Activity implements OnClickListener {
	private ImageButton ibLeft;
	private Button btnRight;
	private TextView tvTitle;
	private ImageView ivMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_uri_view);

		ibLeft = (ImageButton) findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(R.string.map);
		btnRight = (Button) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);

		ivMap = (ImageView) findViewById(R.id.image_view);
		// 客户端数据还没取到时地址为空，保留默认图片
		String mapUrl = ((BaseApplication) getApplication()).getHospitalMapUrl();
		BitmapHandler.getBitmapUtils(this).display(ivMap, mapUrl);
	}

	/**
	 * Only the left button registers this listener, so the default branch is never reached from
	 * the views set up here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(this);
			break;

		default:
			break;
		}
	}
}
