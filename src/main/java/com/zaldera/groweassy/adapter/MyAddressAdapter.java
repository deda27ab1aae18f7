/*
 * Binds each Address to a row and handles the row's three actions. Edit hands the address id to
 * AddAddress, which then opens in edit mode. Delete and make primary each call the API with only
 * the address id and user id. Both of those calls share one callback, which on success asks
 * MyAddress to start again through start(); that is how the list refreshes, and the adapter never
 * changes addressList itself. A single wait dialog, built in the constructor, covers whichever
 * call is running.
 */
package com.zaldera.groweassy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zaldera.groweassy.R;
import com.zaldera.groweassy.activity.AddAddress;
import com.zaldera.groweassy.activity.MyAddress;
import com.zaldera.groweassy.model.common.CommonRespone;
import com.zaldera.groweassy.model.getaddress.Address;
import com.zaldera.groweassy.utils.RJSnackBar;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;

import java.util.List;

import dmax.dialog.SpotsDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's addresses, each with edit, delete and make primary; the primary one is marked. */
public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.MyAdapter> {
    Context context;
    /**
     * Called back through start() after a successful delete or make-primary call.
     */
    MyAddress myAddress;
    /**
     * Shown as given. The adapter only reads it, so its size and order come from the caller.
     */
    List<Address> addressList;
    ApiInterface apiService;
    /**
     * One dialog for all rows: it is shown on each delete or make-primary tap and dismissed by the
     * shared callback.
     */
    AlertDialog spotsDialog;

    public MyAddressAdapter(Context context, MyAddress myAddress, List<Address> addressList) {
        this.context = context;
        this.myAddress = myAddress;
        this.addressList = addressList;
        spotsDialog = new SpotsDialog.Builder().setContext(context).setTheme(R.style.Custom).setMessage("Please Wait...").build();
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    @NonNull
    @Override
    public MyAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.addresslistitem, parent, false);
        return new MyAdapter(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter holder, int position) {
        final Address address = addressList.get(position);
        // A row is primary when its address_type equals "primary" in any letter case. Any other
        // value, null included, counts as not primary.
        boolean primary = "primary".equalsIgnoreCase(address.getAddress_type());
        holder.addressname.setText(address.getName());
        holder.addressline.setText(address.getAddress() + ", " + address.getAddress2());
        holder.addresscity.setText(address.getCity() + ", " + address.getState() + " - " + address.getPin_code());
        // The two views are set as opposites. A primary row shows its marker and hides the
        // make-primary action, and every other row does the reverse.
        holder.primary.setVisibility(primary ? View.VISIBLE : View.GONE);
        holder.makeprimary.setVisibility(primary ? View.GONE : View.VISIBLE);

        // Listeners are set again on each bind because holders are reused. Each one captures this
        // row's address, so a recycled holder acts on the address it now shows.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddAddress.class);
                intent.putExtra("addressid", address.getAddress_id());
                context.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotsDialog.show();
                apiService.deleteaddress(request(address)).enqueue(reload);
            }
        });
        holder.makeprimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotsDialog.show();
                apiService.makeprimary(request(address)).enqueue(reload);
            }
        });
    }

    /**
     * Copies only the address id and user id into a fresh Address, so these requests carry nothing
     * else from the row.
     */
    private Address request(Address address) {
        Address request = new Address();
        request.setAddress_id(address.getAddress_id());
        request.setUserid(address.getUserid());
        return request;
    }

    /** After a delete or a new primary address the list is loaded again (or checkout reopened). */
    private final Callback<CommonRespone> reload = new Callback<CommonRespone>() {
        @Override
        public void onResponse(Call<CommonRespone> call, Response<CommonRespone> response) {
            spotsDialog.dismiss();
            // Success needs both a body and a "success" status in any letter case. An HTTP error
            // with no body falls through to the generic message.
            if (response.body() != null && "success".equalsIgnoreCase(response.body().getStatus())) {
                myAddress.start();
            } else {
                RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<CommonRespone> call, Throwable t) {
            // A network failure gets the same message as a rejected request, and the list is left
            // as it was.
            spotsDialog.dismiss();
            RJSnackBar.makeText(context, "Something went wrong", Snackbar.LENGTH_SHORT).show();
        }
    };

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    public class MyAdapter extends RecyclerView.ViewHolder {
        TextView addressname, addressline, addresscity, primary, edit, delete, makeprimary;

        public MyAdapter(@NonNull View itemView) {
            super(itemView);
            addressname = itemView.findViewById(R.id.addressname);
            addressline = itemView.findViewById(R.id.addressline);
            addresscity = itemView.findViewById(R.id.addresscity);
            primary = itemView.findViewById(R.id.primary);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            makeprimary = itemView.findViewById(R.id.makeprimary);
        }
    }
}
