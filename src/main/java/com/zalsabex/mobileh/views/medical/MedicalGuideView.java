/*
 * Runs the guide panel on the medical record screen: it loads the user's guide entries into a
 * pull-to-refresh list and handles each row's actions. A fetch goes out through commandFindGuide,
 * and the success callback refills guideList, redraws the adapter and tells recordView whether to
 * show its guide button. Row actions work in two steps: a field is set first and a callback reads
 * it later. currClosePos is read by the confirm dialog, delCureNo by the delete result, and
 * currentRefreshTextView by the queue result. The single dialog field is shared by every request,
 * which opens or dismisses the loading dialog through it.
 */
package com.zalsabex.mobileh.views.medical;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.T;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.adapters.GuideAdapter;
import com.zalsabex.mobileh.beans.GuideBean;
import com.zalsabex.mobileh.beans.GuideItemBean;
import com.zalsabex.mobileh.beans.request.ReqDelGuideBean;
import com.zalsabex.mobileh.beans.request.ReqGuideBean;
import com.zalsabex.mobileh.beans.request.ReqRefreshQueueBean;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.beans.response.RepRefreshQueueBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.frame.MedicalRecordView;
import com.zalsabex.mobileh.views.widget.zpulllistview.LvUtil;
import com.zalsabex.mobileh.views.widget.zpulllistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class MedicalGuideView {

    private MainActivity activity;
    private BaseApplication app;

    private MedicalRecordView recordView;

    private LinearLayout llGuide;
    private View titleParent;

    private ImageButton btnLeft;
    private Button btnRight;
    private TextView tvTitle;

    private ZrcListView lvGuide;

    private ArrayList<GuideBean> guideList;
    private GuideAdapter guideAdapter;

    private int pageNo = 1;

    private CustomDialog dialog;

    /**
     * Takes the activity from the record view, finds every widget under rootView and wires the
     * list and the row callbacks. The panel starts hidden, and showGuideView is what makes it
     * visible and loads data.
     */
    public MedicalGuideView(MedicalRecordView view, View rootView) {
        this.activity = view.activity;
        this.recordView = view;
        app = (BaseApplication) activity.getApplication();

        llGuide = (LinearLayout) rootView.findViewById(R.id.ll_guide);
        llGuide.setVisibility(View.GONE);

        titleParent = rootView.findViewById(R.id.ll_login);
        btnLeft = (ImageButton) rootView.findViewById(R.id.btn_left);
        // btn_left 和盖在上面的“返回”二字在同一个外框里，隐藏外框
        ((View) btnLeft.getParent()).setVisibility(View.GONE);
        btnRight = (Button) rootView.findViewById(R.id.btn_right);
        btnRight.setVisibility(View.GONE);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        lvGuide = (ZrcListView) rootView.findViewById(R.id.lv_medical_guide);
        lvGuide.setDivider(null);
        guideList = new ArrayList<GuideBean>();
        LvUtil.setStyleview(activity, lvGuide, false);
        // A pull-down reloads without the loading dialog, since the list shows its own refresh
        // indicator.
        lvGuide.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        // Load-more fetches nothing here; onLoadMore only ends the indicator.
        lvGuide.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onLoadMore();
            }
        });
        guideAdapter = new GuideAdapter(activity, guideList);
        guideAdapter.setOnGuideItemClickListener(new GuideAdapter.OnGuideItemClickListener() {
            @Override
            public void onMapClick(View view, int pos) {
                // pos is ignored, so every row opens the same gallery screen.
                OpenActivityOp.openGalleryUrlActivity(activity);
            }

            @Override
            public void onCommentClick(View view, int pos) {
                String curNo = guideList.get(pos).getCureNo();
                String cardNo = guideList.get(pos).getCardNo();
                OpenActivityOp.openCommentActivity(activity, curNo, cardNo);
            }

            @Override
            public void onCloseClick(View view, int pos) {
                // Kept for the confirm dialog, because submit reads this index to find the cure
                // number to delete.
                currClosePos = pos;
                OpenActivityOp.openCommonTipDialog(activity, "",
                        "关闭后，无法再对本次就医进行指\n导，是否确认要关闭？", true,
                        "不是", "是的", commonTipListener);
            }

            @Override
            public void onRefresh(View view, TextView tvContent, int pos) {
                // Only one text view is kept. If a second row is tapped before the first response
                // arrives, the first answer is written into the second row's text.
                currentRefreshTextView = tvContent;
                GuideBean bean = guideList.get(pos);
                refreshGuide(bean.getCardType(), bean.getCardNo(), bean.getDeptCode(),bean.getDoctorCode());
            }

            @Override
            public void onPay(View view, int pos, int subPos) {
                GuideBean bean = guideList.get(pos);
                ArrayList<GuideItemBean> itemList = bean.getVisitList();
                GuideItemBean itemBean = itemList.get(subPos);
                RepOnlinePayInforBean inforBean = new RepOnlinePayInforBean();
                inforBean.setTid(itemBean.getSerialNo());
                inforBean.setCureNumber(bean.getCureNo());
                // A negative price is shown as zero, so a price of -3.0 becomes "0.0" after the
                // string join below, while 12.5 stays "12.5".
                float price = itemBean.getPrice();
                if (price < 0)
                    price = 0;
                OpenActivityOp.openPayListActivity(activity, "" + price, itemBean.getTaskDetailName(), inforBean);
            }
        });
        lvGuide.setAdapter(guideAdapter);
    }

    /**
     * Pull-to-refresh path: the same guide request as doRefresh, built from the app's tid,
     * hospital code and token, but with no loading dialog.
     */
    public void onRefresh() {
        findGuideNoLoading(new ReqGuideBean(app.getTid(), app.getHisCode(), app.getToken()));

    }

    /**
     * Opens the loading dialog, and findGuide then opens it again through the same field before
     * posting.
     */
    public void doRefresh() {
        dialog = OpenActivityOp.openLoadingDialog(dialog, activity);
        findGuide(new ReqGuideBean(app.getTid(), app.getHisCode(), app.getToken()));
    }

    /**
     * No paging request is made, so the spinner is stopped at once and the list keeps its rows.
     */
    private void onLoadMore() {
        lvGuide.setRefreshSuccess();
    }

    /**
     * Shows the panel and reloads it each time, with the loading dialog.
     */
    public void showGuideView() {
        llGuide.setVisibility(View.VISIBLE);
        doRefresh();
    }

    public boolean isShowGuide(){
        return llGuide.getVisibility() == View.VISIBLE;
    }

    public void hideGuideView() {
        llGuide.setVisibility(View.GONE);
    }

    /**
     * Both findGuide and findGuideNoLoading use this command. getClz and getType together ask for
     * the response to be parsed as a list of GuideBean.
     */
    private BaseCommand<ArrayList<GuideBean>> commandFindGuide = new BaseCommand<ArrayList<GuideBean>>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Bill.findGuides);
        }

        @Override
        public Class<GuideBean> getType() {
            return GuideBean.class;
        }

        @Override
        public Class<List> getClz() {
            return List.class;
        }

        @Override
        public void success(ArrayList<GuideBean> result) {
            OpenActivityOp.dismisLoadingDialog(dialog);
            if (result != null) {
                // pageNo is never changed in this class and stays 1, so each successful load
                // replaces the rows rather than appending to them.
                if (pageNo == 1) {
                    guideList.clear();
                }
                guideList.addAll(result);
                // The record screen's guide button is shown only while at least one entry is
                // listed.
                if (guideList.size() > 0) {
                    recordView.showGuideBtn(true);
                } else {
                    recordView.showGuideBtn(false);
                }
                guideAdapter.notifyDataSetChanged();
            } else {
                // A null result hides the button but leaves the old rows in place.
                recordView.showGuideBtn(false);
            }
            lvGuide.setRefreshSuccess();
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            OpenActivityOp.dismisLoadingDialog(dialog);
            // Both error paths close the dialog and mark the pull as failed, and the list keeps
            // its current rows.
            lvGuide.setRefreshFail();
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            OpenActivityOp.dismisLoadingDialog(dialog);
            lvGuide.setRefreshFail();
        }
    };

    public void findGuide(ReqGuideBean codeBean) {
        dialog = OpenActivityOp.openLoadingDialog(dialog, activity);
        RequestEntity<ArrayList<GuideBean>> request = commandFindGuide.request(codeBean);
        request.post();
    }

    public void findGuideNoLoading(ReqGuideBean codeBean) {
        RequestEntity<ArrayList<GuideBean>> request = commandFindGuide.request(codeBean);
        request.post();
    }

    /**
     * submit runs when the user confirms closing. It reads the row index saved in onCloseClick,
     * while cancel leaves everything unchanged.
     */
    CommonTipDialog.CommonTipDialogListener commonTipListener = new CommonTipDialog.CommonTipDialogListener() {

        @Override
        public void submit() {
            String curNo = guideList.get(currClosePos).getCureNo();
            delGuide(curNo);
        }

        @Override
        public void cancel() {

        }
    };
    private int currClosePos;
    private String delCureNo;

    /**
     * Sends the delete for one cure number; on success it drops that row locally instead of
     * reloading the list.
     */
    private BaseCommand<RepCommBean> commandDelGuide = new BaseCommand<RepCommBean>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Bill.delGuide);
        }

        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public void success(RepCommBean result) {
            OpenActivityOp.dismisLoadingDialog(dialog);
            T.showShort(activity, "删除成功");
            // Removes the row whose cure number was sent with the delete.
            for (int i = 0; i < guideList.size(); i++) {
                // Rows are matched by cure number rather than by the saved index, so the right row
                // goes even if the list moved in between. Only the first match is removed, and a
                // null delCureNo removes nothing.
                if (delCureNo != null && delCureNo.equals(guideList.get(i).getCureNo())) {
                    guideList.remove(i);
                    break;
                }
            }
            guideAdapter.notifyDataSetChanged();
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            OpenActivityOp.dismisLoadingDialog(dialog);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            OpenActivityOp.dismisLoadingDialog(dialog);
        }
    };

    /**
     * delCureNo must be set before the post, because the success callback reads it. A second
     * delete sent before the first one answers overwrites it.
     */
    public void delGuide(String curNo) {
        delCureNo = curNo;
        ReqDelGuideBean codeBean = new ReqDelGuideBean(curNo, app.getToken());
        RequestEntity<RepCommBean> request = commandDelGuide.request(codeBean);
        request.post();
    }

    private TextView currentRefreshTextView;
    /**
     * Queries the patient's place in the waiting queue and writes the returned message into the
     * text view saved by onRefresh.
     */
    private BaseCommand<RepRefreshQueueBean> commandRefreshQueue = new BaseCommand<RepRefreshQueueBean>() {
        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Bill.queryPatWait);
        }

        @Override
        public Class<RepRefreshQueueBean> getClz() {
            return RepRefreshQueueBean.class;
        }

        @Override
        public void success(RepRefreshQueueBean result) {
            OpenActivityOp.dismisLoadingDialog(dialog);
            T.showShort(activity, "刷新成功");
            // With no saved text view, the toast still shows but no text is changed.
            if(currentRefreshTextView != null) {
                String msg = result.getPatWaitMsg();
                // 将<>包裹的内容替换为高亮的font标签
                String htmlHead = "<font color='#03a9f4'@";
                String htmlEnd = "</font>";
                // The head uses '@' in place of '>' so that the second replace cannot break it.
                // For example, "还有<3>人" becomes "还有<font color='#03a9f4'@3</font>人", then "还有<font
                // color='#03a9f4'>3</font>人". Any '@' already in the message also turns into '>'.
                msg = msg.replace("<", htmlHead).replace(">", htmlEnd).replace("@", ">");

                currentRefreshTextView.setText(Html.fromHtml(msg));
            }
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
            OpenActivityOp.dismisLoadingDialog(dialog);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            OpenActivityOp.dismisLoadingDialog(dialog);
        }
    };


    /**
     * The card type and number, department and doctor come from the tapped row, and the
     * institution code comes from the app.
     */
    public void refreshGuide(String cardType, String cardNo, String deptCode, String docCode) {
        dialog = OpenActivityOp.openLoadingDialog(dialog, activity);
        ReqRefreshQueueBean codeBean = new ReqRefreshQueueBean(cardType, cardNo, app.getToken());
        codeBean.setInstitutionCode(app.getHisCode());
        codeBean.setDeptCode(deptCode);
        codeBean.setDoctorCode(docCode);
        RequestEntity<RepRefreshQueueBean> request = commandRefreshQueue.request(codeBean);
        request.post();
    }
}
