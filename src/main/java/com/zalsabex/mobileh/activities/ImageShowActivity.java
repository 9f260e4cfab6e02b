/*
 * Pages sideways through a list of image addresses passed in the starting intent, one full-screen
 * image per page, starting at a chosen position. An inline pager adapter builds each page when it
 * is needed. It loads the image through the shared bitmap helper and closes the screen when the
 * image is tapped. A missing list is treated as empty, which gives a pager with no pages.
 */
package com.zalsabex.mobileh.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看多张图片（网址或本地路径），点击图片关闭
 */
public class ImageShowActivity extends Activity {
	private ViewPager viewPager;
	private BitmapUtils bitmapUtils;
	/**
	 * Never null after onCreate; the adapter reads its size and items directly.
	 */
	private ArrayList<String> urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show_view);

		// "intent_data" is the 1-based position of the first image to show.
		int pos = getIntent().getIntExtra("intent_data", 1);
		urls = getIntent().getStringArrayListExtra("intent_data_sec");
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		bitmapUtils = BitmapHandler.getBitmapUtils(this);

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView iv = new ImageView(ImageShowActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						OpenActivityOp.closeActivity(ImageShowActivity.this);
					}
				});
				container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				bitmapUtils.display(iv, urls.get(position));
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the image view built in instantiateItem, which was also returned as the
				// page key.
				container.removeView((View) object);
			}
		});
		// The extra counts from 1 and the pager counts from 0, so intent_data 3 selects item 2 and
		// the default 1 selects the first page.
		viewPager.setCurrentItem(pos - 1);
	}
}
