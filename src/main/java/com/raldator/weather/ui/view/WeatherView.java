/*
 * Shows a weather screen inside a host activity: a background, a city label, a permission guide,
 * an error panel, and a three-page banner of today's conditions, a 24-hour chart and a 15-day
 * chart. refreshWeather chooses between locating the device and fetching a saved city through
 * ResultData, and the weather and location callbacks come back to this view. A successful fetch
 * stores the model and rebuilds the banner, whose page creator draws every page from that one
 * shared model. Shared preferences carry flags between calls and screens: is_first_into gates the
 * permission guide, select_city holds the city, isSelectBack marks a return from city search and
 * banner_auto_play keeps auto-play off. The context must be an Activity, and a BFYBaseActivity for
 * the permission path, since it is cast without checks.
 */
package com.raldator.weather.ui.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.raldator.security.SecurityVerify;
import com.raldator.weather.core.SearchListActivity;
import com.raldator.weather.core.bean.WeatherModel;
import com.raldator.weather.core.utils.ResultData;
import com.raldator.weather.ui.CustomLineChart;
import com.raldator.weather.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import app.weather.core.util.DateUtils;
import app.weather.core.util.WeatherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the weather request listener and the location listener, so ResultData and
 * WeatherUtils report back to this instance, and a loading indicator shown before a request is
 * hidden again in these callbacks.
 */
