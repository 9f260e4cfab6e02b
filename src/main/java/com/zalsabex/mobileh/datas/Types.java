/*
 * Maps between codes exchanged with the interface and what the app displays, using enums and
 * groups of int or String constants. Most enums keep their wire code in a public field, so the
 * code to send is that field and not ordinal(). For example, GoRegisterType.FirstVisit carries 1
 * while GoRegisterChooseType.FirstVisit carries 0. The static lookup helpers turn a raw code into
 * a Chinese label and fall back to a default label for unrecognised codes, so none of them returns
 * null.
 */
package com.zalsabex.mobileh.datas;

import com.zalsabex.mobileh.R;

public class Types {
	/**
	 * Each constant pairs the interface code with a string resource ID, so the display text is
	 * resolved from resources rather than stored here.
	 */
	public enum HisType
	{
		JinShan(1,R.string.jinshan),ShiQu(2,R.string.shiqu);
		public int hisType;//接口里的HisType
		public int resourceID;//界面显示 资源ID
		private HisType(int hisType,int resourceID){
			this.hisType = hisType;
			this.resourceID = resourceID;
		}
	}

	public enum VisitType//就诊类型
	{
		Dept(0),Doc(1);
		public int value;
		private VisitType(int value){
			this.value = value;
		}
	}
	
	/**
	 * Its codes 0 and 1 differ from GoRegisterType's 1 and 2 for the same visit kinds, so a value
	 * from one must be mapped before it is used with the other.
	 */
	public enum GoRegisterChooseType//预约选择挂号类型历史选择
	{
		FirstVisit(0),ReVisit(1);//初诊，复诊
		public int value;
		public String name;
		private GoRegisterChooseType(int value){
			this.value = value;
		}
		/**
		 * Takes a raw int, so callers need not resolve an enum constant first. Any value other
		 * than 0 or 1 yields 未知.
		 */
		public static String getRegisterTypeName(int value){
			String name = "未知";
			switch (value) {
			case 0:
				name = "初诊";
				break;
			case 1:
				name = "复诊";
				break;
			default:
				break;
			}
			return name;
		}
	}
	public enum GoRegisterType//接口用 挂号类型
	{
		FirstVisit(1),ReVisit(2),Dispensing(3);//初诊，复诊，配药
		public int value;
		public String name;
		private GoRegisterType(int value){
			this.value = value;
		}
		/**
		 * Codes follow GoRegisterType's numbering. Passing a GoRegisterChooseType code such as 0
		 * returns 未知.
		 */
		public static String getRegisterTypeName(int value){
			String name = "未知";
			switch (value) {
			case 1:
				name = "初诊";
				break;
			case 2:
				name = "复诊";
				break;
			case 3:
				name = "配药";
				break;
			default:
				break;
			}
			return name;
		}
	}
	
	public enum DeptType//科室类型
	{
		NormalDept(0),SpecialDept(1);
		public int value;
		private DeptType(int value){
			this.value = value;
		}
	}
	
	/**
	 * Codes start at 1, so a zero or unset value matches no state.
	 */
	public enum VisitTimeState//时间是否可预约状态
	{
		Normal(1),
		Stop(2),//停诊
		Full(3);//满号

		public int value;
		private VisitTimeState(int value){
			this.value = value;
		}
	}
	
	public enum AuthCodeType {
		/**
		 * The transmitted string differs from the constant name for FOGOT_PASS and EDIT_USER_NAME,
		 * so send authCodeType, not name().
		 */
		REGIST("REGIST"), FOGOT_PASS("FORGOTPASS"), EDIT_USER_NAME("EDITUSERNAME"),AUTH("AUTH");

		public String authCodeType;

		private AuthCodeType(String type) {
			this.authCodeType = type;
		}
	}
	
	public enum AuthState {
		JustReg(0), UnAuth(1), Auth(2);

		public int value;

		private AuthState(int value) {
			this.value = value;
		}
	}
	
