/*
 * Lists cities for the user to choose from. On create it shows a blocking LoadingDialog and
 * requests data through APIProvider, and handleCityList then decodes, parses and caches the reply.
 * The full CityListModel saved in AppPrefs is what DistrictActivity and CommunityActivity filter
 * later. The dialog is dismissed on completion or on error.
 */
package com.dalvavo.activity.city;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.app.XWApp;
import com.dalvavo.loading.LoadingDialog;
import com.dalvavo.model.CityListModel;
import com.dalvavo.network.APIProvider;
import com.dalvavo.network.model.BaseModel;
import com.dalvavo.utility.ApiParams;
import com.dalvavo.utility.AppPrefs;
import com.dalvavo.utility.JsonUtil;
import com.dalvavo.utility.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shown with tag "dialog" while the cities load.
     */
    LoadingDialog loadingDialog;
    private CityListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog();
        initToolbar();
        initRecyclerView();
        loadCities();
        XWApp app = (XWApp) getApplication();
        app.getActivities().add(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A false status only adds a toast with the message. data is returned in both cases.
     */
    String extractData(BaseModel baseModel) {
        if (!baseModel.status) {
            Toast.makeText(this, baseModel.message, Toast.LENGTH_LONG).show();

        }

        return baseModel.data;
    }


    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("选择城市");
        }
    }

    /**
     * 处理返回结果 ,解密 并放入缓存和adapter中
     *
     * @param cityList
     */
    private void handleCityList(String cityList) {
        // The reply is first decoded by PasswordEncryptor and then URL-decoded as UTF-8, and only
        // then parsed as JSON.
        String dKey = PasswordEncryptor.decode(cityList);
        try {
            String content = URLDecoder.decode(dKey, "UTF-8");
            Logger.e(content);
            List<CityListModel.ListEntity> cities = new ArrayList<>();
            CityListModel cityListModel = JsonUtil.fromJson(content, CityListModel.class);
            int size = cityListModel.getList().size();
            for (int i = 0; i < size; i++) {
                // Only type "1" entries become rows here. The other types stay in the cached
                // model.
                if ("1".equals(cityListModel.getList().get(i).getType())) {
                    cities.add(cityListModel.getList().get(i));
                }
            }
            // The whole model, with every type, is cached for the district and community screens.
            AppPrefs.saveCityList(this, cityListModel);
            adapter.cities.addAll(cities);
            // The start is the item count before the append. With an empty adapter and 5 cities it
            // is 5 - 5 = 0, which inserts rows 0 to 4.
            adapter.notifyItemRangeInserted(adapter.getItemCount() - cities.size(), cities.size());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new CityListAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 加载城市数据
     */
    private void loadCities() {
        loadingDialog.show(getSupportFragmentManager(), "dialog");
        // observeOn comes before map, so both the mapping function and the subscriber run on the
        // main thread, where toasts and adapter updates are allowed.
        APIProvider.getApi()
                .getData(ApiParams.createSerial4Params())
                .observeOn(AndroidSchedulers.mainThread())
                .map(CityModelFunction.create(CityActivity.this))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(String result) {
                        handleCityList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only dismisses the dialog, and the list stays empty.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

}
