/*
 * Robolectric tests of placing an order: from the cart's checkout button into OrderPlaceActivity,
 * picking a day on the WeekCalendar, cash on delivery and an address, then reading orders back
 * from the server. The screen checks date, then payment mode, then address, and placeOrder fills
 * them in that order. One test holds OrderPlaceActivity in an ActivityController so it can be
 * stopped while an address is added and resumed afterwards.
 */
package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.activity.AddAddress;
import com.zaldera.groweassy.activity.CartActivity;
import com.zaldera.groweassy.activity.MyAddress;
import com.zaldera.groweassy.activity.MyOrders;
import com.zaldera.groweassy.activity.OrderPlaceActivity;
import com.zaldera.groweassy.model.orderresponse.Order;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.webservice.WebServices;

import java.time.Duration;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    static final int MILK = 1, BUTTER = 29;

    /**
     * Builds the getorder URL on WebServices.TechTodoMainURL with the user id as a query
     * parameter; tests take entry 0 as the order just placed.
     */
    private static List<Order> orders(int userid) throws Exception {
        return api().getorder(WebServices.TechTodoMainURL + "getorder?userid=" + userid).execute().body().getOrder();
    }

    /**
     * The cast fails with ClassCastException if checkout opens any screen other than
     * OrderPlaceActivity.
     */
    private static OrderPlaceActivity checkoutFromCart() throws Exception {
        CartActivity cart = start(CartActivity.class);
        click(cart.findViewById(R.id.vB_ac_checkout));
        return (OrderPlaceActivity) next(cart);
    }

    /**
     * day is a child index of the WeekCalendar; index 0 is the date two days ahead, as the date
     * assert below shows.
     */
    private static void placeOrder(OrderPlaceActivity order, int day) {
        click(((WeekCalendar) order.findViewById(R.id.weekCalendar)).getChildAt(day));
        ((RadioButton) order.findViewById(R.id.vR_aco_cod_radio_btn)).setChecked(true);
        click(order.findViewById(R.id.vB_aco_proceed_payment));
    }

    /**
     * Opens checkout directly with a "price" extra, skipping the cart screen.
     */
    private static OrderPlaceActivity checkout(String price) {
        return start(OrderPlaceActivity.class, new Intent(context(), OrderPlaceActivity.class).putExtra("price", price));
    }

    @Test
    public void checkoutPlacesACashOnDeliveryOrderForTheChosenDayAndEmptiesTheCart() throws Exception {
        int userid = signedIn();
        addAddress(userid, "Asha", 560001);
        putInCart(userid, BUTTER, 2);
        OrderPlaceActivity order = checkoutFromCart();
        View root = order.getWindow().getDecorView();
        assertEquals("Asha", text(root, R.id.addressname));
        assertEquals("560001", text(root, R.id.vT_aco_pincode));
        // Two BUTTER at 54 give 108, shown as "Rs. 108" and stored as the order's price.
        assertEquals("Rs. 108", text(root, R.id.totalprice));

        placeOrder(order, 1);
        assertEquals("Order Placed Successfully", snackbar(order));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Order placed = orders(userid).get(0);
        assertEquals(Integer.valueOf(108), placed.getPrice());
        assertEquals("Cash on delivery", placed.getMode());
        assertEquals(2, placed.getOrderedItems().get(0).getQuantity_ordered());
        UserData user = new UserData();
        user.setUserid(userid);
        assertTrue(api().getCart(user).execute().body().getCart().isEmpty());

        // The move to HomeActivity only shows up once the paused main looper's clock is advanced
        // three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutOffersDaysFromTwoDaysAheadAndChecksDatePaymentThenAddress() throws Exception {
        int userid = signedIn();
        putInCart(userid, MILK, 1);
        OrderPlaceActivity order = checkout("28");
        // Each proceed tap comes after one more field is filled, giving the three messages in
        // turn; with no address no order reaches the server.
        click(order.findViewById(R.id.vB_aco_proceed_payment));
        assertEquals("Please select delivery date", snackbar(order));

        click(((WeekCalendar) order.findViewById(R.id.weekCalendar)).getChildAt(0));
        assertEquals(DateTime.now().plusDays(2).toString("dd-MM-yyyy"), text(order.getWindow().getDecorView(), R.id.vT_aco_selected_date));
        click(order.findViewById(R.id.vB_aco_proceed_payment));
        assertEquals("Please select mode of payment", snackbar(order));

        ((RadioButton) order.findViewById(R.id.vR_aco_cod_radio_btn)).setChecked(true);
        click(order.findViewById(R.id.vB_aco_proceed_payment));
        assertEquals("Please select address", snackbar(order));
        assertTrue(orders(userid).isEmpty());
    }

    @Test
    public void aNewUserAddsTheFirstAddressFromCheckoutAndPlacesTheOrderOnComingBack() throws Exception {
        int userid = signedIn();
        putInCart(userid, BUTTER, 2);
        start(HomeActivity.class);
        CartActivity cart = start(CartActivity.class);
        click(cart.findViewById(R.id.vB_ac_checkout));
        // Built by hand from the cart's started intent so the same instance can be paused, stopped
        // and later restarted.
        ActivityController<OrderPlaceActivity> checkout = Robolectric.buildActivity(OrderPlaceActivity.class, shadowOf(cart).getNextStartedActivity()).setup();
        settle();
        OrderPlaceActivity order = checkout.get();
        click(order.findViewById(R.id.vB_aco_edit));
        checkout.pause().stop();
        MyAddress list = (MyAddress) next(order);
        click(list.findViewById(R.id.addnewaddress));
        AddAddress add = (AddAddress) next(list);
        // AddressTest.fill types name, city and pincode into the form before save.
        AddressTest.fill(add, "Asha", "Bengaluru", "560001");
        click(add.findViewById(R.id.save));

        // restart, start and resume replay the return to checkout; after settle it shows the new
        // address and the order goes through.
        checkout.restart().start().resume();
        settle();
        assertEquals("Asha", text(order.getWindow().getDecorView(), R.id.addressname));
        placeOrder(order, 0);
        assertEquals("Order Placed Successfully", snackbar(order));
        assertEquals(1, orders(userid).size());
    }

    @Test
    public void myOrdersListEachOrderWithItsItemsAndCancelsOne() throws Exception {
        int userid = signedIn();
        addAddress(userid, "Asha", 560001);
        putInCart(userid, BUTTER, 2);
        placeOrder(checkoutFromCart(), 0);

        MyOrders myOrders = start(MyOrders.class);
        // Orders are listed in a RecyclerView with id addresslist, each row nesting its own
        // itemlist.
        RecyclerView rows = myOrders.findViewById(R.id.addresslist);
        assertEquals(1, rows.getAdapter().getItemCount());
        View first = row(rows, 0);
        assertEquals("Placed", text(first, R.id.orderstatus));
        View item = row(first.findViewById(R.id.itemlist), 0);
        assertEquals("Amul Butter", text(item, R.id.itemname));
        assertEquals("Quantity 2", text(item, R.id.itemquantity));

        // Cancel turns row 0's status to "Cancelled" and hides its cancel button.
        click(first.findViewById(R.id.cancel));
        View again = row(rows, 0);
        assertEquals("Cancelled", text(again, R.id.orderstatus));
        assertEquals(View.GONE, again.findViewById(R.id.cancel).getVisibility());
    }
}
