/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, and opens a message's
 * detail screen when a row is tapped. findViewByID inflates the layout, ties the list to an
 * adapter over tempList, and builds one reusable request bean with page size 15 and the device ID.
 * onCreateViewEnd must run after it: it adds the token when a user is present, fires the first
 * load and registers the swipe listeners. onLoadFresh and onLoadMore change only the page number
 * on that shared bean and post it through msgCommand, whose success callback reads the same page
 * number to replace or extend tempList.
 */
package com.zalsabex.mobileh.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.base.logic.view.BaseView;
import com.zalsabex.base.logic.view.FindByIDView;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.adapters.MessagesAdapter;
import com.zalsabex.mobileh.beans.request.ReqGetSysMessagesBean;
import com.zalsabex.mobileh.beans.response.RepSysMessagesBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MessagesView implements FindByIDView, View.OnClickListener,AdapterView.OnItemClickListener{
	private Activity activity;
	private BaseApplication app;
	private View root;
	private ImageButton ibLeft;
	private Button btnRight;
	private TextView tvTitle;
	private ListView lvMsg;
	private MessagesAdapter msgAdpater;
	private SwipeRefreshLayout swipeContainer; 
	/**
	 * Page requested last; refresh resets it to 1, each load-more raises it by one, and the
	 * success callback reads it to choose between replacing and appending.
	 */
	private int pageNumber =1; 
	private View noData;
	private ReqGetSysMessagesBean getSysMessagesBean;
	/**
	 * Backing list handed to the adapter; every change to it below is followed by
	 * notifyDataSetChanged so the ListView redraws.
	 */
	private List<RepSysMessagesBean> tempList = new ArrayList<RepSysMessagesBean>();// 数据源  
	@Override
	public BaseView.FindViewType getFindViewType() {
		return BaseView.FindViewType.GetByID;
	}

	@Override
	public View findViewByID(Activity activity) {
		this.activity = activity;
		root = this.activity.getLayoutInflater().inflate(R.layout.messages_view, null);
		app = (BaseApplication) activity.getApplication();
		ibLeft = (ImageButton) root.findViewById(R.id.btn_left);
		ibLeft.setOnClickListener(this);
		
		tvTitle = (TextView) root.findViewById(R.id.tv_title);
		btnRight = (Button) root.findViewById(R.id.btn_right);
		noData = root.findViewById(R.id.llNoData);
		btnRight.setVisibility(View.GONE);
		tvTitle.setText("系统消息");
		 swipeContainer = (SwipeRefreshLayout) root.findViewById(R.id.swipe_container);  
		 lvMsg = (ListView) root.findViewById(R.id.lv_msg); 
		  msgAdpater = new MessagesAdapter(activity, tempList);  
		  lvMsg.setAdapter(msgAdpater);  
		  lvMsg.setOnItemClickListener(this);
		 // One request bean is built here and reused for every page; only its page number and
		 // token change later.
		 getSysMessagesBean = new ReqGetSysMessagesBean();
		 getSysMessagesBean.setPageNo(pageNumber);
		 getSysMessagesBean.setPageSize(15);
		 getSysMessagesBean.setDeviceId(app.getDeviceID());
		return root;
	}

	@Override
	public void onCreateViewEnd(Activity activity) {
		// The token is set before the first load so the initial request already carries it;
		// without a user the request goes out without one.
		if (app.getUserBean() != null) {  
            getSysMessagesBean.setToken(app.getToken());
		} 
		onLoadFresh();
		// 设置下拉刷新监听器  
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {  
			@Override  
			public void onRefresh() {   				
				MessagesView.this.onLoadFresh();  
			}  
		});  
		// 加载监听器  
		swipeContainer.setOnLoadListener(new SwipeRefreshLayout.OnLoadListener() {  

			@Override  
			public void onLoad() { 
				MessagesView.this.onLoadMore();  
			}  
		});  
		// 为下拉刷新 设置颜色变化  
		swipeContainer.setColor(R.color.holo_blue_bright, R.color.holo_green_light,  
				R.color.holo_orange_light, R.color.holo_red_light);
		
		swipeContainer.setMode(SwipeRefreshLayout.Mode.BOTH);
		swipeContainer.setLoadNoFull(true);  
	}
	
	/**
	 * 刷新的监听
	 *
	 */
	public void onLoadFresh(){
		// Refresh always restarts at page 1, which makes the success callback clear the list
		// before adding.
		pageNumber = 1;
		getSysMessagesBean.setPageNo(pageNumber);
		msgCommand.request(getSysMessagesBean).post();
	}
    
	/**
	 * 加载更多监听
	 *
	 */
	public void onLoadMore(){
		// The counter advances before the reply arrives. Example: after a refresh and two
		// load-more pulls the bean asks for page 3.
		pageNumber = pageNumber + 1;
		getSysMessagesBean.setPageNo(pageNumber);
		msgCommand.request(getSysMessagesBean).post();
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btn_left){
			OpenActivityOp.closeActivity(activity);
		}

	}
	//消息列表
		private DefaultBaseCommand<ArrayList<RepSysMessagesBean>> msgCommand = new DefaultBaseCommand<ArrayList<RepSysMessagesBean>>() {
			
			@Override
			public void success(ArrayList<RepSysMessagesBean> result) {
				// A null or empty reply leaves tempList untouched, even on page 1, but both
				// spinners are still stopped below.
				if(result != null && result.size() > 0){  
                    // 填装填充列表  
					if (pageNumber == 1) {  
                        tempList.clear();  
                    }  
					// Example: a refresh returns 15 items and replaces the list; the next
					// load-more returns page 2 and the list grows to 30.
					tempList.addAll(result);
					msgAdpater.notifyDataSetChanged();  
				}  
				swipeContainer.setRefreshing(false); // 关闭刷新动画  
				swipeContainer.setLoading(false);  
				// The empty-state view follows the accumulated list, not the last reply, so an
				// empty later page keeps earlier rows on screen.
				if (tempList.size() > 0) {  
                    noData.setVisibility(View.GONE);  
                } else {  
                    noData.setVisibility(View.VISIBLE);  
                }  
			}

			@Override
			public void failure(int code, String result) {
				// Base failure handling runs first; both spinners are then stopped so the swipe
				// layout does not stay in refresh or load state.
				super.failure(code, result);
				swipeContainer.setRefreshing(false);
				swipeContainer.setLoading(false);
			}

			@Override
			public void page(PageBean page) {
			}
			
			@Override
			public String getAction() {
				return Constants.IP_APP.concat(Constants.MESSAEGES.GET_SYS_MESSAGES);
			}

			
			@SuppressWarnings("rawtypes")
			@Override
			public Class<List> getClz() {
				return List.class;
			}

			@Override
			public Class<RepSysMessagesBean> getType() {
				return RepSysMessagesBean.class;
			}
		};
		class MsgComparator implements Comparator<RepSysMessagesBean> {
		    public int compare(RepSysMessagesBean b1, RepSysMessagesBean b2) {
		        return b1.getState() > b2.getState() ? 1 : -1;
		    }
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes tempList directly, since the adapter was built over that list and
			// no header rows are added to the ListView.
			String tid  = tempList.get(position).getTid();
			// The row is marked read locally so it redraws without reloading the list.
			tempList.get(position).setIsRead(1);
			msgAdpater.notifyDataSetChanged();
			OpenActivityOp.openMessagesDetailsActivity(activity, tid);
		}
	}
