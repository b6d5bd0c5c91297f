/*
 * Lists the communities of one district for the user to choose from. The district id comes from
 * the intent. The entries come from the CityListModel that CityActivity cached in AppPrefs; only
 * type "3" entries whose parent id equals the district are kept. readIntentExtras must run before
 * loadCommunities, because loadCommunities reads district.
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

public class CommunityActivity extends BaseActivity {
    /**
     * Read from the "city" and "district" intent extras by readIntentExtras.
     */
    String city;
    String district;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the city layout, which has the same recycler_view and toolbar ids.
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        readIntentExtras();
        loadCommunities();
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
            actionBar.setTitle("选择小区");
        }
    }

    private CommunityListAdapter adapter;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new CommunityListAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    private void loadCommunities() {
        List<CityListModel.ListEntity> communities = new ArrayList<>();
        // Depends on a list cached earlier by CityActivity.
        CityListModel cityListModel = AppPrefs.getCityList(this);
        int size = cityListModel.getList().size();
        for (int i = 0; i < size; i++) {
            if ("3".equals(cityListModel.getList().get(i).getType())) {
                // district must be non-null, or equals throws; an intent without the extra fails
                // here.
                if (district.equals(cityListModel.getList().get(i).getParentId())) {
                    communities.add(cityListModel.getList().get(i));
                }
            }
        }
        // An empty result only shows a toast. The list stays empty and the screen stays open.
        if (communities.isEmpty()) {
            Toast.makeText(CommunityActivity.this, "无小区记录,请返回选择其它小区", Toast.LENGTH_SHORT).show();
        }
        adapter.items.addAll(communities);
        // The range starts at the count before the append. For example, with no earlier items and
        // 3 communities, rows 0 to 2 are inserted.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - communities.size(), communities.size());
    }

    public void readIntentExtras() {
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
    }
}
