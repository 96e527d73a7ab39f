package com.org.fangzhoujk.config;

/**
 * 全局常量。
 * 命令ID：Command.commandID 取这些值，PostAsynTask 按它选择解析方式，Operation 把它写进
 * Message.what，各界面的 Handler 再按 msg.what / command.commandID 分辨是哪一个请求的回复。
 * 所以每个ID必须互不相同（switch 里的 case 也要求是编译期常量）。
 */
public class Constants {

	/**
	 * 服务器地址，以"/"结尾，command.method 直接拼在后面。为 null 时 Operation 第一次请求前
	 * 从字符串资源 R.string.server_url 读入；测试可以直接给它赋值。
	 */
	public static String SERVER_URL = null;

	/** 屏幕宽度（像素），DeKuShuApplication 启动时写入 */
	public static int SCREEN_WIDTH;
	/** 屏幕高度（像素），DeKuShuApplication 启动时写入 */
	public static int SCREEN_HEIGHT;
	/** 本应用的 versionCode */
	public static int VERSIONCODE;
	/** 本应用的 versionName */
	public static String VERSIONNAME;
	/** 系统 SDK 版本号（Build.VERSION.SDK_INT） */
	public static int SYSTEM_VERSION;
	/** SIM 运营商：0 移动，1 联通，2 电信，-1 未知 */
	public static int OPERATOR = -1;

	/** Message 的 Bundle 里存放数据（如下载好的 apk 路径）的键 */
	public static final String KEY_DATA = "data";

	/** 用户取消了请求：PostAsynTask 把被取消的 command.commandID 改成它，BaseHandler 见到就忽略 */
	public static final int CANCEL_POST_IDENTIFIER = 0x1000;

	// ---------------- 登录、注册、密码 ----------------
	/** 短信接口 telematics */
	public static final int TEXT = 0x1001;
	/** 会员登录 loginMemberApp.action */
	public static final int LOGIN = 0x1002;
	/** 医生登录 loginDoctorApp.action */
	public static final int DOC_LOGIN = 0x1003;
	/** 医生注册 doctor/doctorRegister.action */
	public static final int REIGSTER = 0x1004;
	/** 个人注册 account/userRegister.action */
	public static final int PATIENTREIGSTER = 0x1005;
	/** 发送邮箱验证码 sendEmail.action */
	public static final int SEND_EMAILCODE = 0x1006;
	/** 发送短信验证码 sendShortMessage.action */
	public static final int SEND_PHONECODE = 0x1007;
	/** 校验邮箱验证码 mailboxCheck.action */
	public static final int SEND_EMAIL_VERIFY_CODE = 0x1008;
	/** 绑定邮箱 account/bindEmial.action */
	public static final int SEND_BOUND_EMAIL_CODE = 0x1009;
	/** 找回密码邮件 sendForgetPwdEmail.action */
	public static final int SENDFORGETPWDEMAIL = 0x100A;
	/** 会员忘记密码 forgetPword.action */
	public static final int FOR_GET_PWORD = 0x100B;
	/** 医生忘记密码 doctorForgetPword.action */
	public static final int DOCTOR_FOR_GET_PWORD = 0x100C;
	/** 医生忘记密码（重设） doctorForgetPword.action */
	public static final int DOCTOR_FORGETPWD = 0x100D;
	/** 个人忘记密码（重设） forgetPword.action */
	public static final int PATIENT_FORGETPWD = 0x100E;
	/** 修改密码 account/updatePassWord.action */
	public static final int UPDATEPSW = 0x100F;
	/** 注销 loginOut.action */
	public static final int LOG_OFF = 0x1010;
	/** 退出登录 loginOut.action */
	public static final int OUT = 0x1011;

