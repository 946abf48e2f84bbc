/*
 * Declares, as Java methods with no bodies, a large set of native entry points, so each call
 * passes its arguments straight into a loaded native library and the Java side adds no checks or
 * logic of its own. Four of them are instance methods that need a GameSdkNative object built with
 * the implicit no-argument constructor, and all the rest are static. The first static call or
 * construction initializes the class, which runs the static block before any native body. Many
 * names are overloaded, and the compiler picks the entry from the count and static types of the
 * arguments.
 */
package com.ads.core;

import box.BoxAdProvider;

import android.support.util._5IWMJ7;

import java.util.HashMap;

/**
 * Natives link by package, class, method name and parameter types, so renaming, moving or
 * re-typing any declaration here leaves calls to it throwing UnsatisfiedLinkError. Overloaded
 * names such as orderPay, TJPay or gameSystemQuery can only be told apart on the native side by
 * their parameter signatures, so reordering their parameters breaks the link just as badly.
 */
public class GameSdkNative {
    /**
     * Instance native, so a caller first needs new GameSdkNative(); no constructor is declared, so
     * the default one applies and sets up no state.
     */
    public native void showTipDialog(String msg, String tips);
    public native void showCdKeyDialog(String baseurl);//兑换码

    static {
        // Runs once when the class is first initialized. Its place after two method declarations
        // does not matter, because static blocks run at initialization whatever their position,
        // and it runs before the body of whichever native call triggered that initialization.
        _5IWMJ7.classesInit0(52);
    }

    /**
     * Its only parameter is a BoxAdProvider, the one type in this class's signatures that comes
     * from outside java.lang and java.util, so this declaration is what ties the class to the box
     * package.
     */
    public native void registerBoxCallback(BoxAdProvider callback);

    /**
     * Last of the four instance natives; every declaration after this one is static and needs no
     * object.
     */
    public native void checkAndShowDialogIfBlacklist();

    public static native void wordFilterUpdate();

    /**
     * The result is a reference type, so Java allows it to be null, and the declaration carries no
     * annotation that says otherwise.
     */
    public static native String wordFilter(String msg);

    public static native void d(String tag, String msg);

    /**
     * Overloaded with TJEventValue(String, HashMap, int) further down. A String second argument
     * selects this one, while TJEventValue("a", null, 1) fails to compile, because null fits both
     * String and HashMap and neither type is more specific.
     */
    public static native void TJEventValue(String msg, String label, int index);

    public static native void TJChargeResult(String lable);

    /**
     * First of three TJCustomEvent overloads. TJCustomEvent("a") comes here and TJCustomEvent("a",
     * "b") goes to the String pair below. TJCustomEvent("a", null) is ambiguous between the String
     * and HashMap two-argument forms, so the compiler rejects it.
     */
    public static native void TJCustomEvent(String msg);

    public static native void TJCustomEvent(String result, String lable);

    /**
     * The map parameter is typed HashMap rather than Map. A LinkedHashMap is accepted because it
     * is a subclass, but a TreeMap or a Map.of result must be copied into a HashMap first, and the
     * same holds for every HashMap parameter in this class.
     */
    public static native void TJCustomEvent(String msg, HashMap<String, String> map);

    public static native void TJEventValue(String adType, HashMap<String, String> valueMap, int valueIndex);

    /**
     * Pairs with the double-first form below. TJPayAndBuy(1, "x", 2, 3, 4) compiles to that one,
     * since int literals widen to double, while string first and fourth arguments select this
     * declaration.
     */
    public static native void TJPayAndBuy(String msg, String label, int index, String msg2, int index2);

    public static native void TJPayAndBuy(double amount, String label, int index, double price, int index2);

    /**
     * TJPay(10, 5, 1) lands here, with 10 and 5 widened to 10.0 and 5.0. The String overload below
     * is reached with string arguments, and TJPay(null, null, 1) also reaches it because null
     * cannot convert to double.
     */
    public static native void TJPay(double amount, double coin, int index);

    public static native void TJPay(String amount, String coin, int index);

    public static native void TJPayCharge(String msg, int index, int index2);

    public static native void TJBuy(String msg, int index, double price);

    public static native void TJUse(String msg, int index, double price);

    /**
     * This form takes four parameters and TJBonus(double, int) takes two, so the argument count
     * alone decides which native is called.
     */
    public static native void TJBonus(String msg, int index, double price, int index2);

    public static native void TJBonus(double price, int index);

    public static native void TJProfileSignIn(String msg, String label);

    public static native void TJProfileSignOff();

    public static native void share(String msg);

