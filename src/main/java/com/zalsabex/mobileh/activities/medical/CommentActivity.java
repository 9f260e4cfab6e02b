/*
 * Fetches and submits the evaluations for one visit. findComments and submitComments each open the
 * shared loading dialog, build a request bean that carries the hospital code and token from app,
 * and post it through their own BaseCommand. That command's callback then dismisses the dialog. A
 * fetched list goes to the view through setData, and a successful submit closes the screen. On
 * failure both commands show the server message, and a failed submit also closes the screen.
 */
package com.zalsabex.mobileh.activities.medical;

import com.zalsabex.base.beans.RepCommBean;
import com.zalsabex.base.net.BaseCommand;
import com.zalsabex.base.net.RequestEntity;
import com.zalsabex.base.utils.L;
import com.zalsabex.base.utils.T;
import com.zalsabex.mobileh.BaseApplication;
import com.zalsabex.mobileh.activities.BaseActivity;
import com.zalsabex.mobileh.beans.CommentListBean;
import com.zalsabex.mobileh.beans.request.ReqCommentBean;
import com.zalsabex.mobileh.beans.request.ReqSubmitCommentBean;
import com.zalsabex.mobileh.datas.Constants;
import com.zalsabex.mobileh.operates.OpenActivityOp;
import com.zalsabex.mobileh.views.medical.CommentView;

public class CommentActivity extends BaseActivity<CommentView> {
    /**
     * Both request methods read the hospital code and token from this field without a null check,
     * so it has to be set before either of them runs.
     */
    public BaseApplication app;

    /**
     * Callbacks for the evaluation-list request. getAction appends the findEvaluates path to
     * Constants.IP_APP, and getClz gives CommentListBean, the same type that success receives.
     */
    private BaseCommand<CommentListBean> commandFindComments = new BaseCommand<CommentListBean>() {
        @Override
        public void success(CommentListBean result) {
            OpenActivityOp.dismisLoadingDialog(dialog);
            // The parsed list goes straight to the view, which owns how it is shown.
            baseView.setData(result);
            L.i("commandforgetPD:success:" + result.toString());
        }

        @Override
        public Class<CommentListBean> getClz() {
            return CommentListBean.class;
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            // Dismissing here matters because findComments opened the dialog before posting, and
            // this is the only path besides success that closes it.
            OpenActivityOp.dismisLoadingDialog(dialog);
            T.showShort(CommentActivity.this, message);
            L.i("failure:" + code + "|message:" + message);
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Bill.findEvaluates);
        }
    };

    /**
     * curNO becomes the first field of ReqCommentBean, followed by the hospital code and token
     * taken from app.
     */
    public void findComments(String curNO) {
        // The current dialog is passed in and the result stored back, so repeated calls reuse one
        // dialog reference that the callbacks later dismiss.
        dialog = OpenActivityOp.openLoadingDialog(dialog, this);
        ReqCommentBean codeBean = new ReqCommentBean(curNO, app.getHisCode(), app.getToken());
        RequestEntity<CommentListBean> request = commandFindComments.request(codeBean);
        // The outcome arrives through commandFindComments' success or failure, not as a return
        // value here.
        request.post();
    }

    private BaseCommand<RepCommBean> commandSubmitComments = new BaseCommand<RepCommBean>() {
        @Override
        public void success(RepCommBean result) {
            OpenActivityOp.dismisLoadingDialog(dialog);
            // A successful submit ends the screen before the thank-you toast is shown.
            OpenActivityOp.closeActivity(CommentActivity.this);
            T.showShort(CommentActivity.this, "评价成功,感谢您的评价!");
            L.i("commandforgetPD:success:" + result.toString());
        }

        @Override
        public Class<RepCommBean> getClz() {
            return RepCommBean.class;
        }

        @Override
        public void error(Throwable throwable) {
            super.error(throwable);
        }

        @Override
        public void failure(int code, String message) {
            super.failure(code, message);
            OpenActivityOp.dismisLoadingDialog(dialog);
            T.showShort(CommentActivity.this, message);
            // A failed submit also closes the screen after showing the server message, so the form
            // is left whether or not the evaluation was stored.
            OpenActivityOp.closeActivity(CommentActivity.this);
            L.i("failure:" + code + "|message:" + message);
        }

        @Override
        public String getAction() {
            return Constants.IP_APP.concat(Constants.Bill.submitEvaluate);
        }
    };

    /**
     * The bean receives the hospital code as its second argument, between datas and curNo, so its
     * constructor order differs from this method's parameters.
     */
    public void submitComments(String datas, String curNo, String cardNo, String content) {
        dialog = OpenActivityOp.openLoadingDialog(dialog, this);
        ReqSubmitCommentBean codeBean = new ReqSubmitCommentBean(datas,app.getHisCode(), curNo, cardNo, content,app.getToken());
        RequestEntity<RepCommBean> request = commandSubmitComments.request(codeBean);
        request.post();
    }

    /**
     * Tells BaseActivity which view class to build and expose as baseView.
     */
    @Override
    protected Class<CommentView> getVuClass() {
        return CommentView.class;
    }
}
