/*
 * Sets up global app state on process start: screen size, app version, SDK level and SIM operator
 * go into Constants, the image loader and push service are initialised, and a broadcast receiver
 * is registered. The object also holds the login state for either a patient (SftUserMdlVo) or a
 * doctor (DocLoginBody), and the account id, session code and role checks all derive from
 * whichever is set, checking the patient first. Username and password are cached in static fields
 * and loaded lazily from the default SharedPreferences. The static instance, sApplication and
 * appContext are set in onCreate, so methods that use them need onCreate to have run.
 */
package com.org.fangzhoujk.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.org.fangzhoujk.config.Constants;
import com.org.fangzhoujk.jpush.ExampleUtil;
import com.org.fangzhoujk.util.ImageDownLoader;
import com.org.fangzhoujk.util.Logge;
import com.org.fangzhoujk.vo.DocLoginBody;
import com.org.fangzhoujk.vo.DocRegisterVo;
import com.org.fangzhoujk.vo.MyAccountBodyVO;
import com.org.fangzhoujk.vo.SftDocMdlVo;
import com.org.fangzhoujk.vo.SftPatientMdlVo;
import com.org.fangzhoujk.vo.SftUserMdlVo;
import com.org.fangzhoujk.vo.UserLoginVo;

import java.io.File;

public class DeKuShuApplication extends Application {
	/**
	 * Static caches shared by the process; null means not yet loaded, and the getters then read
	 * the stored value from SharedPreferences.
	 */
	public static String password;
	public static String userName;
	public static boolean isShowingDialog = false;
	/**
	 * Key under which setUserName stores and ClearData removes the username in the default
	 * SharedPreferences.
	 */
	public final String PREF_USERNAME = "username";
	private static final String PREF_PWD = "pwd";
	/**
	 * asynchttpclient 请求对象
	 */
	public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	private DocRegisterVo docRegisterInfo;
	private DocLoginBody doclogbody;
	private SftDocMdlVo docregisterinfo;
	private SftUserMdlVo userlogininfo;
	public MyAccountBodyVO myAccountBodyVO;

	private SftPatientMdlVo patientregisterinfo;
	private UserLoginVo userLoginInfo;
	private String sessionId;
	private String uuid;
	/**
	 * Set to this in onCreate together with instance; both stay null before onCreate runs.
	 */
	public static DeKuShuApplication sApplication;

	/**
	 * The preference methods read SharedPreferences through this, so they fail with a null context
	 * if called before onCreate.
	 */
	public static Context appContext;
	/**
	 * Captured once at startup; getImgDir does not recheck the storage state later.
	 */
	private boolean sdCardExist;

	public static DeKuShuApplication instance;
    // 用于请求，代表跳转到找回密码界面
    public static final int FORGET_PASSW_REQUEST_CODE = 0x9105;
     //用于找回密码结束修改密码成功后，回退到登录界面
    public static final int FORGET_PASSW_REQUEST_SUCCESS = 0x9106;
     // 用于请求，代表跳转到定存宝界面
    public static final int YITONGDAO_BID_APPLY_REQUEST_CODE = 0x9100;
    // 用于定存宝界面选中立即申请后，回到账户中心
    public static final int YITONGDAO_BID_SUCCES = 0x9101;
    //用于请求，代表跳转到定期贷界面
    public static final int YITONGDAI_REGIST_REQUEST_CODE = 0x9102;
    // 用于定期贷界面选中立即申请后，回到账户中心
    public static final int YITONGDAI_REGIST_SUCCESE = 0x9103;
    //回到账户中心后再进入到竞标成功界面
    public static final int YITONGDAO_BID_SUCCES_TO_MYACOUNT = 0x9104;
    //用于请求，代表跳转到充值界面
    public static final int TOP_UP_REQUEST_CODE = 0x9107;
    //用于请求，代表跳转到红包详情界面
    public static final int TOP_RED_REQUEST_SUCCESS = 0x9111;
    // 用于充值界面选中"充值"后，回到本金账户
    public static final int TOP_UP_REQUEST_SUCCESS = 0x9109;
    // 用于返回按钮回到上一级，用onactivityResult回调
    public static final int YITONGDAO_BID_BACK =0x9108;
	public boolean modifyPassWSuccess=false;
	//如果是超时调转登录的，该变量为true
	public static boolean timeOutOrLoginCrowdOut = false;
	/**
	 * Defaults to false, and nothing in this class changes it.
	 */
	public static boolean isForeground = false;
	@Override
	public void onCreate() {
		
		super.onCreate();
		// The static references are assigned first so that other components can reach the
		// application as soon as onCreate has run.
		sApplication=DeKuShuApplication.this;
		instance = this;
		appContext = getApplicationContext();
		// Screen size is taken once, in the orientation the device had at launch, and is not
		// updated here afterwards.
		DisplayMetrics metric = getApplicationContext().getResources().getDisplayMetrics();  
		   Constants.SCREEN_WIDTH = metric.widthPixels;     // 屏幕宽度（像素）  
		 Constants. SCREEN_HEIGHT = metric.heightPixels;   // 屏幕高度（像素）  
		   Logge.LogE("屏幕宽度为："+Constants.SCREEN_WIDTH);
		// True only for the exact MEDIA_MOUNTED state, so read-only or removed media count as
		// absent.
		this.sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// ImageLoader must be initialised before any image is displayed, so this runs during
		// startup.
		initImageLoader();
		
		    PackageManager mPckManager = getPackageManager();  

		  PackageInfo info;  
		 try {  
		// Flags 0 ask only for basic package info, which is enough for the version code and name;
		// if the lookup fails, Constants keeps its previous version values.
		info = mPckManager.getPackageInfo(getPackageName(), 0);  
		Constants. VERSIONCODE = info.versionCode; 
		Constants. VERSIONNAME = info.versionName;  
		Logge.LogE("版本号为："+Constants. VERSIONNAME);
		} catch (PackageManager.NameNotFoundException e) {  
		   e.printStackTrace();  
		 }  
		 
		 //SDK版本号
		 Constants.SYSTEM_VERSION=android.os.Build.VERSION.SDK_INT;
		 Logge.LogE("系统版本号为："+Constants.SYSTEM_VERSION);

		 
		  ExampleUtil.getImei(getApplicationContext(), "");
		  ExampleUtil.getAppKey(getApplicationContext());
		  getPackageName();
		  ExampleUtil.GetVersion(getApplicationContext());
		  // JPush is initialised before the message receiver is registered and before the SIM
		  // lookup.
		  init();
		  registerMessageReceiver();
		getSIMInfo();
	}