    /**
     * share(null) does not compile, because null matches share(String) and this HashMap form
     * equally.
     */
    public static native void share(HashMap<String, String> map);

    public static native void openMarket(String msg);

    public static native void openUrl(String msg);

    public static native void openUserAgreement();

    public static native void openPrivacyPolicy();

    /**
     * Returns a primitive boolean, so the Java caller receives true or false and never null; the
     * same holds for every boolean, int and long result in this class.
     */
    public static native boolean grantedPermission(String result);

    public static native void requestPermissions(String result);

    public static native void showToast(String result);

    public static native void showMsgAD(String msg, String label);

    public static native void closeMSGAD(String msg);

    /**
     * time is a long. An int argument such as 5000 widens to 5000L, but a literal beyond
     * Integer.MAX_VALUE, for example 3000000000, must carry the L suffix or the call will not
     * compile. shockPhoneTime below follows the same rule.
     */
    public static native void notifyNotification(int index, String msg, long time, int index2, HashMap<String, String> key);

    public static native boolean openNotificationSettings();

    public static native void setNodeInfo(String msg);

    public static native String getAutoNodeInfo();

    public static native void exposure(String label, String msg);

    public static native void checkOrderId(String adId);

    public static native String consumePayOrder(String msg);

    public static native void shockPhone();

    public static native void shockPhoneTime(long time);

    public static native String getNativeData(String index);

    public static native void setSceneName(String result);

    public static native int getNetState();

    public static native void openQuestionnaire(String result);

    public static native void setDomainType(int type);


    public static native void updateADCfg();

    public static native String getRemoteUrl(String label, String msg);

    public static native String getHostUrl(String key, String text);

    public static native int getMarketType();

    public static native String getSignature();

    public static native void applicationExit();

    public static native int getCurBatteryLev();

    public static native void openAuth();

    public static native void setAuthForceClose(boolean isForceClose);

    public static native void initGameConfig(int index);

    public static native void replenishmentPayOrder();

    public static native void openClientCenter(String label, String title, boolean success);

    public static native void contentLayoutMoveUp();

    public static native boolean isSupportExit();

    public static native void openWxCustomer(String msg, String msg2);

    public static native void openInnerUrl(String url);

    public static native void OpenWebGLGame(String url);

    public static native void openMiniProgram(String msg, String msg2);

    public static native boolean getAuditSwitch();

    public static native void certification(String phone, String result);

    public static native void finishLevel(String msg, String msg2);

    public static native void startLevel(String msg);

    public static native void failLevel(String msg, String msg2);


    public static native void updateWxInfoUserData(String msg, String msg2, String msg3, String msg4);

    public static native void openQuestionH5(String result);


    public static native void useCDKey(String result);

    public static native void hideUpdateWin();

    public static native void login(int msg);

    public static native void loginAndGetUserInfo(int msg);

    public static native void setLogFlag(boolean enable);

    public static native void setDebug(boolean open);

    public static native void downloadApp(String input);

    /**
     * openFeedback has zero-, one- and two-string forms, here and near getQuestionResState, so
     * adding or dropping an argument still compiles but switches to another native entry.
     */
    public static native void openFeedback(String input);

    public static native boolean isPatch();

    public static native String getVerName();

    public static native void getVerForNet();

    public static native boolean getKeyEnable();

    public static native void setKeyEnable(boolean enable);

    public static native boolean redeemEnable();

    public static native boolean CDKeyIsSupport();

    public static native void showYXDebugDialog();

    public static native void onPageStart(String msg);

    public static native void onPageEnd(String msg);

    public static native void pvpBindWX(String msg, String key, String value);

    public static native void pvpLogin(String fact, String symbol, String text);

    public static native void pvpWithDrawList(int msg, int type);

    public static native void pvpWithDraw(String msg);

    public static native void pvpAdReport(int type);

    public static native void getSurveyVerForNet();

    public static native int getSurveyResState();

    public static native void getSurveyWinConfig();

    public static native void openSurveyH5(String url);

    public static native int openZfbDp();

    public static native void rankListUserData(String msg, String label);

    public static native void getGameNoticeConfig();

    public static native void setGameName(String result);

    public static native void getLoginNoticeConfig();

    public static native void openFeedback(String msg, String label);

    public static native void openFeedback();

    public static native void setCommonParameter(String result);

    public static native void getQuestionWinConfig();

    public static native int getQuestionResState();

    public static native void upScoreUserData(String msg, String label);

