/*
 * Shows the first-run guide pages in a full-screen pager, then hands off to SplashActivity.
 * onCreate binds the pager and calls loadSplash, whose reply is decoded into a SplashModel. Remote
 * image URLs become pages. An error, a false status, a null model or an empty list falls back to
 * three bundled drawables, and a null list goes straight to the splash screen. pageViews is shared
 * with GuidePagerAdapter, which reads it for its count and pages. pageChange sets canFinish while
 * the last page is showing, and a tap on that page then opens the splash screen.
 */
package com.dalvavo.activity.splash;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnPageChange;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orhanobut.logger.Logger;
import com.squareup.otto.Subscribe;
import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.bus.BusProvider;
import com.dalvavo.bus.event.LoginEvent;
import com.dalvavo.model.SplashModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.JsonUtil;
import com.dalvavo.utility.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 引导页
 *
 */
public class GuideActivity extends BaseActivity {

    /**
     * Filled by the view binder during ButterKnife.bind in onCreate and set back to null by unbind
     * in onDestroy.
     */
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The pages in display order. The adapter reads this list directly for getCount and
     * instantiateItem, so after changing it the pager needs a new or notified adapter.
     */
    List<SimpleDraweeView> pageViews = new ArrayList<SimpleDraweeView>();

    private GuidePagerAdapter pagerAdapter;

    /**
     * api message subscription
     */
    private Subscription subscription;

    /**
     * True only while the last page of pageViews is selected; GuidePagerAdapter.onPageClicked
     * checks it before leaving the guide.
     */
    boolean canFinish;

    /**
     * 加载引导页图片
     */
    private void loadSplash() {

        ArrayMap<String, String> params = new ArrayMap<>();
        ApiParams.addSerial6Params(params);

        // Results arrive on the main thread because the handlers build views and set the pager
        // adapter. The subscription is kept so onDestroy can unsubscribe.
        subscription = APIProvider.getApi().getData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        if (result.status) {
                            // The payload is decoded by PasswordEncryptor, then URL-decoded as
                            // UTF-8, before it is parsed as JSON.
                            String data = PasswordEncryptor.decode(result.data);
                            try {
                                data = URLDecoder.decode(data, "UTF-8");
                                SplashModel model = JsonUtil.fromJson(data, SplashModel.class);
                                // A null model falls back to the bundled images.
                                if (model != null) {
                                    handleSplashModel(model);
                                } else {
                                    showDefaultImages();
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A false status from the server also uses the bundled images.
                            showDefaultImages();
                        }
                    }
                });
    }

    private void handleSplashModel(SplashModel model) {
        List<SplashModel.ListEntity> leList = model.getYdy();
        // A null list skips the guide entirely. An empty list shows the bundled images, and any
        // other list is tried as remote pages.
        if (leList != null) {
            if (leList.size() > 0) {
                showRemoteImages(leList);
            } else {
                //列表为空时，使用本地默认启动图
                showDefaultImages();
            }
        } else {
            gotoSplash();
        }
    }

    private void handleError(Throwable e) {
        // Network or decoding errors from the request land here and are only printed before the
        // fallback.
        e.printStackTrace();
        //读取错误的情况下，使用本地默认启动图
        showDefaultImages();
    }

    /**
     * Builds one page per entry with a non-empty image URL. Entries with empty URLs are skipped,
     * so there can be fewer pages than entries; with none, the bundled images are shown.
     */
    private void showRemoteImages(List<SplashModel.ListEntity> leList) {

        for (int i = 0; i < leList.size(); i++) {
            SplashModel.ListEntity entity = leList.get(i);
            if (!TextUtils.isEmpty(entity.getImgUrl())) {
                SimpleDraweeView draweeView = new SimpleDraweeView(this);
                BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {}

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (imageInfo != null) {
                            QualityInfo qualityInfo = imageInfo.getQualityInfo();
                            // imageInfo may be null, and then nothing is logged.
                            FLog.d(getClass(),
                                    "Final image received! " +
                                            "Size %d x %d, " +
                                    "Quality level %d, good enough: %s, full quality: %s",
                                    imageInfo.getWidth(),
                                    imageInfo.getHeight(),
                                    qualityInfo.getQuality(),
                                    qualityInfo.isOfGoodEnoughQuality(),
                                    qualityInfo.isOfFullQuality());
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        FLog.e(getClass(), throwable, "Error loading %s", id);
                        // One failed image posts a LoginEvent that loadImageError handles, and
                        // that replaces every page, including the ones that loaded, with the
                        // bundled set.
                        BusProvider.getBus().post(new LoginEvent());
                    }

                };
                // Progressive rendering lets progressive JPEGs show at lower quality while they
                // download.
                ImageRequest req = ImageRequestBuilder.newBuilderWithSource(Uri.parse(entity.getImgUrl()))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(req)
                        .setControllerListener(controllerListener)
                        .build();
                draweeView.setController(controller);
                pageViews.add(draweeView);
            }
        }

        if (pageViews.isEmpty()) {
            showDefaultImages();
            return;
        }
        // A fresh adapter is set so the pager re-reads the just-filled pageViews.
        pagerAdapter = new GuidePagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        // No page change is reported for the first page, so a single page is the last one here.
        pageChange(0);
    }

    /**
     * 远程图片加载失败时，改用本地默认图
     */
    @Subscribe
    public void loadImageError(LoginEvent event) {
        showDefaultImages();
    }

    /**
     * Clears any remote pages and notifies the old adapter first, so the pager drops views that
     * are no longer in the list, then builds the bundled set.
     */
    final void showDefaultImages() {
        pageViews.clear();
        if(pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        String uriPrefix = "res://" + getPackageName() + "/";

        ArrayMap<String, String> defaultMap = new ArrayMap<>();
        defaultMap.put("1", uriPrefix + R.drawable.guide_page_1);
        defaultMap.put("2", uriPrefix + R.drawable.guide_page_2);
        defaultMap.put("3", uriPrefix + R.drawable.guide_page_3);

        // ArrayMap keeps its keys sorted by hash code. "1", "2" and "3" hash to 49, 50 and 51, so
        // valueAt walks guide_page_1 to guide_page_3 in that order.
        for (int i = 0, len = defaultMap.size(); i < len; ++i) {
            SimpleDraweeView page = new SimpleDraweeView(GuideActivity.this);
            page.setImageURI(Uri.parse(defaultMap.valueAt(i)));

            page.setDrawingCacheEnabled(true);
            page.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

            pageViews.add(page);
        }

        pagerAdapter = new GuidePagerAdapter(GuideActivity.this);
        mViewPager.setAdapter(pagerAdapter);
        // Recomputes canFinish for the new list. With three pages, position 0 gives false.
        pageChange(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the guide covers the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Binding must come before loadSplash, because its handlers use mViewPager.
        ButterKnife.bind(this);

        loadSplash();
    }

    final void gotoSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Stops a reply that is still pending from touching this activity's views. loadSplash in
        // onCreate assigns it.
        subscription.unsubscribe();
    }

    @OnPageChange(R.id.viewPager)
    void pageChange(int position) {
        // With three pages, only position 2 gives true. With a single page, position 0 is already
        // the last one.
        canFinish = (position == pageViews.size() - 1);
        Logger.d("position -> " + position + " can finish" + canFinish);
    }

}
