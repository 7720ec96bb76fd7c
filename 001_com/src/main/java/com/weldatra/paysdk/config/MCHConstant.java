/*
 * Holds the payment SDK's shared configuration: channel and game identifiers, package names and
 * signatures, the MCH key, the base address and the server endpoint URLs. getInstance lazily
 * creates one shared object, whose constructor first collects field values in initChannelInfo and
 * then builds the endpoint URLs in initSDKChannelUrl by appending fixed paths to ipAddress. The
 * five channel fields come from ChannelFileReader, and when its promote id is an empty string they
 * are taken from MCApiFactory's map if one exists, otherwise from AppConfig defaults. Setters
 * replace single fields later without rebuilding any URL, so initSDKChannelUrl has to run again
 * for URLs to follow a new address.
 */
package com.weldatra.paysdk.config;

import android.text.TextUtils;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.AppConfig;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.ChannelFileReader;
import com.weldatra.paysdk.utils.MCLog;

/**
 * 支付常量类
 */
public class MCHConstant {

	private static final String TAG = "MCHConstant";
	/**
	 * Source of the channel fields; built in the constructor before initChannelInfo reads from it,
	 * and printed by toString.
	 */
	ChannelFileReader channelFile ;

	private String platformUserLoginUrl = "";  //用户登陆地址

	private String platformUserRegisterUrl = ""; //用户注册地址
	
	private String platformUserPhoneRegisterUrl = ""; //手机号注册地址

	private String goodsOrderInfoUrl = "";

	private String zfbVerificationOrderUrl = ""; //支付宝验证订单

	private String ptbPayOrderUrl = ""; //平台币支付

	private String payResultVerificationUrl = ""; //支付结果验证

	private String noticeGamePaySuccess = ""; //通知游戏支付成功

	private String verifyPhoneCodeUrl ; //获取手机验证码

	private String gamePacksList ; //游戏礼包列表接口地址

	private String packsCodeUrl ; //领取礼包码地址

	private String userInfoUrl ; //用户详细信息地址

	private String userBindPhoneUrl ; //用户绑定手机

	private String checkPhoneCode; //验证手机验证码

	private String forgetPasswordUrl ; //忘记密码接口

	private String userModifyNickname = ""; //修改玩家昵称

	private String noticeAddPTBUrl = ""; //充值成功通知

	private String addPTBRecordURL = ""; //充值记录

	private String queryUserPTBUrl = ""; //同步玩家平台币余额

	private String wftOrderInfoUrl = ""; //获取订单号

	private String gameRecodeUrl = ""; //游戏消费记录
	
	private String gameRecodeBindUrl = ""; //绑定消费记录
	

	/** 以下是微信支付相关 **/
	private String wxAppId;  //微信APPID
	public String wxShopId;  //微信商户号

	private String mchKey; //MCH密钥
	/**
	 * Prefix for the URLs built in initSDKChannelUrl; read from AppInfoProvider in initChannelInfo
	 * and never taken from the channel file, the map or AppConfig.
	 */
	private String ipAddress ; //接口地址
	/**
	 * promoteId through gameAppid are the five channel fields that initChannelInfo fills from the
	 * channel file, MCApiFactory's map or AppConfig, and that haveReadGameInfo checks.
	 */
	private String promoteId;
	private String promoteAccount;
	private String gameId;
	private String gameName;
	private String gameAppid;
	private String pckName;
	private String apkMd5Sign;
	private String pckNamePay;
	private String apkMd5SignPay;
	
	private String jbyOrderInfoUrl ; //聚宝云支付地址


	/**
	 * Filled on the first getInstance call; objects made directly through the public constructor
	 * are separate and do not replace it.
	 */
	private static MCHConstant instance ;

	/**
	 * The first call runs the constructor, which reads AppInfoProvider, the channel file and
	 * MCApiFactory's map once; values placed in that map after this call are not picked up by the
	 * shared object.
	 */
	public static MCHConstant getInstance(){
		if(instance == null) {
			instance = new MCHConstant();
		}
		return instance ;
	}
	/**
	 * Order matters: channelFile must exist before initChannelInfo reads it, and initChannelInfo
	 * must set ipAddress before initSDKChannelUrl prefixes it, otherwise every URL would start
	 * with the text null.
	 */
	public MCHConstant(){ 
		channelFile = new ChannelFileReader();
		initChannelInfo(); //初始化參數變量 
		initSDKChannelUrl() ;
	}