public class WeatherView extends ConstraintLayout implements ResultData.RequestResultListener,WeatherUtils.LocationListener {
    /**
     * Kept so later calls can cast it to Activity for finishing, location, permission requests and
     * resources.
     */
    public Context context;
    public ImageView backgroundImage;
    public ConstraintLayout dateLayout;
    public ConstraintLayout errorLayout;
    public ImageView errorCloseImage;
    public TextView knowButton;
    public TextView refuseButton;
    public ImageView backImage;
    public RelativeLayout permissionLayout;//权限引导
    public TextView placeText;
    /**
     * Null until getWeatherSucceed stores a result; while it is null the banner pages are
     * placeholder layouts with nothing filled in.
     */
    public WeatherModel weatherModel=null;
    public Banner banner;//轮播图
    /**
     * Set by refreshWeather from whether the location service is on; after a permission grant it
     * only decides whether a loading indicator is shown, since location is started either way.
     */
    public boolean useLocation=true;
    /**
     * Replaced on each setupBanner call; it holds three references to the same weatherModel, one
     * per page.
     */
    public List<WeatherModel> bannerData=new ArrayList<>();
    /**
     * Inflates item_weather into this layout, binds the views and wires the buttons; the close and
     * back images finish the host activity. The banner is built once here with no data and no
     * auto-play, and isSelectBack is cleared so a stale return flag does not make onResume fetch a
     * city.
     */
    @SuppressLint("ClickableViewAccessibility")
    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_weather,this);
        backgroundImage=findViewById(R.id.iv_screen);
        backImage=findViewById(R.id.iv_back);
        dateLayout=findViewById(R.id.csl_date);
        errorLayout=findViewById(R.id.csl_error);
        knowButton=findViewById(R.id.tvKnow);
        refuseButton=findViewById(R.id.tvRefuse);
        errorCloseImage=findViewById(R.id.iv_data_error_close);
        permissionLayout=findViewById(R.id.rtl_permission);
        placeText=findViewById(R.id.tv_place);
        banner=findViewById(R.id.banner);
        // Refusing hides the guide and starts the banner auto-playing without asking for location.
        refuseButton.setOnClickListener(this::onRefuseClicked);

        // Agreeing asks for both location permissions; the answer arrives later in
        // handlePermissionResult.
        knowButton.setOnClickListener(view -> requestLocationPermission(context, view));

        placeText.setOnClickListener(view -> openCitySearch(context, view));

        // Both finish handlers need the host to be an Activity, or the cast throws
        // ClassCastException.
        errorCloseImage.setOnClickListener(view -> ((Activity) context).finish());
        backImage.setOnClickListener(view -> ((Activity) context).finish());
        setupBanner(false);
        PreferenceUtil.put("isSelectBack",false);
    }

    /**
     * 权限回调统一处理
     */
    private void handlePermissionResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1015, the code sent by requestLocationPermission, is handled; other
        // codes are ignored. Permission counts as granted only when WeatherUtils.hasPermissions
        // reports both fine and coarse location.
        if (requestCode == 1015) {
            if (WeatherUtils.hasPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                //有权限时判断是否有开启定位服务
                if (useLocation) {
                    // Loading is shown only when useLocation is true; location is started in both
                    // cases and reports back to this view.
                    WeatherUtils.showLoading(context);
                }
                WeatherUtils.startLocation((Activity) context, this);
            } else {
                ToastUtils.showShort("未授予权限不能进行定位！");

                //应用没有权限
                //①选择禁止，那么下次启动应用的时候还会继续申请，除非用户给应用添加权限
                //②选择禁止并勾选禁止不再提示，那么以后应用启动的时候就不会提示权限申请对话框了
                boolean showRequestPermission = false;
                // shouldShowRequestPermissionRationale exists only from API 23, so below that the
                // value stays false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRequestPermission = ((Activity)context).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                // The needPermissionTips flag is keyed by the fine-location permission name and
                // written true the first time a denial comes with no rationale to show; nothing
                // here resets it.
                boolean needPermissionTips = PreferenceUtil.getBoolean("needPermissionTips" + Manifest.permission.ACCESS_FINE_LOCATION, false);
                if (!showRequestPermission && !needPermissionTips) {
                    //设置标志 只需要获取一次权限就可以了
                    PreferenceUtil.put("needPermissionTips" + Manifest.permission.ACCESS_FINE_LOCATION, true);
                }
            }
        }
    }
    //开始请求定位权限
    private void requestLocationPermission(Context context, View view) {
        // Clearing is_first_into makes later refreshWeather calls show a loading indicator instead
        // of the guide.
        PreferenceUtil.put("is_first_into",false);
        if(permissionLayout!=null){
            permissionLayout.setVisibility(GONE);
        }
        // The activity's permissionsLinsten is set right after the request; the dialog result
        // comes back later and is routed through this field to handlePermissionResult. Each call
        // replaces the previous listener.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1015);
        ((BFYBaseActivity)context).permissionsLinsten = (requestCode,permissions,grantResults) -> handlePermissionResult(context, requestCode, permissions, grantResults);
    }

    /**
     * Same bookkeeping as agreeing, but no permission is requested; the banner is rebuilt with
     * auto-play on, using whatever weatherModel holds at that moment.
     */
    private void onRefuseClicked(View view) {
        PreferenceUtil.put("is_first_into",false);
        if(permissionLayout!=null){
            permissionLayout.setVisibility(GONE);
        }
        setupBanner(true);
    }

    private void openCitySearch(Context context, View view) {
        // Opens city search with 0 as its second argument; onResume picks up the chosen city
        // through the isSelectBack and select_city preferences.
        SearchListActivity.starThis((Activity) context, 0);
    }


    @Override
    public void OnLocationError(String s) {
        // Only logs and hides the loading indicator; the message is not used, so the screen keeps
        // the pages it last showed.
        Log.e("WeatherView", "OnLocationError: ");
        WeatherUtils.hideLoading();
    }
    /**
     * 轮播图
     */
    public void setupBanner(boolean isAuto){
        // The same model is added three times so the banner has exactly three pages; the creator
        // picks each layout from position % 3 and never reads the data item. A null model is
        // allowed and yields placeholder pages.
        bannerData=new ArrayList<>();
        bannerData.add(weatherModel);
        bannerData.add(weatherModel);
        bannerData.add(weatherModel);
        // 设置数据
        banner.setPages(bannerData, new BannerPageCreator());
        // 设置其他属性
        banner.setOffscreenPageLimit(bannerData.size());
        banner.setCurrentPage(0);
        banner.start();
        // isAuto sets the auto-play state first, but the stored banner_auto_play flag overrides it
        // below: once that flag is true, auto-play is turned off even when isAuto is true.
        if(isAuto){
            banner.startAutoPlay();
            banner.setAutoPlay(true);
        }else {
            banner.stopAutoPlay();
            banner.setAutoPlay(false);
        }
        boolean isAutoPlay=PreferenceUtil.getBoolean("banner_auto_play",false);
        if(isAutoPlay){
            banner.stopAutoPlay();
            banner.setAutoPlay(false);
        }
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first time the third page, position 2, is selected while the flag is still
                // false, the flag is stored as true, so every later setupBanner call stops
                // auto-play; the delay of the current banner is also set to 10000000.
                if(position==2&&!PreferenceUtil.getBoolean("banner_auto_play",false)){
                    PreferenceUtil.put("banner_auto_play",true);
                    if (banner != null) {
                        banner.setDelayTime(10000000);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void getWeatherError(int code) {
        // Only hides the loading indicator and logs; the code is not used and the pages keep their
        // current content.
        WeatherUtils.hideLoading();
        Log.d("WeatherView", "getWeatherError() returned: " );
    }

    @Override
    public void getWeatherSucceed(Object o) {
        // The result is cast without a check, so any other type throws ClassCastException.
        // Rebuilding the banner with auto-play redraws all three pages from the new model, subject
        // to the banner_auto_play override in setupBanner.
        weatherModel=((WeatherModel)o);
        setupBanner(true);
        WeatherUtils.hideLoading();
        Log.e("WeatherView", "getWeatherSucceed: "+new Gson().toJson(o) );
    }
    public void refreshWeather(String packageName){
        // Loads the background, then calls SecurityVerify.securityPackageName twice with the app's
        // package name and the given name: true shows the date panel and hides the error panel,
        // false does the reverse.
        WeatherUtils.loadBackground((Activity) context,backgroundImage);
        dateLayout.setVisibility(SecurityVerify.securityPackageName(context.getPackageName(),packageName)?VISIBLE:GONE);
        errorLayout.setVisibility(SecurityVerify.securityPackageName(context.getPackageName(),packageName)?GONE:VISIBLE);
        // With no saved city the path depends on the location permissions; with one, the saved
        // city is always fetched and location is never started here.
        if (PreferenceUtil.getString("select_city","").equals("")){
            if (WeatherUtils.hasPermissions(context,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
                // Permission held and location service on: locate the device, with a loading
                // indicator; the city label is not set on this path.
                if(WeatherUtils.isLocationEnabled(context)){
                    useLocation=true;
                    WeatherUtils.showLoading(context);
                    WeatherUtils.startLocation((Activity) context,this);
                }else {
                    // Location service off: fetch the stored city, passing 北京 as the
                    // PreferenceUtil default, and tell the user the service is off.
                    useLocation=false;
                    placeText.setText(PreferenceUtil.getString("select_city", "北京"));
                    ResultData.getCityWeather((Activity) context,PreferenceUtil.getString("select_city","北京"),WeatherView.this);
                    ToastUtils.showShort("未开启定位服务！");
                }

            }else {
                // Without permission, useLocation only records the service state for a later
                // grant; the guide is shown on first entry and a loading indicator otherwise, and
                // the stored or default city is fetched either way.
                if(WeatherUtils.isLocationEnabled(context)){
                    useLocation=true;
                }else {
                    useLocation=false;
                }
                if(PreferenceUtil.getBoolean("is_first_into",true)){
                    permissionLayout.setVisibility(VISIBLE);
                }else {
                    WeatherUtils.showLoading(context);
                }
                placeText.setText(PreferenceUtil.getString("select_city", "北京"));
                ResultData.getCityWeather((Activity) context,PreferenceUtil.getString("select_city","北京"),WeatherView.this);
            }
        }else {
            // On first entry the guide is shown without a loading indicator; on later entries a
            // loading indicator is shown only if the location service is on, and the fetch below
            // runs in every case.
            if(PreferenceUtil.getBoolean("is_first_into",true)){
                permissionLayout.setVisibility(VISIBLE);
                if(WeatherUtils.isLocationEnabled(context)){
                    useLocation=true;
                }else {
                    useLocation=false;
                }
            }else {
                if(WeatherUtils.isLocationEnabled(context)){
                    useLocation=true;
                    WeatherUtils.showLoading(context);
                }else {
                    useLocation=false;
                }
            }
            placeText.setText(PreferenceUtil.getString("select_city", "北京"));
            ResultData.getCityWeather((Activity) context,PreferenceUtil.getString("select_city","北京"),WeatherView.this);
        }

    }

    //从搜索页面返回调用
    public void onResume(){
        // The host has to call this from its own resume. The flag is cleared before fetching so a
        // later resume does not fetch again; with an empty select_city nothing is fetched and the
        // label keeps its old text.
        if(PreferenceUtil.getBoolean("isSelectBack",false)){
            PreferenceUtil.put("isSelectBack",false);
            if (!PreferenceUtil.getString("select_city","").equals("")){
                ResultData.getCityWeather((Activity) context,PreferenceUtil.getString("select_city",""),WeatherView.this);
                placeText.setText(PreferenceUtil.getString("select_city", ""));
            }
        }
        // Separately from the check above, with both permissions and no saved city, location is
        // started again on every resume, without a loading indicator.
        if(WeatherUtils.hasPermissions(context,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})&&PreferenceUtil.getString("select_city","").equals("")){
            WeatherUtils.startLocation((Activity) context,this);
        }
    }

    public void showBackButton() {
        if(backImage!=null){
            backImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds each banner page from the enclosing view's weatherModel and banner, so a page
     * reflects the model held at the moment it is created.
     */
    public class BannerPageCreator implements BannerViewHolder {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View createView(Context context, int position, Object data) {
            // The data argument is ignored; the page depends only on position and the enclosing
            // weatherModel.
            return createPageView(context,  position);
        }
        @SuppressLint("ClickableViewAccessibility")
        public View createPageView(Context context,  int position) {
            // No model yet: return the plain layouts for today, 24 hours and 15 days by position %
            // 3, with nothing filled in.
            if (weatherModel==null) {
                View view = null;
                switch (position % 3) {
                    case 0:
                        view = LayoutInflater.from(context).inflate(R.layout.item_today_weather, null);
                        break;
                    case 1:
                        view = LayoutInflater.from(context).inflate(R.layout.item_24hours_weather, null);
                        break;
                    case 2:
                        view = LayoutInflater.from(context).inflate(R.layout.item_15days_weather, null);
                        break;
                    default:
                        break;
                }
                return view;
            }else {
                View view = null;
                // From here the model must hold at least three weather entries, and entry 1's day
                // and night lists at least six items each, or get throws
                // IndexOutOfBoundsException.
                WeatherModel.RealtimeBean realtime = weatherModel.getRealtime();
                List<WeatherModel.WeatherBeanX> weather = weatherModel.getWeather();
                WeatherModel.WeatherBeanX.InfoBeanX info1 = weather.get(1).getInfo();
                WeatherModel.WeatherBeanX.InfoBeanX info2 = weather.get(2).getInfo();
                String dayTime = info1.getDay().get(5);
                String nightTime = info1.getNight().get(5);

                // The formatted clock time is split on a hyphen, so the format must give hour then
                // minute separated by '-'; nowTime is minutes since midnight, so 07:30 gives
                // 7*60+30 = 450.
                String time = WeatherUtils.hourMinuteFormat.format(new Date());
                String[] split1 = time.split("-");

                //当前时间，从0开始
                int nowTime = Integer.parseInt(split1[0]) * 60 + Integer.parseInt(split1[1]);

                //判断白天晚上
                String[] split2 = dayTime.split(":");
                // nowIsDay stays true unless nowTime lies strictly between item 5 of the day list
                // and item 5 of the night list, each parsed as hh:mm. Example: with 06:10 (370)
                // and 18:40 (1120), 12:00 (720) gives false, while 05:00 (300) and 19:00 (1140)
                // give true; a time equal to either bound gives true.
                boolean nowIsDay = true;
                if (nowTime > Integer.parseInt(split2[0]) * 60 + Integer.parseInt(split2[1])) {
                    String[] split3 = nightTime.split(":");
                    if (nowTime < Integer.parseInt(split3[0]) * 60 + Integer.parseInt(split3[1]))
                        nowIsDay = false;
                }
                // Each case inflates the page layout and fills it from the model, using the same
                // position mapping as the placeholder branch.
                switch (position % 3) {
                    case 0:
                        view = LayoutInflater.from(context).inflate(R.layout.item_today_weather, null);
                        ImageView imageWeather = view.findViewById(R.id.iv_weather);
                        TextView textViewWeather = view.findViewById(R.id.tv_weather);
                        TextView textViewWeather2 = view.findViewById(R.id.tv_weather_two);
                        TextView tv_temperature = view.findViewById(R.id.tv_temperature);
                        TextView tv_temperature_range = view.findViewById(R.id.tv_temperature_range);
                        //天气图标
                        int resId = 0;
                        // The real-time image code is parsed as an integer, so a non-numeric code
                        // throws NumberFormatException. Codes grouped in one case share an icon,
                        // only 0, 1, 3 and 13 vary with nowIsDay, and 53, 99 or any unlisted code
                        // get the default icon.
                        String weatherImgId = realtime.getWeather().getImg();
                        switch (Integer.parseInt(weatherImgId)) {
                            case 0:
                                resId = nowIsDay ? R.mipmap.ic_4_qing_wanshang : R.mipmap.ic_4_qing_bai;
                                break;
                            case 1:
                                resId = nowIsDay ? R.mipmap.ic_4_duoyun_wanshang : R.mipmap.ic_4_duoyun_bai;
                                break;
                            case 2:
                                resId = R.mipmap.ic_4_yin;
                                break;
                            case 3:
                                resId = nowIsDay ? R.mipmap.ic_4_zhenyu_wanshang : R.mipmap.ic_4_zhenyu_bai;
                                break;
                            case 4:
                                resId = R.mipmap.ic_4_leizhenyu;
                                break;
                            case 5:
                                resId = R.mipmap.ic_4_bingbao;
                                break;
                            case 6:
                            case 19:
                                resId = R.mipmap.ic_4_yujiaxue;
                                break;
                            case 7:
                            case 21:
                                resId = R.mipmap.ic_4_xiaoyu;
                                break;
                            case 8:
                            case 22:
                                resId = R.mipmap.ic_4_zhongyu;
                                break;
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 23:
                            case 24:
                            case 25:
                                resId = R.mipmap.ic_4_dayun;
                                break;
                            case 13:
                                resId = nowIsDay ? R.mipmap.ic_4_zhenxue_wanshang : R.mipmap.ic_4_zhenxue_bai;
                                break;
                            case 14:
                            case 26:
                                resId = R.mipmap.ic_4_xiaoxue;
                                break;
                            case 15:
                            case 27:
                                resId = R.mipmap.ic_4_zhongxue;
                                break;
                            case 16:
                            case 17:
                            case 28:
                                resId = R.mipmap.ic_4_daxue;
                                break;
                            case 18:
                                resId = R.mipmap.ic_4_wu;
                                break;
                            case 20:
                            case 31:
                                resId = R.mipmap.ic_4_longjuanfeng;
                                break;
                            case 29:
                            case 30:
                                resId = R.mipmap.ic_4_huichen;
                                break;
                            case 53:
                            case 99:
                            default:
                                resId = R.mipmap.ic_4_mai;
                                break;
                        }
                        imageWeather.setImageResource(resId);
                        //实时温度
                        tv_temperature.setText(realtime.getWeather().getTemperature());
                        //实时天气现象
                        textViewWeather.setText(realtime.getWeather().getInfo());
                        // The same real-time description goes into both text views; the second one
                        // also gets a small icon at its start below.
                        textViewWeather2.setText(realtime.getWeather().getInfo());
                        Resources resources = context.getResources();
                        Drawable weatherImgOnTheRight;
                        int weatherImgOnTheRightId = 0;
                        // The small icon comes from item 0 of entry 1's day list, using the same
                        // code grouping as the large icon but the ic_2 set; here only code 13
                        // depends on the time of day.
                        int weatherIndexOfDay = Integer.parseInt(info1.getDay().get(0));
                        switch (weatherIndexOfDay) {
                            case 0:
                                weatherImgOnTheRightId = R.mipmap.ic_2_qing_bai;
                                break;
                            case 1:
                                weatherImgOnTheRightId = R.mipmap.ic_2_duoyun_bai;
                                break;
                            case 2:
                                weatherImgOnTheRightId = R.mipmap.ic_2_yin_bai;
                                break;
                            case 3:
                                weatherImgOnTheRightId = R.mipmap.ic_2_zhenyu_bai;
                                break;
                            case 4:
                                weatherImgOnTheRightId = R.mipmap.ic_2_leizhenyu;
                                break;
                            case 5:
                                weatherImgOnTheRightId = R.mipmap.ic_2_bingbao;
                                break;
                            case 6:
                            case 19:
                                weatherImgOnTheRightId = R.mipmap.ic_2_yujiaxue;
                                break;
                            case 7:
                            case 21:
                                weatherImgOnTheRightId = R.mipmap.ic_2_xiaoyu;
                                break;
                            case 8:
                            case 22:
                                weatherImgOnTheRightId = R.mipmap.ic_2_zhongyu;
                                break;
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 23:
                            case 24:
                            case 25:
                                weatherImgOnTheRightId = R.mipmap.ic_2_dayu;
                                break;
                            case 13:
                                String time1 = DateUtils.hourMinuteFormat.format(new Date());
                                String[] split = time1.split("-");
                                //当前时间，从0开始
                                int now = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
                                //判断白天晚上
                                // This uses a fixed window instead of the forecast times: now
                                // strictly between 360 (06:00) and 1080 (18:00) gives false.
                                // Example: 12:00 is 720, giving false, and 19:00 is 1140, giving
                                // true.
                                boolean isDay = !(now > 6 * 60 && now < 18 * 60);
                                weatherImgOnTheRightId = isDay ? R.mipmap.ic_2_zhenxue_wanshang : R.mipmap.ic_2_zhenxue_bai;
                                break;
                            case 14:
                            case 26:
                                weatherImgOnTheRightId = R.mipmap.ic_2_xiaoxue;
                                break;
                            case 15:
                            case 27:
                                weatherImgOnTheRightId = R.mipmap.ic_2_zhongxue;
                                break;
                            case 16:
                            case 17:
                            case 28:
                                weatherImgOnTheRightId = R.mipmap.ic_2_daxue;
                                break;
                            case 18:
                                weatherImgOnTheRightId = R.mipmap.ic_2_wu;
                                break;
                            case 20:
                            case 31:
                                weatherImgOnTheRightId = R.mipmap.ic_2_longjuanfeng;
                                break;
                            case 29:
                            case 30:
                                weatherImgOnTheRightId = R.mipmap.ic_2_huichen;
                                break;
                            case 53:
                            case 99:
                            default:
                                weatherImgOnTheRightId = R.mipmap.ic_2_mai;
                                break;
                        }
                        // setCompoundDrawablesRelativeWithIntrinsicBounds places the icon on the
                        // start side of the text at its own size, before the text in left-to-right
                        // layouts.
                        weatherImgOnTheRight = resources.getDrawable(weatherImgOnTheRightId);
                        textViewWeather2.setCompoundDrawablesRelativeWithIntrinsicBounds(weatherImgOnTheRight, null, null, null);
                        //温度范围
                        tv_temperature_range.setText(info1.getNight().get(2) + "°/" + info1.getDay().get(2) + "°");
                        break;
                    case 1:
                        view = LayoutInflater.from(context).inflate(R.layout.item_24hours_weather, null);
                        CustomLineChart customLineChart = view.findViewById(R.id.cc_chart);
                        TextView sunriseTime = view.findViewById(R.id.tv_sunrise_time);
                        TextView sunsetTime = view.findViewById(R.id.tv_sunset_time);
                        MyScrollview myscrollview= view.findViewById(R.id.line_chart_scrollerView);
                        // Sunset shows item 5 of the night list and sunrise item 5 of the day
                        // list, the same values that decided nowIsDay.
                        sunsetTime.setText(weatherModel.getWeather().get(1).getInfo().getNight().get(5));
                        sunriseTime.setText(weatherModel.getWeather().get(1).getInfo().getDay().get(5));
                        // The cast needs the chart's parent to be a LinearLayout. The width is 48
                        // columns of one sixteenth of the screen width, three screens wide; a 1080
                        // px screen gives 67 px columns and 3216 px in all.
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) customLineChart.getLayoutParams();//取控件当前的布局参数
                        linearParams.height = LayoutParams.WRAP_CONTENT;// 控件的高强制设成
                        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        int chartWidth=width/16;
                        linearParams.width = chartWidth*48;// 控件的宽强制设成
                        customLineChart.setLayoutParams(linearParams);
                        customLineChart.selectBg=nowIsDay;
                        // Hourly temperatures are parsed as integers into a fixed 24-slot array,
                        // one slot per hourly entry in list order.
                        List<WeatherModel.HourlyForecastBean> hourly_forecast = weatherModel.getHourly_forecast();
                        int[] temperature = new int[24];
                        String lastString = "";
                        int count = 0;//相同风速个数
                        // Consecutive hours with equal wind speed strings merge into labels of
                        // speed and run length. Example: A, A, B, B, B gives (A,2) then (B,3), and
                        // A, A, B gives (A,2) and (B,1). A run is emitted only when the speed
                        // changes or at the last entry, so a single-entry list adds no label.
                        List<CustomLineChart.ChartLabel> labelIndex = new ArrayList<>();
                        for (int i = 0; i < hourly_forecast.size(); i++) {
                            temperature[i] = Integer.parseInt(hourly_forecast.get(i).getTemperature());
                            String currentString = hourly_forecast.get(i).getWind_speed();
                            if (i == 0) {
                                lastString = currentString;
                                count = 1;
                            } else if (lastString.equals(currentString)) {
                                count++;
                                if (i == hourly_forecast.size() - 1) {
                                    labelIndex.add(customLineChart.new ChartLabel(currentString, count));
                                }
                                lastString = currentString;
                            } else {
                                if (i == hourly_forecast.size() - 1) {
                                    labelIndex.add(customLineChart.new ChartLabel(lastString, count));
                                    labelIndex.add(customLineChart.new ChartLabel(currentString, 1));
                                } else {
                                    labelIndex.add(customLineChart.new ChartLabel(lastString, count));
                                    lastString = currentString;
                                    count = 1;
                                }
                            }
                        }
                        // The chart view gets the background flag, the temperatures and the raw
                        // hourly list before refresh, and the adapter gets the same hourly list.
                        customLineChart.chartView.setSelectBg(nowIsDay);
                        customLineChart.chartView.setTempDay(temperature);
                        customLineChart.chartView.setHourlyData(hourly_forecast);
                        customLineChart.chartView.refresh();
                        customLineChart.adapter.hours=hourly_forecast;
                        customLineChart.adapter.notifyDataSetChanged();
                        // Labels are rebuilt from scratch: old ones are removed, the row is
                        // indented by one column, and each label gets a width of two columns and
                        // its index.
                        customLineChart.addTextLayout.removeAllViews();
                        customLineChart.addTextLayout.setPadding(chartWidth,0,0,0);
                        for (int i = 0; i < labelIndex.size(); i++) {
                            customLineChart.addTextLayout.addView(new CustomTextView(customLineChart.context, labelIndex.get(i), 2*chartWidth, i));
                        }
                        customLineChart.invalidate();
                        // Asking the banner not to intercept lets horizontal drags scroll the
                        // chart instead of flipping pages; returning false leaves the event to the
                        // scroll view.
                        myscrollview.setOnTouchListener((v, ev) -> {
                            banner.requestDisallowInterceptTouchEvent(true);
                            Log.e("2313123","触摸了第二个");
                            return false;
                        });
                        break;
                    case 2:
                        view = LayoutInflater.from(context).inflate(R.layout.item_15days_weather, null);
                        HalfAMonthWeather halfAMonthWeather = view.findViewById(R.id.half_a_month_weather);
                        WindowManager wm2 = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                        MyScrollview fiveScrollview=view.findViewById(R.id.fifth_day_scrollerView);
                        // Same parent rule as the chart page; the width is 16 columns of one sixth
                        // of the screen width, so 1080 px gives 180 px columns and 2880 px in all.
                        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) halfAMonthWeather.getLayoutParams();//取控件当前的布局参数
                        linearParams2.height = LayoutParams.WRAP_CONTENT;// 控件的高强制设成
                        int alldays=6;
                        int daysColum=wm2.getDefaultDisplay().getWidth()/alldays;
                        linearParams2.width = daysColum*16;// 控件的宽强制设成
                        halfAMonthWeather.setLayoutParams(linearParams2);
                        if (weatherModel != null) {
                            List<WeatherModel.WeatherBeanX> days = weatherModel.getWeather();
                            // One day and one night temperature per weather entry, taken from item
                            // 2 of each day and night list and parsed as integers.
                            int[] dayTemps = new int[days.size()];
                            int[] nightTemps = new int[days.size()];
                            for (int i = 0; i < days.size(); i++) {
                                dayTemps[i] = Integer.parseInt(weatherModel.getWeather().get(i).getInfo().getDay().get(2));
                                nightTemps[i] = Integer.parseInt(weatherModel.getWeather().get(i).getInfo().getNight().get(2));
                            }
                            // The chart is updated only when the widget has created it; the
                            // adapter receives the days and the column width in either case.
                            if (halfAMonthWeather.chart != null) {
                                halfAMonthWeather.chart.setSelectBg(nowIsDay);
                                halfAMonthWeather.chart.setTempDay(dayTemps);
                                halfAMonthWeather.chart.setTempNight(nightTemps);
                                halfAMonthWeather.chart.init(halfAMonthWeather.chart.context);
                            }
                            halfAMonthWeather.adapter.days=days;
                            halfAMonthWeather.adapter.columns=daysColum;
                            halfAMonthWeather.adapter.notifyDataSetChanged();
                        }
                        // Same touch handling as the 24-hour page, applied to the daily scroll
                        // view.
                        fiveScrollview.setOnTouchListener((v, ev) -> {
                            banner.requestDisallowInterceptTouchEvent(true);
                            Log.e("2313123","触摸了第三个");
                            return false;
                        });

                        break;
                    default:
                        break;
                }
                return view;
            }
        }
    }
}
