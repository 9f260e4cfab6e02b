/*
 * Drives the search panel of the registration screen. Each edit that leaves non-blank text shows
 * the activity's dialog and calls its searchDepts with the typed text. The public setDepts and
 * setDocs rebuild the department and doctor lists, each capped at MAX_SIZE rows, with a "more" row
 * shown when the list is longer. Each row carries a holder in its tag that binds its bean to the
 * row's views, and tapping a row closes the keyboard and opens the matching info screen. Cancel
 * and the two "more" rows close the keyboard and return through goRegisterView to the department
 * view; the "more" rows first open full list screens with the trimmed query.
 */
package com.zalsabex.mobileh.views.medical;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsabex.base.handler.BitmapHandler;
import com.zalsabex.base.utils.CustomBitmapLoadCallBack;
import com.zalsabex.base.utils.KeyBoardUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CircleImageView;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.medical.GoRegisterActivity;
import com.zalsabex.mobileh.beans.request.dept.ReqSearchDeptOrDocBean;
import com.zalsabex.mobileh.beans.response.RepDeptBean;
import com.zalsabex.mobileh.beans.response.RepDocBean;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

public class SearchView implements OnClickListener {
	/**
	 * The most rows built per list: with 5 results, 3 rows are added and the "more" row is shown.
	 */
	public static final int MAX_SIZE = 3;
	private GoRegisterActivity activity;

	private GoRegisterView goRegisterView;

	public LinearLayout llRealSearch;
	public TextView tvCancel;
	public EditText etSearch;

	public ScrollView scrollView;

	public LinearLayout llDeptParent;
	public LinearLayout llDepts;
	public LinearLayout llMoreDept;

	public LinearLayout llDocParent;
	public LinearLayout llDocs;
	public LinearLayout llMoreDoc;

	private BitmapUtils bitmapUtils;
	private ArrayList<View> depts = new ArrayList<View>();
	private ArrayList<View> docs = new ArrayList<View>();

	/**
	 * Looks up every widget in the given view and wires the listeners. goRegisterView must already
	 * hold its activity, because row inflation, the keyboard calls and searches all go through it.
	 */
	public SearchView(GoRegisterView goRegisterView, View view) {
		this.goRegisterView = goRegisterView;
		this.activity = goRegisterView.activity;

		// real search
		llRealSearch = (LinearLayout) view.findViewById(R.id.ll_real_search);
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(this);
		etSearch = (EditText) view.findViewById(R.id.et_search);
		etSearch.addTextChangedListener(new SearchTextWatcher());
		scrollView = (ScrollView) view.findViewById(R.id.sv_parent);

		// dept
		llDeptParent = (LinearLayout) view.findViewById(R.id.ll_dept);
		llDepts = (LinearLayout) view.findViewById(R.id.ll_depts);
		llMoreDept = (LinearLayout) view.findViewById(R.id.ll_more_depts);
		llMoreDept.setOnClickListener(this);

		// doc
		llDocParent = (LinearLayout) view.findViewById(R.id.ll_doc);
		llDocs = (LinearLayout) view.findViewById(R.id.ll_docs);
		llMoreDoc = (LinearLayout) view.findViewById(R.id.ll_more_docs);
		llMoreDoc.setOnClickListener(this);

		// init BitmapUtils
		initBitmapUtils();
	}

	/**
	 * Hides the department section and drops its rows. setDepts calls this first so that results
	 * from successive searches don't stack up.
	 */
	public void clearDepts() {
		llDeptParent.setVisibility(View.GONE);
		llDepts.removeAllViews();
	}

	public void clearDocs() {
		llDocParent.setVisibility(View.GONE);
		llDocs.removeAllViews();
	}