    /**
     * orderPay has many overloads, and Java picks one at compile time from the argument count and
     * static types. For example, orderPay(3) goes to orderPay(int), orderPay("id") to
     * orderPay(String), orderPay(3, 5) to orderPay(int, int), orderPay("d", 5) to this form and
     * orderPay(3, "a") to orderPay(int, String). orderPay(null) and orderPay(3, null) do not
     * compile, because null matches both a String and a HashMap parameter. A new overload with a
     * reference type at a position that already takes String can break existing null-literal calls
     * in the same way.
     */
    public static native void orderPay(String msg, String data);

    /**
     * orderPay(String, int) here and orderPay(int, String) further down both exist, so swapping
     * the two arguments still compiles but reaches a different native entry instead of failing.
     */
    public static native void orderPay(String data, int price);

    /**
     * Matches the int-first eight-argument form below in every position but the first, so
     * orderPay("n", ...) and orderPay(5, ...) with identical remaining arguments reach different
     * natives.
     */
    public static native void orderPay(String orderName, int num, String data, String price, int result, String msg, String orderId, String extra);

    public static native void orderPay(String orderName, int num, int result, String msg);

    public static native void orderPay(String orderName, int num, String msg);

    public static native void orderPay(HashMap<String, String> data);

    /**
     * orderPayWithType has a String-first form and an int-first form with identical int, int,
     * String tails, so the type of the first argument alone decides which one runs.
     */
    public static native void orderPayWithType(String orderId, int price, int supplierOrderStatus, String msg);

    public static native void orderPay(boolean flag, String payAmount);

    public static native void orderPay(int index);

    public static native void orderPay(int index, int amount);

    public static native void orderPay(int index, HashMap<String, String> data);

    public static native void orderPay(int index, int price, String array);

    public static native void orderPay(int index, int price, int amount, String array);

    public static native void orderPay(int index, String array);

    public static native void orderPay(int index, int index2, String array, String price, int index3, String msg, String msg2, String msg3);

    public static native void orderPay(int index, int index2, String array, String price, int index3, String msg, String msg2, String msg3, String msg4);

    public static native void orderPayWithType(int index, int rewardPhone, int payType, String msg);

    public static native void orderPay(String orderId);

    /**
     * The fourth parameter is a float, so cashMoney(1, "n", "x", 1.5, 2) fails to compile and
     * needs 1.5f or a cast, while an int such as 2 widens without one.
     */
    public static native void cashMoney(int result, String number, String nickName, float msg, int label);

    public static native void upLoadFile(String name, String result);

    public static native void inviteLogin();

    public static native void inviteVisit();

    public static native void inviteShare();

    public static native void inviteADReport(int result);

    public static native void invitePassReport(int result);

    public static native void inviteGetRankInfo();

    public static native String getTasksActvitys();

    public static native void openActivityWeb(String dayNum, String kids);

    public static native void openActivityNotice();

    public static native void openActivityPage();

    public static native void openDialogWeb(String gameId, String hobby);

    public static native String getOpenGLVersion();

    /**
     * All four trailing parameters are int, so any reordering of them compiles without complaint;
     * only the leading String is distinct by type.
     */
    public static native void sumbitRankData(String value, int index, int index2, int index3, int index4);

    public static native void getUserInfo(int baodu);

    public static native void openExitGame();

    public static native void getOrderData(String orderId);

    public static native void getOrderDataV3(String orderId);

    public static native void getProdouctData();

    public static native void getProdouctDataV3();

    public static native void updateOrderState(String orderId);

    public static native void updateOrderStateV3(String orderId);

    public static native void openIntegralActivity();

    public static native void openNewIntegralActivity(String orderId);

    public static native void openNewIntegralActivityV3(String orderId);

    public static native String nativeGetConfigString();

    public static native void getWeChatInfo(int orderId);

    public static native void reportUserGameInfo(String value, String chainId, int index, String msg, String msg2, String label, int index2, int index3, String msg3);

    public static native int openDeepLink(String debugServer);

    public static native void openAutoPos(String pos);

    public static native void setGameSystemUrl(String baseUrl);

    /**
     * The two gameSystemReport forms differ only in the fifth parameter, String or HashMap, so
     * passing null there is ambiguous and will not compile.
     */
    public static native void gameSystemReport(String eventType, int level, int sdkVersion, int role, String baseUrl, String log, String timeReport);

    public static native void gameSystemReport(String eventType, int level, int sdkVersion, int role, HashMap<String, String> extMap, String log, String timeReport);

    public static native void setTrackArtifact(String order);

    public static native void setALiYunUpData(String startTime);

    public static native void setTjParameter(String data);

    public static native void getAccountLevel();

    public static native void reportUserData(String data);

    public static native void reportIntegral(String baseUrl);

    public static native void reportBalance(int balance, int type);

