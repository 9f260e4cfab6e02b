/*
 * Shows the list of customer-service entries. Once the view is filled, it posts a request with an
 * empty ReqGetToNoBean to the triage customers endpoint and passes a non-null result list to the
 * view. getClz and getType together ask the command layer for a list of ShowServiceBean. The
 * remaining lifecycle overrides only log and call through to the base class.
 */
package com.zalsabex.mobileh.fragments.triage;

import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.beans.request.ReqGetToNoBean;
import com.zalsabex.mobileh.beans.response.ShowServiceBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.fragments.BaseFragment;
import com.zalsabex.mobileh.service.DefaultBaseCommand;
import com.zalsabex.mobileh.views.triage.ShowCustomInfoView;

import java.util.ArrayList;
import java.util.List;

public class ShowCustomInfoFragment extends BaseFragment<ShowCustomInfoView> {


    private static ShowCustomInfoFragment serivceFragment;


    /**
     * Returns the shared instance, creating it on the first call; nothing in this class resets it.
     */
    public static ShowCustomInfoFragment getInstance() {
        if (serivceFragment == null) {
            serivceFragment = new ShowCustomInfoFragment();
        }
        return serivceFragment;
    }

    private BaseApplication app;
    @Override
    protected void onFillData() {
        app = (BaseApplication) getActivity().getApplication();
        initKefuService();
    }


    @Override
    protected Class<ShowCustomInfoView> getVuClass() {
        return ShowCustomInfoView.class;
    }

    DefaultBaseCommand<ArrayList<ShowServiceBean>> getToNo = new DefaultBaseCommand<ArrayList<ShowServiceBean>>(){

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.TRIAGE.getMzCustomers);
        }

        @Override
        public Class<List> getClz() {
            return List.class;
        }

        @Override
        public Class<ShowServiceBean> getType() {
            return ShowServiceBean.class;
        }

        @Override
        public void success(ArrayList<ShowServiceBean> result) {
            if(result != null){
                baseView.setData(result);
            }
        }
    };

    /**
     * No user id or token is set on the request before it is posted.
     */
    public void initKefuService() {
        ReqGetToNoBean reqBean = new ReqGetToNoBean();
        RequestEntity<ArrayList<ShowServiceBean>> request = getToNo.request(reqBean);
        request.post();
    }

    /**
     * The lifecycle hooks below only log a tag and call through to the base class.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        L.i("ChatListFragment-->onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i("ChatListFragment-->onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i("ChatListFragment-->onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("ChatListFragment-->onDestroy");
    }
}
