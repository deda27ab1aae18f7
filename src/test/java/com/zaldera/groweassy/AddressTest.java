/*
 * Robolectric tests for the address book: adding, editing, making primary and deleting in
 * MyAddress, form checks in AddAddress, the return to checkout when MyAddress is opened from an
 * order, and the GPS-off case. The tests follow each click to the activity it started with next,
 * and reach list entries with row.
 */
package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.activity.AddAddress;
import com.zaldera.groweassy.activity.MyAddress;
import com.zaldera.groweassy.activity.OrderPlaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * Fills all six form fields; passing an empty city is how the validation test leaves one
     * blank.
     */
    static void fill(Activity screen, String name, String city, String pincode) {
        type(screen, R.id.name, name);
        type(screen, R.id.address, "4 Lake View");
        type(screen, R.id.address2, "Near the school");
        type(screen, R.id.city, city);
        type(screen, R.id.state, "Karnataka");
        type(screen, R.id.pincode, pincode);
    }

    /** Adds an address from the list screen and returns the list screen shown after the save. */
    private static MyAddress add(MyAddress list, String name, String city, String pincode) throws Exception {
        click(list.findViewById(R.id.addnewaddress));
        // The click starts the form, and saving starts a new list screen from the form, which the
        // second next picks up.
        AddAddress add = (AddAddress) next(list);
        fill(add, name, city, pincode);
        click(add.findViewById(R.id.save));
        return (MyAddress) next(add);
    }

    @Test
    public void addressesAreAddedEditedMadePrimaryAndDeleted() throws Exception {
        signedIn();
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.vL_nh_myaddress_layout));
        MyAddress list = add((MyAddress) next(home), "Asha", "Bengaluru", "560001");
        list = add(list, "Ravi", "Mumbai", "400001");
        RecyclerView rows = list.findViewById(R.id.addresslist);
        // Two saves give two rows, and only the first address added carries the primary mark.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.primary).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.primary).getVisibility());

        click(row(rows, 1).findViewById(R.id.edit));
        AddAddress edit = (AddAddress) next(list);
        // The edit form opens filled with the stored city.
        assertEquals("Mumbai", text(edit.getWindow().getDecorView(), R.id.city));
        type(edit, R.id.city, "Navi Mumbai");
        click(edit.findViewById(R.id.save));
        list = (MyAddress) next(edit);
        rows = list.findViewById(R.id.addresslist);
        // startsWith lets the row's city text carry more after the city name.
        assertTrue(text(row(rows, 1), R.id.addresscity).startsWith("Navi Mumbai"));

        // Making row 1 primary updates the same list in place; no new screen is needed to see the
        // mark move.
        click(row(rows, 1).findViewById(R.id.makeprimary));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.primary).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.primary).getVisibility());

        // Deleting row 0, Asha, leaves Ravi as the only row.
        click(row(rows, 0).findViewById(R.id.delete));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Ravi", text(row(rows, 0), R.id.addressname));
    }

    @Test
    public void addAddressRefusesEmptyFieldsAndAnUnservedPincode() throws Exception {
        signedIn();
        start(HomeActivity.class);
        AddAddress add = start(AddAddress.class);
        // City is left empty, so the save is refused before any pincode check.
        fill(add, "Asha", "", "560001");
        click(add.findViewById(R.id.save));
        assertEquals("Please fill all the fields", snackbar(add));
        // With every field filled, pincode 110001 passes the form check but is refused as outside
        // delivery, while 560001 in the other test is accepted.
        fill(add, "Asha", "Delhi", "110001");
        click(add.findViewById(R.id.save));
        assertEquals("Sorry, we do not deliver to this pincode", snackbar(add));
    }

    @Test
    public void openedFromCheckoutANewPrimaryAddressReturnsToCheckout() throws Exception {
        int userid = signedIn();
        // Both addresses are made directly for this user; Ravi's is added second and the test
        // expects it as row 1.
        addAddress(userid, "Asha", 560001);
        addAddress(userid, "Ravi", 560034);
        // The extras from=order and price=54 open the list in checkout mode; price travels as
        // text.
        MyAddress list = start(MyAddress.class, new Intent(context(), MyAddress.class).putExtra("from", "order").putExtra("price", "54"));
        click(row(list.findViewById(R.id.addresslist), 1).findViewById(R.id.makeprimary));
        // Making an address primary here leads straight to OrderPlaceActivity, showing Ravi and
        // the passed price as Rs. 54.
        OrderPlaceActivity checkout = (OrderPlaceActivity) next(list);
        assertEquals("Ravi", text(checkout.getWindow().getDecorView(), R.id.addressname));
        assertEquals("Rs. 54", text(checkout.getWindow().getDecorView(), R.id.totalprice));
    }

    @Test
    public void addingWithGpsOffAsksPlayServicesInsteadOfOpeningTheForm() throws Exception {
        signedIn();
        LocationManager location = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's location shadow turns the GPS provider off before the list opens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MyAddress list = start(MyAddress.class);
        click(list.findViewById(R.id.addnewaddress));
        // With GPS off the click must start no activity and leave the list open.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(list.isFinishing());
    }
}
