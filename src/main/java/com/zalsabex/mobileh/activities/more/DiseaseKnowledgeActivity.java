/*
 * Shows a paged disease list with an image banner above it. onFillData reads the token once, then
 * requests page 1 of the list and the banner in parallel through the application's communication
 * service. Each list response closes the dialog. Success passes the rows to the view, and the page
 * callback hands the paging info to the view together with onLoadMoreListener. That listener
 * raises pageNo and requests the next page, so paging is driven by the view calling back into this
 * activity. The banner has its own command that fills the view pager and shows no dialog.
 */
package com.zalsabex.mobileh.activities.more;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.PageBean;
import com.zalsabex.base.utils.L;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqGetBannerEntity;
import com.zalsabex.mobileh.beans.request.ReqGetDiseaseListEntity;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.views.more.DiseaseKnowledgeView;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病百科列表页面
 */
public class DiseaseKnowledgeActivity extends BaseActivity<DiseaseKnowledgeView> {
    private BaseApplication app;
    private String token;
    /**
     * Current page number, starting at 1 and shared by onFillData and the load-more listener.
     */
    private int pageNo = 1;

    @Override
    protected Class<DiseaseKnowledgeView> getVuClass() {
        return DiseaseKnowledgeView.class;
    }
    @Override
    protected void onFillData() {
        app = (BaseApplication) getApplication();
        // The token is read once here and reused by every list and banner request made later.
        token = app.getToken();
        getDiseaseList(pageNo);
        getBanner();
    }

    private ZrcListView.OnStartListener onLoadMoreListener = new ZrcListView.OnStartListener(){
        public void onStart() { // 设定加载数据的接口
            // The field is incremented before the request, so after the first load-more pageNo is
            // 2 and page 2 is requested with 15 rows.
            pageNo++;
            getDiseaseList(pageNo);
        }
    };
    private ZrcListView.OnStartListener onRefreshListener = new ZrcListView.OnStartListener() {
        @Override
        public void onStart() {

        }
    };
    /**
     * getClz returning List and getType returning RepGetDiseaseListEntity describe the ArrayList
     * result passed to success.
     */
    private BaseCommand<ArrayList<RepGetDiseaseListEntity>> getDiseaseListCommand = new BaseCommand<ArrayList<RepGetDiseaseListEntity>> () {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.DISEASE_KNOWLEDGE.GET_LIST);
        }

        @Override
        public Class<List> getClz() {
            return List.class;
        }

        @Override
        public Class<RepGetDiseaseListEntity> getType() {
            return RepGetDiseaseListEntity.class;
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {
            super.getBaseInfo(baseInfo);
        }

        @Override
        public void failure(int code, String message) {
            dismisDialog();
            super.failure(code, message);
        }

        @Override
        public void error(Throwable throwable) {
            dismisDialog();
            super.error(throwable);
        }

        @Override
        public void success(ArrayList<RepGetDiseaseListEntity> result) {
            dismisDialog();
            L.e("getDiseaseList长度为"+result.size());
            baseView.initListView(result);
        }

        // The load-more listener reaches the view only through this callback, so paging depends on
        // the server returning page info.
        @Override
        public void page(PageBean page) {
            baseView.startLoadMore(page,onLoadMoreListener);
        }
    };
    /**
     * 获取疾病百科列表
     */
    private void getDiseaseList(int pageNo){

        // Each list request shows the dialog; any response, success or failure, dismisses it.
        showDialog();
        // The request carries the page number passed in, the stored token and a fixed page size of
        // 15; for example, page 3 asks for rows 31 to 45 if the server pages by these values.
        ReqGetDiseaseListEntity getDiseaseListEntity = new ReqGetDiseaseListEntity();
        getDiseaseListEntity.setPageNo(pageNo);
        getDiseaseListEntity.setToken(token);
        getDiseaseListEntity.setPageSize(15);
        // The command goes to the communication service, unlike other screens that call
        // request().post() themselves.
        app.getiCommunicationService().getDiseaseList(getDiseaseListCommand,getDiseaseListEntity);
    }
    /**
     * 轮播图
     */
    private BaseCommand<ArrayList<RepGetDiseaseListEntity>> getBannerCommand = new BaseCommand<ArrayList<RepGetDiseaseListEntity>> (){

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.DISEASE_KNOWLEDGE.GET_IMG_BANNER);
        }

        @Override
        public Class<List> getClz() {
            return List.class;
        }

        @Override
        public Class<RepGetDiseaseListEntity> getType() {
            return  RepGetDiseaseListEntity.class;
        }

        @Override
        public void success(ArrayList<RepGetDiseaseListEntity> result) {
            baseView.initViewPage(result);
        }

        @Override
        public void getBaseInfo(RepCommBean baseInfo) {
            super.getBaseInfo(baseInfo);
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }
    };
    private void getBanner(){
        // The banner request carries only the token, with no paging.
        ReqGetBannerEntity bannerEntity = new ReqGetBannerEntity();
        bannerEntity.setToken(token);
        app.getiCommunicationService().getBanner(getBannerCommand,bannerEntity);
    }
}
