/*
 * Static helpers that start the app's screens, close them with or without a result, and show its
 * dialogs. Most openers build an explicit Intent, put arguments under shared keys such as
 * intent_data, intent_data_sec and intent_data_thr, start the target, then call openActivityStyle
 * so the left-slide transition applies to that start. The receiving screens must read the same
 * keys. Openers that use startActivityForResult pass a fixed request code per screen, which the
 * caller matches in onActivityResult; the close helpers set RESULT_OK and may play the right-slide
 * transition. The loading dialog helpers share one CustomDialog that the caller keeps and passes
 * back, and some openers change global state in ConfigureData or SharePerfOp.
 */
package com.zalsabex.mobileh.operates;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalsabex.base.utils.AppUtils;
import com.zalsabex.base.utils.StringUtils;
import com.zalsabex.base.widget.view.CustomDialog;
import com.zalsabex.mobileh.R;
import com.zalsabex.mobileh.activities.ChangePasswordActivity;
import com.zalsabex.mobileh.activities.ChannelRegisterSucceedAcitivity;
import com.zalsabex.mobileh.activities.FollowUpAcitivity;
import com.zalsabex.mobileh.activities.GalleryUrlActivity;
import com.zalsabex.mobileh.activities.ImageShowActivity;
import com.zalsabex.mobileh.activities.LoginActivity;
import com.zalsabex.mobileh.activities.MainActivity;
import com.zalsabex.mobileh.activities.MessagesActivity;
import com.zalsabex.mobileh.activities.MessagesDetailsActivity;
import com.zalsabex.mobileh.activities.RegisterActivity;
import com.zalsabex.mobileh.activities.medical.CommentActivity;
import com.zalsabex.mobileh.activities.medical.DeptInfoActivity;
import com.zalsabex.mobileh.activities.medical.DeptListActivity;
import com.zalsabex.mobileh.activities.medical.DocInfoActivity;
import com.zalsabex.mobileh.activities.medical.DocListActivity;
import com.zalsabex.mobileh.activities.medical.GoRegisterActivity;
import com.zalsabex.mobileh.activities.medical.ReVisitActivity;
import com.zalsabex.mobileh.activities.medical.SpecialDeptActivity;
import com.zalsabex.mobileh.activities.medical.VisitConfirmActivity;
import com.zalsabex.mobileh.activities.medical.VisitTimeActivity;
import com.zalsabex.mobileh.activities.more.CitySelectorActivity;
import com.zalsabex.mobileh.activities.more.DiseaseKnowledgeActivity;
import com.zalsabex.mobileh.activities.more.DiseaseKnowledgeDetailActivity;
import com.zalsabex.mobileh.activities.more.FeedbackActivity;
import com.zalsabex.mobileh.activities.more.SettingActivity;
import com.zalsabex.mobileh.activities.more.TextShowActivity;
import com.zalsabex.mobileh.activities.more.WebViewActivity;
import com.zalsabex.mobileh.activities.myhis.AuthentActivity;
import com.zalsabex.mobileh.activities.myhis.BackBillActivity;
import com.zalsabex.mobileh.activities.myhis.BillDetailsActivity;
import com.zalsabex.mobileh.activities.myhis.BillListActivity;
import com.zalsabex.mobileh.activities.myhis.EntryAreaActivity;
import com.zalsabex.mobileh.activities.myhis.EntryHisActivity;
import com.zalsabex.mobileh.activities.myhis.InHospitalActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalHistoryDetailActivity;
import com.zalsabex.mobileh.activities.myhis.MedicalRecordCardActivity;
import com.zalsabex.mobileh.activities.myhis.ModifyUserAdressActivity;
import com.zalsabex.mobileh.activities.myhis.ModifyUserEmailActivity;
import com.zalsabex.mobileh.activities.myhis.ModifyUserNameActivity;
import com.zalsabex.mobileh.activities.myhis.OutHospitalActivity;
import com.zalsabex.mobileh.activities.myhis.PersonDocActivity;
import com.zalsabex.mobileh.activities.myhis.PersonDocCompleteActivity;
import com.zalsabex.mobileh.activities.myhis.ReportDetailActivity;
import com.zalsabex.mobileh.activities.myhis.ReportListActivity;
import com.zalsabex.mobileh.activities.myhis.SearchMedicalHistoryActivity;
import com.zalsabex.mobileh.activities.myhis.VipRoomActivity;
import com.zalsabex.mobileh.activities.pay.PayListActivity;
import com.zalsabex.mobileh.activities.triage.SelectSexActivity;
import com.zalsabex.mobileh.activities.triage.TriageActivity;
import com.zalsabex.mobileh.beans.BillBean;
import com.zalsabex.mobileh.beans.BillItemBean;
import com.zalsabex.mobileh.beans.DeptBean;
import com.zalsabex.mobileh.beans.DocBean;
import com.zalsabex.mobileh.beans.request.book.ReqBookBean;
import com.zalsabex.mobileh.beans.response.RepGetDiseaseListEntity;
import com.zalsabex.mobileh.beans.response.RepOnlinePayInforBean;
import com.zalsabex.mobileh.beans.response.book.BookTimeBean;
import com.zalsabex.mobileh.datas.ConfigureData;
import com.zalsabex.mobileh.datas.Types;
import com.zalsabex.mobileh.fragments.dialog.ChooseBranchHisDialogFragment;
import com.zalsabex.mobileh.fragments.dialog.ChooseGoRegisterDialogFragment;
import com.zalsabex.mobileh.fragments.dialog.CommonTipDialog;
import com.zalsabex.mobileh.fragments.dialog.FillDefaultDialogFragment;
import com.zalsabex.mobileh.fragments.dialog.VersionCheckDialog;
import com.zalsabex.mobileh.imple.DataChangeListener;
import com.zalsabex.mobileh.test.TestActivity;