	private void init() {
            // Debug mode makes the JPush SDK log verbosely.
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
    }
	public String getRegId(){
		// Uses the static appContext, so this needs onCreate to have run first.
		String rId=JPushInterface.getRegistrationID(appContext);
		return rId;
	}
	
	/**
	 * Maps the SIM operator code to Constants.OPERATOR: 46000 and 46002 both give 0, 46001 gives
	 * 1, and 46003 gives 2; an empty or other code matches nothing and leaves OPERATOR unchanged.
	 */
	private void getSIMInfo() {
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		if (operator != null) {
			// 根据 SIM 运营商代码设置 Constants.OPERATOR
			if (operator.equals("46000") || operator.equals("46002")) {
				Constants.OPERATOR = 0;
			} else if (operator.equals("46001")) {
				Constants.OPERATOR = 1;
			} else if (operator.equals("46003")) {
				Constants.OPERATOR = 2;
			}
		}
	}

	/**
	 * Returns null until onCreate has assigned instance.
	 */
	public static DeKuShuApplication getInstance() {

		return instance;
	}

	/**
	 * Holds a UserLoginVo, which is separate from the SftUserMdlVo in userlogininfo (the names
	 * differ only by case); the role checks below consult only userlogininfo.
	 */
	public UserLoginVo getUserLoginInfo() {
		return userLoginInfo;
	}

	public void setUserLoginInfo(UserLoginVo userLoginInfo) {
		this.userLoginInfo = userLoginInfo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * A non-null value here is what isPatient, getAccountId and getLoginCode treat as a logged-in
	 * patient.
	 */
	public SftUserMdlVo getUserlogininfo() {
		return userlogininfo;
	}

	public SftDocMdlVo getDocregisterinfo() {
		return docregisterinfo;
	}

	public SftPatientMdlVo getPatientregisterinfo() {
		return patientregisterinfo;
	}

	public void setUserlogininfo(SftUserMdlVo userlogininfo) {
		this.userlogininfo = userlogininfo;
	}

	public void setDocregisterinfo(SftDocMdlVo docregisterinfo) {
		this.docregisterinfo = docregisterinfo;
	}

	public void setPatientregisterinfo(SftPatientMdlVo patientregisterinfo) {
		this.patientregisterinfo = patientregisterinfo;
	}

	/**
	 * A non-null value here marks a logged-in doctor for isDoctor and the id and session lookups.
	 */
	public DocLoginBody getDoclogbody() {
		return doclogbody;
	}

	public void setDoclogbody(DocLoginBody doclogbody) {
		this.doclogbody = doclogbody;
	}

	/**
	 * Reads SharedPreferences only while the cache is null, and returns null if no username was
	 * ever saved; once loaded, the value stays cached until ClearData nulls it.
	 */
	public String getUserName() {
		if (userName == null) {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(appContext);
			userName = sharedPreferences.getString(PREF_USERNAME, null);
		}

		return userName;
	}

	public String getPassword() {
		if (password == null) {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(appContext);
			password = sharedPreferences.getString(PREF_PWD, null);
		}

		return password;
	}

	/**
	 * A null username is ignored, leaving both the stored value and the cache as they were; the
	 * cache is updated only when the synchronous commit reports success.
	 */
	public void setUserName(String username) {
		if (username != null) {
			// 写入到SharedPreferences
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(appContext);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if (editor.putString(PREF_USERNAME, username).commit()) {
				userName = username;
			}
		}
	}

	/**
	 * Unlike setUserName, this accepts null, and putString with a null value removes the key, so
	 * the cache becomes null and getPassword later finds nothing stored.
	 */
	public void setPassword(String pwd) {
		// 写入到SharedPreferences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if (editor.putString(PREF_PWD, pwd).commit()) {
			password = pwd;
		}
	}

