/*
 * Shows one subcategory's items in a two-column grid, fetched page by page from the item list web
 * service and appended to a list shared with the adapter. onCreate reads the category ids and
 * calls initialize, which binds views, builds the adapter and sends the first request behind a
 * loading dialog; later pages are requested through loadmore with an inline progress bar instead.
 * Every reply lands in onResponse, which appends items, records how many are loaded and sets the
 * call flag that gates further paging. A static badge view shows the cart count from HomeActivity
 * and can be refreshed from outside through countitem.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldera.groweassy.HomeActivity;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.ItemListAdapter;
import com.zaldera.groweassy.model.itemdata.ItemDataResponse;
import com.zaldera.groweassy.model.itemdata.Subcategory;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class ItemListActivity extends AppCompatActivity implements OnResponseListener {
    TextView categoryname;
    AlertDialog spotsDialog;
    /**
     * mloadeditems is the size of listdata after the last successful page; loadmore compares
     * positions against it and derives the next offset from it.
     */
    int categoryid, subcategoryid, mloadeditems;
    String offset = "0";
    // true while a page request is pending or when the last page has been reached
    boolean call = false;
    ImageView back, cartimage;
    /**
     * Static so that the static countitem can reach the badge of the live screen; onDestroy clears
     * it again.
     */
    static TextView count;
    RecyclerView itemlist;
    SwipeRefreshLayout swiperefresh;
    ItemListAdapter itemListAdapter;
    Typeface face;
    ProgressBar progress;

    /**
     * The same list instance is handed to the adapter, so items added here show up once the
     * adapter is notified.
     */
    List<Subcategory> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        Intent intent = getIntent();
        // Both ids default to 0 when the extra is missing.
        categoryid = intent.getIntExtra("categoryid", 0);
        subcategoryid = intent.getIntExtra("subcategoryid", 0);

        initialize();
    }

    /**
     * Also runs on every pull-to-refresh: it empties the list, resets offset to "0", rebuilds the
     * dialog and adapter and requests the first page again. call and mloadeditems are not touched
     * here; they change only in loadmore and onResponse.
     */
    private void initialize() {

        face = Typeface.createFromAsset(getAssets(), "fonts/Cabin-Bold.ttf");
        listdata.clear();
        offset = "0";
        spotsDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.Custom)
                .setMessage("Loading")
                .build();

        back = findViewById(R.id.back);
        categoryname = findViewById(R.id.categoryname);
        categoryname.setTypeface(face);
        count = findViewById(R.id.count);
        progress = findViewById(R.id.progress);
        cartimage = findViewById(R.id.cartimage);
        swiperefresh = findViewById(R.id.swiperefresh);
        itemlist = findViewById(R.id.itemlist);
        itemListAdapter = new ItemListAdapter(this, this, listdata);
        itemlist.setLayoutManager(new GridLayoutManager(this, 2));
        itemlist.setAdapter(itemListAdapter);
        // A null itemsid leaves the badge in whatever visibility the layout gives it; an empty one
        // hides it.
        if (HomeActivity.itemsid != null) {
            if (HomeActivity.itemsid.size() > 0) {
                count.setText("" + HomeActivity.itemsid.size());
                count.setVisibility(View.VISIBLE);
            } else {
                count.setVisibility(View.GONE);
            }
        }
        listeners();
        callApi(categoryid, subcategoryid, offset);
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
                // The spinner is stopped at once because initialize shows its own loading dialog
                // for the reload.
                swiperefresh.setRefreshing(false);
                initialize();
            }
        });
        cartimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ItemListActivity.this, CartActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * First-page request, shown with the blocking dialog; the reply arrives in onResponse with
     * ApiType.itemlist.
     */
    private void callApi(int categoryid, int subcategoryid, String offset) {
        if (spotsDialog != null)
            spotsDialog.show();
        new WebServices(this).itemlist(WebServices.TechTodoMainURL, WebServices.ApiType.itemlist, categoryid, subcategoryid, offset);
    }

    /**
     * Paging request; it shows only the inline progress bar so the grid stays usable while the
     * next page loads.
     */
    private void callApi1(int categoryid, int subcategoryid, String offset) {
        progress.setVisibility(View.VISIBLE);
        new WebServices(this).itemlist(WebServices.TechTodoMainURL, WebServices.ApiType.itemlist, categoryid, subcategoryid, offset);
    }

    // Requests the next page once the shown position comes close to the end of the loaded items
    public void loadmore(int position) {
        Log.d("data ", position + "  " + mloadeditems);
        // With 50 items loaded, any position above 25 qualifies, so the next page is asked for
        // well before the end is reached; call stops a second request while one is pending.
        if (position + 25 > mloadeditems && !call) {
            if (offset.isEmpty())
                offset = "0";
            else
                offset = "" + (mloadeditems / 25);
            call = true;
            callApi1(categoryid, subcategoryid, offset);
        }
    }

    @Override
    public void onResponse(Object object, WebServices.ApiType apiType, boolean isSucess) {
        switch (apiType) {
            case itemlist:
                // Both indicators are hidden whichever request was made, since first-page and
                // paging replies share this branch.
                if (spotsDialog != null)
                    spotsDialog.dismiss();
                if (progress != null)
                    progress.setVisibility(View.GONE);
                if (isSucess) {
                    ItemDataResponse response = (ItemDataResponse) object;
                    if (response != null) {
                        if (response.getStatus() != null) {
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                if (response.getSubcategory() != null) {
                                    if (response.getSubcategory().size() > 0) {
                                        // The title comes from the first item's category, so it
                                        // follows whatever category the server reports.
                                        categoryname.setText(response.getSubcategory().get(0).getCategory());

                                        // Each server item is copied field by field into a new
                                        // Subcategory; the argument order must match that
                                        // constructor.
                                        for (int i = 0; i < response.getSubcategory().size(); i++) {
                                            listdata.add(new Subcategory(response.getSubcategory().get(i).getSelling_price(),
                                                    response.getSubcategory().get(i).getQuantity(),
                                                    response.getSubcategory().get(i).getMax_quantity(),
                                                    response.getSubcategory().get(i).getItem_id(),
                                                    response.getSubcategory().get(i).getSub_category(),
                                                    response.getSubcategory().get(i).getItem_price(),
                                                    response.getSubcategory().get(i).getItem_name(),
                                                    response.getSubcategory().get(i).getSubcategory_id(),
                                                    response.getSubcategory().get(i).getCreatedAt(),
                                                    response.getSubcategory().get(i).getCategory_id(),
                                                    response.getSubcategory().get(i).getDiscount_percent(),
                                                    response.getSubcategory().get(i).getProduct_description(),
                                                    response.getSubcategory().get(i).getCategory(),
                                                    response.getSubcategory().get(i).getUpdatedAt(),
                                                    response.getSubcategory().get(i).getImage1(),
                                                    response.getSubcategory().get(i).getImage2(),
                                                    response.getSubcategory().get(i).getImage3(),
                                                    response.getSubcategory().get(i).getImage4(),
                                                    response.getSubcategory().get(i).getType()));
                                        }
                                        itemListAdapter.notifyDataSetChanged();
                                        // Recorded after appending so loadmore sees the total
                                        // across all pages.
                                        mloadeditems = listdata.size();
                                        // a short page means there is nothing more to load
                                        if (response.getSubcategory().size() < 25) {
                                            call = true;
                                        } else {
                                            call = false;
                                        }
                                    } else {
                                        categoryname.setText("Category");
                                        RJSnackBar.makeText(this, "No Data Found in this category", RJSnackBar.LENGTH_LONG).show();
                                    }
                                } else {
                                    RJSnackBar.makeText(this, "No Data Found in this category", RJSnackBar.LENGTH_LONG).show();
                                }
                            } else {
                                // Failure branches reset call so that a later scroll can retry the
                                // same page.
                                call = false;
                                RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                            }
                        } else {
                            call = false;
                            RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                        }
                    } else {
                        call = false;
                        RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                    }
                } else {
                    call = false;
                    RJSnackBar.makeText(this, "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the static badge if it still points to this instance's view, so a newer
        // ItemListActivity's badge is left in place.
        if (count == findViewById(R.id.count)) {
            count = null;
        }
    }

    /**
     * Refreshes the badge from outside the activity; does nothing while no ItemListActivity holds
     * a badge or while itemsid is null.
     */
    public static void countitem() {
        if (HomeActivity.itemsid != null && count != null) {
            if (HomeActivity.itemsid.size() > 0) {
                count.setText("" + HomeActivity.itemsid.size());
                count.setVisibility(View.VISIBLE);
            } else {
                count.setVisibility(View.GONE);
            }
        }
    }
}
