/*
 * Builds a three-page introduction screen whose pages are sized from the screen height, shows them
 * in a ViewPager, and leaves for MainActivity either when the third page is tapped or when the
 * user drags past it. findViewByID inflates the root layout and each page, resizes each page's
 * spacers and images, fills viewList, and then connects the inner adapter and the page-change
 * listener to the pager. The adapter serves pages from viewList. The listener reads activity and
 * rightEdge, which are set in findViewByID, to decide when to leave and how.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.ImageUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.SPUtils;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 引导模块view
 */
public class GuideView implements FindByIDView {
	/**
	 * Kept so the click handler and the page-change listener can start MainActivity and finish
	 * this screen long after findViewByID returns.
	 */
	private Activity activity;
	private View pageOne, pageTwo, pageThree;
	/**
	 * Holds the three page views in display order. The adapter serves positions straight from this
	 * list, so its size is the page count.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	private ViewPager vPager;
	private ViewPagerAdapter viewPagerAdapter;
	private View vSpacePageOne1, vSpacePageOne2, vSpacePageOne3, vSpacePageTwo1, vSpacePageTwo2, vSpacePageTwo3, vSpacePageThree1, vSpacePageThree2,
			vSpacePageThree3;
	private ImageView ivPageOneText, ivPageOneImage, ivPageTwoText, ivPageTwoImage, ivPageThreeText, ivPageThreeImage;
	/**
	 * Hold the pager's own edge-glow objects when reflection succeeds, and stay null otherwise.
	 * Only rightEdge is ever read.
	 */
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;

