/*
 * Holds backend settings for the promoted app, the ad switches and ids, the rating prompt and the
 * screen-transition thresholds. The no-arg constructor fills every field with a default, so the
 * static instance in the application class is usable before any backend response arrives. With
 * Retrofit's default Gson converter, JSON keys map onto these field names. Because a no-arg
 * constructor exists, keys missing from a response keep the defaults below. Each field has one
 * plain getter and one setter; booleans use the "is" prefix.
 */
package ringtones2021.notificationsongs.model;

public class Config {

    private String promotedAppLink;
    private boolean showRefCruzada;
    /**
     * Integer settings. Defaults: 10 for appiraterViews, 6 for list-to-player and 10 for
     * player-to-list.
     */
    private int appiraterViews;
    private int soundListToSoundPlayer;
    private int soundPlayerToSoundList;
    private boolean showExitAd;
    private boolean showSplashAd;
    private String promotedAppName;
    private boolean showBannerAd;
    private boolean showListAd;
    private boolean showAppirater;
    /**
     * A plain string with no checked set of values; it defaults to "admob".
     */
    private String adProvider;
    /**
     * The ad id fields default to one fixed non-empty string. The AdMob objects in the application
     * class take their unit ids from string resources, not from these fields.
     */
    private String splashAdId;
    private String listAdId;
    private String exitAdId;
    private String bannerAdId;


    /**
     * For example, a response that has only showSplashAd:false keeps showExitAd false,
     * appiraterViews 10 and adProvider "admob".
     */
    public Config(){
        //Data by default.
        this.promotedAppLink= "oldphoneringtones.classicoldringtones2017";
        this.showRefCruzada= false;
        this.appiraterViews= 10;
        this.soundListToSoundPlayer= 6;
        this.soundPlayerToSoundList= 10;
        this.showExitAd= false;
        this.showSplashAd= true;
        this.promotedAppName= "Top Sounds!!";
        this.showBannerAd= true;
        this.showListAd= true;
        this.showAppirater= true;
        this.adProvider= "admob";
        this.splashAdId= "xxxx";
        this.listAdId= "xxxx";
        this.exitAdId= "xxxx";
        this.bannerAdId= "xxxx";


    }

    public String getPromotedAppLink() {
        return promotedAppLink;
    }

    public void setPromotedAppLink(String promotedAppLink) {
        this.promotedAppLink = promotedAppLink;
    }

    public boolean isShowRefCruzada() {
        return showRefCruzada;
    }

    public void setShowRefCruzada(boolean showRefCruzada) {
        this.showRefCruzada = showRefCruzada;
    }

    public int getAppiraterViews() {
        return appiraterViews;
    }

    /**
     * The value is stored as given, with no range check, so zero or negative values pass through.
     */
    public void setAppiraterViews(int appiraterViews) {
        this.appiraterViews = appiraterViews;
    }

    public int getSoundListToSoundPlayer() {
        return soundListToSoundPlayer;
    }

    public void setSoundListToSoundPlayer(int soundListToSoundPlayer) {
        this.soundListToSoundPlayer = soundListToSoundPlayer;
    }

    public int getSoundPlayerToSoundList() {
        return soundPlayerToSoundList;
    }

    public void setSoundPlayerToSoundList(int soundPlayerToSoundList) {
        this.soundPlayerToSoundList = soundPlayerToSoundList;
    }

    public boolean isShowExitAd() {
        return showExitAd;
    }

    public void setShowExitAd(boolean showExitAd) {
        this.showExitAd = showExitAd;
    }

    public boolean isShowSplashAd() {
        return showSplashAd;
    }

    public void setShowSplashAd(boolean showSplashAd) {
        this.showSplashAd = showSplashAd;
    }

    public String getPromotedAppName() {
        return promotedAppName;
    }

    public void setPromotedAppName(String promotedAppName) {
        this.promotedAppName = promotedAppName;
    }

    public boolean isShowBannerAd() {
        return showBannerAd;
    }

    public void setShowBannerAd(boolean showBannerAd) {
        this.showBannerAd = showBannerAd;
    }

    public boolean isShowListAd() {
        return showListAd;
    }

    public void setShowListAd(boolean showListAd) {
        this.showListAd = showListAd;
    }

    public boolean isShowAppirater() {
        return showAppirater;
    }

    public void setShowAppirater(boolean showAppirater) {
        this.showAppirater = showAppirater;
    }

    public String getAdProvider() {
        return adProvider;
    }

    /**
     * The value is not validated against the supported providers.
     */
    public void setAdProvider(String adProvider) {
        this.adProvider = adProvider;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public void setSplashAdId(String splashAdId) {
        this.splashAdId = splashAdId;
    }

    public String getListAdId() {
        return listAdId;
    }

    public void setListAdId(String listAdId) {
        this.listAdId = listAdId;
    }

    public String getBannerAdId() {
        return bannerAdId;
    }

    public void setBannerAdId(String bannerAdId) {
        this.bannerAdId = bannerAdId;
    }

    /**
     * The exit ad id accessors come after the banner ones, which is a different order from the
     * fields.
     */
    public String getExitAdId() {
        return exitAdId;
    }

    public void setExitAdId(String exitAdId) {
        this.exitAdId = exitAdId;
    }


}
