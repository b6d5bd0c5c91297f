/*
 * Lists the districts of one city for the user to choose from. The city id comes from the intent,
 * and type "2" entries whose parent id equals it are taken from the CityListModel that
 * CityActivity cached in AppPrefs. readIntentExtras must run before loadDistricts, because
 * loadDistricts reads city.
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

import com.dalvavo.R;
import com.dalvavo.activity.base.BaseActivity;
import com.dalvavo.app.XWApp;
import com.dalvavo.model.CityListModel;
import com.dalvavo.utility.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择行政区域列表
 */
public class DistrictActivity extends BaseActivity {
    String city;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private DistrictListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the city layout, which has the same recycler_view and toolbar ids.
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        readIntentExtras();
        loadDistricts();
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

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("选择行政区");
        }
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new DistrictListAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    private void loadDistricts() {
        List<CityListModel.ListEntity> districts = new ArrayList<>();
        // Depends on a list cached earlier by CityActivity.
        CityListModel cityListModel = AppPrefs.getCityList(this);
        for (int i = 0; i < cityListModel.getList().size(); i++) {
            if ("2".equals(cityListModel.getList().get(i).getType())) {
                // city must be non-null, or equals throws; an intent without the "city" extra
                // fails here.
                if (city.equals(cityListModel.getList().get(i).getParentId())) {
                    districts.add(cityListModel.getList().get(i));
                }
            }
        }
        // An empty result only shows a toast. The list stays empty and the screen stays open.
        if (districts.isEmpty()) {
            Toast.makeText(DistrictActivity.this, "无城市区域记录", Toast.LENGTH_SHORT).show();
        }
        adapter.items.addAll(districts);
        // The range starts at the count before the append. For example, with no earlier items and
        // 4 districts, rows 0 to 3 are inserted.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - districts.size(), districts.size());
    }

    public void readIntentExtras() {
        city = getIntent().getStringExtra("city");
    }
}