	/**
	 * Package names, signatures, mchKey and ipAddress are read first and kept on every path; the
	 * channel fields are then taken from the channel file and replaced as a group only when its
	 * promoteId is empty. Example: file promoteId empty and a map present with gameId "7" gives
	 * gameId "7" whatever the file held.
	 */
	private void initChannelInfo() {
		pckName = AppInfoProvider.getInstance().getPackageName();
		apkMd5Sign = AppInfoProvider.getInstance().getApkMd5Sign();
		pckNamePay = AppInfoProvider.getInstance().getPayPackageName();
		apkMd5SignPay = AppInfoProvider.getInstance().getPayApkMd5Sign();
		promoteId = channelFile.getPromoteId(); //获取推广渠道
		promoteAccount = channelFile.getPromoteAccount(); //获取推广渠道账号
		gameId = channelFile.getGameId(); //获取游戏id
		gameName = channelFile.getGameName(); //获取游戏名称
		gameAppid = channelFile.getGameAppid(); //获取游戏appid	
		mchKey = AppInfoProvider.getInstance().getMchKey(); //获取密钥
		ipAddress = AppInfoProvider.getInstance().getIpAddress(); //获取接口地址
		
		// Only an empty string triggers the fallback; a null promoteId from the channel file takes
		// the else branch and is logged as packed.
		if("".equals(promoteId)){
			MCLog.i(TAG,"该程序没有进行打包处理"); 
				// Fills only the five channel fields. Package names, signatures, mchKey and
				// ipAddress still come from AppInfoProvider.
				if(MCApiFactory.getMCApi().getMap()!=null){ //通过接口传入
					MCLog.i(TAG,"该程序没有进行打包处理，调用的设置的渠道参数"); 
					// Each value is cast to String, so a non-String entry throws
					// ClassCastException, and a missing key yields null, which later makes
					// haveReadGameInfo return false.
					promoteId = (String) MCApiFactory.getMCApi().getMap().get("promoteId");
					promoteAccount = (String)  MCApiFactory.getMCApi().getMap().get("promoteAccount");
					gameId = (String) MCApiFactory.getMCApi().getMap().get("gameId");
					gameName = (String) MCApiFactory.getMCApi().getMap().get("gameName");
					gameAppid = (String) MCApiFactory.getMCApi().getMap().get("gameAppid");
				}else{ //通过本地配置  
					MCLog.i(TAG,"该程序没有进行打包处理，调用的默认渠道参数"); 
					// Returns early when there is no default promote id. The fields keep the
					// channel-file values and the logging below is skipped.
					if(TextUtils.isEmpty(AppConfig.promoteId)){
		        		return;
		        	}
					// Only promoteId is tested for emptiness; the other four AppConfig values are
					// copied as they are, even when empty.
					promoteId = AppConfig.promoteId;
					promoteAccount = AppConfig.promoteAccount;
					gameId = AppConfig.gameId;
					gameName = AppConfig.gameName;
					gameAppid = AppConfig.gameAppid;
				  }
		}else{ 
			MCLog.i(TAG,"该程序已经进行打包处理"); 
		}
		MCLog.e(TAG, "promoteId = " + promoteId);
		MCLog.e(TAG, "promoteAccount = " + promoteAccount);
		MCLog.e(TAG, "gameId = " + gameId);
		MCLog.e(TAG, "gameName = " + gameName);
		MCLog.e(TAG, "gameAppid = " + gameAppid);
		MCLog.e(TAG, "ipAddress = " + ipAddress);
	}
	
