package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListDetailEntity;
import com.zalsabex.mobileh.operates.OpenActivityOp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;

/**
 * Description: 消息查看详情<br>
 * 
 */
public class DiseaseKnowledgeDetailView implements FindByIDView,
		View.OnClickListener {

	/** 上下文对象 */
	private Activity activity;
	/** 视图 */
	private View root;
	/** ActionBar左侧按钮 */
	private ImageButton ibLeft;
	/** ActionBar右侧按钮 */
	private Button btnRight;
	/** ActionBar 标题 */
	private TextView tvTitle;

	/** 公告标题 */
	private TextView tv_msg_title;
	private WebView webView;
	/** 公告时间 */
	private TextView tv_msg_time;

	private TextView tv_msg_content;

	private SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");

	public DiseaseKnowledgeDetailView() {
	}

	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(
				R.layout.message_detail_view, null);

		ibLeft = (ImageButton) root.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);

		tvTitle = (TextView) root.findViewById(R.id.tv_title);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);
		webView = (WebView) root.findViewById(R.id.webview);
		tvTitle.setText("详情");
		tv_msg_title = (TextView) root.findViewById(R.id.tv_msg_title);
		tv_msg_time = (TextView) root.findViewById(R.id.tv_msg_time);
		tv_msg_content = (TextView) root.findViewById(R.id.tv_msg_content);
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
	}

	// 因为里面需要嵌套图片。所以需要加载2次。图片2次。
	RepGetDiseaseListDetailEntity detailEntity;

	/**
	 * The same HTML goes to the TextView, with its images downloaded asynchronously, and to the
	 * WebView. createTime must be a numeric millisecond string, or Long.valueOf throws
	 * NumberFormatException.
	 */
	@SuppressWarnings("deprecation")
	public void fillText(RepGetDiseaseListDetailEntity result) {
		detailEntity = result;

		URLImageGetter reviewImgGetter = new URLImageGetter(activity,
				tv_msg_content);
		String content = result.getContent();
		if (content != null) {
			tv_msg_content.setText(Html.fromHtml(content,
					reviewImgGetter, null));
		}

		if (content != null && !content.equals("")) {
			L.i("------------------->" + content);

			/** 下面部分为html,js规范内容 **/
			WebSettings wSet = webView.getSettings();
			wSet.setDefaultTextEncodingName("utf-8");
			// The WebView is loaded only for non-null, non-empty content. The title and time below
			// are set either way.
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");

		}

		tv_msg_title.setText(result.getTitle());
		tv_msg_time.setText(df.format(Long.valueOf(result.getCreateTime())));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			OpenActivityOp.closeActivity(activity);
			break;
		default:
			break;
		}

	}

	/** 已成功加载的图片数 */
	int loadCount = 0;

	/**
	 * 内容图片加载器。注意，图片不要太大。
	 */
	public class URLImageGetter implements Html.ImageGetter {
		Context context;
		/**
		 * 这是View的引用，作为闭包使用
		 */
		TextView textView;

		public URLImageGetter(Context contxt, TextView textView) {
			context = contxt;
			this.textView = textView;
		}

		/**
		 * fromHtml needs a Drawable synchronously, so a placeholder is returned at once and filled
		 * in when the download finishes.
		 */
		public Drawable getDrawable(String paramString) {
			URLDrawable urlDrawable = new URLDrawable(context);

			// get the actual source
			ImageGetterAsyncTask getterTask = new ImageGetterAsyncTask(
					urlDrawable);

			getterTask.execute(paramString);

			// return reference to URLDrawable where I will change with actual
			// image from
			// the src tag

			return urlDrawable;
		}
	}

	/**
	 * 图片异步加载器。
	 */

	public class ImageGetterAsyncTask extends
			AsyncTask<String, Void, Drawable> {
		URLDrawable urlDrawable;

		public ImageGetterAsyncTask(URLDrawable d) {
			this.urlDrawable = d;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			// 图片赋值给urlDrawable.
			if (result != null) {
				// URLDrawable draws whatever this field holds, so assigning it swaps the
				// placeholder for the image. requestLayout then asks the TextView to redraw.
				urlDrawable.drawable = result;
				// 请求页面进行此View控件的重绘。
				tv_msg_content.requestLayout();
				loadCount++;
				// Later placeholders use this image's size rather than the screen size.
				lastWidth = result.getBounds().width();
				lastHeight = result.getBounds().height();
			}
			// 加载过后再次解析
			if (result != null && loadCount < 2 && detailEntity != null) {
				// loadCount rises only on successful images. After a success, while it is below 2,
				// the whole HTML is parsed again so the spans pick up the new sizes. Each pass starts
				// a fresh download for every image, and after two successes re-parsing stops.
				URLImageGetter reviewImgGetter = new URLImageGetter(activity,
						tv_msg_content);
				tv_msg_content.setText(Html.fromHtml(
						detailEntity.getContent(), reviewImgGetter, null));
			}
		}

		@Override
		protected Drawable doInBackground(String... params) {
			String source = params[0];
			return fetchDrawable(source);
		}

		public Drawable fetchDrawable(String urlString) {
			Drawable drawable = null;
			InputStream is = null;
			try {
				URL Url = new URL(urlString);
				// Any exception, such as a bad URL or a network error, yields null. onPostExecute
				// then leaves the placeholder in place.
				is = Url.openStream();
				drawable = Drawable.createFromStream(is, "");
			} catch (Exception e) {
				// 需要测试failure的情况。
				return drawable;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
			// 无法解码的图片
			if (drawable == null) {
				return null;
			}
			// 调整图片大小填充整个HTML（设备内）
			Display display = activity.getWindowManager().getDefaultDisplay();
			int newwidth = display.getWidth();
			int newheight = newwidth * 3 / 4;

			double hfactor = (double) drawable.getIntrinsicWidth()
					/ (double) newwidth;
			double vfactor = (double) drawable.getIntrinsicHeight()
					/ (double) newheight;
			double factor = (hfactor > vfactor) ? hfactor : vfactor;
			if (factor < 1) {
				factor = 1;
			}
			// 保持比例。
			newwidth = (int) (drawable.getIntrinsicWidth() / factor);
			newheight = (int) (drawable.getIntrinsicHeight() / factor);
			drawable.setBounds(0, 0, newwidth, newheight);

			return drawable;
		}

	}

	public class URLDrawable extends BitmapDrawable {
		// the drawable that you need to set, you could set the initial drawing
		// with the loading image if you need to
		protected Drawable drawable;

		@Override
		public void draw(Canvas canvas) {
			// override the draw to facilitate refresh function later
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}

		/**
		 * The outer bounds reserve the layout space for the image before it arrives, and the
		 * launcher icon is drawn until then.
		 */
		public URLDrawable(Context context) {
			// set a initial static size, with the size of the loading image
			setBounds(getDefaultImageBounds(context));

			// load the loading image from local resources
			drawable = context.getResources().getDrawable(R.drawable.ic_launcher);

			// set the bound of the loading image
			drawable.setBounds(getDefaultImageBounds(context));

		}

		/**
		 * 默认外框大小
		 */
		public Rect getDefaultImageBounds(Context context) {
			// This copy reads and writes the same lastWidth and lastHeight as the outer method.
			// context must be an Activity, or the cast fails.
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			if (lastWidth == 0) {
				lastWidth = display.getWidth();
			}
			if (lastHeight == 0) {
				lastHeight = lastWidth * 3 / 4;
			}
			int width = lastWidth;
			int height = lastHeight;
			Rect rect = new Rect(0, 0, width, height);
			return rect;
		}
	}

	/**
	 * Zero means not yet set. The first bounds call fills them from the display width, with the
	 * height at a 4:3 ratio, so 720 wide gives 540 high.
	 */
	private int lastWidth;
	private int lastHeight;

	/**
	 * 默认外框大小
	 */
	public Rect getDefaultImageBounds(Context context) {
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		if (lastWidth == 0) {
			lastWidth = display.getWidth();
		}
		if (lastHeight == 0) {
			lastHeight = lastWidth * 3 / 4;
		}
		int width = lastWidth;
		int height = lastHeight;
		Rect rect = new Rect(0, 0, width, height);
		return rect;
	}

}