    public static native void netCashAwardCoins(int totalScore);

    public static native void netCashQuickAward(int score, String openId, int level);

    public static native String getConfigVigameValue(String configKey);

    public static native String getConfigValue(String configKey);

    public static native String getCustomSwitch(String crossGameAdCfg);

    public static native void getCashConfig();

    public static native void netCashLogin();

    public static native void netCashWXLogin(String record, String imei, String encId, String areaFull);

    public static native void netCashGetRequireWithDraw(String accessToken, String event, float token);

    public static native void netCashGetRecordRequire(String event);

    public static native void netCashLimitWithdraw(String subFailUrl, int token, float failCount);

    /**
     * An int passed for the float failCount widens implicitly, but floats hold integers exactly
     * only up to 16777216: a value of 16777217 arrives as 16777216.0f. The same limit applies to
     * every float parameter in this class.
     */
    public static native void netCashLimitWithdraw(int token, float failCount);

    public static native void netCashCustomWithDraw(String imei, float areaFull);

    public static native void netCashGetNewWithDraw(String event, String source, float bindCheck);

    public static native void netCashWithDrawCoins(String event, int coins, float amount);

    public static native void netCashGetCoins();

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void netCashBindWX(String failCount, String source, String encId, String control);

    public static native void netCashBindAL(String account);

    public static native void netCashGetUserInfo(String subFailUrl, String category);

    public static native void netCashGetWithDrawConfig();

    public static native boolean isAdReady(String value);

    public static native boolean isPayReady();

    public static native void pullLaunchAppList(String priority);

    public static native void reportAbTestAction(String data);

    /**
     * Belongs to the orderPay overload set even though it sits far from the others. It mirrors the
     * nine-argument int-first form above except for a String first parameter, so only the type of
     * the first argument separates them.
     */
    public static native void orderPay(String id, int data, String orderId, String result, int msg, String data2, String callIncomeRate, String orderId2, String couponId);

    public static native void openAppraise();

    public static native void inviteBindWX(String fact, String symbol, String text, String method);

    public static native void pvpTicketReport(int num, int status);

    public static native void pvpGameStart(String msg);

    public static native void pvpReceiveAward(String level);


    public static native int getGiftCtrlFlagUse(int getLastDays);

    public static native int getVideoLimitOpenNum();


    public static native void getUnshippedOrderListInThread();

    public static native String getUnshippedOrderList();

    public static native String getXyxConfigString();

    public static native void xyxAdClickExposure(boolean broadcastExposure, String onlineType);

    public static native void requestXyxConfig(String data);

    public static native int getHideAdFlag();

    public static native void setHideAdFlag(int flag);

    public static native String getCLsn();

    public static native boolean getConsumeOrderSwitch();

    public static native void setConsumeOrderSwitch(boolean isOpen);

    public static native void getChatList();

    public static native void getHbGroupMsg(int getLastDays, String phone);

    public static native void kafkaReport(int getLastDays, String phone);

    public static native void openUserAgreementByWeb();

    public static native void openUserAgreementNoCompany();

    public static native boolean isMoreGameBtn();

    public static native void openMoreGame();

    public static native int authState();

    public static native void ohayooGetAbConfig(String key);

    public static native void ohayooSetInitCallback();

    /**
     * openAd has this name-only form and a form with four extra ints. openYsAd further down is
     * split the same way, by five ints or six.
     */
    public static native void openAd(String adName);

    public static native void openAd(String adName, int x, int y, int width, int height);

    public static native void closeAd(String adName);

    public static native void closeAutoPos(String src);

    public static native void showPayFailDialog();

    public static native boolean isSupportSocialAgent(int index);

    public static native boolean checkHasCutout();

    public static native String getScreenSafeRect();

    public static native void getLostOrderData();

    public static native void inviteWithDraw(int orderCount, float productInfo);

    public static native String getLaunchOption();

    public static native boolean isAdBeOpenInLevel(String index, int index2);

    public static native void getInviteInfo();

    public static native void getInviteDrawList(int pageItemCount, int orderCount);

    public static native void getInviteDevoteList(int result, int productInfo);

    public static native String getPrjid();

    public static native String getAppid();

    public static native void getReportUserData();

    public static native boolean identityCardVerification(String result);

    public static native String getChannel();

    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native String getAndroidId();

    public static native boolean isAdTypeExist(String getLastDays);

    public static native boolean isBillingPointExist(String name);

    public static native boolean isExistModule(String name);

    public static native String getLsn();

    public static native void setAccountId(String kids);

    public static native void closeAccount();

    public static native void getMailConfig(String screenResolution);