	/**
	 * Each URL is ipAddress plus a fixed path, e.g. ipAddress X gives X/User/user_login and
	 * X/Pay/alipay_pay. Calling it again rebuilds these from the current ipAddress and overwrites
	 * any value set through setGameRecodeUrl or setGameRecodeBindUrl.
	 */
	public void initSDKChannelUrl() { 
		this.platformUserLoginUrl = ipAddress + "/User/user_login";
		this.platformUserRegisterUrl = ipAddress + "/User/user_register";
		this.platformUserPhoneRegisterUrl = ipAddress + "/User/user_phone_register" ;
		this.zfbVerificationOrderUrl = ipAddress + "/Pay/alipay_pay";
		this.ptbPayOrderUrl = ipAddress + "/Pay/platform_coin_pay";
		this.queryUserPTBUrl = ipAddress + "/User/user_platform_coin" ;
		this.gamePacksList = ipAddress + "/GameGift/gift_list";
		this.packsCodeUrl = ipAddress + "/GameGift/receive_gift";
		this.userInfoUrl = ipAddress + "/User/user_info" ;
		this.verifyPhoneCodeUrl = ipAddress + "/User/send_sms" ;
		this.userBindPhoneUrl = ipAddress + "/User/user_update_data" ;
		this.checkPhoneCode = ipAddress + "/User/verify_sms" ;
		this.forgetPasswordUrl = ipAddress + "/User/forget_password" ;
		this.jbyOrderInfoUrl = ipAddress + "/Pay/jubaobar_pay" ;
		// Same path as userBindPhoneUrl, so both getters return one endpoint.
		this.userModifyNickname = ipAddress + "/User/user_update_data" ;
		this.addPTBRecordURL = ipAddress + "/User/user_deposit_record" ;
		this.userUnBindPhoneUrl = ipAddress + "/User/user_phone_unbind" ;
		this.wftOrderInfoUrl = ipAddress + "/Pay/outher_pay" ;
		this.payResultVerificationUrl = ipAddress + "/Pay/pay_validation" ;
		this.noticeGamePaySuccess = ipAddress + "/GameNotify/game_pay_notify" ;
		this.gameRecodeUrl = ipAddress + "/Spend/spend_recond_list"; //游戏消费记录
		this.gameRecodeBindUrl = ipAddress + "/Spend/bind_spend_recond_list"; //绑定消费记录
	}
	
	/**
	 * True only when all five channel fields are non-null and non-empty. ipAddress and mchKey are
	 * not checked.
	 */
	public boolean haveReadGameInfo(){
		// A null from a missing map key or a field emptied through a setter makes this return
		// false.
		if(!TextUtils.isEmpty(gameId)&&!TextUtils.isEmpty(gameName)
				&&!TextUtils.isEmpty(gameAppid)&&!TextUtils.isEmpty(promoteId)
				&&!TextUtils.isEmpty(promoteAccount)){
			return true;
		}
		return false;
	}

	public String getPlatformUserLoginUrl() {
		return platformUserLoginUrl;
	}

	public String getPlatformUserRegisterUrl() {
		return platformUserRegisterUrl;
	}
	
	public String getGoodsOrderInfoUrl() {
		return goodsOrderInfoUrl;
	}
	public String getJbyOrderInfoUrl() {
		return jbyOrderInfoUrl;
	}
	public String getZfbVerificationOrderUrl() {
		return zfbVerificationOrderUrl;
	}

	public String getPtbPayOrderUrl() {
		return ptbPayOrderUrl;
	}

	public String getPayResultVerificationUrl() {
		return payResultVerificationUrl;
	}

	public String getNoticeGamePaySuccess() {
		return noticeGamePaySuccess;
	}

	/** 以下为微信支付参数获取 **/
	public String getWxAppId() {
		return wxAppId;
	}

	public String getWxShopId() {
		return wxShopId;
	}

	public String getGamePacksList() {
		return gamePacksList;
	}

	public String getUserInfoUrl() {
		return userInfoUrl;
	}

	public String getVerifyPhoneCodeUrl() {
		return verifyPhoneCodeUrl;
	}

	public String getUserBindPhoneUrl() {
		return userBindPhoneUrl;
	}

	public String getForgetPasswordUrl() {
		return forgetPasswordUrl;
	}

	public String getUserModifyNickname() {
		return userModifyNickname;
	}

	public String getNoticeAddPTBUrl() {
		return noticeAddPTBUrl;
	}

	public String getAddPTBRecordURL() {
		return addPTBRecordURL;
	}

	public String getMchKey() {
		return mchKey;
	}

	public String getPromoteId() {
		return promoteId;
	}

	public String getPromoteAccount() {
		return promoteAccount;
	}