	/*
	 * init view
	 */
	public View findViewByID(Activity activity) {
		this.activity = activity;
		// Writes "1" under key "sp4" through SPUtils every time the guide is built, before any
		// layout work is done.
		SPUtils.put(activity, "sp4", "1");
		int screenHeight = ScreenUtils.getScreenHeight(activity);
		int screenWidth = ScreenUtils.getScreenWidth(activity);
		// The vertical slots are fixed fractions of the screen height, adding up to 88%. On a 1920
		// px screen the int casts truncate to 96 for the top space, 1036 for the image, 153 for
		// the gap, 76 for the text image and 326 for the bottom space.
		int spaceHeightOne = (int) (screenHeight * 0.05f);
		int imageHeight = (int) (screenHeight * 0.54f);
		int spaceHeightTwo = (int) (screenHeight * 0.08f);
		int imageTextHeight = (int) (screenHeight * 0.04f);
		int spaceHeightThree = (int) (screenHeight * 0.17f);
		View rootView = activity.getLayoutInflater().inflate(R.layout.activity_guide, null);
		vPager = (ViewPager) rootView.findViewById(R.id.vPager);
		// init view
		pageOne = activity.getLayoutInflater().inflate(R.layout.guide_page_one, null);
		vSpacePageOne1 = pageOne.findViewById(R.id.vSpacePageOne1);
		ivPageOneImage = (ImageView) pageOne.findViewById(R.id.ivPageOneImage);
		vSpacePageOne2 = pageOne.findViewById(R.id.vSpacePageOne2);
		ivPageOneText = (ImageView) pageOne.findViewById(R.id.ivPageOneText);
		vSpacePageOne3 = pageOne.findViewById(R.id.vSpacePageOne3);
		// Every page gets the same sizing sequence: top spacer, main image fitted to the image
		// slot, gap, text image at the text height, bottom spacer. The casts to
		// LinearLayout.LayoutParams require these children to sit in a LinearLayout.
		if (pageOne != null) {
			LinearLayout.LayoutParams vSpacePageOne1Param = (LinearLayout.LayoutParams) vSpacePageOne1.getLayoutParams();
			vSpacePageOne1Param.height = spaceHeightOne;
			vSpacePageOne1.setLayoutParams(vSpacePageOne1Param);
			int ivPageOneWidth = imageHeight;
			int ivPageOneHeight = imageHeight;
			// The image width is derived from the drawable's size at the slot height. If that
			// width is wider than the screen, the width is clamped to the screen width and the
			// height is recomputed from it. When the size is null, the image keeps the layout
			// params from its XML.
			int[] size = ImageUtils.getImageSize(activity.getResources(), R.drawable.ic_guide_page_one_image);
			if (size != null) {
				ivPageOneWidth = ImageUtils.getWidthByHeight(new float[] { size[0], size[1] }, imageHeight);
				if (ivPageOneWidth > screenWidth) {
					ivPageOneWidth = screenWidth;
					ivPageOneHeight = ImageUtils.getHeightByWidth(new float[] { size[0], size[1] }, ivPageOneWidth);
				}
				LinearLayout.LayoutParams ivPageOneImageParam = (LinearLayout.LayoutParams) ivPageOneImage.getLayoutParams();
				ivPageOneImageParam.width = ivPageOneWidth;
				ivPageOneImageParam.height = ivPageOneHeight;
				ivPageOneImage.setLayoutParams(ivPageOneImageParam);
			}
			LinearLayout.LayoutParams vSpacePageOne2Param = (LinearLayout.LayoutParams) vSpacePageOne2.getLayoutParams();
			vSpacePageOne2Param.height = spaceHeightTwo;
			vSpacePageOne2.setLayoutParams(vSpacePageOne2Param);
			int[] size2 = ImageUtils.getImageSize(activity.getResources(), R.drawable.ic_guide_page_one_text);
			LinearLayout.LayoutParams ivPageOneTextParam = (LinearLayout.LayoutParams) ivPageOneText.getLayoutParams();
			// The text image always gets height imageTextHeight. Only its width follows the
			// drawable.
			int imageWidth = ImageUtils.getWidthByHeight(new float[] { size2[0], size2[1] }, imageTextHeight);
			ivPageOneTextParam.height = imageTextHeight;
			ivPageOneTextParam.width = imageWidth;
			ivPageOneText.setLayoutParams(ivPageOneTextParam);
			LinearLayout.LayoutParams vSpacePageOne3Param = (LinearLayout.LayoutParams) vSpacePageOne3.getLayoutParams();
			vSpacePageOne3Param.height = spaceHeightThree;
			vSpacePageOne3.setLayoutParams(vSpacePageOne3Param);
		}
		// Page two repeats page one's sizing steps with its own drawables and the same slot
		// heights.
		pageTwo = activity.getLayoutInflater().inflate(R.layout.guide_page_two, null);
		vSpacePageTwo1 = pageTwo.findViewById(R.id.vSpacePageTwo1);
		ivPageTwoImage = (ImageView) pageTwo.findViewById(R.id.ivPageTwoImage);
		vSpacePageTwo2 = pageTwo.findViewById(R.id.vSpacePageTwo2);
		ivPageTwoText = (ImageView) pageTwo.findViewById(R.id.ivPageTwoText);
		vSpacePageTwo3 = pageTwo.findViewById(R.id.vSpacePageTwo3);
		if (pageTwo != null) {
			LinearLayout.LayoutParams vSpacePageTwo1Param = (LinearLayout.LayoutParams) vSpacePageTwo1.getLayoutParams();
			vSpacePageTwo1Param.height = spaceHeightOne;
			vSpacePageTwo1.setLayoutParams(vSpacePageTwo1Param);
			int ivPageTwoWidth = imageHeight;
			int ivPageTwoHeight = imageHeight;
			int[] size = ImageUtils.getImageSize(activity.getResources(), R.drawable.ic_guide_page_two_image);
			if (size != null) {
				ivPageTwoWidth = ImageUtils.getWidthByHeight(new float[] { size[0], size[1] }, imageHeight);
				if (ivPageTwoWidth > screenWidth) {
					ivPageTwoWidth = screenWidth;
					ivPageTwoHeight = ImageUtils.getHeightByWidth(new float[] { size[0], size[1] }, ivPageTwoWidth);
				}
				LinearLayout.LayoutParams ivPageTwoImageParam = (LinearLayout.LayoutParams) ivPageTwoImage.getLayoutParams();
				ivPageTwoImageParam.width = ivPageTwoWidth;
				ivPageTwoImageParam.height = ivPageTwoHeight;
				ivPageTwoImage.setLayoutParams(ivPageTwoImageParam);
			}
			LinearLayout.LayoutParams vSpacePageTwo2Param = (LinearLayout.LayoutParams) vSpacePageTwo2.getLayoutParams();
			vSpacePageTwo2Param.height = spaceHeightTwo;
			vSpacePageTwo2.setLayoutParams(vSpacePageTwo2Param);
			int[] size2 = ImageUtils.getImageSize(activity.getResources(), R.drawable.ic_guide_page_two_text);
			LinearLayout.LayoutParams ivPageTwoTextParam = (LinearLayout.LayoutParams) ivPageTwoText.getLayoutParams();
			int imageWidth = ImageUtils.getWidthByHeight(new float[] { size2[0], size2[1] }, imageTextHeight);
			ivPageTwoTextParam.height = imageTextHeight;
			ivPageTwoTextParam.width = imageWidth;
			ivPageTwoText.setLayoutParams(ivPageTwoTextParam);
			LinearLayout.LayoutParams vSpacePageTwo3Param = (LinearLayout.LayoutParams) vSpacePageTwo3.getLayoutParams();
			vSpacePageTwo3Param.height = spaceHeightThree;
			vSpacePageTwo3.setLayoutParams(vSpacePageTwo3Param);
		}
		// Page three is sized the same way. It is also the page whose tap leaves the guide.
		pageThree = activity.getLayoutInflater().inflate(R.layout.guide_page_three, null);
		vSpacePageThree1 = pageThree.findViewById(R.id.vSpacePageThree1);
		ivPageThreeImage = (ImageView) pageThree.findViewById(R.id.ivPageThreeImage);
		vSpacePageThree2 = pageThree.findViewById(R.id.vSpacePageThree2);
		ivPageThreeText = (ImageView) pageThree.findViewById(R.id.ivPageThreeText);
		vSpacePageThree3 = pageThree.findViewById(R.id.vSpacePageThree3);
		if (pageThree != null) {
			LinearLayout.LayoutParams vSpacePageThree1Param = (LinearLayout.LayoutParams) vSpacePageThree1.getLayoutParams();
			vSpacePageThree1Param.height = spaceHeightOne;
			vSpacePageThree1.setLayoutParams(vSpacePageThree1Param);
			int ivPageThreeWidth = imageHeight;
			int ivPageThreeHeight = imageHeight;
			int[] size = ImageUtils.getImageSize(activity.getResources(), R.drawable.ic_guide_page_three_image);
			if (size != null) {
				ivPageThreeWidth = ImageUtils.getWidthByHeight(new float[] { size[0], size[1] }, imageHeight);
				if (ivPageThreeWidth > screenWidth) {
					ivPageThreeWidth = screenWidth;
					ivPageThreeHeight = ImageUtils.getHeightByWidth(new float[] { size[0], size[1] }, ivPageThreeWidth);
				}
				LinearLayout.LayoutParams ivPageThreeImageParam = (LinearLayout.LayoutParams) ivPageThreeImage.getLayoutParams();
				ivPageThreeImageParam.width = ivPageThreeWidth;
				ivPageThreeImageParam.height = ivPageThreeHeight;
				ivPageThreeImage.setLayoutParams(ivPageThreeImageParam);
			}
			LinearLayout.LayoutParams vSpacePageThree2Param = (LinearLayout.LayoutParams) vSpacePageThree2.getLayoutParams();
			vSpacePageThree2Param.height = spaceHeightTwo;
			vSpacePageThree2.setLayoutParams(vSpacePageThree2Param);
			int[] size2 = ImageUtils.getImageSize(activity.getResources(), R.drawable.ic_guide_page_three_text);
			LinearLayout.LayoutParams ivPageThreeTextParam = (LinearLayout.LayoutParams) ivPageThreeText.getLayoutParams();
			int imageWidth = ImageUtils.getWidthByHeight(new float[] { size2[0], size2[1] }, imageTextHeight);
			ivPageThreeTextParam.height = imageTextHeight;
			ivPageThreeTextParam.width = imageWidth;
			ivPageThreeText.setLayoutParams(ivPageThreeTextParam);
			LinearLayout.LayoutParams vSpacePageThree3Param = (LinearLayout.LayoutParams) vSpacePageThree3.getLayoutParams();
			vSpacePageThree3Param.height = spaceHeightThree;
			vSpacePageThree3.setLayoutParams(vSpacePageThree3Param);
		}
		// The add order fixes the page positions (0, 1, 2) that the adapter uses.
		viewList.add(pageOne);
		viewList.add(pageTwo);
		viewList.add(pageThree);
		// viewPager
		viewPagerAdapter = new ViewPagerAdapter();
		vPager.setAdapter(viewPagerAdapter);
		vPager.setOnPageChangeListener(pageChangeListener);
		// A limit of 3 for 3 pages keeps every page attached, so pages are not destroyed and
		// re-added while swiping.
		vPager.setOffscreenPageLimit(viewList.size());
		vPager.setCurrentItem(0, true);
		// read the pager's private edge effects to detect an overscroll past the last page
		try {
			// getDeclaredField searches only the pager's runtime class and throws when the field
			// is absent; it does not return null. Any exception is swallowed, which leaves both
			// edges null. In that case the listener's overscroll exit never fires, and tapping
			// page three is the only way out.
			Field leftEdgeField = vPager.getClass().getDeclaredField("mLeftEdge");
			Field rightEdgeField = vPager.getClass().getDeclaredField("mRightEdge");
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true);
				rightEdgeField.setAccessible(true);
				leftEdge = (EdgeEffectCompat) leftEdgeField.get(vPager);
				rightEdge = (EdgeEffectCompat) rightEdgeField.get(vPager);
			}
		} catch (Exception e) {
		}
		// Tapping page three opens MainActivity and finishes this activity, the same exit the
		// overscroll path takes.
		pageThree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mainIntent = new Intent(activity, MainActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
			}
		});
		return rootView;
	}

	/**
	 * Returns viewList entries directly as page objects. isViewFromObject can therefore compare by
	 * identity, because instantiateItem returns the view itself.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view by position from viewList. This is the same view as object, since
			// instantiateItem returned it.
			container.removeView(viewList.get(position));
			L.i("destroyItem-->position:" + position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = viewList.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Logs every page event. On any scroll-state change, it leaves for MainActivity if the right
	 * edge glow is still running.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageSelected(int position) {
			L.i("onPageSelected:" + position);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			L.i("onPageScrolled:" + position);
		}

		public void onPageScrollStateChanged(int state) {
			L.i("onPageScrollStateChanged:" + state);
			// ViewPager pulls its right edge effect only when a drag goes beyond the last page. An
			// unfinished right edge during a state change therefore means the user overscrolled
			// past page three.
			if (rightEdge != null && (!rightEdge.isFinished())) {
				Intent mainIntent = new Intent(activity, MainActivity.class);
				activity.startActivity(mainIntent);
				activity.finish();
			}
		}

	};

	public void onClick(View v) {
	}

	@Override
	public void onCreateViewEnd(Activity activity) {

	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}
}
