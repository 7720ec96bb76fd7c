/*
 * Holds the SDK's channel, game and key settings and the server endpoint addresses, built once
 * through a lazily created shared instance. The constructor first reads values from
 * AppInfoProvider and a ChannelFileReader. When the channel file gives an empty promote id, it
 * falls back to the MCApi map or the bean defaults. Only then does it derive every endpoint by
 * prefixing ipAddress to a fixed path. Callers read the results through getters, and setters
 * change single stored values in place. The URL fields are rebuilt only when initUrls runs.
 */
package com.weldatra.paysdk.config;

import android.text.TextUtils;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.utils.AppInfoProvider;
import com.weldatra.paysdk.utils.ChannelFileReader;
import com.weldatra.paysdk.utils.MCLog;

public class AppConfig {

	/**
	 * Public and mutable, so a caller can overwrite it; getVersion returns whatever it holds at
	 * the time.
	 */
	public String version = "4.6.0";
	
	public static String defaultValue = "0";

	/**
	 * Shared instance returned by getInstance; stays null until the first call, which runs the
	 * full constructor.
	 */
	private static AppConfig instance;

	/**
	 * Source of the promote, game and channel values; created in the constructor before
	 * initConfigFromSdk reads from it.
	 */
	ChannelFileReader channelFile;
	
	//登录接口
	private String platformUserLoginUrl = "";
	//注册接口
	private String platformUserRegisterUrl = "";
	//手机号注册接口
	private String platformUserPhoneRegisterUrl = "";
	//走random 的手机号注册接口
	private String platformUserPhoneRegisterRandomUrl = "";
	//上传订单到服务器接口
	private String goodsOrderInfoUrl = "";
	//支付宝订单校验接口
	private String zfbVerificationOrderUrl = "";
	private String iPayOrderUrl = "";
	private String frontNotifyUrl;
	//虚拟币支付接口
	private String ptbPayOrderUrl = "";
	//支付结果验证接口
	private String payResultVerificationUrl = "";
	//通知服务器游戏支付成功接口
	private String noticeGamePaySuccessUrl = "";

	private String countInstallUrl;

	private String countEnterPayUrl;
	//发送短信验证码接口
	private String verifyPhoneCodeUrl;
	//游戏礼包列表
	private String gamePacksListUrl;
	//领取礼包码地址接口
	private String packsCodeUrl;
	//获取用户信息
	private String userInfoUrl;
	//手机号验证接口
	private String verifySmsUrl;
	//绑定手机号接口
	private String userBindPhoneUrl;
	
	//忘记密码
	private String forgetPasswordUrl;
	//修改nickname接口
	private String userModifyNicknameUrl = "";
	//通知服务器游戏充值虚拟币成功接口
	private String noticeAddPTBUrl = "";
	//代币充值记录接口
	private String addPTBRecordUrl = "";
	//常见问题接口
	private String problemUrl = "";
	private String questionUrl = "";
	//查询用户虚拟币接口
	private String queryUserPTBUrl = "";
	private String wftOrderInfoUrl = "";


	private String wxPayUrl = "";

	//游戏消费记录接口
	private String gameRecodeUrl = "";
	private String gameRecodeBindUrl = "";

	//微信的相关参数
	private String wxAppId;
	public String wxShopId;
	

	private String mchKey;
	
	private String ipAddress;
	
	private String promoteId;
	
	private String promoteAccount;
	
	private String gameId;
	
	private String gameName;
	
	private String gameAppid;
	
	/**
	 * Start empty but are always replaced by the channel file's values in initConfigFromSdk;
	 * unlike the promote and game fields, no fallback applies to them.
	 */
	private String channelCode = "";
	private String channelSubCode = "";

	//手机绑定接口
	private String phoneBindUrl;
	//检查是否能解绑
	private String phoneUnbindCheckUrl;
	//手机解绑接口
	private String userPhoneUnbindUrl;
	//手机换绑接口
	private String phoneBindUpdateUrl;

	private String jubaobarPayUrl;

	private String pckName;
	private String apkMd5Sign;
	private String pckNamePay;
	private String appKey;
	private String appSecret;

	public String getChannelCode() {
		return channelCode;
	}

	public String getChannelSubCode() {
		return channelSubCode;
	}

	public String getVersion() {
		return version;
	}

	public String getCountInstallUrl() {
		return countInstallUrl;
	}