    public static native void getBlackConfig(String config);

    /**
     * Returns a long; storing it in an int needs an explicit cast, which keeps only the low 32
     * bits.
     */
    public static native long getElapsedRealtime();

    public static native void openRank();

    public static native String getCountry();

    public static native String getCity();

    public static native String getLanguage();

    public static native void openMarketPlus(String longNameUrl, String uuid);

    public static native String getAdPositionParam(String gameName, String tag);

    public static native void getLostOrderDataV3();

    public static native String getAppKey();

    /**
     * gameSystemQuery has a one-string form and two twelve-argument forms. The long forms differ
     * only at the ninth parameter, String versus HashMap, with Strings in the last three places of
     * both. A null ninth argument is therefore ambiguous, and a misplaced map or string fails to
     * compile instead of reaching the wrong entry.
     */
    public static native void gameSystemQuery(String baseUrl);

    public static native void gameSystemQuery(String baseUrl, String days, String prevDate, String cycleType, int report, int todayFinishFlag, int targetMapCenter, int isShareCenterGroup, String randomItemKey, String configString, String projectName, String mapSwitchStateString);

    public static native void gameSystemQuery(String baseUrl, String days, String prevDate, String cycleType, int report, int todayFinishFlag, int targetMapCenter, int isShareCenterGroup, HashMap<String, String> headMap, String sdcardUrl, String wdsUrl, String httpDnsOnlineUrl);

    public static native void gameSystemBind(String baseUrl, String env, String logoutUrl, String timeSlotString, String uid, int closeAdTime);

    /**
     * The two gameSystemLogin forms differ only at the eighth parameter, String or HashMap.
     * Passing null there is ambiguous, so a caller with no value must cast it, for example
     * (String) null.
     */
    public static native void gameSystemLogin(String baseUrl, String payEntityArr, String sysEntityArr, int sourceKey, int sourceArr, int adEntityArr, int productId, String originInfo, String sourceSign, String verPrefix, String configSwitch);

    public static native void gameSystemLogin(String baseUrl, String payEntityArr, String sysEntityArr, int sourceKey, int sourceArr, int adEntityArr, int productId, HashMap<String, String> configMap, String sourceSign, String verPrefix, String configSwitch);

    public static native String getRedPacketSwitch();

    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();

    public static native int getDefaultPayType();

    public static native int getIsHarmonyOs();

    public static native void gameHolidays();

    public static native int getMusicVolume();

    public static native void getAccountInfo();

    public static native String getOaid();

    public static native String getUuid();

    public static native String getIp();

    public static native String getWifiSSID();

    public static native String getAssetsFileData(String key);

    public static native int getBannerHeight(String buttonKey);

    public static native int getButtonType(int screenType);

    public static native String getAppName();

    public static native String getUpdateInfo();


    public static native void openDB();

    public static native String getPkgName();

    public static native String getSubChannel();

    /**
     * netCashWithdraw has a three-argument and a two-argument form; only the leading String tells
     * them apart, and both end in a float.
     */
    public static native void netCashWithdraw(String baseUrl, int number, float component);

    public static native void netCashWithdraw(int number, float component);

    public static native void getIntegralData();

    public static native void netCashAliWithDraw(String musicDisabled, String gameServer, String lineInfo, float errorInfo, String score, String orderId, String standRate);

    public static native void getUserSysInfo(String outString);

    /**
     * getFeeItemByTypeAndId(1, null) resolves to this String form, because an int parameter cannot
     * take null. getFeeItemByTypeAndId(1, 'c') goes to the int form below, with the char widened
     * to 99.
     */
    public static native String getFeeItemByTypeAndId(int number, String fromDataKey);

    public static native String getFeeItemByTypeAndId(int number, int userId);

    public static native void getDhmInfo(String baseUrl);

    public static native void netCashEnterWallet();

    public static native void openYsAd(String gameName, int x, int y, int width, int height, int type);

    public static native void openYsAd(String gameName, int x, int y, int width, int height);

    /**
     * getDefaultFeeItem(null) picks this String form; an int, short or char argument goes to the
     * int overload below.
     */
    public static native String getDefaultFeeItem(String paramTmp);

    public static native String getDefaultFeeItem(int msgData);

    public static native String getDefaultFeeInfo();

    public static native String getFeeInfoByType(int index);

    public static native int getChargeStatus();

    public static native String getDnid();

    /**
     * A second setGameSystemUrl overload, placed far from the one-string form; the argument count
     * of the call chooses between them.
     */
    public static native void setGameSystemUrl(String url, String extString);

    public static native String getImei();

    public static native String getImsi();

}