	/**
	 * Missing or failed images fall back to the default doctor picture. RGB_565 stores two bytes
	 * per pixel instead of the four of ARGB_8888.
	 */
	private void initBitmapUtils() {
		bitmapUtils = BitmapHandler.getBitmapUtils(activity);
		bitmapUtils.configDefaultLoadingImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.doc_default_img);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDiskCacheEnabled(true);
	}

	/**
	 * Rows come from the first min(size, MAX_SIZE) beans in list order. An empty list leaves the
	 * section hidden but does not touch scrollView, so a panel already shown by doctor results
	 * stays visible.
	 */
	public void setDepts(ArrayList<RepDeptBean> deptList) {
		clearDepts();
		int size = deptList.size();
		if (size > 0) {
			scrollView.setVisibility(View.VISIBLE);
			llDeptParent.setVisibility(View.VISIBLE);
		} else {
			llDeptParent.setVisibility(View.GONE);
		}
		// Clamping size here bounds the loop below: 7 results give 3 rows plus a visible "more"
		// row, while exactly 3 results give 3 rows and no "more" row.
		if (size > MAX_SIZE) {
			llMoreDept.setVisibility(View.VISIBLE);
			size = MAX_SIZE;
		} else {
			llMoreDept.setVisibility(View.GONE);
		}

		for (int i = 0; i < size; i++) {
			View view = getDeptItem(deptList.get(i));
			llDepts.addView(view);
		}
	}

	/**
	 * Follows the same rules as setDepts, for doctor beans, with llMoreDoc as the "more" row.
	 */
	public void setDocs(ArrayList<RepDocBean> docList) {
		clearDocs();
		int size = docList.size();
		if (size > 0) {
			scrollView.setVisibility(View.VISIBLE);
			llDocParent.setVisibility(View.VISIBLE);
		} else {
			llDocParent.setVisibility(View.GONE);
		}
		if (size > MAX_SIZE) {
			llMoreDoc.setVisibility(View.VISIBLE);
			size = MAX_SIZE;
		} else {
			llMoreDoc.setVisibility(View.GONE);
		}
		for (int i = 0; i < size; i++) {
			View view = getDocItem(docList.get(i));
			llDocs.addView(view);
		}
	}

	/**
	 * The DeptHolder stored as the tag binds the bean to the row now, and deptOnClickListener
	 * reads it back on a tap.
	 */
	public View getDeptItem(RepDeptBean deptBean) {
		View deptView = activity.getLayoutInflater().inflate(R.layout.dept_item, null);
		deptView.setTag(new DeptHolder(deptView, deptBean));
		deptView.setOnClickListener(deptOnClickListener);
		return deptView;
	}

	public View getDocItem(RepDocBean docBean) {
		View docView = activity.getLayoutInflater().inflate(R.layout.doc_item, null);
		docView.setTag(new DocHolder(docView, docBean));
		docView.setOnClickListener(docOnClickListener);
		return docView;
	}

	/**
	 * Makes the real search bar visible, moves focus into the box and raises the soft keyboard.
	 */
	public void forcusEditSearch() {
		llRealSearch.setVisibility(View.VISIBLE);

		etSearch.setFocusable(true);
		etSearch.requestFocus();
		KeyBoardUtils.openKeybord(etSearch, activity);
	}

	class SearchTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The trimmed length picks the case. Blank or spaces-only text hides the result panel
			// and sends nothing; otherwise the untrimmed text is sent, so " card" is searched with
			// its leading space. Every such keystroke sends a new request.
			int length = s.toString().trim().length();
			if (length == 0) {
				scrollView.setVisibility(View.GONE);
			}
			if (length > 0) {
				activity.showDialog();
				activity.searchDepts(new ReqSearchDeptOrDocBean(s.toString()));
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}

	OnClickListener deptOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			KeyBoardUtils.closeKeybord(etSearch, activity);
			// The cast holds for rows built by getDeptItem, which set this tag. The info screen
			// gets the fixed "1" plus the bean's tid and dept code.
			DeptHolder holder = (DeptHolder) v.getTag();
			RepDeptBean deptBean = holder.deptBean;

			OpenActivityOp.openDeptInfoActivity(activity, "1", deptBean.getTid(), deptBean.getDeptCode());
		}
	};

	OnClickListener docOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			KeyBoardUtils.closeKeybord(etSearch, activity);
			// The tag comes from getDocItem; the doctor info screen is opened with an empty string
			// and the doctor's tid.
			DocHolder holder = (DocHolder) v.getTag();
			RepDocBean docBean = holder.docBean;

			OpenActivityOp.openDocInfoActivity(activity, "", docBean.getTid());
		}
	};

	/**
	 * @Description: 医生
	 */
	class DocHolder {
		public RepDocBean docBean;
		public ImageView ivHeadView;
		public TextView tvName;
		public TextView tvDocTitle;
		public TextView tvGoodAd;

		/**
		 * Binds the doctor's fields once, at construction; with a null bean the row keeps its
		 * layout defaults. An empty portrait sets the default picture directly instead of starting
		 * a load.
		 */
		public DocHolder(View view, RepDocBean docBean) {
			super();
			this.docBean = docBean;

			this.ivHeadView = (ImageView) view.findViewById(R.id.iv_head_img);
			this.tvName = (TextView) view.findViewById(R.id.tv_name);
			this.tvDocTitle = (TextView) view.findViewById(R.id.tv_doc_title);
			this.tvGoodAd = (TextView) view.findViewById(R.id.tv_good_at);
			if (docBean != null) {

				this.tvName.setText(docBean.getDisplayName());
				this.tvDocTitle.setText(docBean.getLevelName());
				this.tvGoodAd.setText(docBean.getAdept());
				String protrait = docBean.getPortrait();
				if (!StringUtils.isEmpty(protrait)) {
					bitmapUtils.display(ivHeadView, protrait, new CustomBitmapLoadCallBack());
				} else {
					ivHeadView.setImageResource(R.drawable.doc_default_img);
				}
			}
		}
	}

	/**
	 * @Description: 科室
	 */
	class DeptHolder {
		public RepDeptBean deptBean;
		public CircleImageView ivHeadView;
		public TextView tvDeptName;

		/**
		 * Binds the department's logo and name the same way, falling back to ic_default_dept_bg
		 * when the logo is empty.
		 */
		public DeptHolder(View view, RepDeptBean deptBean) {
			super();
			this.deptBean = deptBean;

			this.ivHeadView = (CircleImageView) view.findViewById(R.id.iv_head_img);
			this.tvDeptName = (TextView) view.findViewById(R.id.tv_name);
			if (deptBean != null) {

				String protrait = deptBean.getDeptLog();
				if (!StringUtils.isEmpty(protrait)) {
					bitmapUtils.display(ivHeadView, protrait, new CustomBitmapLoadCallBack());
				} else {
					ivHeadView.setImageResource(R.drawable.ic_default_dept_bg);
				}
				tvDeptName.setText(deptBean.getDeptName());
			}
		}
	}

	/**
	 * Closes the keyboard before any branch, for every click. The "more" rows pass the trimmed
	 * query to the full list screen, then return to the department view without animation.
	 */
	@Override
	public void onClick(View v) {
		KeyBoardUtils.closeKeybord(etSearch, activity);
		// 取消
		if (v.getId() == R.id.tv_cancel) {
			goRegisterView.backToDept();
		} else if (v.getId() == R.id.ll_more_depts) {// 更多科室
			OpenActivityOp.openDeptListActivity(activity, etSearch.getText().toString().trim());
			goRegisterView.backToDeptWithNoAnimation();
		} else if (v.getId() == R.id.ll_more_docs) {// 更多医生
			OpenActivityOp.openDocListActivity(activity, etSearch.getText().toString().trim());
			goRegisterView.backToDeptWithNoAnimation();
		}
	}

}
