/*
 * Gathers the server endpoint paths and fixed business values used across the app. Every address
 * constant comes from one properties lookup made while the class initializes, so
 * IHApplication.getInstance() must already return the application before any of those fields is
 * first read. The nested classes only group relative paths by server directory, and each path
 * begins with a slash and ends in .action. The message and article unread-count paths point at the
 * same endpoint.
 */
package com.zalsabex.mobileh.datas;

import com.zalsabex.base.IHApplication;

import java.net.URI;

/**
 * 接口地址和业务常量。
 * 地址都由 pb.properties 的 server 配置得出（如 http://127.0.0.1:8360），类初始化时计算一次；
 * 每个接口为 "/目录/方法名.action"，方法名即 RequestEntity 取的签名方法名。
 */
public class Constants {

	/** 服务地址，pb.properties 的 server */
	private static final String SERVER = IHApplication.getInstance().getPropertiesValue("server");
	private static final URI SERVER_URI = URI.create(SERVER);

	/** 接口地址 */
	public static final String IP_APP = SERVER;
	/** 客服网页接口地址 */
	public static final String CLIENT_IP_WEB = SERVER;
	/** 服务器地址，不带端口 */
	public static final String IP_WEB = SERVER_URI.getScheme() + "://" + SERVER_URI.getHost();
	/** 聊天socket地址 */
	public static final String SOCKET_IP = SERVER_URI.getHost();
	/** 聊天socket端口 */
	public static final int SOCKET_PORT = 18181;

	/** 分页大小 */
	public static final int PAGE_SIZE = 15;
	/** 按科室预约 */
	public static final String BOOK_DEPT = "0";
	/** 按医生预约 */
	public static final String BOOK_DOCTOR = "1";
	/** 安装包下载目录（外部存储下） */
	public static final String DOWN_APK = "/mobileh/apk";
	/** 渠道号 */
	public static final String CHANNEL_CODE = "official";

	/**
	 * 用户、账号
	 */
	public static final class Login {
		/** 预登录，取登录/注册用的密钥 */
		public static final String preLoginAction = "/user/preLogin.action";
		/** 登录 */
		public static final String LoginAction = "/user/login.action";
		/** 注册 */
		public static final String Register = "/user/regist.action";
		/** 找回密码 */
		public static final String ForgotPwd = "/user/forgotPwd.action";
		/** 发送验证码 */
		public static final String SendVerifyCode = "/user/getAuthCode.action";
		/** 校验验证码 */
		public static final String CheckCode = "/user/checkAuthCode.action";
		/** 校验当前密码 */
		public static final String UserIsExist = "/user/isExist.action";
		/** 退出登录 */
		public static final String LogoutAction = "/user/updateLogout.action";
		/** 省市列表 */
		public static final String ProvinceList = "/user/findByProvince.action";
		/** 用户资料 */
		public static final String findUsers = "/user/findUsers.action";
		/** 修改登录手机号 */
		public static final String changeLoginName = "/user/changeLoginName.action";
		/** 意见反馈 */
		public static final String feedBack = "/user/feedBack.action";
		/** 修改密码 */
		public static final String EditPwd = "/user/editPwd.action";
		/** 修改邮箱、地址 */
		public static final String EditUser = "/user/editUser.action";
		/** 实名认证 */
		public static final String AuthentInfo = "/user/authentInfo.action";
		/** 完善个人资料 */
		public static final String UpdatePerson = "/user/updatePerson.action";
		/** 校验身份证号 */
		public static final String CheckCardNo = "/user/checkCardNo.action";
		/** 就诊卡 */
		public static final String AddMedicalCard = "/card/addMedicalCard.action";
		/**
		 * Deletes a medical card. The card paths live inside Login but sit under /card, not /user.
		 */
		public static final String DelMedicalCard = "/card/delMedicalCard.action";
		/**
		 * Makes one card the default.
		 */
		public static final String MedicalCardDefault = "/card/medicalCardDefault.action";
		/**
		 * Lists the user's medical cards.
		 */
		public static final String MedicalCardList = "/card/medicalCardList.action";
		/** 版本检查 */
		public static final String checkVersion = "/client/checkVersion.action";
		/** 客户端初始化数据 */
		public static final String initClientData = "/client/initClientData.action";
		/** 启动统计 */
		public static final String insertCommonBaseStatistics = "/client/insertCommonBaseStatistics.action";
	}