	/**
	 * Holds only compile-time constants, which is what lets getGenderNameByCode use them as switch
	 * case labels.
	 */
	public class GenderType{
		public static final int WOMAN = 0;//女
		public static final int MAN = 1;//男
		public static final int UNKONWE = 2;//未知
	}
	
	/**
	 * UNKONWE and every unlisted code produce the same label, so a code such as 5 returns 未知.
	 */
	public static String getGenderNameByCode(int genderType)
	{
		String genderName;
		switch (genderType) {
		case GenderType.WOMAN:
			genderName="女";
			break;
		case GenderType.MAN:
			genderName="男";
			break;
		case GenderType.UNKONWE:
			genderName="未知";
			break;	
		default:
			genderName="未知";
			break;
		}
		return genderName;
	}
	
	public static enum WebViewType {
		/**
		 * Each value string equals its constant name, but the value field is what carries the
		 * type.
		 */
		Terms("Terms"), HisIntroduct("HisIntroduct"), Knowledge("Knowledge"),ServeTerms("ServeTerms"),NeedToKnow("NeedToKnow");

		public String value;

		private WebViewType(String value) {
			this.value = value;
		}
	}

	//登录时 已登录状态的处理方式
	public static enum CloseLoginType {
		Stay(0), OpenMain(1);

		public int value;

		private CloseLoginType(int value) {
			this.value = value;
		}
	}
	
	public static enum PayState{
		WaitPay(1),//待缴费
		PaySuccess(2),//缴费成功
		Paying(3),//付款中
		PayFaild(4),//付款失败
		;
		public int value;

		private PayState(int value) {
			this.value = value;
		}
		
	}
	
	
	//房间等级
	public class RoomLevel{
		public static final int ROOM_VIP=0;//VIP房
		public static final int ROOM_NORMAL=1;//普通房
	}
	
	//房间类型
	public class RoomType{
		public static final int Other = 0;//其他
		public static final int ROOM_SMALL=1;//单人间
		public static final int ROOM_BIG=2;//豪华间
	}
	
	/**
	 * Other and any unmatched code share the label 其他, so a code such as -1 also returns 其他.
	 */
	public static String getRoomTypeStrByRoomType(int roomType)
	{
		String strRoomType;
		switch (roomType) {
		case RoomType.ROOM_BIG:
			strRoomType = "豪华间";
			break;
		case RoomType.ROOM_SMALL:
			strRoomType = "单人间";
			break;
		case RoomType.Other:
			strRoomType = "其他";
			break;
		default:
			strRoomType = "其他";
			break;
		}
		return strRoomType;
	}
	
	public static enum MedicalRecordType{//门诊记录类型
		MedicalRecord(0),InHis(1);
		public int value;
		private MedicalRecordType(int value) {
			this.value = value;
		}
	}
	public class MedicalCardOpType{//就诊人操作类型
		public static final int AddCard = 1;//新增就诊人
		public static final int HasCard = 2;//就诊人已建档
		public static final int CardList = 3;//查看就诊人列表
	}
	
	public class MedicalRecordDetailItemType{
		public static final String HOSPITAL="HOSPITAL";// 医院
		public static final String COURTYARD="COURTYARD";// 院区
		public static final String REGION="REGION";// 病区
		public static final String CONDITION="CONDITION";// 检查类型
		public static final String CHECK_REPORT="CHECK_REPORT";// 检验报告
	}
	
	// 检查报告类型 
	public class ReportType {
		/**
		 * The value -1 lies outside the real type codes 1 and 2, so it can mark "no filter"
		 * without clashing with them.
		 */
		public static final int ReportAll = -1; // 所有类型
		public static final int ReportTest = 1; // 检验
		public static final int ReportCheck = 2;// 检查
	}
	
	public class MessageType{
		public static final int TEXT = 0;//0信息内容为文字
		public static final int IMAGE = 1;//1信息内容为图片
		public static final int MODEL=2;//2信息为模板
		public static final int ASKDOC=3;//3信息为要求加好友页面
	}
}
