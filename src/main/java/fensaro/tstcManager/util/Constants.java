/*
 * Collects the app's shared values in static fields: web service paths and method names, message
 * and result codes, route strings, chart colors and drawable ids. Most URL pieces are relative and
 * are joined after a server address by the caller. The baseUrl-derived ones are fixed when the
 * class loads. getApkUrl assembles a version-check URL from apkBaseUrl and an app name encoded by
 * EncodeUrl. A Canvas can be parked and fetched through a static setter and getter, and every
 * caller shares it.
 */
package fensaro.tstcManager.util;

import android.graphics.Canvas;
import android.graphics.Color;

import fensaro.tstcManager.R;

/**
 * Constants used in the entire system
 */
public class Constants {
    public static String LOG_TAG = "ivmsdemo";
    /**
     * This is the address getApkUrl builds from the default apkBaseUrl, but without the appName
     * and appVersion query.
     */
    public static final String GetNewAPKUrl = "http://updates.example/admin/version/getApk/checkVersion.jhtml";
    public static String SERVER_PATH = "";
    public static String SITE_ANNOUNCEMENT = "http://api.scenic.example:8089/AppService.svc/Announcement";
  
    public static final int refresh=4;

    //端口MP
    public static final String MP_ISTATIONSERVICE = "IStationService.asmx";
    //方法MN
    public static final String MN_CHECK_UPDATE = "CheckForUpdates";
    //版本相关
    public static final String InstallAction = "com.example.install.www";
    public static final String downloadAction = "com.example.download.www";
    /**
     * It stays null until setCanvas is called, so getCanvas may return null, and every caller of
     * the pair sees the same object.
     */
    private static Canvas canvas = null;
    public static Canvas getCanvas(){
    	return canvas;
    }
    public static void setCanvas(Canvas canvas){
    	Constants.canvas=canvas;
    }
    public interface IntentKey {
        public static final String CONTROL_UNIT_ID = "control_unit_id";
        public static final String DEVICE_ID = "device_id";
        public static final String REGION_ID = "region_id";
        public static final String CAMERA_ID = "camera_id";
    }

    /**
     * The codes run 0 to 4 and 6, with LOGIN_FAILED at 105 rather than 5. They overlap the
     * top-level codes below: GET_LINE_FAILED and MSG_GET_DATA_SUCCEED are both 1.
     * Login.LOGIN_SUCCESS (4) is also a different value from the top-level LOGIN_SUCCESS (19).
     */
    public interface Login {
        public static final int GET_LINE_SUCCESS = 0;
        public static final int GET_LINE_FAILED = 1;
        public static final int SHOW_LOGIN_PROGRESS = 2;
        public static final int CANCEL_LOGIN_PROGRESS = 3;
        public static final int LOGIN_SUCCESS = 4;
        public static final int LOGIN_FAILED = 105;
        public static final int GET_LINE_IN_PROCESS = 6;
    }

    public interface Resource {
        public static final int TYPE_CTRL_UNIT = 1;
        public static final int TYPE_REGION = 2;
        public static final int TYPE_UNKNOWN = 3;
    }
	public static final String SHARE_PREFERENCE_KEY = "zjy_settings";

	

	
	/**
	 * The derived URLs below are concatenated once at class load, so changing baseUrl at runtime
	 * does not update them. They are paths relative to the server address the user sets: callers
	 * put getIP(...) or SERVER_PATH before them.
	 */
	public static String baseUrl = "";	
	/**
	 * With baseUrl left empty, each derived value is just its method name: GetCustomersNum is
	 * "GetCustomersNum" and Getticketsalegolden is "GetHolidayCustomerNumByCondition?Year=".
	 */
	public static String GetCustomersNum = baseUrl + "GetCustomersNum";
	public static String GetTicketSale = baseUrl + "GetTicketSale";
	/**
	 * This is a full absolute address that is not built from baseUrl, so putting a server address
	 * before it would double the host.
	 */
	public static String test= "http://203.0.113.20:8091/ZZS200_ThirdPartySale/TicketStatService.svc/rest/GetTicketSale";
	public static String Getcontacts = baseUrl + "Getcontacts";
	public static String GetData = baseUrl + "GetData";
	public static String Getticketsalegolden = baseUrl + "GetHolidayCustomerNumByCondition?Year=";
	public static String Getticketsaletrend = baseUrl + "Getticketsaletrend";
	public static String Getticketchannel = baseUrl + "Getticketchannel";
	public static String Gettouristsource = baseUrl + "Gettouristsource";
	
