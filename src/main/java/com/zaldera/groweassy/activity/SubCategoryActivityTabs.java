/*
 * Shows one tab per subcategory of a category, each tab holding a SubCategoryFragment. onCreate
 * reads the category id, sets up the toolbar and pager, and requests the subcategories at once.
 * onResponse appends the returned items to categoryListData, and setupViewPager builds a fragment
 * for each item with its ids as arguments. The TabLayout is then bound to the pager so the tab
 * titles come from the adapter. The inner ViewPagerAdapter holds fragments and titles in two lists
 * kept at the same indexes.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.fragment.SubCategoryFragment;
import com.zaldera.groweassy.model.subcategory.SubCategoryResponse;
import com.zaldera.groweassy.model.subcategory.Subcategory;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.tabs.TabLayout;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivityTabs extends AppCompatActivity implements OnResponseListener {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled by onResponse and read by setupViewPager; entry i becomes tab i.
     */
    List<Subcategory> categoryListData = new ArrayList<>();
    int categoryid;
    AlertDialog spotsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category_tabs);
        Intent intent = getIntent();
        // A missing extra gives 0, and callApi still sends that id.
        categoryid = intent.getIntExtra("categoryid", 0);
        spotsDialog = new SpotsDialog.Builder().setContext(this)
                .setTheme(R.style.Custom)
                .setMessage("Please Wait...")
                .build();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.viewpager);
        // Keeps 20 pages on each side of the current one in memory, so fragments within that
        // distance are not destroyed and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(20);
        // The pager has no adapter until the reply arrives and setupViewPager runs.
        callApi();
    }

    private void callApi() {
        if (spotsDialog != null) {
            spotsDialog.show();
        }
        new WebServices<>(SubCategoryActivityTabs.this).getSubCategory(WebServices.ApiType.getsubcategory, categoryid);
    }

    /**
     * Builds one fragment per list entry, in list order, with the subcategory id and category id
     * in the argument bundle under "subcategoryid" and "categoryid". The tab title is the
     * subcategory name, and an empty list yields an adapter with no pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < categoryListData.size(); i++) {
            SubCategoryFragment fragment = new SubCategoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("subcategoryid", categoryListData.get(i).getSubcategory_id());
            bundle.putInt("categoryid", categoryListData.get(i).getCategory_id());
            fragment.setArguments(bundle);
            adapter.addFrag(fragment, categoryListData.get(i).getSubcategory());
        }
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onResponse(Object response, WebServices.ApiType requestType, boolean status) {
        switch (requestType) {
            case getsubcategory: {
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                if (status) {
                    SubCategoryResponse response1 = (SubCategoryResponse) response;
                    if (response1 != null) {
                        if (response1.getStatus() != null) {
                            if (response1.getStatus().equalsIgnoreCase("success")) {
                                if (response1.getSubcategory() != null) {
                                    if (response1.getSubcategory().size() > 0) {
                                        for (int i = 0; i < response1.getSubcategory().size(); i++) {
                                            // Each item is copied into a new Subcategory with
                                            // subcategory id, image, category id, description and
                                            // name, in that constructor order.
                                            categoryListData.add(new Subcategory(response1.getSubcategory().get(i).getSubcategory_id(),
                                                    response1.getSubcategory().get(i).getImage(),
                                                    response1.getSubcategory().get(i).getCategory_id(),
                                                    response1.getSubcategory().get(i).getDescription(),
                                                    response1.getSubcategory().get(i).getSubcategory()));
                                        }
                                    } else {
                                        RJSnackBar.makeText(SubCategoryActivityTabs.this, "No SubCategory Find", Toast.LENGTH_SHORT).show();
                                    }

                                    // Runs for an empty list too, leaving a pager with no pages
                                    // and no tabs.
                                    setupViewPager(viewPager);

                                    // The tab strip is looked up only once data is in, since it is
                                    // bound to the pager right after.
                                    tabLayout = findViewById(R.id.tabs);
                                    // Selected and unselected text use the same colour, so tab
                                    // text does not change colour on selection.
                                    tabLayout.setTabTextColors(
                                            getResources().getColor(R.color.colorPrimary),
                                            getResources().getColor(R.color.colorPrimary)
                                    );
                                    // Bound after the adapter is set, so the tabs are created from
                                    // its getPageTitle values.
                                    tabLayout.setupWithViewPager(viewPager);
                                } else {
                                    if (response1.getMessage() != null) {
                                        RJSnackBar.makeText(SubCategoryActivityTabs.this, response1.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                    } else {
                                        RJSnackBar.makeText(SubCategoryActivityTabs.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                if (response1.getMessage() != null) {
                                    RJSnackBar.makeText(SubCategoryActivityTabs.this, response1.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(SubCategoryActivityTabs.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            RJSnackBar.makeText(SubCategoryActivityTabs.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(SubCategoryActivityTabs.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(SubCategoryActivityTabs.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                }
            }
            break;


        }
    }


    /**
     * Pairs each page fragment with its title; addFrag appends to both lists together, so position
     * n refers to the same page in each.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a new one, so each page keeps the
            // arguments set in setupViewPager.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