import java.util.ArrayList;

/**
 * Holds no instance state: every member is static, and callers pass the Activity that starts the
 * next screen or hosts the dialog.
 */
public class OpenActivityOp {
    /**
     * A request code of zero; openChannelRegisterActivity passes a literal 0, which equals this
     * value.
     */
    public static final int REQUEST_CODE0 = 0;

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private OpenActivityOp() {
    }

    /**
     * 关闭activity && 右往左动画
     *
     * @param activity
     */
    public static void closeActivity(Activity activity) {
        // finish comes first so the overridePendingTransition call right after it applies to this
        // close. Android only honours a transition override made immediately after startActivity
        // or finish.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }


    /**
     * 关闭activity （一般用于退出时）
     *
     * @param activity
     */
    public static void closeActivityByBottom(Activity activity) {
        // Only finishes, with no transition override, so the platform's default exit animation
        // plays.
        activity.finish();
    }

    /**
     * 关闭activity 并且进行返回
     *
     * @param activity
     * @param intent
     */
    public static void closeActivityForResultWithoutStyle(
            Activity activity, Intent intent) {
        // With no intent, only the RESULT_OK code is returned and the caller's onActivityResult
        // receives null data. Otherwise the intent's extras go back as the result data.
        if (intent == null) {
            activity.setResult(Activity.RESULT_OK);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // setResult has to run before finish, because the result is delivered as the activity
        // finishes.
        activity.finish();
    }

    /**
     * 关闭activity 并且进行返回
     *
     * @param activity
     * @param intent
     */
    public static void closeActivityForResult(
            Activity activity, Intent intent) {
        // Reuses the plain close so the result logic lives in one place, then adds the right-slide
        // exit transition, which must follow finish directly.
        closeActivityForResultWithoutStyle(activity, intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 启动activity 左往右动画
     *
     * @param activity
     */
    public static void openActivityStyle(Activity activity) {
        // Called by openers right after startActivity or startActivityForResult, so the left-slide
        // pair replaces the default enter animation for the screen just started. Calling it at any
        // other time has no effect on that start.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 弹出选择院区
     * @param activity
     * @param isCanClose 是不是可以关闭
     * @param listener
     */
    public static void openChooseHisDialog(Activity activity,
                                           boolean isCanClose,DataChangeListener listener){
        // isCanClose goes to the dialog's constructor, and the listener is attached before
        // showDialog so a choice made in the dialog can reach it.
        ChooseBranchHisDialogFragment chooseHis = new ChooseBranchHisDialogFragment(activity,isCanClose);
        chooseHis.setDataChangeListener(listener);
        chooseHis.showDialog();
    }
    /**
     * 弹出就诊方式
     * @param activity
     */
    public static void openChooseGoRegisterDialog(Activity activity) {
        ChooseGoRegisterDialogFragment chooseGoType =
                new ChooseGoRegisterDialogFragment();
        // onCreateDialog is called directly on the new fragment instance and the returned dialog
        // is shown at once, so it is not added through a FragmentManager.
        chooseGoType.onCreateDialog(activity).show();
    }

    /**
     * 打开登录画面
     *
     * @param activity
     */
    public static void openLoginActivity(Activity activity) {
        // FLAG_ACTIVITY_CLEAR_TOP means that if a LoginActivity is already in the task, the
        // activities above it are closed and that instance is reused instead of stacking a second
        // login screen.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 101 lets the caller tell the login result apart in onActivityResult. No
        // openActivityStyle call follows, so the default transition plays.
        activity.startActivityForResult(intent, 101);
        // startActivityForResult returns at once, so this global flag is cleared as soon as the
        // login screen is requested, before the user sees it.
        ConfigureData.isLogin = false;
    }

    /**
     * 打开登录画面 结束登录后打开主页
     * @param activity
     */
    public static void openLoginActivityEndOpenMain(Activity activity){
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Same as openLoginActivity, except that the OpenMain close type is passed under
        // intent_data, which the login screen can use to decide what to open when it closes.
        intent.putExtra("intent_data", Types.CloseLoginType.OpenMain.value);
        activity.startActivityForResult(intent, 101);
        ConfigureData.isLogin = false;
    }
    /**
     * 打开注册信息输入画面
     *
     * @param activity
     */
    public static void openRegisterActivity(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // RegisterActivity serves two modes chosen by intent_data: 1 here for registration and 2
        // in openForPasswordActivity for password recovery.
        intent.putExtra("intent_data", 1);
        // Request code 107 marks the registration result for the caller.
        activity.startActivityForResult(intent, 107);
        openActivityStyle(activity);
    }


    /**
     * 渠道注册成功画面
     * @param activity
     */
    public static void openChannelRegisterActivity(Activity activity,int type,String phoneNo){
        Intent intent = new Intent(activity, ChannelRegisterSucceedAcitivity.class);
        // type and the phone number go as separate extras; the screen is started for a result with
        // request code 0.
        intent.putExtra("type", type);
        intent.putExtra("intent_data_sec", phoneNo);
        activity.startActivityForResult(intent, 0);
        openActivityStyle(activity);
    }
    /**
     * 打开登录信息输入画面
     *
     * @param activity
     */
    public static void openFollowUpActivity(Activity activity, String mobile,String password) {
        // The mobile number and password travel as plain string extras. This opener uses
        // startActivity and adds no transition override.
        Intent intent = new Intent(activity, FollowUpAcitivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        activity.startActivity(intent);
    }

    /**
     * 打开忘记密码输入画面
     *
     * @param activity
     */
    public static void openForPasswordActivity(Activity activity,String phoneNo) {
        Intent intent = new Intent(activity,RegisterActivity.class);
        // Mode 2 of RegisterActivity, the password recovery flow. The phone number is passed under
        // intent_data_sec so the screen can start with it filled in.
        intent.putExtra("intent_data", 2);
        intent.putExtra("intent_data_sec", phoneNo);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }
    /**
     * 打开就诊方式画面 maincontent
     * @param activity
     */
    public static void openGoRegisterActivity(Activity activity){
        // Takes no arguments; the target screen gets an Intent with no extras.
        Intent intent = new Intent(activity, GoRegisterActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }
    /**
     * 补充默认信息
     * @param activity
     * @param isShowCancelButton
     */
    public static void openFillDefaultInfoDialog(Activity activity,boolean isShowCancelButton){
        FillDefaultDialogFragment fillDialog = new FillDefaultDialogFragment();
        // As in openChooseGoRegisterDialog, the dialog is built by calling onCreateDialog directly
        // and shown at once. isShowCancelButton decides whether the user may leave without filling
        // in the information.
        fillDialog.onCreateDialog(activity, isShowCancelButton).show();

    }

    /**
     * 打开科室详细信息 画面
     *
     * @param activity
     * @param deptTid
     */
    public static void openDeptInfoActivity(Activity activity,String intentType, String deptTid,String deptCode) {
        // Three strings go to the department detail screen: the department tid under intent_data,
        // the intentType under intent_data_sec, and the department code under intent_data_thr.
        // Note that the order of the parameters differs from the order of the keys.
        Intent intent = new Intent(activity, DeptInfoActivity.class);
        intent.putExtra("intent_data", deptTid);
        intent.putExtra("intent_data_sec", intentType);
        intent.putExtra("intent_data_thr", deptCode);
        // Request code 104 marks the department detail result.
        activity.startActivityForResult(intent, 104);
        openActivityStyle(activity);
    }

    /**
     * 打开专科预约 画面
     *
     * @param activity
     */
    public static void openSpecialDeptInfoActivity(Activity activity, String deptTid) {
        Intent intent = new Intent(activity, SpecialDeptActivity.class);
        // Only the department tid is passed, and no result is expected.
        intent.putExtra("intent_data", deptTid);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 打开科室列表 画面
     *
     * @param activity
     */
    public static void openDeptListActivity(Activity activity, String searchText) {
        Intent intent = new Intent(activity, DeptListActivity.class);
        // 将搜索关键字传递到下一个界面
        intent.putExtra("intent_data", searchText);
        // Request code 106 marks the department list result. A null searchText is still put, and
        // it reads back as null.
        activity.startActivityForResult(intent, 106);
        openActivityStyle(activity);
    }

    /**
     * 打开医生详细信息画面
     *
     * @param activity
     * @param docTid
     */
    public static void openDocInfoActivity(Activity activity, String deptName, String docTid) {
        Intent intent = new Intent(activity, DocInfoActivity.class);
        // The department name goes under intent_data and the doctor tid under intent_data_sec, the
        // reverse of the parameter names' order in openDeptInfoActivity.
        intent.putExtra("intent_data", deptName);
        intent.putExtra("intent_data_sec", docTid);
        // Request code 103 marks the doctor detail result.
        activity.startActivityForResult(intent, 103);
        openActivityStyle(activity);
    }

    /**
     * 打开医生列表画面
     *
     * @param activity
     */
    public static void openDocListActivity(Activity activity, String searchText) {
        Intent intent = new Intent(activity, DocListActivity.class);
        intent.putExtra("intent_data", searchText);
        // Request code 105 marks the doctor list result. It works the same way as
        // openDeptListActivity.
        activity.startActivityForResult(intent,105);
        openActivityStyle(activity);
    }

    /**
     * 打开当天就诊时间段等信息 画面
     */
    public static void openVisitTimeActivity(Activity activity, String bookType, ReqBookBean reqBookBean, DocBean docBean,DeptBean deptBean) {
        Intent intent = new Intent(activity, VisitTimeActivity.class);
        // The booking request bean is always put, even when it is null.
        intent.putExtra("intent_data", reqBookBean);
        // bookType is not sent in the intent: it is stored under "bookType" through SharePerfOp,
        // so the next screen reads it from there. A null or empty value skips the write and leaves
        // whatever value was stored before.
        if (!StringUtils.isEmpty(bookType)) {
            SharePerfOp.setDeptData(activity, "bookType", bookType);
        }
        // The doctor bean is added only when present, so the target screen gets null for
        // intent_data_sec when booking without a doctor.
        if (docBean != null) {
            intent.putExtra("intent_data_sec", docBean);
        }
        // Unlike docBean, deptBean is put without a null check.
        intent.putExtra("intent_data_bean", deptBean);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 进入确认就诊界面
     *
     * @param activity
     */
    public static void openVisitConfirmActivity(Activity activity, BookTimeBean bookTimeBean, DocBean docBean,DeptBean deptBean) {
        Intent intent = new Intent(activity, VisitConfirmActivity.class);
        // All three beans are put without null checks, under the same keys openVisitTimeActivity
        // uses for the doctor and department.
        intent.putExtra("intent_data", bookTimeBean);
        intent.putExtra("intent_data_sec", docBean);
        intent.putExtra("intent_data_bean", deptBean);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 测试界面
     *
     * @param activity
     */
    public static void openTestDialog(Activity activity) {
        // Starts the test screen even though the method name says dialog; it is a normal activity
        // start with the left-slide transition.
        Intent intent = new Intent(activity, TestActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 进入设置界面
     *
     * @param activity
     */
    public static void openSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 进入疾病知识界面
     *
     * @param activity
     */
    public static void openDiseaseKnowledgeActivity(Activity activity) {
        Intent intent = new Intent(activity, DiseaseKnowledgeActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }
    /**
     * 进入修改密码界面
     * @param activity
     */
    public static void openChangePasswordActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }
    /**
     * 本人就诊界面
     *
     * @param activity
     */
    public static void openPersonDocActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonDocActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 复诊就医
     *
     * @param activity
     */
    public static void openReVisitActivity(Activity activity) {
        // Opens the follow-up visit screen with no extras. The overload below adds a list of
        // departments.
        Intent intent = new Intent(activity, ReVisitActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * Passes the department list under intent_data; the receiving screen can tell the two
     * overloads apart by whether that extra is present.
     */
    public static void openReVisitActivity(Activity activity, ArrayList<DeptBean> depts) {
        Intent intent = new Intent(activity, ReVisitActivity.class);
        intent.putExtra("intent_data", depts);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 编辑用户名
     *
     * @param activity
     */
    public static void openModifyUserNameActivity(Activity activity) {
        Intent intent = new Intent(activity, ModifyUserNameActivity.class);
        // Request code 108 marks the user name edit result. No current value is passed, unlike the
        // email and address editors.
        activity.startActivityForResult(intent, 108);
        openActivityStyle(activity);
    }

    /**
     * 编辑用户email
     *
     * @param activity
     */
    public static void openModifyUserEmailActivity(Activity activity, String email) {
        Intent intent = new Intent(activity, ModifyUserEmailActivity.class);
        // The current email is passed so the editor can show it. Request code 109 marks this
        // result.
        intent.putExtra("intent_data", email);
        activity.startActivityForResult(intent, 109);
        openActivityStyle(activity);
    }

    /**
     * 编辑用户住址
     *
     * @param activity
     */
    public static void openModifyUserAddressActivity(Activity activity, String address) {
        Intent intent = new Intent(activity, ModifyUserAdressActivity.class);
        // The current address is passed the same way. Request code 110 marks this result.
        intent.putExtra("intent_data", address);
        activity.startActivityForResult(intent, 110);
        openActivityStyle(activity);
    }

    /**
     * 个人就诊卡信息完善
     *
     * @param activity
     */
    public static void openPersonDocCompeteActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonDocCompleteActivity.class);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 城市选择
     */
    public static void openCitySelectorCompeteActivityForResult(Activity activity) {
        Intent intent = new Intent(activity, CitySelectorActivity.class);
        // Request code 102 marks the chosen city when it comes back to the caller.
        activity.startActivityForResult(intent,102);
        openActivityStyle(activity);
    }

    /**
     * WebView显示界面
     * @param activity
     * @param webViewType
     * @param url
     * @param title
     * @param data
     */
    public static void openWebViewByType(Activity activity, Types.WebViewType webViewType,String url, String title,String data) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The enum's int value is sent, not the enum itself, so the receiver must map it back. The
        // url, title and raw data string fill the other three keys, and any of them may be null.
        intent.putExtra("intent_data", webViewType.value);
        intent.putExtra("intent_data_sec", url);
        intent.putExtra("intent_data_thr", title);
        intent.putExtra("intent_data_webview", data);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 文本显示界面
     * @param activity
     * @param title
     * @param content
     */
    public static void openTextShowView(Activity activity, String title,String content) {
        Intent intent = new Intent(activity, TextShowActivity.class);
        intent.putExtra("intent_data", title);
        intent.putExtra("intent_data_sec", content);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * Builds a new loading dialog each time it is called. The layout must contain iv_show with an
     * AnimationDrawable as its image, or the cast below throws ClassCastException.
     */
    private static CustomDialog createLoadingDialog(Activity activity) {
        CustomDialog dialog = new CustomDialog(activity, R.style.dialogNoBg);
        View view = activity.getLayoutInflater().inflate(R.layout.loading_dialog, null);
        ImageView ivShow = (ImageView) view.findViewById(R.id.iv_show);
        dialog.setContentView(view);
        // The back key may cancel the dialog, but touching outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // 开始动画效果
        AnimationDrawable animationDrawable = (AnimationDrawable) ivShow.getDrawable();
        // The frame animation starts before the dialog is shown, so it is already running when the
        // dialog appears.
        animationDrawable.start();
        return dialog;
    }

    /**
     * 打开loading提示框
     * @param dialog 可为空
     * @param activity 不能为空
     */
    public static CustomDialog openLoadingDialog(CustomDialog dialog, Activity activity) {
        // Pass null to create a dialog; callers keep the returned instance and pass it back on
        // later calls so only one loading dialog is used per screen. The activity is stored on the
        // dialog only when it is created, so a reused dialog keeps its first activity.
        if (dialog == null) {
            dialog = createLoadingDialog(activity);
            dialog.setActivity(activity);
        }
        // The dialog is not shown when the activity is finishing or the dialog is already visible.
        // In both cases the same dialog is still returned, so the caller's reference stays valid.
        if(!activity.isFinishing()&&!dialog.isShowing()){

        View view = dialog.getContentView();
        if (view != null) {
            ImageView ivShow = (ImageView) view.findViewById(R.id.iv_show);
            // 开始动画效果
            AnimationDrawable animationDrawable = (AnimationDrawable) ivShow.getDrawable();
            // The animation is started again on each show because dismisLoadingDialog stops it.
            animationDrawable.start();
        }
        dialog.show();
        }
        return dialog;
    }

    /**
     * 关闭loading提示框
     * @param dialog
     */
    public static void dismisLoadingDialog(CustomDialog dialog) {
        // A null dialog is ignored, so it is fine to call this before any loading dialog was
        // created.
        if(dialog!=null){
            Activity activity=dialog.getActivity();
            // Uses the activity stored on the dialog, not one from the caller. If that activity is
            // gone or finishing, nothing happens: the animation is not stopped and dismiss is not
            // called.
            if(activity!=null&&!activity.isFinishing()){

        View view = dialog.getContentView();
        if (view != null) {
            ImageView ivShow = (ImageView) view.findViewById(R.id.iv_show);
            // 停止动画效果
            AnimationDrawable animationDrawable = (AnimationDrawable) ivShow.getDrawable();
            // The animation is stopped before dismissing so it is not still running while the
            // dialog is hidden. openLoadingDialog starts it again on the next show.
            animationDrawable.stop();
        }
        dialog.dismiss();
        }
        }
    }

    /**
     * 开启个人信息认证界面
     * @param activity
     */
    public static void openAuthentActivity(Activity activity) {
        Intent intent = new Intent(activity, AuthentActivity.class);
        // Request code 116 marks the identity verification result.
        activity.startActivityForResult(intent, 116);
        openActivityStyle(activity);
    }
    /**
     * @param activity
     *
     * 支付列表界面
     * */
    public static void openPayListActivity(Activity activity,String price,String payName,RepOnlinePayInforBean onlinePayInforBean) {
        Intent  intent = new Intent(activity, PayListActivity.class);
        // The payment info bean is put in a Bundle under ONLINE_PAY_BEAN and merged into the
        // intent with putExtras. The price and pay name strings then go under the usual keys.
        Bundle b = new Bundle();
        b.putSerializable("ONLINE_PAY_BEAN", onlinePayInforBean);
        intent.putExtras(b);
        intent.putExtra("intent_data", price);
        intent.putExtra("intent_data_sec", payName);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 打开主页
     * @param activity
     */
    public static void openMainActivity(Activity activity){
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity and returns
        // to it. No transition override is made here.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
    }

    /**
     * 启动后打开
     */
    public static void openMainActivityWithDialog(Activity activity){
        Intent mainIntent = new Intent(activity,MainActivity.class);
        // Same as openMainActivity plus the boolean register=true extra, which the home screen can
        // check to show its dialog after it starts.
        mainIntent.putExtra("register",true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
    }

    /**
     * 进入我的反馈界面
     * @param activity
     */
    public static void openFeedbackActivity(Activity activity){
        Intent mainIntent = new Intent(activity,FeedbackActivity.class);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    public static void openVersionCheckDialog(Activity activity,String content,String url,boolean isMuseUpdate,VersionCheckDialog.VersionCheckDialogListener listener){
        // The content, url and mandatory-update flag go to the dialog's constructor, and the
        // listener is attached before show so the user's choice can reach it.
        VersionCheckDialog dialog=new VersionCheckDialog(activity, content, url, isMuseUpdate);
        dialog.setVersionCheckDialogListener(listener);
        dialog.show();
    }

    /**
     * 打开缴费记录列表
     * @param activity
     */
    public static void openBillListActivity(Activity activity){
        Intent mainIntent = new Intent(activity,BillListActivity.class);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }
    /**
     * 打开缴费记录详情
     * @param activity
     */
    public static void openBillDetailsActivity(Activity activity,BillBean billbean){
        Intent mainIntent = new Intent(activity,BillDetailsActivity.class);
        // The selected bill is passed whole under intent_data.
        mainIntent.putExtra("intent_data", billbean);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 打开退号确认框
     * @param activity
     * @param itemBean
     */
    public static void openBackBillActivity(Activity activity,BillItemBean itemBean){
        Intent mainIntent = new Intent(activity,BackBillActivity.class);
        // Passes a single bill item under intent_data; the target is a full activity even though
        // the doc comment calls it a confirm box.
        mainIntent.putExtra("intent_data", itemBean);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    public static void openCommentActivity(Activity activity,String curNO,String cardNo) {
        Intent commentIntent = new Intent(activity,CommentActivity.class);
        // The visit number goes under intent_data and the card number under intent_data_sec.
        commentIntent.putExtra("intent_data",curNO);
        commentIntent.putExtra("intent_data_sec",cardNo);
        activity.startActivity(commentIntent);
        openActivityStyle(activity);
    }

    /**
     * Builds, wires and shows the tip dialog, then returns it so the caller can change it after it
     * is shown, as openAskDoc does with its buttons.
     */
    public static CommonTipDialog openCommonTipDialog(Activity activity,String title,String content,boolean isCanCancel,String cancelStr, String confirmStr, CommonTipDialog.CommonTipDialogListener listener) {
        CommonTipDialog dialog=new CommonTipDialog(activity, title, content, isCanCancel, cancelStr, confirmStr);
        dialog.setCommonTipDialogListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 进入通知消息界面
     * @param activity
     */
    public static void openMessagesActivity(Activity activity){
        Intent msgIntent = new Intent(activity,MessagesActivity.class);
        activity.startActivity(msgIntent);
        openActivityStyle(activity);
    }

    /**
     * 进入通知消息详情界面
     * @param activity
     */
    public static void openMessagesDetailsActivity(Activity activity,String tid){
        Intent i = new Intent(activity, MessagesDetailsActivity.class);
        Bundle data = new Bundle();
        // The message tid is stored under a key equal to the target class's simple name, not under
        // intent_data, and is merged in with putExtras.
        data.putString("MessagesDetailsActivity", tid);
        i.putExtras(data);
        // Request code 111 marks the return from message details.
        activity.startActivityForResult(i,111);
        openActivityStyle(activity);
    }

    /**
     * 进入导诊界面
     * @param activity
     */
    public static void openTriageActivity(Activity activity,String checkType){
        Intent i = new Intent(activity, TriageActivity.class);
        Bundle data = new Bundle();
        // As with message details, the check type is keyed by the target class's simple name.
        data.putString("TriageActivity", checkType);
        i.putExtras(data);
        activity.startActivity(i);
        openActivityStyle(activity);
    }


    /**
     * 进入性别选择界面
     * @param activity
     */
    public static void openSelectSexActivity(Activity activity,String age,String sex){
        Intent i = new Intent(activity, SelectSexActivity.class);
        // age and sex are sent only when age is non-null and non-empty. An empty age drops sex as
        // well, while sex itself is never checked and may be sent as null.
        if (age != null && !age.equals("")) {
            i.putExtra("intent_slecte_age", age);
            i.putExtra("intent_slecte_sex", sex);
        }
        activity.startActivity(i);
        openActivityStyle(activity);
    }

    /**
     * 进入健康分享界面
     * @param activity
     */
    public static void openGalleryUrlActivity(Activity activity){
        Intent mainIntent = new Intent(activity,GalleryUrlActivity.class);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 进入病例详情
     * @param activity
     */
    public static void openMedicalHistoryActivity(Activity activity){
        Intent mainIntent = new Intent(activity,MedicalHistoryActivity.class);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 进入一二级病例详情
     * @param activity
     */
    public static void openMedicalHistoryDetailActivity(Activity activity,String recordTid,int recordType){
        Intent mainIntent = new Intent(activity,MedicalHistoryDetailActivity.class);
        // The record tid goes under intent_data and the int record type under intent_data_sec.
        mainIntent.putExtra("intent_data", recordTid);
        mainIntent.putExtra("intent_data_sec", recordType);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 门诊入院
     *
     * @param activity
     */
    public static void openEntryHisActivity(Activity activity, String curNo) {
        Intent intent = new Intent(activity, EntryHisActivity.class);
        // The four admission screens below (entry, discharge, in-hospital adjustment, triage area)
        // all take just the visit number under intent_data.
        intent.putExtra("intent_data", curNo);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 出院确认
     *
     * @param activity
     */
    public static void openOutHospitalActivity(Activity activity, String curNO) {
        Intent intent = new Intent(activity, OutHospitalActivity.class);
        intent.putExtra("intent_data", curNO);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 住院调整
     *
     * @param activity
     */
    public static void openInHospitalActivity(Activity activity, String curNo) {
        Intent intent = new Intent(activity, InHospitalActivity.class);
        intent.putExtra("intent_data", curNo);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 进入分诊
     *
     * @param activity
     */
    public static void openEntryAreaActivity(Activity activity, String curNo) {
        Intent intent = new Intent(activity, EntryAreaActivity.class);
        intent.putExtra("intent_data", curNo);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 进入搜索就诊卡
     * @param activity
     */
    public static void openSearchMedicalHistoryActivity(Activity activity){
        Intent mainIntent = new Intent(activity,SearchMedicalHistoryActivity.class);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 打开疾病知识详情
     * @param activity
     * @param getDiseaseListEntity
     */
    public static void openDiseaseKnowledgeDetailActivity(Activity activity,RepGetDiseaseListEntity getDiseaseListEntity){
        Intent intent = new Intent(activity, DiseaseKnowledgeDetailActivity.class);
        Bundle bundle = new Bundle();
        // The disease entry is put in a Bundle under SERVICE_MODEL via putSerializable and merged
        // with putExtras, the same pattern as the payment bean.
        bundle.putSerializable("SERVICE_MODEL", getDiseaseListEntity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        openActivityStyle(activity);
    }

    /**
     * 打开住院选择会员床位
     * @param activity
     * @param ROOM_KEY
     * @param requestCode 选择床位
     * @param roomTid
     * @param orgianlTid
     */
    public static void openVipRoomActivity(Activity activity,int ROOM_KEY,int requestCode,String roomTid,String orgianlTid){
        Intent intent = new Intent(activity, VipRoomActivity.class);
        // ROOM_KEY chooses the room mode; the selected and original room tids go as strings.
        // Unlike the other openers, the request code comes from the caller, so one screen can open
        // this for different purposes and tell the results apart.
        intent.putExtra("intent_choose_room", ROOM_KEY);
        intent.putExtra("intent_room_tid", roomTid);
        intent.putExtra("intent_org_room_tid", orgianlTid);
        activity.startActivityForResult(intent, requestCode);
        openActivityStyle(activity);
    }

    /**
     *进入就诊卡列表
     **/
    public static void openMedicalRecordCardActivity(Activity activity){
        Intent mainIntent = new Intent(activity,MedicalRecordCardActivity.class);
        // Request code 115 marks the medical card list result.
        activity.startActivityForResult(mainIntent,115);
        openActivityStyle(activity);
    }
    /**
     * 进入检查/检验报告详情
     * @param activity
     * @param curNo(就诊号)
     */
    public static void openReportDetailActivity(Activity activity,String curNo){
        // Opens the report detail with only the visit number. intent_data_sec is left out, so the
        // screen gets whatever default it uses for a missing report kind.
        Intent mainIntent = new Intent(activity,ReportDetailActivity.class);
        mainIntent.putExtra("intent_data",curNo);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }
    /**
     * 进入检查报告详情
     * @param activity
     * @param curNo(就诊号)
     * @param reportTid (检验报告单tid)
     */
    public static void openCheckReportDetailActivity(Activity activity,String curNo,String reportTid){
        Intent mainIntent = new Intent(activity,ReportDetailActivity.class);
        mainIntent.putExtra("intent_data",curNo);
        // Report kind 2 under intent_data_sec picks the check report view; the test report opener
        // below sends 1 to the same activity. The report tid goes under intent_data_thr.
        mainIntent.putExtra("intent_data_sec",2);
        mainIntent.putExtra("intent_data_thr",reportTid);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }
    /**
     * 进入检验报告详情
     * @param activity
     * @param curNo(就诊号)
     * @param reportTid (检验报告单tid)
     */
    public static void openTestReportDetailActivity(Activity activity,String curNo,String reportTid){
        Intent mainIntent = new Intent(activity,ReportDetailActivity.class);
        mainIntent.putExtra("intent_data",curNo);
        // Report kind 1 picks the test report view of ReportDetailActivity.
        mainIntent.putExtra("intent_data_sec",1);
        mainIntent.putExtra("intent_data_thr",reportTid);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 进入检验/检查报告列表
     * @param activity
     */
    public static void openReportListActivity(Activity activity){
        Intent mainIntent = new Intent(activity,ReportListActivity.class);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }

    /**
     * 是否打开询医生
     */
    public static String askDownloadUrl="";
    /**
     * If the app with the package name passed to checkPackage is installed, it is launched
     * directly. Otherwise a tip dialog offers a download, and confirming it opens the download
     * through the system browser.
     */
    public static void openAskDoc(final Activity activitys,final String downLoadUrl,String phoneNo) {
        if (AppUtils.checkPackage(activitys, "com.zalsabex.askdr")) {
            // The launch intent comes from PackageManager for that package name. The other app
            // reads INTENT_DATA and INTENT_DATA_SEC, upper-case keys unlike this class's own.
            Intent intent = activitys.getPackageManager().getLaunchIntentForPackage("com.zalsabex.askdr");
            // The phone number is added only when it is non-empty; the fixed "1000" below is
            // always sent.
            if (!StringUtils.isEmpty(phoneNo)) {
                intent.putExtra("INTENT_DATA",phoneNo);
            }
            intent.putExtra("INTENT_DATA_SEC","1000");
            activitys.startActivity(intent);
        } else {
            // The tip dialog has an empty title and an empty cancel label. cancel does nothing, so
            // dismissing leaves the user where they were.
            CommonTipDialog dialog= OpenActivityOp.openCommonTipDialog(activitys, "", "如果您的病症需要长期和您的主诊医生保持联系，随时得到医生指导，欢迎下载“易问医”和您的主诊医生进行互动交流。",true,"", "确定", new CommonTipDialog.CommonTipDialogListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void submit() {
                    // The guard checks the static askDownloadUrl field, while the URL handed to
                    // the download is the downLoadUrl argument. A download happens only when the
                    // field has been set elsewhere.
                    if(!StringUtils.isEmpty(askDownloadUrl)){
                        DownLoadApkOp.downLoadApkWithSystemBrowser(activitys, downLoadUrl);
                    }
                }
            });
            // These calls run after openCommonTipDialog has already shown the dialog: the delete
            // button is shown and the cancel button hidden on the visible dialog.
            dialog.showDelButton(true);
            dialog.showCancelButton(false);
        }



    }

    /**
     * 打开图片浏览画面
     * @param activity
     * @param pos position
     * @param urls 图片urls
     */
    public static void openImageShowActivity(Activity activity, int pos, ArrayList<String> urls) {
        Intent mainIntent = new Intent(activity,ImageShowActivity.class);
        // pos is the index of the image to show first within urls; the list is sent as a String
        // ArrayList extra under intent_data_sec.
        mainIntent.putExtra("intent_data",pos);
        mainIntent.putStringArrayListExtra("intent_data_sec",urls);
        activity.startActivity(mainIntent);
        openActivityStyle(activity);
    }
}
