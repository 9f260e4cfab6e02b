/*
 * Binds a list of visit guides: each row shows the visit date, doctor, department, register type
 * and portrait, plus a vertical stack of sub-items built from the entry's visit list.
 * ViewHolder.setData does all the binding. It picks one of two decorative line widths from the
 * screen width and inflates one child view per sub-item according to its guide type. It also wires
 * click handlers that pass the row and sub-item positions to an OnGuideItemClickListener, and
 * nothing is sent while no listener is set. Portraits load through a static bitmap loader and fade
 * in when loading completes.
 */
package com.zalsabex.mobileh.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.utils.DateUtils;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.ScreenUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.GuideBean;
import com.zalsabex.mobileh.beans.GuideItemBean;
import com.zalsabex.mobileh.datas.Types;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.ArrayList;

public class GuideAdapter extends BaseAdapter {

	private Activity activity;

	private ArrayList<GuideBean> guideList;
	/**
	 * The field is static, so every GuideAdapter shares one loader, and the constructor run most
	 * recently decides its placeholder and pixel format.
	 */
	public static BitmapUtils bitmapUtils;

	/**
	 * This may be null, and every click handler checks it before passing an event on.
	 */
	private OnGuideItemClickListener _listener;

	/**
	 * Start layer of the fade-in, a fully transparent colour that the loaded bitmap blends over.
	 */
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(
			android.graphics.Color.TRANSPARENT);