	/**
	 * 车辆数据转发服务名
	 */
	public static final  String TourBusMorePath = "/Scenic_Host/CarDispatchConfig.svc/rest/";

	/**
	 * 车辆客流数据转发服务名
	 */
	public static final  String TourBus = "/Scenic_Host/CarSchedulingConfig.svc/rest/";

	/**
	 * 车辆数据缓存转发服务地址
	 */
	public static final  String TourBusCachePath = System.getProperty("TourBusCachePath", "http://203.0.113.30:6868/RealtimeData/rest/");

	/**
	 * 车辆数据转发，获取实时点
	 */
	public static final String FindCarPoint = "FindCarPointList2";
	/**
	 * 车辆数据缓存转发，获取车辆列表
	 */
	public static final String FindCarList = "FindCarList";
	/**
	 * 根据手机号获取实时点列表(新)
	 */
	public static final String FindPointListNew= "FindPointListNew";
	/**
	 * 根据手机号获取站点实时数据
	 */
	public static final String FINDSTATIONINFOBYPHONE = "GetStationRealtimeData";
	/**
	 * 根据手机号获取车辆实时数据
	 */
	public static final String FINDCARINFOBYPHONE = "FindCarInfoByPhone";
	/**
	 * 根据手机号获取实时点
	 */
	public static final String FINDREALTIMEPOINTLIST = "getcarrealtimedata";
	/**
	 * 根据时间，精度，纬度，半径获取公交车历史点
	 */
	public static final String FindCarHistory = "FindCarHistory";
	/**
	 * 获取所有的站点信息
	 */
	public static final String GETALLSTATIONINFO = "GetAllStationInfo";

	/**
	 * 获取公交车提示牌下发的消息列表
	 */
	public static final String GETCARLEDCONTENTBYGPSNO = "GetCarLedContentByGpsNo";

	public static final int Camera_List = 25;


	/**
	 * It ends with ?stationName=, so the station name is appended after it; EncodeUrl.Encode can
	 * percent-encode Chinese characters and spaces in that name.
	 */
	public static final String StationInfo = "/Scenic_Host/CarDispatchConfig.svc/rest/GetAllTodayInStationInfo?stationName=";
	public static final String CityList = "CityList";
	public static final String ScenicList = "ScenicList";
	public static final String ThemeScenic = "ThemeScenic";
	public static final String SiteDetail = "SiteDetail";

	/**
	 * These paths start with '/', so the server prefix they follow must not end in one, or the
	 * joined URL gets a double slash.
	 */
	public static String GetCarChannel = "/Scenic_Host/BaseBusinessConfig.svc/rest/GetCarChannelForDetails";//异常车辆处理
	public static String ChangeDireciton = "/Scenic_Host/BaseBusinessConfig.svc/rest/GetUpdateInfoByChangeDireciton";//改变方向
	public static String LockDireciton = "/Scenic_Host/BaseBusinessConfig.svc/rest/GetUpdateInfoByLockDireciton";//锁定
	public static String UnLockDireciton = "/Scenic_Host/BaseBusinessConfig.svc/rest/GetUpdateInfoByUnLockDireciton";//解锁

	public static String GetToday = "/Scenic_Host/CarDispatchStat.svc/rest/GetTodayCarPassenger";
	/**
	 * GetToday and GetHistory are full /Scenic_Host paths, but this one is derived from baseUrl
	 * and takes the date appended after dtNow=.
	 */
	public static String GetTodaytraffic = baseUrl + "GetDaySpotCheckPerson?dtNow=";//抽查人次
	public static String GetHistory = "/Scenic_Host/CarDispatchStat.svc/rest/GetHistoryCarPassenger";
	/**
	 * 车辆数据转发，大屏统计
	 */
	public static String FindCarForArea = "/Scenic_Host/BaseBusinessConfig.svc/rest/FindCarForArea";
	public static String FindCarForRCStatis = "/Scenic_Host/BaseBusinessConfig.svc/rest/FindCarForRCStatis";
	public static String FindCarForRCDay = "/Scenic_Host/BaseBusinessConfig.svc/rest/FindCarForRCDay";
	public static String GetTicketNumForChannel = baseUrl + "GetTicketNumForChannel";//不同门票种类人数

