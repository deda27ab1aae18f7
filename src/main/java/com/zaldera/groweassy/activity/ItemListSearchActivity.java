/*
 * Runs a text search and shows the matching items in a two-column grid, loading results page by
 * page from the search web service. onCreate takes the search text from the intent, and initialize
 * binds views, titles the screen with that text and sends the first request behind a loading
 * dialog; further pages go through loadmore with an inline progress bar. onResponse appends each
 * page to the list shared with the adapter, records the loaded count and sets the call flag that
 * blocks or allows the next page request.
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

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.ItemListSearchAdapter;
import com.zaldera.groweassy.model.searchmodel.Items;
import com.zaldera.groweassy.model.searchmodel.SearchItemResponse;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class ItemListSearchActivity extends AppCompatActivity implements OnResponseListener {
    TextView categoryname;
    AlertDialog spotsDialog;
    /**
     * mloadeditems is the list size after the last successful page; loadmore uses it both as the
     * scroll threshold and to derive the next offset.
     */
    int categoryid, subcategoryid ,mloadeditems;
    /**
     * search is the query text from the intent and is sent with every page; offset is the page
     * value sent with it.
     */
    String offset = "0", search;
    // true while a page request is pending or when the last page has been reached
    boolean call = false;
    ImageView back;
    RecyclerView itemlist;
    SwipeRefreshLayout swiperefresh;
    ItemListSearchAdapter itemListAdapter;
    Typeface face;
    ProgressBar progress;

    List<Items> listdata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list_search);
        Intent intent = getIntent();
        // getStringExtra gives null when no "search" extra is present, and that null then goes to
        // the title and to every request.
        search = intent.getStringExtra("search");
        initialize();
    }

    /**
     * Runs again on pull-to-refresh, clearing the list and resetting offset before requesting the
     * first page again with the same search text; call and mloadeditems keep their values.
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
        // The query text is the title until the first page arrives and replaces it with the first
        // item's category.
        categoryname.setText(search);
        progress = findViewById(R.id.progress);
        swiperefresh = findViewById(R.id.swiperefresh);
        itemlist = findViewById(R.id.itemlist);
        itemListAdapter = new ItemListSearchAdapter(this, this, listdata);
        itemlist.setLayoutManager(new GridLayoutManager(this, 2));
        itemlist.setAdapter(itemListAdapter);
        listeners();
        callApi(search, offset);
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
                // Stopped immediately because the reload shows its own loading dialog.
                swiperefresh.setRefreshing(false);
                initialize();
            }
        });
    }

    /**
     * First-page request behind the blocking dialog; the reply comes back to onResponse as
     * ApiType.searchitemlist.
     */
    private void callApi(String search, String offset) {
        if (spotsDialog != null)
            spotsDialog.show();
        new WebServices(this).searchitemlist(WebServices.TechTodoMainURL, WebServices.ApiType.searchitemlist, search, offset);
    }

    /**
     * Paging request with only the inline progress bar visible, so the grid stays in use while it
     * loads.
     */
    private void callApi1(String search, String offset) {
        progress.setVisibility(View.VISIBLE);
        new WebServices(this).searchitemlist(WebServices.TechTodoMainURL, WebServices.ApiType.searchitemlist, search, offset);
    }

    // Requests the next page once the shown position comes close to the end of the loaded items
    public void loadmore(int position) {
        Log.d("data ", position + "  " + mloadeditems);
        // A request goes out once the shown position is within 25 of the loaded count, e.g.
        // positions above 25 when 50 are loaded, and only if no request is pending and the last
        // page has not been seen.
        if (position + 25 > mloadeditems && !call) {
            if (offset.isEmpty())
                offset = "0";
            else
                offset = "" + (mloadeditems / 25);
            call = true;
            callApi1(search, offset);
        }
    }

    @Override
    public void onResponse(Object object, WebServices.ApiType apiType, boolean isSucess) {
        switch (apiType) {
            case searchitemlist:
                // Both loading indicators are hidden here, whichever of the two requests produced
                // this reply.
                if (spotsDialog != null)
                    spotsDialog.dismiss();
                if (progress != null)
                    progress.setVisibility(View.GONE);
                if (isSucess) {
                    SearchItemResponse response = (SearchItemResponse) object;
                    if (response != null) {
                        if (response.getStatus() != null) {
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                if (response.getItems() != null) {
                                    if (response.getItems().size() > 0) {
                                        categoryname.setText(response.getItems().get(0).getCategory());

                                        for (int i = 0; i < response.getItems().size(); i++) {
                                            // Copies each result field by field; the argument
                                            // order follows the Items constructor, with the images
                                            // mixed in among the other fields, so it must be
                                            // checked against that constructor when changed.
                                            listdata.add(new Items(response.getItems().get(i).getSelling_price(),
                                                    response.getItems().get(i).getImage3(),
                                                    response.getItems().get(i).getQuantity(),
                                            response.getItems().get(i).getMax_quantity(),
                                            response.getItems().get(i).getImage4(),
                                            response.getItems().get(i).getItem_id(),
                                                    response.getItems().get(i).getSub_category(),
                                                    response.getItems().get(i).getItem_price(),
                                                    response.getItems().get(i).getItem_name(),
                                                    response.getItems().get(i).getType(),
                                                    response.getItems().get(i).getImage1(),
                                                    response.getItems().get(i).getImage2(),
                                                    response.getItems().get(i).getSubcategory_id(),
                                                    response.getItems().get(i).getCreatedAt(),
                                            response.getItems().get(i).getCategory_id(),
                                            response.getItems().get(i).getDiscount_percent(),
                                            response.getItems().get(i).getProduct_description(),
                                            response.getItems().get(i).getCategory(),
                                            response.getItems().get(i).getUpdatedAt()));
                                        }
                                        itemListAdapter.notifyDataSetChanged();
                                        // Taken after appending, so it counts items across all
                                        // pages loaded so far.
                                        mloadeditems = listdata.size();
                                        // a short page means there is nothing more to load
                                        if (response.getItems().size() < 25) {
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
                                // Failures reset call, so the next scroll near the end repeats the
                                // page request.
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
}
