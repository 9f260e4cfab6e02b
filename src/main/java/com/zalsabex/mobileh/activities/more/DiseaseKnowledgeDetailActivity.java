/*
 * Shows the detail of one disease entry chosen from the list screen. onFillData takes the list row
 * from the intent and copies its token, read flag and tid into a detail request. It sends that
 * request through the application's communication service, and the command's success callback
 * passes the single result object to the view's fillText.
 */
package com.zalsabex.mobileh.activities.more;

import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.request.ReqGetDiseaseListDetailEntity;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListDetailEntity;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.views.DiseaseKnowledgeDetailView;

/**
 * 疾病百科详情页
 */
public class DiseaseKnowledgeDetailActivity extends BaseActivity<DiseaseKnowledgeDetailView> {
    private BaseApplication app;
    @Override
    protected Class<DiseaseKnowledgeDetailView> getVuClass() {
        return DiseaseKnowledgeDetailView.class;
    }

    @Override
    protected void onFillData() {
        app = (BaseApplication) getApplication();
        // Precondition: the starting intent must carry a RepGetDiseaseListEntity under
        // "SERVICE_MODEL"; with no extras getExtras() returns null and this line throws, and a
        // missing key leaves diseaseListEntity null so the next lines throw.
        RepGetDiseaseListEntity diseaseListEntity = (RepGetDiseaseListEntity) getIntent().getExtras().getSerializable("SERVICE_MODEL");
        ReqGetDiseaseListDetailEntity diseaseListDetailEntity = new ReqGetDiseaseListDetailEntity();
        diseaseListDetailEntity.setToken(app.getToken());
        // The read flag and tid come straight from the list row, so the detail fetched is the one
        // for the tapped entry.
        diseaseListDetailEntity.setIsRead(diseaseListEntity.getIsRead());
        diseaseListDetailEntity.setTid(diseaseListEntity.getTid());
        app.getiCommunicationService().getDiseaseListDetail(getDiseaseListDetailEntityBaseCommand, diseaseListDetailEntity);
    }

    private BaseCommand<RepGetDiseaseListDetailEntity> getDiseaseListDetailEntityBaseCommand = new BaseCommand<RepGetDiseaseListDetailEntity>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.DISEASE_KNOWLEDGE.GET_LIST_DETAIL);
        }

        // The response is one object rather than a list, so getClz names the entity class itself
        // and no getType override is given.
        @Override
        public Class<RepGetDiseaseListDetailEntity> getClz() {
            return RepGetDiseaseListDetailEntity.class;
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void success(RepGetDiseaseListDetailEntity result) {
            baseView.fillText(result);
        }
    };

}