	public GuideAdapter(Activity activity, ArrayList<GuideBean> guideList) {
		this.activity = activity;
		this.guideList = guideList;
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.person_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);

	}

	/**
	 * Handlers read the field at click time, so a listener set after rows are bound still receives
	 * their clicks.
	 */
	public void setOnGuideItemClickListener(OnGuideItemClickListener listener) {
		_listener = listener;
	}

	@Override
	public int getCount() {
		return guideList.size();
	}

	@Override
	public Object getItem(int position) {
		return guideList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.guide_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The current position is passed so the click handlers report the index bound now, not the
		// one this recycled view first showed.
		holder.setData(guideList.get(position), position);
		return convertView;
	}

	class ViewHolder {
		public LinearLayout llLine;
		public TextView tvLineDate;
		public CircleImageView ivHeadImg;
		public TextView tvVisitType;
		public TextView tvVisitState;
		public TextView tvDept;
		public TextView tvDoc;
		public View vLongWidth;
		public View vShortWidth;
		public Button btnDel;
		public LinearLayout llCharges;
		public TextView tvMap;
		public TextView tvComment;
		public TextView tvContent;

		public ViewHolder(View view) {
			llLine = (LinearLayout) view.findViewById(R.id.ll_line);
			tvLineDate = (TextView) view.findViewById(R.id.tv_line_date);
			ivHeadImg = (CircleImageView) view.findViewById(R.id.iv_head_img);
			tvVisitType = (TextView) view.findViewById(R.id.tv_visit_type);
			tvVisitState = (TextView) view.findViewById(R.id.tv_visit_state);
			tvDept = (TextView) view.findViewById(R.id.tv_dept);
			tvDoc = (TextView) view.findViewById(R.id.tv_doc);
			vLongWidth = (View) view.findViewById(R.id.v_long_width);
			// Both line views start hidden, and setData shows exactly one of them when the bean is
			// non-null.
			vLongWidth.setVisibility(View.GONE);
			vShortWidth = (View) view.findViewById(R.id.v_short_width);
			vShortWidth.setVisibility(View.GONE);
			btnDel = (Button) view.findViewById(R.id.btn_del);
			llCharges = (LinearLayout) view.findViewById(R.id.ll_charges);
			tvMap = (TextView) view.findViewById(R.id.tv_map);
			tvComment = (TextView) view.findViewById(R.id.tv_comment);
			tvContent = (TextView) view.findViewById(R.id.tv_content);
		}

		/**
		 * Handlers capture pos as a final value and are replaced on every bind, so a recycled row
		 * never reports a stale position.
		 */
		public void setData(GuideBean bean, final int pos) {
			if (bean != null) {
				tvVisitType.setText(bean.getHint());
				tvDept.setText(bean.getDeptName());
				int visitstype = bean.getVisitsType();
				tvVisitState.setText(Types.GoRegisterType
						.getRegisterTypeName(visitstype));
				String docName = bean.getDoctorName();
				tvDoc.setText(docName);
				final String evaluateStatus = bean.getEvaluateStatus();
				// 设置线的宽度
				int screenwidth = ScreenUtils.getScreenWidth(activity);
				// For example, a screen 480 pixels wide shows the short line, while one 720 pixels
				// wide shows the long one.
				if (screenwidth < 500) {
					vLongWidth.setVisibility(View.GONE);
					vShortWidth.setVisibility(View.VISIBLE);
				} else {
					vLongWidth.setVisibility(View.VISIBLE);
					vShortWidth.setVisibility(View.GONE);

				}

				if (!StringUtils.isEmpty(bean.getPortrait())) {
					L.i("URL-->" + bean.getPortrait());
					bitmapUtils.display(ivHeadImg, bean.getPortrait(),
							new CustomBitmapLoadCallBack());
				} else {
					ivHeadImg.setImageResource(R.drawable.person_default_img);
				}
				// The label defaults to the full year, month and day text. It is replaced by 今日
				// when the date is today and by 明日 when it is tomorrow, and the tomorrow check
				// runs last.
				long curDate = bean.getCureDate();
				String time = DateUtils.formatLongToString("yyyy年MM月dd日",
						curDate);
				boolean isToday = DateUtils.isToday(curDate);
				if (isToday) {
					time = "今日";
				}
				boolean isTomorrow = DateUtils.isTomorrow(curDate);
				if (isTomorrow) {
					time = "明日";
				}
				tvLineDate.setText(time);

				// Cleared first because a recycled row would otherwise keep the sub-item views
				// added for its previous entry and show them twice.
				llCharges.removeAllViews();
				// 费用列表
				final ArrayList<GuideItemBean> visitList = bean.getVisitList();

				if (visitList != null) {

					final int visitListSize = visitList.size();
					for (int i = 0; i < visitListSize; i++) {
						GuideItemBean itemBean = visitList.get(i);
						// Copied to a final local so each pay handler captures the index of its
						// own sub-item.
						final int subPos = i;
						View view = null;
						String guideType = itemBean.getGuiDeType();
						// Both lists are matched with String.contains, a substring test over the
						// whole comma-separated text. The branches therefore run in a fixed order:
						// the simple list first, then an exact JSZL, then the mult list, then an
						// exact HZPD, then the plain-text fallback.
						String simple = "YY,QXYY,GH,QXGH,QD,JZZ";
						String mult = "SF,HY_QHY,JC_QJC,Y_QQY, HY_QXHY,JC_QXJC,Y_QXQY,HY_YZHY,JC_YZJC,HY_YCHYD,JC_YCJCD,HY_YQHYD,JC_YQJCD,Y_YQY";

						if (simple.contains(guideType)) {
							view = activity.getLayoutInflater().inflate(
									R.layout.guide_item_mult, null);
							TextView tvContext = (TextView) view
									.findViewById(R.id.tv_content);

							String msg = itemBean.getGuideMsg();
							// The "@" placeholder keeps the opening tag free of ">", so the next
							// replace converts only the message's own closing brackets. For
							// example, 请到<3楼> becomes 请到<font color='#03a9f4'>3楼</font> after the
							// final replace turns "@" into ">", and Html.fromHtml renders the
							// bracketed part in blue.
							String htmlHead = "<font color='#03a9f4'"
									+ "@";
							String htmlEnd = "</font>";
							msg = msg.replace("<", htmlHead);
							msg = msg.replace(">", htmlEnd);
							tvContext.setText(Html.fromHtml(msg.replace("@", ">")));
							llCharges.addView(view);

						} else if (guideType.equals("JSZL")) {
							view = activity.getLayoutInflater().inflate(
									R.layout.guide_item_mult_pay, null);
							TextView tvContent = (TextView) view
									.findViewById(R.id.tv_content);
							final Button btnPay = (Button) view
									.findViewById(R.id.btn_submit);
							int paystate = itemBean.getPayStatus();
							if (paystate == Types.PayState.WaitPay.value) {
								btnPay.setVisibility(View.VISIBLE);

							} else {
								btnPay.setVisibility(View.GONE);

							}
							btnPay.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (_listener != null) {
										_listener.onPay(btnPay, pos, subPos);
									}
								}
							});

							String msg = itemBean.getGuideMsg();
							String htmlHead = "<font color='#03a9f4'"
									+ "@";
							String htmlEnd = "</font>";
							msg = msg.replace("<", htmlHead);
							msg = msg.replace(">", htmlEnd);
							tvContent.setText(Html.fromHtml(msg.replace("@", ">")));
							llCharges.addView(view);

						} else if (mult.contains(guideType)) {
							view = activity.getLayoutInflater().inflate(
									R.layout.guide_item_mult_pay, null);
							TextView view1 = (TextView) view
									.findViewById(R.id.tv_content);
							String msg = itemBean.getGuideMsg();
							String htmlHead = "<font color='#03a9f4'"
									+ "@";
							String htmlEnd = "</font>";
							msg = msg.replace("<", htmlHead);
							msg = msg.replace(">", htmlEnd);
							msg = msg.replace("@", ">");
							view1.setText(Html.fromHtml(msg));

							llCharges.addView(view);

						} else if (guideType.equals("HZPD")) {
							// 候诊排队处理
							view = activity.getLayoutInflater().inflate(
									R.layout.guide_item_mult, null);
							// The queue text view is passed to onRefresh so the listener can write
							// the updated waiting message into this exact row.
							final TextView tvQueue = (TextView) view
									.findViewById(R.id.tv_content);

							final Button btnSee = (Button) view
									.findViewById(R.id.btn_submit);
							btnSee.setVisibility(View.VISIBLE);
							btnSee.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (_listener != null) {
										_listener.onRefresh(btnSee, tvQueue,
												pos);
									}
								}
							});
							// The button text asks how much longer the wait is. The message under
							// it is shown as plain text, without the highlight conversion.
							btnSee.setText("看看还要等多久");
							tvQueue.setText(itemBean.getGuideMsg());
							llCharges.addView(view);

						} else {
							// Any unmatched code shows its message as plain text without
							// highlighting.
							view = activity.getLayoutInflater().inflate(
									R.layout.guide_item_mult, null);
							TextView tvContext = (TextView) view
									.findViewById(R.id.tv_content);
							String msg = itemBean.getGuideMsg();
							tvContext.setText(msg);
							llCharges.addView(view);
						}
					}
				}
				// evaluateStatus is captured when the row is bound. A value of "1" means the visit
				// was already evaluated, so a toast refuses a repeat and the listener is not
				// called.
				tvComment.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if ("1".equals(evaluateStatus)) {
							T.showShort(activity, "不能重复评价");
						} else {
							if (_listener != null) {
								_listener.onCommentClick(tvComment, pos);
							}
						}


					}
				});
			}
			// The map and delete handlers are set outside the null check, so they are wired even
			// when the bean is null.
			tvMap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (_listener != null) {
						_listener.onMapClick(tvMap, pos);
					}
				}
			});

			btnDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (_listener != null) {
						_listener.onCloseClick(btnDel, pos);
					}
				}
			});
		}
	}

	/**
	 * Each callback receives the clicked view and the row position. onRefresh also gets the row's
	 * queue text, and onPay gets the sub-item's index within the row's visit list.
	 */
	public interface OnGuideItemClickListener {
		void onRefresh(View v, TextView tvQueue, int pos);

		void onMapClick(View v, int pos);

		void onCommentClick(View v, int pos);

		void onCloseClick(View v, int pos);
		void onPay(View v, int pos ,int subPos);

	}

	/**
	 * An inner, non-static class so it can call the adapter's fadeInDisplay. During loading,
	 * progress is only logged.
	 */
	public class CustomBitmapLoadCallBack extends
			DefaultBitmapLoadCallBack<ImageView> {
		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig displayConfig, long total, long current) {
			L.i("onloading->" + current + "|total|" + total + "|uri|" + uri);
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
			fadeInDisplay(container, bitmap);

		}
	}

	/**
	 * 渐显显示图像
	 * 
	 * @param imageView
	 * @param bitmap
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		// Cross-fades from the transparent layer to the loaded bitmap over 500 ms, so the image
		// appears gradually instead of popping in.
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] { TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		transitionDrawable.startTransition(500);

	}
}