	// ---------------- 个人信息 ----------------
	/** 个人信息编辑 account/userEdit.action */
	public static final int USER_EDIT = 0x1020;
	/** 修改昵称 account/updateNick.action */
	public static final int NICK_NAME = 0x1021;
	/** 上传图片（头像、体检报告） uploadPhysicalReport.action */
	public static final int UPLOAD_PIC = 0x1022;
	/** 个人资料（患者/医生，按 loginType） account/userInformation.action */
	public static final int USERINFORMATION = 0x1023;
	/** 个人资料 account/userInformation.action，解析成 UserInfoVo */
	public static final int USERINFOR = 0x1024;
	/** 保存个人资料 account/userEdit.action */
	public static final int UPLOADDATA = 0x1025;
	/** 编辑资料（患者/医生，按 loginType） account/userEdit.action */
	public static final int USEREDIT = 0x1026;
	/** 确认时间 account/userEdit.action */
	public static final int CONFIRMTIME = 0x1027;
	/** 医生个人信息提交 account/userEdit.action */
	public static final int DOCTOR_PERSONINFO = 0x1028;
	/** 医生个人信息查询 doctor/doctorDetail.action */
	public static final int DOCTOR_PERSONINFO_SEARCH = 0x1029;
	/** 系统参数（如客服电话） systemParmer.action */
	public static final int PHONESYSTEMPARMER = 0x102A;
	/** 应用版本 version/getAppVersion.action */
	public static final int GETAPPVERSION = 0x102B;
	/** 意见反馈 addFeedBack.action */
	public static final int SUGGESTION = 0x102C;
	/** 接口测试，解析成 BaseVo */
	public static final int NETWORKINTERFACETEST = 0x102D;

	// ---------------- 首页、资讯、问卷 ----------------
	/** 首页轮播 firstPageCarousel.action */
	public static final int SHOUYE = 0x1040;
	/** 最新消息 newsInformSearch.action */
	public static final int NEWS = 0x1041;
	/** 最新文章 newsInformSearch.action */
	public static final int ARTICLE = 0x1042;
	/** 资讯详情 newsInformDetail.action */
	public static final int ARTICALS = 0x1043;
	/** 点赞 addPraisRecode.action */
	public static final int THUMB_UP = 0x1044;
	/** 问卷题目 questionList.action */
	public static final int QUESTION = 0x1045;
	/** 问卷提交 answerList.action */
	public static final int QUESTIONCOMMIT = 0x1046;
	/** 消息列表 personMessageList.action */
	public static final int MESSAGE = 0x1047;
	/** 消息操作（如问题设为公开） messageOperator.action */
	public static final int MESSAGE_SELECT = 0x1048;
	/** 会员等级 levelInformation.action */
	public static final int MEMBER_LEVEL = 0x1049;

	// ---------------- 医生列表、服务购买、支付 ----------------
	/** 专家列表 doctor/doctorList.action */
	public static final int DOCTORLIST = 0x1060;
	/** 专家列表按省份筛选 */
	public static final int DOCTORLIST_SCREEN_PROVINCE = 0x1061;
	/** 专家列表按科室筛选 */
	public static final int DOCTORLIST_SCREEN_OFFICE = 0x1062;
	/** 专家列表按级别筛选 */
	public static final int DOCTORLIST_SCREEN_LEVEL = 0x1063;
	/** 医生详情 doctor/doctorDetail.action */
	public static final int DOCTOR_INFO = 0x1064;
	/** 购买服务 order/buyService.action */
	public static final int BUY_SERVICE = 0x1065;
	/** 购买会员 order/addMemberOrder.action */
	public static final int BUY_VIP = 0x1066;
	/** 购买记录 purchaseRecord.action */
	public static final int BUY_RECORD = 0x1067;
	/** 支付宝下单 order/buyService.action */
	public static final int ZFB = 0x1068;
	/** 生成订单号 createorderno.action */
	public static final int CREADORDERNO = 0x1069;
	/** 微信下单 wxpayorder.action */
	public static final int CREADWXORDERNO = 0x106A;
	/** 支付宝支付结果 alipaysearch.action */
	public static final int PAYCALLBACK = 0x106B;
	/** 支付宝支付结果查询 alipaysearch.action */
	public static final int ALIPAYSEARCH = 0x106C;
	/** 微信支付结果 wxpaysearch.action */
	public static final int PAYWXBACK = 0x106D;
	/** 套餐使用情况，解析成 UseMealVo */
	public static final int USEMEAL = 0x106E;
	/** 补充病情描述 order/updateDescrip.action */
	public static final int DESCRIPE = 0x106F;