	/**
	 * 院区、科室、医生、预约挂号
	 */
	public static final class Appointment {
		/** 院区列表 */
		public static final String BranchHisAction = "/reserve/findReserveBranchCourts.action";
		/** 科室列表 */
		public static final String findAllReserveDept = "/reserve/findAllReserveDept.action";
		/** 科室医生列表 */
		public static final String FindAllByDeptCode = "/reserve/findAllByDeptCode.action";
		/** 科室详情 */
		public static final String FindDeptDetail = "/reserve/findDeptDetail.action";
		/** 医生详情 */
		public static final String ReserveDoctors = "/doctor/findById.action";
		/** 号源 */
		public static final String BookResources = "/reserve/findResources.action";
		/** 搜索科室和医生 */
		public static final String SearchDeptOrDoc = "/reserve/searchDepts.action";
		/**
		 * Fetches more departments for a search.
		 */
		public static final String SearchMoreDepts = "/reserve/getMoreDepts.action";
		/**
		 * Fetches more doctors for a search.
		 */
		public static final String SearchMoreDocs = "/reserve/getMoreDoctors.action";
		/** 就诊过的科室、医生（复诊） */
		public static final String getVisits = "/reserve/getVisits.action";
		/** 解锁号源 */
		public static final String cancelLockNum = "/reserve/cancelLockNum.action";
		/** 取消预约 */
		public static final String cancelReserveNum = "/reserve/cancelReserveNum.action";
		/** 订单是否有效 */
		public static final String bookUsefulness = "/reserve/bookUsefulness.action";
		/** 支付方式 */
		public static final String payModes = "/reserve/payModes.action";
		/** 在线支付挂号（锁号） */
		public static final String onlinePay = "/reserve/onlinePay.action";
		/** 到院支付挂号 */
		public static final String offlinePay = "/reserve/offlinePay.action";
		/** 支付完成 */
		public static final String payFinish = "/reserve/payFinish.action";
		/** 上传图片（签名方法名为 fileUpload） */
		public static final String FileUpload = "/upload/fileUpload.action";
		/** 上传头像（签名方法名同为 fileUpload） */
		public static final String HeadImgUpLoad = "/portrait/fileUpload.action";
	}

	/**
	 * 就诊指引、账单、评价
	 */
	public static final class Bill {
		/**
		 * Lists visit guides.
		 */
		public static final String findGuides = "/guide/findGuides.action";
		/**
		 * Deletes one guide.
		 */
		public static final String delGuide = "/guide/delGuide.action";
		/**
		 * Queries patient waiting, under the guide directory.
		 */
		public static final String queryPatWait = "/guide/queryPatWait.action";
		/**
		 * Adds a guide visit.
		 */
		public static final String insertGuideVisit = "/guide/insertGuideVisit.action";
		/**
		 * Lists bills, with detail fetched through findBillDetail.
		 */
		public static final String findBill = "/bill/findBill.action";
		public static final String findBillDetail = "/bill/findBillDetail.action";
		public static final String backBill = "/bill/backBill.action";
		/**
		 * Lists evaluations, and submitEvaluate sends a new one.
		 */
		public static final String findEvaluates = "/evaluate/findEvaluates.action";
		public static final String submitEvaluate = "/evaluate/submitEvaluate.action";
	}

	/**
	 * 支付
	 */
	public static final class PAY {
		/** 取支付平台交易号 */
		public static final String GET_ONLINE_PAY_TRADENO = "/pay/getOnlinePayTradeNo.action";
	}

