/*
 * Shows a two-column grid of items for one category and subcategory, loaded page by page from the
 * web service. onCreateView reads the ids from the arguments, and initialize then resets the
 * shared list and offset, builds the views and adapter, and requests page "0". A later page is
 * requested through loadmore, which bumps offset and sets call, so only one request is in flight.
 * The adapter is given this fragment and the same listdata instance. onResponse appends each page
 * to listdata, refreshes the adapter and sets call to true once a short page shows there is
 * nothing more.
 */
package com.zaldera.groweassy.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zaldera.groweassy.R;
import com.zaldera.groweassy.adapter.SubCategoryAdapterFrag;
import com.zaldera.groweassy.model.itemdata.ItemDataResponse;
import com.zaldera.groweassy.model.itemdata.Subcategory;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.OnResponseListener;
import com.zaldera.groweassy.webservice.WebServices;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFragment extends Fragment implements OnResponseListener {
    View rootView;
    int categoryid;
    AlertDialog spotsDialog;
    RecyclerView   itemlist;
    ProgressBar progress;
    SwipeRefreshLayout swiperefresh;
    int subcategoryid;
    SubCategoryAdapterFrag itemListAdapter;
    /**
     * Page index kept as a string and sent with each request, starting at "0"; loadmore sets it
     * to the number of full pages loaded.
     */
    String offset="0";
    /**
     * Blocks further page requests: set before each loadmore request and, on a successful
     * non-empty page, cleared again only if that page had 25 items; a failed request clears it.
     */
    boolean call=false;
    /**
     * Count of items in listdata after the last non-empty page; loadmore compares positions
     * against it.
     */
    int mloadeditems;
    /**
     * The adapter holds this same list, so clear and add change what the grid shows once it is
     * notified.
     */
    List<Subcategory> listdata=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
        // With no arguments both ids keep their default of 0 and the first request is still made
        // with them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryid = bundle.getInt("categoryid");
            subcategoryid = bundle.getInt("subcategoryid");

        }
        initialize();

        return rootView;
    }
    /**
     * Runs on creation and again on every swipe refresh, each time building a new dialog and
     * adapter and starting over from page "0". call is not reset here; the first page's onResponse
     * sets it from that page's size.
     */
    private void initialize() {
        // Cleared before the adapter is built so a refresh starts empty instead of appending to
        // the old pages.
        listdata.clear();
        offset="0";
        spotsDialog = new SpotsDialog.Builder().setContext(getContext()).setTheme(R.style.Custom).setMessage("Loading").build();

        progress=rootView.findViewById(R.id.progress);
        swiperefresh=rootView.findViewById(R.id.swiperefresh);
        itemlist=rootView.findViewById(R.id.itemlist);
        itemListAdapter = new SubCategoryAdapterFrag(getContext(),this,listdata);
        itemlist.setLayoutManager(new GridLayoutManager(getContext(), 2));
        itemlist.setAdapter(itemListAdapter);

        listeners();
        // The first page shows the modal loading dialog; later pages use the inline progress bar
        // in callApi1.
        callApi(categoryid,subcategoryid,offset);


    }


    private void listeners() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, since the dialog shown by callApi marks
                // the reload.
                swiperefresh.setRefreshing(false);
                initialize();
            }
        });
    }

    /**
     * Each call makes a new WebServices with this fragment as listener; the result comes back
     * through onResponse with ApiType.itemlist.
     */
    private void callApi(int category_id,int subcategory_id,String offset) {
        if(spotsDialog!=null)
            spotsDialog.show();
        WebServices webServices = new WebServices<>(this);
        webServices.itemlist(WebServices.TechTodoMainURL, WebServices.ApiType.itemlist,category_id,subcategory_id,offset);
    }


    /**
     * Same request as callApi, but it shows only the progress bar so the grid stays usable while a
     * later page loads.
     */
    private void callApi1(int category_id,int subcategory_id,String offset) {
        progress.setVisibility(View.VISIBLE);
        WebServices webServices = new WebServices<>(this);
        webServices.itemlist(WebServices.TechTodoMainURL, WebServices.ApiType.itemlist,category_id,subcategory_id,offset);
    }



    public void loadmore(int position){
        Log.d("data ",position+"  "+mloadeditems);
        // request the next page once the position comes near the end of the loaded items
        if((position+25>mloadeditems)&&!call){
            if(offset.isEmpty()){
                offset="0";
            }else{
                // the next page after the full pages loaded: "0" becomes "1", and so on, and a
                // page that failed is asked for again.
                offset=""+(mloadeditems/25);
            }

            // Set before the request so repeated calls during scrolling do not send duplicate
            // requests for the same page.
            call=true;
            callApi1(categoryid,subcategoryid,offset);
        }
    }

    @Override
    public void onResponse(Object obj, WebServices.ApiType type, boolean success) {
        switch (type) {
            case itemlist:
                // Both the dialog and the progress bar are hidden whichever one was shown, since
                // either request type arrives here.
                if (spotsDialog != null)
                    spotsDialog.dismiss();
                if(progress!=null)
                    progress.setVisibility(View.GONE);
                if (success) {
                    ItemDataResponse response = (ItemDataResponse) obj;
                    if (response != null) {
                        if (response.getStatus() != null) {
                            if (response.getStatus().equalsIgnoreCase("success")) {
                                if (response.getSubcategory() != null) {
                                    if(response.getSubcategory().size()>0){
                                        for(int i=0;i<response.getSubcategory().size();i++){
                                            // Each item's fields are copied into a new Subcategory
                                            // and appended, so earlier pages stay in place.
                                            listdata.add(new Subcategory(response.getSubcategory().get(i).getSelling_price(),response.getSubcategory().get(i).getQuantity(),response.getSubcategory().get(i).getMax_quantity(),response.getSubcategory().get(i).getItem_id(),response.getSubcategory().get(i).getSub_category(),response.getSubcategory().get(i).getItem_price(),response.getSubcategory().get(i).getItem_name(),response.getSubcategory().get(i).getSubcategory_id(),response.getSubcategory().get(i).getCreatedAt(),response.getSubcategory().get(i).getCategory_id(),response.getSubcategory().get(i).getDiscount_percent(),response.getSubcategory().get(i).getProduct_description(),response.getSubcategory().get(i).getCategory(),response.getSubcategory().get(i).getUpdatedAt(),response.getSubcategory().get(i).getImage1(),response.getSubcategory().get(i).getImage2(),response.getSubcategory().get(i).getImage3(),response.getSubcategory().get(i).getImage4(),response.getSubcategory().get(i).getType()));

                                        }
                                        itemListAdapter.notifyDataSetChanged();
                                        mloadeditems=listdata.size();

                                        // Example: a page of 25 items clears call and allows
                                        // another page; a page of 12 sets call and stops paging
                                        // until a refresh.
                                        if(response.getSubcategory().size()<25){
                                            call=true;
                                        }else{
                                            call=false;
                                        }
                                    }
                                    else {
                                        // On an empty page call keeps its current value, so after
                                        // a loadmore request no further page is asked for; a
                                        // failure below clears it, so the failed page is asked
                                        // for again.
                                        RJSnackBar.makeText(getContext(), "No Data Found in this category", RJSnackBar.LENGTH_LONG).show();

                                    }

                                } else {
                                    RJSnackBar.makeText(getContext(), "No Data Found in this category", RJSnackBar.LENGTH_LONG).show();

                                }
                            } else {
                                call=false;
                                RJSnackBar.makeText(getContext(), "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                            }
                        } else {
                            call=false;
                            RJSnackBar.makeText(getContext(), "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                        }
                    } else {
                        call=false;
                        RJSnackBar.makeText(getContext(), "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                    }
                } else {
                    call=false;
                    RJSnackBar.makeText(getContext(), "Something went wrong", RJSnackBar.LENGTH_LONG).show();
                }
                break;


        }
    }
}