	/**
	 * Creates the instance on first use, so the first caller pays for reading both sources and
	 * building the URLs; every later call returns that same object, so any setter call is seen by
	 * all holders.
	 */
	public static AppConfig getInstance() {
		if (instance == null)
			instance = new AppConfig();
		return instance;
	}

	/**
	 * Order matters: initConfigFromSdk must run before initUrls because every URL is built from
	 * ipAddress, which is only set there. Being public, the constructor also allows instances
	 * separate from the shared one.
	 */
	public AppConfig() {
		channelFile = new ChannelFileReader();
		initConfigFromSdk();
		initUrls();

	}

	/**
	 * Package name, signature, pay package, app key, secret, merchant key and address come from
	 * AppInfoProvider; promote, game and channel values come from the channel file. Only the five
	 * promote and game fields can be replaced afterwards.
	 */
	private void initConfigFromSdk(){
		pckName = AppInfoProvider.getInstance().getPackageName();
		apkMd5Sign = AppInfoProvider.getInstance().getApkMd5Sign();
		pckNamePay = AppInfoProvider.getInstance().getPayPackageName();
		appKey=AppInfoProvider.getInstance().getAppKey();
		appSecret = AppInfoProvider.getInstance().getAppSecret();
		promoteId = channelFile.getPromoteId();
		promoteAccount = channelFile.getPromoteAccount();
		gameId = channelFile.getGameId();
		gameName = channelFile.getGameName();
		gameAppid = channelFile.getGameAppid();
		channelCode = channelFile.getChannelCode();
		channelSubCode = channelFile.getChannelSubCode();

		mchKey = AppInfoProvider.getInstance().getMchKey();
		ipAddress = AppInfoProvider.getInstance().getIpAddress();
		// Only an empty string counts as the unpacked case; a null promote id from the channel
		// file takes the else branch and is kept as is.
		if("".equals(promoteId)) {
            //未打包处理
            MCLog.i("MCHConstant", "该程序没有进行打包处理");
            // With no map set on the MCApi, the bean AppConfig statics are copied, and only when
            // their promoteId is non-empty; otherwise the channel file values stay. The return
            // here skips the value logging below.
            if (null == MCApiFactory.getMCApi().getMap()) {
                MCLog.i("MCHConstant", "没有配置的参数");
                // The local default channel values, used only when a default promote id is set.
                if (!TextUtils.isEmpty(com.weldatra.paysdk.bean.AppConfig.promoteId)) {
                    promoteId = com.weldatra.paysdk.bean.AppConfig.promoteId;
                    promoteAccount = com.weldatra.paysdk.bean.AppConfig.promoteAccount;
                    gameId = com.weldatra.paysdk.bean.AppConfig.gameId;
                    gameName = com.weldatra.paysdk.bean.AppConfig.gameName;
                    gameAppid = com.weldatra.paysdk.bean.AppConfig.gameAppid;
                }
                return;
            }

            MCLog.i("MCHConstant","该程序没有进行打包处理，调用的设置的渠道参数");
            // Each value is cast to String, so a missing key leaves the field null and a
            // non-String value throws ClassCastException, aborting construction. The map is
            // fetched again for each key.
            promoteId = (String) MCApiFactory.getMCApi().getMap().get("promoteId");
            promoteAccount = (String) MCApiFactory.getMCApi().getMap().get("promoteAccount");
            gameId = (String) MCApiFactory.getMCApi().getMap().get("gameId");
            gameName = (String) MCApiFactory.getMCApi().getMap().get("gameName");
            gameAppid = (String) MCApiFactory.getMCApi().getMap().get("gameAppid");
        }else {
            MCLog.i("MCHConstant", "该程序已经进行打包处理");
        }

		// Reached only for packed builds or when a map was supplied.
		MCLog.e("MCHConstant", "promoteId = "+promoteId);
        MCLog.e("MCHConstant", "promoteAccount = "+promoteAccount);
        MCLog.e("MCHConstant", "gameId = "+gameId);
        MCLog.e("MCHConstant", "gameName = "+gameName);
        MCLog.e("MCHConstant", "gameAppid = "+gameAppid);
		//密钥不写入日志
		MCLog.e("MCHConstant", "MCHKEY = "+(TextUtils.isEmpty(mchKey) ? "" : "******"));
		MCLog.e("MCHConstant", "ipAddress = "+ipAddress);

	}
	/**
	 * Prefixes ipAddress to a fixed path for each endpoint; for an address A the login URL becomes
	 * A/User/user_login. A null address yields URLs that start with the text null, since Java
	 * string concatenation prints a null reference that way.
	 */
	public void initUrls() {
		platformUserLoginUrl = ipAddress + "/User/user_login";
		platformUserRegisterUrl = ipAddress + "/User/user_register";
		platformUserPhoneRegisterUrl = ipAddress + "/User/user_phone_register";
		// Ends in an underscore rather than a complete path segment, unlike the other register
		// URL.
		platformUserPhoneRegisterRandomUrl = ipAddress
				+ "/User/user_phone_register_";
		
		zfbVerificationOrderUrl = ipAddress + "/Pay/alipay_pay";
		ptbPayOrderUrl = ipAddress + "/Pay/platform_coin_pay";
		queryUserPTBUrl = ipAddress + "/User/user_platform_coin";
		gamePacksListUrl = ipAddress +"/GameGift/gift_list";
		packsCodeUrl = ipAddress+ "/GameGift/receive_gift";
		userInfoUrl = ipAddress+"/User/user_info";
		verifyPhoneCodeUrl = ipAddress + "/User/send_sms";
		// Shares its path with userModifyNicknameUrl below, so both getters return the same
		// address.
		userBindPhoneUrl = ipAddress + "/User/user_update_data";
		verifySmsUrl = ipAddress + "/User/verify_sms";
		forgetPasswordUrl = ipAddress + "/User/forget_password";
		jubaobarPayUrl = ipAddress + "/Pay/jubaobar_pay";
		userModifyNicknameUrl = ipAddress + "/User/user_update_data";
		addPTBRecordUrl = ipAddress + "/User/new_user_deposit_record";
		userPhoneUnbindUrl = ipAddress +"/User/user_phone_unbind";
		wftOrderInfoUrl=ipAddress+"/Pay/outher_pay";

		// Paths keep their own letter case: lower-case pay here and user further down, while other
		// endpoints use Pay and User.
		wxPayUrl = ipAddress+"/pay/wx_pay";

		payResultVerificationUrl = ipAddress + "/Pay/pay_validation";
		noticeGamePaySuccessUrl = ipAddress + "/GameNotify/game_pay_notify";
		gameRecodeUrl = ipAddress +"/Spend/spend_recond_list";
		gameRecodeBindUrl = ipAddress+"/Spend/bind_spend_recond_list";
		problemUrl = ipAddress+"/user/get_problem";
		questionUrl = ipAddress+"/user/get_question";
		iPayOrderUrl = ipAddress + "/IPay/ipay_pay";
		frontNotifyUrl = ipAddress + "/IPay/front_notify";
		phoneUnbindCheckUrl = ipAddress  + "/user/phone_unbind_check";
		phoneBindUrl = ipAddress + "/user/phone_bind";
		phoneBindUpdateUrl = ipAddress  + "/user/phone_bind_update";
		countInstallUrl = ipAddress + "/count/count_install";
		countEnterPayUrl = ipAddress + "/count/count_enter_pay";
	}
	