	/**
	 * 分诊
	 */
	public static final class TRIAGE {
		/** 症状列表 */
		public static final String QUERY_DISEASE_LIST = "/triage/findOnLineTriage.action";
		/** 症状匹配科室 */
		public static final String DISEASE_MACTHED_LIST = "/triage/findLineTriageRate.action";
		/** 门诊客服 */
		public static final String getMzCustomers = "/triage/getMzCustomers.action";
	}

	/**
	 * 病历、报告、住院
	 */
	public static final class MEDICALHISTORY {
		/**
		 * Lists medical records; the same path serves both listing and searching.
		 */
		public static final String LIST = "/record/list.action";
		/**
		 * Detail of one record.
		 */
		public static final String DETAIL = "/record/detail.action";
		/**
		 * Lists reports; GET_REPORT_BY_RECORD_ID fetches the reports for one record.
		 */
		public static final String GET_REPORT_LIST = "/report/getReportList.action";
		public static final String GET_REPORT_BY_RECORD_ID = "/report/getReportByRecordId.action";
		/**
		 * Test report detail, which uses a different endpoint from the check report detail.
		 */
		public static final String GET_TEST_REPORT_DETAILS = "/report/getTestReportDetails.action";
		/**
		 * Check report detail.
		 */
		public static final String GET_CHECK_REPORT_DETAILS = "/report/getCheckReportDetails.action";
		/**
		 * Hospital admission register detail.
		 */
		public static final String ENTRY_HIS_REGISTER_DETAIL = "/inpatient/entryHisRegisterDetail.action";
		/**
		 * Admission area.
		 */
		public static final String ENTRY_AREA = "/inpatient/entryArea.action";
		/**
		 * Admission notice.
		 */
		public static final String ENTRY_HIS_NOTICE = "/inpatient/entryHisNotice.action";
		/**
		 * Admission detail, under /inpatient like the other admission paths.
		 */
		public static final String ENTRY_HIS_DETAIL = "/inpatient/entryHisDetail.action";
		/**
		 * Discharge result.
		 */
		public static final String LEAVE_HIS_RESULT = "/inpatient/leaveHisResult.action";
		/**
		 * Room list.
		 */
		public static final String ROOM_LIST = "/inpatient/roomList.action";
		/**
		 * Detail of one room.
		 */
		public static final String ROOM_DETAIL = "/inpatient/roomDetail.action";
		/**
		 * Confirms the chosen room.
		 */
		public static final String CONFIRM_CHOOSE_ROOM = "/inpatient/confirmChooseRoom.action";
		/**
		 * Changes the chosen room.
		 */
		public static final String CHANGE_CHOOSE_ROOM = "/inpatient/changeChooseRoom.action";
	}

	/**
	 * 系统消息
	 */
	public static final class MESSAEGES {
		/**
		 * Lists system messages for the user.
		 */
		public static final String GET_SYS_MESSAGES = "/message/findByUsersId.action";
		/**
		 * One system message by its id.
		 */
		public static final String GET_SYS_MESSAGES_DETAIL = "/message/findById.action";
		/** 未读数，interfaceType=0 */
		public static final String GET_SYS_MESSAGES_SUM = "/message/findCount.action";
	}

	/**
	 * 疾病知识
	 */
	public static final class DISEASE_KNOWLEDGE {
		/**
		 * Article list.
		 */
		public static final String GET_LIST = "/article/getList.action";
		/**
		 * Banner images for articles.
		 */
		public static final String GET_IMG_BANNER = "/article/getImgBanner.action";
		/**
		 * Detail of one article.
		 */
		public static final String GET_LIST_DETAIL = "/article/getListDetail.action";
		/** 未读数，与消息未读数同一接口，interfaceType=1 */
		public static final String GET_ARTICLE_SUM = "/message/findCount.action";
	}
}