	// ---------------- 服务记录 ----------------
	/** 服务历史 serverHistory.action */
	public static final int SERVERHISTORY = 0x1080;
	/** 服务详情历史对话 serverDetailHistory.action */
	public static final int SERVERDETAILSLONG = 0x1081;
	/** 服务详情 serverDetailHistory.action，解析成 ServerDetailHistoryVo */
	public static final int SERVERDETAILHISTORY = 0x1082;
	/** 电话回拨 order/callBackForMember.action */
	public static final int CALLBACKPHONE = 0x1083;
	/** 取消或完成服务 order/cancelOrFinshServer.action */
	public static final int CANCELORFINSHSERVER = 0x1084;
	/** 医生工作台服务查询 */
	public static final int SERVICEQUERY = 0x1085;
	/** 图文咨询详情 imageTextMessage/searchImageTextDetail.action */
	public static final int SEARCHIMAGETEXTDETAIL = 0x1086;
	/** 图文咨询发送消息 imageTextMessage/sendMessage.action */
	public static final int SENDMESSAGE = 0x1087;

	// ---------------- 健康数据、报告、医嘱 ----------------
	/** 投资产品列表 checkMedicalRecord.action */
	public static final int INVESTMENTS_LIST = 0x10A0;
	/** 健康管家 healthStewardFront.action */
	public static final int HEALTHSTEWARDFRONT = 0x10A1;
	/** 历史报告 account/getPhysicalInfo.action */
	public static final int HISTORY_REPORT = 0x10A2;
	/** 历史医嘱 checkMedicalRecord.action */
	public static final int HISTORY_MEDICAL = 0x10A3;
	/** 添加健康数据 medicine/addhealthDate.action */
	public static final int ADDHEALTHDATE = 0x10A4;
	/** 健康指标 medicine/healthDateWatch.action */
	public static final int GETHEALTHINDEX = 0x10A5;
	/** 保存体检报告 savePhysicReport.action */
	public static final int SAVEPHYSICREPORT = 0x10A6;
	/** 保存订单体检报告 saveOrderPhysical.action */
	public static final int SAVEPHYSICREPORTSS = 0x10A7;
	/** 上药信息 account/addMedicine.action */
	public static final int YAOWU = 0x10A8;

	// ---------------- 医生端 ----------------
	/** 收入 income.action */
	public static final int DOCTORINCOMELIST_SEARCH = 0x10C0;
	/** 邀请 doctor/countInfo.action */
	public static final int DOCTORINVITELIST_SEARCH = 0x10C1;
	/** 服务内容查询 doctor/getServiceContentApp.action */
	public static final int DOCTOR_SERVICE_CONTENT_SET_SEARCH = 0x10C2;
	/** 服务开关设置 doctor/setServer.action */
	public static final int DOCTOR_SERVICE_CONTENT_SET = 0x10C3;
	/** 设置可预约时间 doctor/setAppointTime.action */
	public static final int SETTIME = 0x10C4;
	/** 查询可预约时间 doctor/appointTime.action */
	public static final int QUERYTIME = 0x10C5;
	/** 调整服务价格 adjustPrice.action */
	public static final int ADJUSTPRICE = 0x10C6;
	/** 专家服务价格 findExpertService.action */
	public static final int FINDEXPERTSERVICE = 0x10C7;
}