	/**
	 * Logs the five values, then returns true only when gameId, gameName, gameAppid, promoteId and
	 * promoteAccount are all non-null and non-empty, as TextUtils.isEmpty treats both null and the
	 * empty string as empty. When the fallback in initConfigFromSdk finds nothing, an empty
	 * promote id from the channel file makes this false.
	 */
	public boolean isGameInfoComplete(){
		
		MCLog.e("MCHConstant", "mch_properties：gameId="+gameId +
                "\ngameName="+gameName+
                "\ngameAppid:"+gameAppid+
                "\npromoteId:"+promoteId+
                "\npromoteAccount:"+promoteAccount);
		if(!TextUtils.isEmpty(gameId)
		&&!TextUtils.isEmpty(gameName)
		&&!TextUtils.isEmpty(gameAppid)
		&&!TextUtils.isEmpty(promoteId)
		&&!TextUtils.isEmpty(promoteAccount))
		return true;
		return false;
		
	}

	public String getCountEnterPayUrl() {
		return countEnterPayUrl;
	}

	public String getPhoneUnbindCheckUrl() {
		return phoneUnbindCheckUrl;
	}

	public String getPhoneBindUrl() {
		return phoneBindUrl;
	}

	public String getUserLoginUrl() {
		return platformUserLoginUrl;
	}

	public String getUserRegisterUrl() {
		return platformUserRegisterUrl;
	}

	public String getJubaobarPayUrl() {
		return jubaobarPayUrl;
	}
	
