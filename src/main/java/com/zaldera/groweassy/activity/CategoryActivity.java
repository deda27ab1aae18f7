/*
 * Lists product categories fetched from WebServices in a RecyclerView. initialize binds the views,
 * builds a fresh adapter over categoryListData and requests the categories. onResponse appends
 * each returned category to that list and notifies the adapter, or shows the server's message or a
 * generic error. Pulling to refresh reruns initialize, which first empties the list so a reload
 * does not duplicate rows.
 */
package com.zaldera.groweassy.activity;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.CategoryAdapter;
import com.zaldera.groweassy.model.category.Category;
import com.zaldera.groweassy.model.category.CategoryResponse;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;
import com.google.android.material.snackbar.Snackbar;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends AppCompatActivity implements OnResponseListener {
    SwipeRefreshLayout swiperefresh;
    TextView toptext;
    Typeface face;
    RecyclerView categorylist;
    ImageView back;
    /**
     * Shared with CategoryAdapter; emptied only in initialize and filled only in onResponse.
     */
    List<Category> categoryListData = new ArrayList<>();
    CategoryAdapter categoryAdapter;
    AlertDialog spotsDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        initialize();
    }

    private void initialize(){
        // Loads the bold font from the app's assets on each initialize and applies it to the title
        // text only.
        face = Typeface.createFromAsset(getAssets(),"fonts/Cabin-Bold.ttf");
        toptext =findViewById(R.id.toptext);
        toptext.setTypeface(face);
        // Cleared before the request so the rows after a refresh start from an empty list.
        categoryListData.clear();
        spotsDialog = new SpotsDialog.Builder().setContext(this).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        back =findViewById(R.id.back);
        swiperefresh =  findViewById(R.id.swiperefresh);
        categorylist = findViewById(R.id.categorylist);
        // A new adapter is created on every initialize, bound to the same list object.
        categoryAdapter = new CategoryAdapter(this,this, categoryListData);
        categorylist.setLayoutManager(new LinearLayoutManager(this));
        categorylist.setAdapter(categoryAdapter);
        listeners();
        callApi();
    }

    private void callApi() {
        if (spotsDialog != null)
            spotsDialog.show();
        // The response arrives in onResponse tagged ApiType.getcategory.
        new WebServices<>(this).getCategory(WebServices.ApiType.getcategory);
    }

    private void listeners(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves like the system back action.
                onBackPressed();
            }
        });
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the pull spinner at once; the loading dialog shown by callApi indicates
                // progress instead.
                swiperefresh.setRefreshing(false);
                // Rerunning initialize rebinds the views and listeners and fetches again.
                initialize();
            }
        });
    }

    @Override
    public void onResponse(Object response, WebServices.ApiType apiType, boolean status) {
        // Only getcategory responses are handled; other types fall through.
        switch (apiType){
            case getcategory:
                if (spotsDialog != null)
                    spotsDialog.dismiss();
                if (status){
                    CategoryResponse categoryResponse = (CategoryResponse) response;
                    if (categoryResponse != null){
                        if (categoryResponse.getStatus() != null){
                            if (categoryResponse.getStatus().equalsIgnoreCase("success")){
                                // Each category is copied field by field into a new Category
                                // before being added.
                                if (categoryResponse.getCategory() != null){
                                    for (int i = 0; i < categoryResponse.getCategory().size(); i++){
                                        categoryListData.add(new Category(
                                                categoryResponse.getCategory().get(i).getCategory_id(),
                                                categoryResponse.getCategory().get(i).getCategory(),
                                                categoryResponse.getCategory().get(i).getDescription(),
                                                categoryResponse.getCategory().get(i).getImage()
                                        ));
                                    }
                                    // A single notify after the loop redraws all appended rows.
                                    categoryAdapter.notifyDataSetChanged();
                                }else{
                                    // A success status without a category list reports the
                                    // server's message when one is given.
                                    if (categoryResponse.getMessage() != null){
                                        RJSnackBar.makeText(this, categoryResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                                    }else{
                                        RJSnackBar.makeText(this, "Something went wrong" , Snackbar.LENGTH_SHORT).show();
                                    }
                                }
                            }else{
                                if (categoryResponse.getMessage() != null){
                                    RJSnackBar.makeText(this, categoryResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                                }else{
                                    RJSnackBar.makeText(this, "Something went wrong" , Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }else{
                            // A missing status, an unparsed response or a failed call all end with
                            // the generic message, and the list keeps whatever it already held.
                            RJSnackBar.makeText(this, "Something went wrong" , Snackbar.LENGTH_SHORT).show();
                        }
                    }else{
                        RJSnackBar.makeText(this, "Something went wrong" , Snackbar.LENGTH_SHORT).show();
                    }
                }else{
                    RJSnackBar.makeText(this, "Something went wrong" , Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
