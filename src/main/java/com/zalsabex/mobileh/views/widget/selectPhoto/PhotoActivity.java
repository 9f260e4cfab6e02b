/*
 * Pages through the bitmaps in the shared static list, one full-size ImageView per page, with a
 * position/total label that a page listener keeps in step. The adapter reads the list live, so it
 * must be filled before this screen opens.
 */
package com.zalsabex.mobileh.views.widget.selectPhoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.mobileh.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全屏预览图片，左右翻页。extra "ID" 为从1开始的第几张
 */
public class PhotoActivity extends Activity {

	/** 要预览的图片，多处共用；子线程会边遍历边删除，所以用CopyOnWriteArrayList */
	public static List<Bitmap> bitmap = new CopyOnWriteArrayList<Bitmap>();

	private ViewPager viewPager;
	private TextView tvImgCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tvImgCount = (TextView) findViewById(R.id.tv_img_count);
		findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return bitmap.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// The key object for each page is its own ImageView, so an identity check is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(PhotoActivity.this);
				imageView.setImageBitmap(bitmap.get(position));
				container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages are rebuilt from the list when they come back into range.
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showCount(position);
			}
		});

		// "ID"从1开始
		int position = getIntent().getIntExtra("ID", 1) - 1;
		// For example, ID 3 gives position 2, the third bitmap, and a missing extra gives 0.
		// showCount is called directly because no page-selected callback fires when the pager is
		// already on that item.
		viewPager.setCurrentItem(position);
		showCount(position);
	}

	/** 显示 当前/总数 */
	private void showCount(int position) {
		// For example, position 1 with 4 bitmaps shows "2/4".
		tvImgCount.setText((position + 1) + "/" + bitmap.size());
	}
}