	public static final String FindAreasByHeat = "/Scenic_host/BaseBusinessConfig.svc/Rest/FindAreasByHot";
	public static String Getcustomernum = baseUrl + "Getcustomernumfortype";//人数统计
	public static String Getsumforapply = baseUrl + "Getsumforapplyspotcode";//年票人数
	public static final String MoreCity = "MoreCity";
	public static final String MoreScenic = "MoreScenic";
	public static final String MoreTheme = "MoreTheme";
	/**
	 * This is a fixed absolute request with its query parameters already filled in, so it takes no
	 * prefix and no arguments.
	 */
	public static final String testUrl = "http://203.0.113.20:8093/switch/dev_bj_app/TSTC_Host/CarDispatchConfig.svc/rest/FindPointListNew?dtbefore=2016-07-16&dtend=2016-07-17&phone=20160322001";
	/**
	 * Unlike the /Scenic_Host paths it has no leading slash, so a prefix joined to it by plain
	 * concatenation must end with '/'.
	 */
	public static final String keygatherConfigUrl = "SOAS_Host/Configuration/ConfigurationService.svc/rest/GetConfig?key=keygather";

	/**
	 * state01 to state04 map to 0 to 3 and state05 to state07 map to 6 to 8, skipping 4 and 5.
	 */
	public static final int state01 = 0;
	public static final int state02 = 1;
	public static final int state03 = 2;
	public static final int state04 = 3;
	public static final int state05 = 6;
	public static final int state06 = 7;
	public static final int state07 = 8;

	/**
	 * The codes in this block are distinct from one another. Together with NEXT_ACTIVITY and
	 * Camera_List they cover 1, 2 and 10 to 25, so they can share one switch.
	 */
	public static final int USERNAME_FALSE = 21;
	public static final int PASSWORD_WRONG = 20;
	public static final int LOGIN_SUCCESS = 19;
	public static final int MSG_CHOOSE_SITE = 18;
	public static final int MSG_GET_CITY_SUCCESS = 17;
	public static final int MSG_GET_CITY_FALSE = 16;
	public static final int MSG_VIEWPAGER_CHANGE = 15;
	public static final int MSG_GET_HOME_DATA = 14;
	public static final int MSG_GET_DATA_FAIL_RETRY = 13;
	public static final int MESSAGE_FIRST_RUN_WAIT_PAGE = 11;
	public static final int MESSAGE_GET_GPU_INFO_SUCCESS = 12;
	public static final int MESSAGE_SUCCESS = 10;
	public static final int MSG_GET_DATA_SUCCEED = 1;
	public static final int MSG_GET_DATA_FAIL = 2;
	public static final int MSG_TARGET_LOCATION = 23;
	public static final int MSG_START_NAVI = 22;
	public static final int NEXT_ACTIVITY = 24;

//	报表分析
	public static final String cheliuliangtongji="operative/traffic";
	public static final String keliuliangtongji="operative/travelling";
	public static final String customercompare="operative/passengervolume";
	public static final String ticketcompare="operative/ticketssales";
	public static final String touristsourcecompare="operative/touristssource";
	public static final String tongxinlu="reports";

	public static final String shipinjiankong="monitored/video" ;
	// 运营概述
	public static final String yunyinggaishu="operative";
	public static final String daydata="operative/daydata";
	/**
	 * This holds the same string as cheliuliangtongji, so the two names point to one route.
	 */
	public static final String taffic="operative/traffic" ;
	public static final String menpiaosale="operative/sales";
	public static final String vehicleflow="operative/vehicleflow";
	public static final String vehicsource="operative/vehiclesource";
	
