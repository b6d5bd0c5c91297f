/*
 * Shows the home page from a HomeModel and keeps it current. onViewCreated sets up the sliders and
 * pull-to-refresh, binds any model cached in AppPrefs, and schedules an automatic refresh 100 ms
 * later; each refresh, automatic or pulled, empties the sliders and calls loadData. loadData sends
 * the encoded community id, decodes the reply off the main thread, caches the JSON and calls
 * bindData, which reads the cache back and fills the ad images, bulletin, service pager, banners
 * and bottom ads. The click handlers open urls from the same homeModel field, and touches on the
 * pager and banners switch pull-to-refresh off while they move.
 */
package com.dalvavo.fragment.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.orhanobut.logger.Logger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavo.R;
import com.dalvavo.activity.profile.WebProfileActivity;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.CommunityChangedEvent;
import com.dalvavo.fragment.adapter.GridViewPagerAdapter;
import com.dalvavo.fragment.base.BusFragment;
import com.dalvavo.model.CityListModel;
import com.dalvavo.model.HomeModel;
import com.dalvavo.model.LoginModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.DimenUtil;
import com.dalvavo.utility.IntentHelper;
import com.dalvavo.utility.JsonUtil;
import com.dalvavo.utility.PasswordEncryptor;
import com.dalvavo.view.CirclePageIndicator;
import com.dalvavo.view.LoadingHeaderView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BusFragment {

    /**
     * 主页轮播控件
     */
    @Bind(R.id.slider_banner)
    SliderLayout slider_banner;
    /**
     * 底部广告控件
     */
    @Bind(R.id.slider_ad)
    SliderLayout slider_ad;

    /**
     * viewpger
     */
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * 更多服务指示器
     */
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * 下拉刷新容器
     */
    @Bind(R.id.ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * 公告文字
     */
    @Bind(R.id.tv_press_release)
    TextView tv_press_release;
    /**
     * 公告图片
     */
    @Bind(R.id.sdv_release)
    SimpleDraweeView sdv_release;
    /**
     * 顶部广告控件
     */
    @Bind(R.id.sdv_ad3)
    SimpleDraweeView sdv_ad3;
    @Bind(R.id.sdv_ad4)
    SimpleDraweeView sdv_ad4;
    @Bind(R.id.sdv_ad6)
    SimpleDraweeView sdv_ad6;
    @Bind(R.id.sdv_ad7)
    SimpleDraweeView sdv_ad7;
    @Bind(R.id.sdv_ad5)
    SimpleDraweeView sdv_ad5;
    @Bind(R.id.sdv_ad8)
    SimpleDraweeView sdv_ad8;
    @Bind(R.id.sdv_ad9)
    SimpleDraweeView sdv_ad9;
    @Bind(R.id.sdv_ad10)
    SimpleDraweeView sdv_ad10;
    @Bind(R.id.sdv_ad11)
    SimpleDraweeView sdv_ad11;
    @Bind(R.id.sdv_ad12)
    SimpleDraweeView sdv_ad12;

    /**
     * scrollview
     */
    @Bind(R.id.scrollview)
    NestedScrollView scrollView;

    /**
     * 顶部状态栏
     */
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    /**
     * 标题栏定位tv
     */
    @Bind(R.id.tv_location)
    TextView tv_location;

    /**
     * Phone numbers copied from the model by bindData; they stay null until a model has been
     * bound, and servicesPhone and platformPhone do nothing while their number is empty.
     */
    private String serviceNum;
    private String platformNum;


    private void initScrollListener() {

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar is tinted green as the page scrolls; once scrollY passes 255 the
                // alpha is the full 255, so the bar stays opaque for the rest of the page. The
                // null check covers scroll callbacks arriving after unbind has cleared
                // ll_title_bar.
                int maxAlpha = 255;
                Log.i("onScrollChange", "scrollX=" + scrollX + " scrollY=" + scrollY);
                if (ll_title_bar != null) {
                    ll_title_bar.setBackgroundColor(Color.argb(scrollY <= 255 ? scrollY - 255 : maxAlpha, 0x47, 0xb3, 0x4e));
                }
            }
        });
    }

    /**
     * The adapter is attached before the items are added to the list that getServices returns, so
     * notifyDataSetChanged is what makes the grid draw them.
     */
    private void fillGridView(GridView gv, ServiceGridAdapter adapter, List<HomeModel.ServiceListEntity> list) {
        gv.setAdapter(adapter);
        adapter.getServices().addAll(list);
        adapter.notifyDataSetChanged();

    }

    /**
     * Click handler for bottom-ad slides: reads the url that setupBottomAds stored under
     * SLIDER_EXTRAS in the slide's Bundle and passes it to openUrl only when it is non-empty.
     */
    void handleSliderClick(BaseSliderView view) {
        if (!TextUtils.isEmpty(view.getBundle().getString("SLIDER_EXTRAS"))) {
            openUrl(view.getBundle().getString("SLIDER_EXTRAS"));
        }
    }

    /**
     * One fixed address posts CommunityChangedEvent on the bus instead of opening a page. Any
     * other non-empty url opens WebProfileActivity with a scene transition; a null url does nothing.
     */
    void openUrl(@Nullable String url) {
        if ("http://www.mall-portal.example/html5/ShoppingCenter_index.shtml".equals(url)) {
            BusProvider.getBus().post(new CommunityChangedEvent());
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getActivity(), WebProfileActivity.class);
            // WebProfileActivity receives the page address as the string extra "url".
            intent.putExtra("url", url);
            ActivityCompat.startActivity(getActivity(),
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
        }
    }

    /**
     * 设置服务列表viewpager
     */
    private void setupServicePager(List<HomeModel.ServiceListEntity> list) {
        GridViewPagerAdapter adapter = new GridViewPagerAdapter();
        // A null list leaves the pager and indicator as they were.
        if (null != list) {
            // Services go into pages of up to eight: with more than eight, the first eight fill
            // one grid and every remaining item fills a second, so 11 services give pages of 8 and
            // 3, and 20 give 8 and 12; with eight or fewer one grid holds them all, and an empty
            // list gives one empty page.
            if (list.size() > 8) {
                GridView gv1 = createGridView();
                ServiceGridAdapter adapter1 = new ServiceGridAdapter(this);
                List<HomeModel.ServiceListEntity> array1 = new ArrayList<>();
                array1.clear();
                for (int i = 0; i < 8; i++) {
                    array1.add(list.get(i));
                    Log.d("list 1", i + "");
                }
                fillGridView(gv1, adapter1, array1);

                GridView gv2 = createGridView();
                ServiceGridAdapter adapter2 = new ServiceGridAdapter(this);
                List<HomeModel.ServiceListEntity> array2 = new ArrayList<>();
                array2.clear();
                for (int i = 8, length = list.size(); i < length; i++) {
                    array2.add(list.get(i));
                    Log.i("list 2", i + "");
                }
                fillGridView(gv2, adapter2, array2);

                adapter.addGridView(gv1);
                adapter.addGridView(gv2);
            } else {
                GridView gv = createGridView();
                ServiceGridAdapter dataAdapter = new ServiceGridAdapter(this);
                List<HomeModel.ServiceListEntity> array3 = new ArrayList<>();
                array3.clear();
                for (int i = 0, length = list.size(); i < length; i++) {
                    Log.i("list 1", i + "");
                    array3.add(list.get(i));
                }
                fillGridView(gv, dataAdapter, array3);
                adapter.addGridView(gv);
            }
            // A new adapter is set on every call, so a second bindData replaces the pages rather
            // than adding to them.
            mViewPager.setAdapter(adapter);
            // Pager touches go through updateRefreshOnTouch, so a sideways swipe over the services
            // does not also pull the page down.
            mViewPager.setOnTouchListener(this::onPagerTouch);
            //指示器
            indicator.setViewPager(mViewPager);

        }
    }

    /**
     * Disables pull-to-refresh on ACTION_MOVE and re-enables it on ACTION_UP or ACTION_CANCEL;
     * ACTION_DOWN changes nothing. Returning false leaves the event unconsumed, so the pager or
     * slider still handles the swipe itself.
     */
    private boolean updateRefreshOnTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //触发滑动时,停止下拉刷新
                mPtrFrameLayout.setEnabled(false);
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPtrFrameLayout.setEnabled(true);
                break;
        }
        return false;
    }

    final boolean onPagerTouch(View view, MotionEvent event) {
        return updateRefreshOnTouch(event);
    }

    /**
     * Runs inside map on the io scheduler: model.data is first passed through
     * PasswordEncryptor.decode, then URL-decoded as UTF-8. Every Java platform must support UTF-8,
     * so the catch is not expected to run; if it did, null would be logged and passed on to
     * onNext.
     */
    static String decodeModelData(BaseModel model) {
        String result = null;
        try {
            result = URLDecoder.decode(PasswordEncryptor.decode(model.data), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d(result);
        return result;
    }

    private void setupLocationBar() {
        // getCompoundDrawables()[0] is the left drawable, so the layout must give tv_location one;
        // SRC_IN repaints its opaque pixels white. The fixed text stays until refreshLocation
        // finds the community's name.
        Drawable drawable = tv_location.getCompoundDrawables()[0];
        drawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        tv_location.setText("邻里家园");
    }


    /**
     * Banner click handler: same as handleSliderClick except that it first logs the stored url,
     * tagged with the package name.
     */
    void onSliderItemClick(BaseSliderView slider) {
        Log.d(getActivity().getPackageName(), String.valueOf(slider.getBundle().getString("SLIDER_EXTRAS")));
        if (!TextUtils.isEmpty(slider.getBundle().getString("SLIDER_EXTRAS"))) {
            openUrl(slider.getBundle().getString("SLIDER_EXTRAS"));
        }
    }

    /**
     * 配置滚动广告
     */
    private void setupBanners(List<HomeModel.BannerListEntity> list) {

        // Each banner becomes one slide whose bundle carries its click url. The bundle has to be
        // set before getBundle() is written to. Slides are added to slider_banner without
        // clearing earlier ones.
        if (null != list) {
            for (int i = 0, length = list.size(); i < length; i++) {
                DefaultSliderView advertisement = new DefaultSliderView(getContext());
                advertisement.image(list.get(i).getImgUrl())
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this::onSliderItemClick);
                advertisement.bundle(new Bundle());
                advertisement.getBundle().putString("SLIDER_EXTRAS",
                        list.get(i).getUrl());
                slider_banner.addSlider(advertisement);
            }

            // A single banner stops auto-cycling so one image is not animated onto itself; two or
            // more, and also an empty list, reach startAutoCycle.
            if (list.size() == 1) {
                slider_banner.stopAutoCycle();
            } else {
                slider_banner.startAutoCycle();

            }


        }
    }

    /**
     * Installed on slider_banner by setupSliders; uses the same rule as the pager, so swiping
     * banners does not start a refresh.
     */
    final boolean onSliderTouch(View view, MotionEvent event) {
        return updateRefreshOnTouch(event);
    }

    private void refreshLocation() {
        CityListModel cityModel = AppPrefs.getCityList(getContext());
        // Picks the community id the same way loadData does: when AppPrefs.isFlagSet is false the
        // stored token serves as the id, otherwise the saved LoginModel's communityId. Every
        // city-list entry whose id equals it writes its name to tv_location, so with duplicates
        // the last one wins; with no match, an empty id or no city list the text is left as it
        // was.
        if (!AppPrefs.isFlagSet(getContext())) {
            String communityId = AppPrefs.getToken(getContext());
            if (!TextUtils.isEmpty(communityId) && cityModel != null) {
                if (cityModel.getList() != null) {
                    for (int i = 0; i < cityModel.getList().size(); i++) {
                        if (communityId.equals(cityModel.getList().get(i).getId()))
                            tv_location.setText(cityModel.getList().get(i).getName());
                    }
                }
            }
        } else {
            String communityId = AppPrefs.getLoginModel(getContext()).getCommunityId();
            if (!TextUtils.isEmpty(communityId) && cityModel != null) {
                if (cityModel.getList() != null) {
                    for (int i = 0; i < cityModel.getList().size(); i++) {
                        if (communityId.equals(cityModel.getList().get(i).getId()))
                            tv_location.setText(cityModel.getList().get(i).getName());
                    }
                }
            }
        }
    }


    /**
     * 设置底部广告图
     */
    private void setupBottomAds(List<HomeModel.AdBottomListEntity> list) {
        // Built like setupBanners, but clicks go to handleSliderClick and the auto-cycle setting
        // is left alone. Slides are appended to slider_ad, which stopSliders empties before each
        // network refresh.
        if (null != list) {
            if (list.size() != 0) {
                for (int i = 0, length = list.size(); i < length; i++) {
                    DefaultSliderView advertisement = new DefaultSliderView(getContext());
                    advertisement.image(list.get(i).getAdImgUrl())
                            .setScaleType(BaseSliderView.ScaleType.Fit)
                            .setOnSliderClickListener(this::handleSliderClick);
                    advertisement.bundle(new Bundle());
                    advertisement.getBundle().putString("SLIDER_EXTRAS",
                            list.get(i).getAdUrl());
                    slider_ad.addSlider(advertisement);
                }
            }
        }
    }


    @NonNull
    private GridView createGridView() {
        // Four columns with 5 px gaps; setHorizontalSpacing and setVerticalSpacing take pixels,
        // not dp.
        GridView view = new GridView(getContext());
        view.setColumnWidth(4);
        view.setNumColumns(4);
        view.setHorizontalSpacing(5);
        view.setVerticalSpacing(5);
        return view;
    }

    private void setupRefresh() {
        // The header is padded 20 dp above and below, converted to pixels by DimenUtil, and is
        // registered both as the header view and as a UI handler so it receives the refresh state
        // changes.
        final LoadingHeaderView header = new LoadingHeaderView(getActivity());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //提供以像素指定的填充
        header.setPadding(0, DimenUtil.dpToPx(20.0F), 0, DimenUtil.dpToPx(20.0F));
        header.setPtrFrameLayout(mPtrFrameLayout);

        // A refresh keeps its header shown for at least 2000 ms even if the response returns
        // sooner, and horizontal drags inside the frame do not start one.
        mPtrFrameLayout.setLoadingMinTime(2000);
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        //延迟100ms后自动刷新
        mPtrFrameLayout.postDelayed(this::autoRefreshIfAdded, 100);
        // checkCanDoRefresh tests scrollView rather than the content argument, so a pull starts
        // only when the scroll view is at its top.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            /**
             * 检查是否应该执行刷新.
             */
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //返回标识可以进入刷新
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

            /**
             * 当刷新将要开始的时候调用,加载数据的方法就可以放在这里去执行.
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The title bar is shown again when the request ends, in either callback.
                ll_title_bar.setVisibility(View.INVISIBLE);
                // The slides are removed before loading because setupBanners and setupBottomAds
                // append; without this every refresh would repeat each banner and bottom ad.
                stopSliders();
                loadData();
            }
        });
    }

    /**
     * Runs from the 100 ms delayed post in setupRefresh, which can fire after the fragment has
     * been removed; isAdded skips the refresh then.
     */
    final void autoRefreshIfAdded() {
        //判断当fragment添加了activity的时候调用刷新
        if (isAdded()) {
            mPtrFrameLayout.autoRefresh(false);
        }
    }

    /**
     * 通信接口
     */
    final void loadData() {
        //--------获取HomeModel数据
        ArrayMap<String, String> paramDataObjectMap = new ArrayMap<>();
        // A logged-in user whose LoginModel is missing sends no communityId parameter at all; in
        // the other cases the id is encoded with PasswordEncryptor before it is sent.
        if (AppPrefs.isFlagSet(getActivity())) {
            LoginModel model = AppPrefs.getLoginModel(getActivity());
            if (null != model) {
                paramDataObjectMap.put("communityId", PasswordEncryptor.encode(model.getCommunityId()));
            }
        } else {
            paramDataObjectMap.put("communityId", PasswordEncryptor.encode(AppPrefs.getToken(getActivity())));
        }

        ApiParams.addSerial5Params(paramDataObjectMap);
        // The request and decodeModelData run on the io scheduler; observeOn moves onNext and
        // onError to the main thread, where views may be touched.
        APIProvider.getApi().getData(paramDataObjectMap)
                .subscribeOn(Schedulers.io())
                .map(HomeFragment::decodeModelData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Logger.e(e.getMessage());
                        // Whatever the error, the title bar hidden by onRefreshBegin is shown
                        // again and the header is closed, but only while the fragment is added.
                        if (isAdded()) {
                            ll_title_bar.setVisibility(View.VISIBLE);
                            mPtrFrameLayout.refreshComplete();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        // The view may be gone by now, and with it the bound fields.
                        if (!isAdded()) {
                            return;
                        }
                        ll_title_bar.setVisibility(View.VISIBLE);
                        // The raw JSON is saved, and bindData reads it back from AppPrefs, so the
                        // cached copy is what gets shown. A response that parses to null leaves
                        // the cache and the views as they were, and only ends the refresh.
                        homeModel = JsonUtil.fromJson(s, HomeModel.class);
                        if (null != homeModel) {
                            if (isAdded()) {
                                //通知刷新完成
                                mPtrFrameLayout.refreshComplete();
                            }
                            //首页数据缓存
                            AppPrefs.saveHomeJson(getContext(), s);
                            //绑定数据
                            bindData();
                        } else if (isAdded()) {
                            mPtrFrameLayout.refreshComplete();
                        }


                    }
                });

    }

    /**
     * Latest model: set from the parsed response in onNext, then replaced by the cached copy in
     * bindData and onViewCreated. The ad and bulletin handlers read it at click time and do
     * nothing while it is null.
     */
    HomeModel homeModel;

    /**
     * 绑定数据
     */
    final void bindData() {
        if (isAdded()) {
            // onViewCreated also calls this with only the cache available, and this assignment
            // replaces the model that onNext parsed with the copy read back from AppPrefs.
            homeModel = AppPrefs.getHomeModel(getContext());
            if (null != homeModel) {
                sdv_ad3.setImageURI(Uri.parse(homeModel.getAd3_ImgUrl()));
                sdv_ad4.setImageURI(Uri.parse(homeModel.getAd4_ImgUrl()));
                sdv_ad5.setImageURI(Uri.parse(homeModel.getAd5_ImgUrl()));
                sdv_ad6.setImageURI(Uri.parse(homeModel.getAd6_ImgUrl()));
                sdv_ad7.setImageURI(Uri.parse(homeModel.getAd7_ImgUrl()));
                sdv_ad8.setImageURI(Uri.parse(homeModel.getAd8_ImgUrl()));
                sdv_ad9.setImageURI(Uri.parse(homeModel.getAd9_ImgUrl()));
                sdv_ad10.setImageURI(Uri.parse(homeModel.getAd10_ImgUrl()));
                sdv_ad11.setImageURI(Uri.parse(homeModel.getAd11_ImgUrl()));
                sdv_ad12.setImageURI(Uri.parse(homeModel.getAd12_ImgUrl()));
                serviceNum = homeModel.getServiceNum();
                platformNum = homeModel.getPlatformNum();

                tv_press_release.setText(homeModel.getBulletin());
                // An empty bulletin image url leaves the previous image in place.
                if (!TextUtils.isEmpty(homeModel.getBulletinImgUrl())) {
                    sdv_release.setImageURI(Uri.parse(homeModel.getBulletinImgUrl()));
                }
                // The service pager is rebuilt from scratch, while banners and bottom ads are
                // appended to whatever slides the sliders still hold.
                setupServicePager(homeModel.getServiceList());
                setupBanners(homeModel.getBannerList());
                setupBottomAds(homeModel.getAdBottomList());

            }
        }


    }

    /**
     * 停止轮播
     */
    final void stopSliders() {
        // Removes every slide from both sliders so the next bindData refills them from none;
        // isAdded skips this once the fragment has been removed.
        if (isAdded()) {
            slider_banner.removeAllSliders();
            slider_ad.removeAllSliders();
        }
    }

    /**
     * 初始化轮播
     */
    private void setupSliders() {
        // Banners use the Tablet transition and hold each slide 4000 ms. The indicator is sized 10
        // dp selected and 9 dp unselected and given its colours, then hidden, so it is configured
        // but not shown.
        slider_banner.setPresetTransformer(SliderLayout.Transformer.Tablet);
        slider_banner.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        slider_banner.setOnTouchListener(this::onSliderTouch);
        PagerIndicator pagerIndicator = slider_banner.getPagerIndicator();
        pagerIndicator.setDefaultSelectedIndicatorSize(10, 10, PagerIndicator.Unit.DP);
        pagerIndicator.setDefaultUnselectedIndicatorSize(9, 9, PagerIndicator.Unit.DP);
        pagerIndicator.setDefaultIndicatorColor(getResources().getColor(R.color.colorIndicatorSelected),
                getResources().getColor(R.color.colorIndicatorDefault));
        slider_banner.setCustomAnimation(new DescriptionAnimation());
        //silder indicator
        pagerIndicator.setVisibility(View.INVISIBLE);
        slider_banner.setDuration(4000);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupLocationBar and initScrollListener, which both use
        // bound fields.
        View view = inflater.inflate(R.layout.f_home, container, false);
        ButterKnife.bind(this, view);
        setupLocationBar();
        initScrollListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null; the delayed and network callbacks check isAdded,
        // and the scroll listener checks for null, before touching views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a community chosen elsewhere shows its name when the user
        // returns.
        refreshLocation();
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sliders are configured before setupRefresh schedules the automatic refresh, whose
        // onRefreshBegin empties them and whose response refills them. A cached model is bound at
        // once so the page has content while that request runs.
        setupSliders();
        setupRefresh();
        homeModel = AppPrefs.getHomeModel(getContext());
        if (null != homeModel) {
            bindData();
        }
    }


    /**
     * ad3 to ad12 and bulletin share one shape: each opens the matching url from homeModel through
     * openUrl, which ignores an empty url, and a tap before any model exists does nothing.
     */
    @OnClick(R.id.sdv_ad3)
    void ad3() {
        if (null != homeModel) {
            openUrl(homeModel.getAd3_Url());
        }

    }

    @OnClick(R.id.sdv_ad4)
    void ad4() {
        if (null != homeModel) {
            openUrl(homeModel.getAd4_Url());
        }

    }

    @OnClick(R.id.sdv_ad5)
    void ad5() {
        if (null != homeModel) {
            openUrl(homeModel.getAd5_Url());
        }

    }

    @OnClick(R.id.sdv_ad6)
    void ad6() {
        if (null != homeModel) {
            openUrl(homeModel.getAd6_Url());
        }

    }

    @OnClick(R.id.sdv_ad7)
    void ad7() {
        if (null != homeModel) {
            openUrl(homeModel.getAd7_Url());
        }

    }

    @OnClick(R.id.sdv_ad8)
    void ad8() {
        if (null != homeModel) {
            openUrl(homeModel.getAd8_Url());
        }

    }

    @OnClick(R.id.sdv_ad9)
    void ad9() {
        if (null != homeModel) {
            openUrl(homeModel.getAd9_Url());
        }

    }

    @OnClick(R.id.sdv_ad10)
    void ad10() {
        if (null != homeModel) {
            openUrl(homeModel.getAd10_Url());
        }

    }

    @OnClick(R.id.sdv_ad11)
    void ad11() {
        if (null != homeModel) {
            openUrl(homeModel.getAd11_Url());
        }

    }

    @OnClick(R.id.sdv_ad12)
    void ad12() {
        if (null != homeModel) {
            openUrl(homeModel.getAd12_Url());
        }

    }

    @OnClick(R.id.tv_press_release)
    void bulletin() {
        if (null != homeModel) {
            openUrl(homeModel.getBulletinUrl());
        }

    }

    /**
     * Starts the dial intent IntentHelper builds from serviceNum; nothing happens until bindData
     * has set a non-empty number. platformPhone does the same with platformNum.
     */
    @OnClick(R.id.ll_services_phone)
    void servicesPhone() {
        if (!TextUtils.isEmpty(serviceNum)) {
            startActivity(IntentHelper.createDialIntent(serviceNum));
        }

    }

    @OnClick(R.id.ll_services_center)
    void platformPhone() {
        if (!TextUtils.isEmpty(platformNum)) {
            startActivity(IntentHelper.createDialIntent(platformNum));
        }

    }

}