	public String getZfbVerificationOrderUrl() {
		return zfbVerificationOrderUrl;
	}

	public String getIPayOrderUrl() {
		return iPayOrderUrl;
	}

	public String getFrontNotifyUrl() {
		return frontNotifyUrl;
	}

	public String getPtbPayOrderUrl() {
		return ptbPayOrderUrl;
	}

	/**
	 * wxAppId is set only through setWxAppId; nothing in the constructor assigns it, so it is null
	 * until then.
	 */
	public String getWxAppId() {
		return wxAppId;
	}

	public String getGamePacksListUrl() {
		return gamePacksListUrl;
	}

	public String getPhoneBindUpdateUrl() {
		return phoneBindUpdateUrl;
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

	public String getAddPTBRecordUrl() {
		return addPTBRecordUrl;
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

	public String getPlatformUserPhoneRegisterRandomUrl() {
		return platformUserPhoneRegisterRandomUrl;
	}

	public String getPacksCodeUrl() {
		return packsCodeUrl;
	}

	public void setWxAppId(String wxAppId) {
		this.wxAppId = wxAppId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Changes only the stored address. The URLs keep the old address until initUrls runs.
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setMchKey(String mchKey) {
		this.mchKey = mchKey;
	}

	/**
	 * These setters change only the stored value; getters return the new value at once, and no URL
	 * depends on these fields.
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

	public String getUserPhoneUnbindUrl() {
		return userPhoneUnbindUrl;
	}

	public String getGameRecodeUrl() {
		return gameRecodeUrl;
	}

	public String getPckName() {
		return pckName;
	}

	public String getApkMd5Sign() {
		return apkMd5Sign;
	}

	public String getPckNamePay() {
		return pckNamePay;
	}

	public String getUserModifyNicknameUrl() {
		return userModifyNicknameUrl;
	}

	public String getWftOrderInfoUrl() {
		return wftOrderInfoUrl;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getQuestionUrl() {
		return questionUrl;
	}

	public String getProblemUrl() {
		return problemUrl;
	}

	/**
	 * Built from current field values at call time, so it reflects any setter calls; it embeds the
	 * channel file reader through its own toString and labels the result MCHConstant.
	 */
	@Override
	public String toString() {
		return "MCHConstant [fileUtil=" + channelFile
				+ ", platformUserLoginUrl=" + platformUserLoginUrl
				+ ", platformUserRegisterUrl=" + platformUserRegisterUrl
				+ ", platformUserPhoneRegisterUrl="
				+ platformUserPhoneRegisterUrl
				+ ", "
				+ " platformUserPhoneRegisterRandomUrl="
				+ platformUserPhoneRegisterRandomUrl + ","
				+ "goodsOrderInfoUrl=" + goodsOrderInfoUrl
				+ ", zfbVerificationOrderUrl=" + zfbVerificationOrderUrl
				+ ", ptbPayOrderUrl=" + ptbPayOrderUrl
				+ ", payResultVerificationUrl=" + payResultVerificationUrl
				+ ", noticeGamePaySuccess=" + noticeGamePaySuccessUrl
				+ ", verifyPhoneCodeUrl=" + verifyPhoneCodeUrl
				+ ", gamePacksList=" + gamePacksListUrl + ", packsCodeUrl="
				+ packsCodeUrl + ", userInfoUrl=" + userInfoUrl
				+ ", userBindPhoneUrl=" + userBindPhoneUrl
				+ ", forgmentPasswordUrl=" + forgetPasswordUrl
				+ ", userModifyNickname=" + userModifyNicknameUrl
				+ ", noticeAddPTBUrl=" + noticeAddPTBUrl + ", addPTBRecordURL="
				+ addPTBRecordUrl + ", queryUserPTBUrl=" + queryUserPTBUrl +", wftOrderInfoUrl="+ wftOrderInfoUrl +", gameRecodeUrl="+gameRecodeUrl +", gameRecodeUrl_b="+gameRecodeBindUrl+", wxAppId=" + wxAppId
				+ ", wxShopId="+wxShopId+", MCHKEY=" + mchKey + ", ipAddress=" + ipAddress
				+ ", promoteId=" + promoteId + ", promoteAccount="
				+ promoteAccount + ", gameId=" + gameId + ", gameName="
				+ gameName + ", gameAppid=" + gameAppid + ", pckName=" + pckName + ", apkmd5sign=" + apkMd5Sign + "]";
	}

	
}