	public String getGameId() {
		return gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public String getGameAppid() {
		return gameAppid;
	}

	public String getQueryUserPTBUrl() {
		return queryUserPTBUrl;
	}

	public String getPlatformUserPhoneRegisterUrl() {
		return platformUserPhoneRegisterUrl;
	}

	public String getWftOrderInfoUrl() {
		return wftOrderInfoUrl ;
	}
	
	public String getPacksCodeUrl(){
		return packsCodeUrl ;
	}

	/**
	 * wxAppId is only assigned here and stays null until this is called.
	 */
	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId ;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Only replaces the address; the URLs keep the old prefix until initSDKChannelUrl runs again.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setMchKey(String key) {
		mchKey = key;
	}

	/**
	 * The channel setters bypass the source selection in initChannelInfo; haveReadGameInfo judges
	 * whatever values they leave.
	 */
	public void setPromoteId(String promoteId) {
		this.promoteId = promoteId;
	}

	public void setPromoteAccount(String promoteAccount) {
		this.promoteAccount = promoteAccount;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setGameAppid(String gameAppid) {
		this.gameAppid = gameAppid;
	}

	public String getUserUnBindPhoneUrl() {
		return userUnBindPhoneUrl;
	}
	
	private String userUnBindPhoneUrl ; //解绑手机
	
	public String getGameRecodeUrl(){
		return gameRecodeUrl ;
	}
	
	/**
	 * The value lasts until initSDKChannelUrl runs again and rebuilds it from ipAddress.
	 */
	public void setGameRecodeUrl(String gameRecodeUrl){
		this.gameRecodeUrl = gameRecodeUrl ;
	}
	public String getGameRecodeBindUrl() {
		return gameRecodeBindUrl;
	}
	public void setGameRecodeBindUrl(String gameRecodeBindUrl) {
		this.gameRecodeBindUrl = gameRecodeBindUrl;
	}


	/**
	 * pckName, apkMd5Sign and their Pay variants are fixed at construction; the class has no
	 * setters for them.
	 */
	public String getPckName(){
		return pckName ;
	}

	public String getApkMd5Sign(){
		return apkMd5Sign ;
	}

	public String getCheckPhoneCode() {
		return checkPhoneCode ;
	}

	public String getPckNamePay() {
		return pckNamePay;
	}

	public String getApkMd5SignPay() {
		return apkMd5SignPay;
	}

	/**
	 * The output includes mchKey and the channel parameters.
	 */
	@Override
	public String toString() {
		// Built from the current field values, so the URLs shown are those left by the last
		// initSDKChannelUrl call or setter.
		return "MCHConstant [fileUtil=" + channelFile + ", platformUserLoginUrl="
				+ platformUserLoginUrl + ", platformUserRegisterUrl="
				+ platformUserRegisterUrl + ", platformUserPhoneRegisterUrl="
				+ platformUserPhoneRegisterUrl + ", goodsOrderInfoUrl="
				+ goodsOrderInfoUrl + ", zfbVerificationOrderUrl="
				+ zfbVerificationOrderUrl + ", ptbPayOrderUrl=" + ptbPayOrderUrl
				+ ", payResultVerificationUrl=" + payResultVerificationUrl
				+ ", noticeGamePaySuccess=" + noticeGamePaySuccess
				+ ", verifyPhoneCodeUrl=" + verifyPhoneCodeUrl
				+ ", gamePacksList=" + gamePacksList + ", packsCodeUrl="
				+ packsCodeUrl + ", userInfoUrl=" + userInfoUrl
				+ ", userBindPhoneUrl=" + userBindPhoneUrl
				+ ", forgmentPasswordUrl=" + forgetPasswordUrl
				+ ", userModifyNickname=" + userModifyNickname
				+ ", noticeAddPTBUrl=" + noticeAddPTBUrl + ", addPTBRecordURL="
				+ addPTBRecordURL + ", queryUserPTBUrl=" + queryUserPTBUrl
				+ ", wftOrderInfoUrl=" + wftOrderInfoUrl + ", gameRecodeUrl="
				+ gameRecodeUrl + ", gameRecodeUrl_b=" + gameRecodeBindUrl
				+ ", wxAppId=" + wxAppId + ", wxShopId=" + wxShopId
				+ ", MCHKEY=" + mchKey + ", ipAddress=" + ipAddress
				+ ", promoteId=" + promoteId + ", promoteAccount="
				+ promoteAccount + ", gameId=" + gameId + ", gameName="
				+ gameName + ", gameAppid=" + gameAppid + ", pckName="
				+ pckName + ", apkmd5sign=" + apkMd5Sign + "]";
	}

}