	//报表分析
	public static final int GET_TICKET_RESERVATION_REPORT_FAIL = 202;
	/**
	 * Result codes come in triples by hundreds, with success, fail and null ending in 1, 2 and 3:
	 * reservation 201 to 203, daily 101 to 103, monthly 301 to 303.
	 */
	public static final int GET_TICKET_RESERVATION_REPORT_NULL = 203;
	public static final int GET_TICKET_RESERVATION_REPORT_SUCCESS = 201;
	public static final int GET_DAILY_TICKETSALING_NULL = 103;
	public static final int GET_DAILY_TICKETSALING_FAIL = 102;
	public static final int GET_DAILY_TICKETSALING_SUCCESS = 101;
	
	public static final int GET_MONTHLY_TICKETSALING_NULL = 303;
	public static final int GET_MONTHLY_TICKETSALING_FAIL = 302;
	public static final int GET_MONTHLY_TICKETSALING_SUCCESS = 301;
	/**
	 * The yearly codes repeat the monthly numbers 301 to 303. A received code therefore cannot
	 * tell a yearly result from a monthly one, and a switch cannot list both names as separate
	 * case labels.
	 */
	public static final int GET_YEARLY_TICKETSALING_NULL = 303;
	public static final int GET_YEARLY_TICKETSALING_FAIL = 302;
	public static final int GET_YEARLY_TICKETSALING_SUCCESS = 301;

	/**
	 * Builds apkBaseUrl + "/admin/version/getApk/checkVersion.jhtml?appName=" + the encoded name +
	 * "&appVersion=" + the version. For example, appName "my app" with version 3 gives
	 * ...?appName=my%20app&appVersion=3. A null appName makes Encode return null, which
	 * concatenates as the text "null".
	 */
	public static String getApkUrl(String appName, int appVersion){
		return apkBaseUrl + "/admin/version/getApk/checkVersion"+ ".jhtml?appName="+
				EncodeUrl.getInstance().Encode(appName)+"&appVersion="+appVersion;
	}

	/**
	 * Read from the system property apkBaseUrl, falling back to the default host. It is set during
	 * class initialization, so outside callers of getApkUrl see it filled in.
	 */
	private static final String apkBaseUrl = System.getProperty("apkBaseUrl", "http://updates.example");

	public static int playPosition = -1; //记录播放的步骤
	/**
	 * These are 34 opaque colors (Color.rgb sets alpha to 255). An index of 34 or more throws, so
	 * wrapping with i % colors.length cycles through them for longer series.
	 */
	public static int[] colors={Color.rgb(254,149,112), Color.rgb(38, 125,222), Color.rgb(128, 128, 0),Color.rgb(41,158,254), Color.rgb(189, 80,171), Color.rgb(27,123, 0),
		Color.rgb(2,171, 8),Color.rgb(27,222, 94),Color.rgb(135, 50,253),Color.rgb(255, 100,95),Color.rgb(0, 217, 226),Color.rgb(255,201, 46),Color.rgb(255,158, 41),Color.rgb(255, 68, 1),Color.rgb(0, 191, 255),Color.rgb(139, 0, 0),Color.rgb(144, 238, 144),
		Color.rgb(224, 255, 255),Color.rgb(255, 218, 185),Color.rgb(255, 192, 203),Color.rgb(255, 182, 193), Color.rgb(220, 20, 60),Color.rgb(255,240,245), Color.rgb(219, 112, 147),
		Color.rgb(100, 149,237), Color.rgb(218, 112, 214), Color.rgb(225, 255, 255), Color.rgb(216, 191, 216), Color.rgb(0, 255, 255),Color.rgb(255, 0,255), Color.rgb(0, 128, 128), Color.rgb(75, 0, 130),
		Color.rgb(0, 255, 127), Color.rgb(0, 0, 205)};
	/**
	 * These are ten drawable ids in order 01 to 010, so images[i] is the (i+1)-th picture; the
	 * trailing comma adds no element.
	 */
	public static int[] images = { R.drawable.operate_num01,
			R.drawable.operate_num02, R.drawable.operate_num03,
			R.drawable.operate_num04, R.drawable.operate_num05,
			R.drawable.operate_num06, R.drawable.operate_num07,
			R.drawable.operate_num08, R.drawable.operate_num09,
			R.drawable.operate_num010, };
}
