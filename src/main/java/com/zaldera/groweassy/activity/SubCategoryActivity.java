/*
 * Shows the subcategories of one category in a two-column grid. onCreate reads the category id
 * from the intent, and initaialize builds the spinner, views and adapter over the shared
 * categoryListData list. It then requests the subcategories unless the id is 0. onResponse appends
 * each returned item to that list and refreshes the adapter. A swipe-to-refresh reruns
 * initaialize, which clears the list, rebuilds the adapter and fetches again.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.SubCategoryAdapter;
import com.zaldera.groweassy.model.subcategory.SubCategoryResponse;
import com.zaldera.groweassy.model.subcategory.Subcategory;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryActivity extends AppCompatActivity implements OnResponseListener {
    TextView subcategoryname;
    Typeface face;
    /**
     * Backing list handed to the adapter: responses append to it and initaialize clears it, so the
     * grid shows whatever it holds at notifyDataSetChanged.
     */
    List<Subcategory> categoryListData = new ArrayList<>();
    RecyclerView subcategorylist;
    SubCategoryAdapter subCategoryAdapter;
    SwipeRefreshLayout swiperefresh;
    ImageView back;
    AlertDialog spotsDialog;

    /**
     * 0 is the intent default and means no category was passed.
     */
    int categoryid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        Intent intent = getIntent();
        // A missing "categoryid" extra yields 0, which initaialize treats as nothing to load.
        categoryid = intent.getIntExtra("categoryid", 0);
        initaialize();
    }

    private void initaialize() {
        face = Typeface.createFromAsset(getAssets(), "fonts/Cabin-Bold.ttf");
        spotsDialog = new SpotsDialog.Builder().setContext(this)
                .setTheme(R.style.Custom)
                .setMessage("Please Wait...")
                .build();
        // Cleared before the adapter is built, so a refresh starts from an empty list instead of
        // appending to the old rows.
        categoryListData.clear();
        subcategoryname = findViewById(R.id.subcategoryname);
        subcategoryname.setTypeface(face);
        back = findViewById(R.id.back);
        swiperefresh = findViewById(R.id.swiperefresh);
        subcategorylist = findViewById(R.id.subcategorylist);
        // The adapter keeps a reference to categoryListData, so later additions show after
        // notifyDataSetChanged without a new adapter.
        subCategoryAdapter = new SubCategoryAdapter(this, SubCategoryActivity.this, categoryListData);
        // Two columns, filled left then right, row by row.
        subcategorylist.setLayoutManager(new GridLayoutManager(SubCategoryActivity.this, 2));
        subcategorylist.setAdapter(subCategoryAdapter);
        listeners();
        // With id 0 no request is made and the grid stays empty, apart from the snackbar.
        if (categoryid != 0) {
            callApi();
        } else {
            RJSnackBar.makeText(SubCategoryActivity.this, "No SubCategory Find", Toast.LENGTH_SHORT).show();
        }
    }

    private void listeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is stopped at once, and the spinner dialog from callApi
                // shows progress instead. initaialize then rebuilds the adapter, re-attaches these
                // listeners and fetches again.
                swiperefresh.setRefreshing(false);
                initaialize();
            }
        });
    }

    private void callApi() {
        if (spotsDialog != null) {
            spotsDialog.show();
        }
        // Asynchronous; the reply comes back in onResponse under getsubcategory.
        new WebServices<>(SubCategoryActivity.this).getSubCategory(WebServices.ApiType.getsubcategory, categoryid);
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
                                        RJSnackBar.makeText(SubCategoryActivity.this, "No SubCategory Find", Toast.LENGTH_SHORT).show();
                                    }
                                    // Runs for an empty list too, so the grid redraws from
                                    // whatever categoryListData holds.
                                    subCategoryAdapter.notifyDataSetChanged();
                                } else {
                                    if (response1.getMessage() != null) {
                                        RJSnackBar.makeText(SubCategoryActivity.this, response1.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                    } else {
                                        RJSnackBar.makeText(SubCategoryActivity.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                if (response1.getMessage() != null) {
                                    RJSnackBar.makeText(SubCategoryActivity.this, response1.getMessage(), RJSnackBar.LENGTH_SHORT).show();
                                } else {
                                    RJSnackBar.makeText(SubCategoryActivity.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            RJSnackBar.makeText(SubCategoryActivity.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                        }
                    } else {
                        RJSnackBar.makeText(SubCategoryActivity.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                    }
                } else {
                    RJSnackBar.makeText(SubCategoryActivity.this, "Something went wrong", RJSnackBar.LENGTH_SHORT).show();
                }
            }
            break;


        }
    }
}