	private void initImageLoader() {
		this.getApplicationContext().getResources()
				.getDisplayMetrics();
		 // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888, so it halves bitmap
		 // memory at the cost of alpha.
		 DisplayImageOptions options = new
		 DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		 // The memory cache is capped at 4*1024*1024 = 4194304 bytes and the disc cache at
		 // 50*1024*1024 = 52428800 bytes; downloads go through the custom ImageDownLoader.
		 ImageLoaderConfiguration config = new
		 ImageLoaderConfiguration.Builder(this)
		 .memoryCache(new
		 UsingFreqLimitedMemoryCache(4*1024*1024))//
		 .memoryCacheSize(5*1024 * 1024)
		 .discCacheSize(50*1024*1024)
		 .imageDownloader(new ImageDownLoader(this.getApplicationContext()))
		 .defaultDisplayImageOptions(options)//
		 .build();
		 ImageLoader.getInstance().init(config);
	}



	/**
	 * Uses the external cache directory if storage was mounted at startup, and the internal cache
	 * directory otherwise.
	 */
	public File getImgDir() {
		return this.sdCardExist ? this.getExternalCacheDir() : this
				.getCacheDir();
	}
	
	/**
	 * The receiver's filter matches only this action string, so a sender must use exactly this
	 * value.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.org.fangzhoujk.jpush.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    
    private MessageReceiver mMessageReceiver;
    /**
     * Registered on the application object, so the receiver lives for the process; priority 1000
     * affects only its place in the order of ordered broadcasts.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }
    
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the message and extras; the extras line is added only when ExampleUtil.isEmpty
            // reports that extras is not empty.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append( "message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                	 showMsg.append( "extras : " + extras + "\n");
                }
              
            }
        }
    }
    /**
	 * 
	 * @return 获取用户id号
	 */
	public String getAccountId() {
		// The patient is checked before the doctor, so if both are set the patient's id wins; if
		// neither is set the result is "" rather than null.
		String account = "";
		if (sApplication.getUserlogininfo() != null) {
			account = sApplication.getUserlogininfo().getUserId();
		} else if (sApplication.getDoclogbody() != null) {
			account = sApplication.getDoclogbody().getUserId();
		}
		return account;
	}

	/**
	 * Follows the same patient-first order as getAccountId and returns "" when nobody is logged
	 * in; the separate sessionId field is not used here.
	 */
	public String getLoginCode() {
		String code = "";
		if (sApplication.getUserlogininfo() != null) {//患者
			code = sApplication.getUserlogininfo().getSessionId();
		} else if (sApplication.getDoclogbody() != null) {//医生
			code = sApplication.getDoclogbody().getSessionId();
		}
		return code;
	}
	
	/**
	 * Returns a boxed Boolean that is never null; it does not look at the patient state, so
	 * isDoctor and isPatient can both be true.
	 */
	public Boolean isDoctor(){
		Boolean isDoctor = false;
		if (sApplication.getDoclogbody() != null) {
			isDoctor = true;
		}
		return isDoctor;
	}
	
	public Boolean isPatient(){
		Boolean isPatient = false;
		if (sApplication.getUserlogininfo() != null) {
			isPatient = true;
		} 
		return isPatient;
	}
	
	/**
	 * 
	 * @return 判断是否已经登录
	 */
	public Boolean haveLogged(){
		Boolean isLog = false;
		if (isPatient() || isDoctor()) {
			isLog = true;
		} 
		return isLog;
	}
	/**
	 * 清空用户数据
	 */
	public void ClearData(){
		setUserlogininfo(null);
		setDoclogbody(null);
		
		setUserLoginInfo(null);
		setSessionId(null);
		userName = null;
		PreferenceManager.getDefaultSharedPreferences(appContext).edit()
				.remove(PREF_USERNAME).commit();
		setUuid(null);
		
	}
	
}
