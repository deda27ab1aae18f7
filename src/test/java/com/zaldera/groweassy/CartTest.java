/*
 * Robolectric tests that drive the cart controls on the item grid, the item screen, the search
 * list, the tabbed subcategory grid and the cart screen. Each click is checked three ways: the
 * count or subtotal on screen, the server's cart read back through serverCart, and the static
 * HomeActivity.itemsid list of CartCheck entries. Tests that begin with goods already in the cart
 * seed the server with putInCart and fill itemsid by hand, so both sides agree before any screen
 * opens. Screen and server helpers come from the static import of Shop.
 */
package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.activity.CartActivity;
import com.zaldera.groweassy.activity.ItemDescriptionActivity;
import com.zaldera.groweassy.activity.ItemListActivity;
import com.zaldera.groweassy.activity.ItemListSearchActivity;
import com.zaldera.groweassy.activity.SubCategoryActivityTabs;
import com.zaldera.groweassy.model.getcart.Cart;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.webservice.ApiClient;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Item ids as the server's catalogue knows them; BUTTER is row 1 of the grid opened in the
     * first test and row 0 of the "butter" search.
     */
    static final int MILK = 1, BUTTER = 29;

    /** The user's cart on the server: item id to quantity. */
    private static Map<Integer, Integer> serverCart(int userid) throws Exception {
        UserData user = new UserData();
        user.setUserid(userid);
        Map<Integer, Integer> cart = new HashMap<>();
        for (Cart line : api().getCart(user).execute().body().getCart()) {
            cart.put(line.getItem_id(), line.getItem_quantity());
        }
        return cart;
    }

    /**
     * Starts the item detail screen with the id as its "itemid" extra, without opening any list
     * screen first.
     */
    private static ItemDescriptionActivity itemScreen(int itemid) {
        return start(ItemDescriptionActivity.class, new Intent(context(), ItemDescriptionActivity.class).putExtra("itemid", itemid));
    }

    @Test
    public void itemGridAddsCountsUpToTheMaximumAndRemoves() throws Exception {
        int userid = signedIn();
        ItemListActivity items = start(ItemListActivity.class, new Intent(context(), ItemListActivity.class)
                .putExtra("categoryid", 83).putExtra("subcategoryid", 2));
        View butter = row(items.findViewById(R.id.itemlist), 1);
        // The first addcart tap puts one BUTTER on the server and sets the toolbar badge to 1, one
        // distinct item.
        click(butter.findViewById(R.id.addcart));
        assertEquals(Integer.valueOf(1), serverCart(userid).get(BUTTER));
        assertEquals("1", text(items.getWindow().getDecorView(), R.id.count));
        click(butter.findViewById(R.id.additem));
        click(butter.findViewById(R.id.additem));
        assertEquals("3", text(butter, R.id.countitem));
        // The count goes 1, 2, 3 over the two additem taps; this fourth tap is refused with a
        // snackbar and the server keeps 3.
        click(butter.findViewById(R.id.additem));
        assertEquals("Maximum quantity reached", snackbar(items));
        assertEquals(Integer.valueOf(3), serverCart(userid).get(BUTTER));
        click(butter.findViewById(R.id.removeitem));
        // One remove leaves 2 in itemsid entry 0, which can only be BUTTER since nothing else was
        // added.
        assertEquals(2, HomeActivity.itemsid.get(0).getItemcount());
        // Two more removes take 2 down to 0; at zero the item leaves both the server cart and
        // itemsid, and the row falls back to its beforecart layout.
        for (int i = 0; i < 2; i++) {
            click(butter.findViewById(R.id.removeitem));
        }
        assertTrue(serverCart(userid).isEmpty());
        assertTrue(HomeActivity.itemsid.isEmpty());
        assertEquals(View.VISIBLE, butter.findViewById(R.id.beforecart).getVisibility());
    }

    @Test
    public void itemScreenOpenedWithoutTheItemListAddsAndCountsUp() throws Exception {
        int userid = signedIn();
        // Reflection reaches the private count field; set with a null target works only because
        // the field is static, and clearing it makes the item screen run without the list screen's
        // badge view.
        Field listBadge = ItemListActivity.class.getDeclaredField("count");
        listBadge.setAccessible(true);
        listBadge.set(null, null); // the item list screen was never opened
        ItemDescriptionActivity item = itemScreen(BUTTER);
        // Adding shows the afteraddcart block and badge 1; plus then gives 2 both on screen and on
        // the server.
        click(item.findViewById(R.id.addtocart));
        assertEquals(View.VISIBLE, item.findViewById(R.id.afteraddcart).getVisibility());
        assertEquals("1", text(item.getWindow().getDecorView(), R.id.count));
        click(item.findViewById(R.id.additem));
        assertEquals("2", text(item.getWindow().getDecorView(), R.id.countitem));
        assertEquals(Integer.valueOf(2), serverCart(userid).get(BUTTER));
        // Minus back to 1 is mirrored in itemsid; the second minus empties the server cart, hides
        // afteraddcart and restores the "Add to cart" label.
        click(item.findViewById(R.id.removeitem));
        assertEquals(1, HomeActivity.itemsid.get(0).getItemcount());
        click(item.findViewById(R.id.removeitem));
        assertTrue(serverCart(userid).isEmpty());
        assertEquals(View.GONE, item.findViewById(R.id.afteraddcart).getVisibility());
        assertEquals("Add to cart", text(item.getWindow().getDecorView(), R.id.addtocart));
    }

    @Test
    public void buyNowPutsTheItemInTheCartAndOpensIt() throws Exception {
        int userid = signedIn();
        ItemDescriptionActivity item = itemScreen(MILK);
        // One tap both stores MILK with quantity 1 on the server and starts CartActivity, read
        // here from the shadow's next started intent.
        click(item.findViewById(R.id.buynow));
        assertEquals(CartActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(1), serverCart(userid).get(MILK));
        // back from the cart, buy now can't put the item in a second time
        assertFalse(item.findViewById(R.id.buynow).isEnabled());
        assertEquals(1, HomeActivity.itemsid.size());
    }

    /**
     * Two answers handled out of step must each show their own quantity: the row starts at 2, plus
     * sends 3, and minus is clicked before the plus answer is handled.
     */
    @Test
    public void searchRowShowsEachAnswersOwnCountWhenMinusFollowsAPendingPlus() throws Exception {
        int userid = signedIn();
        putInCart(userid, BUTTER, 2);
        HomeActivity.itemsid.add(new CartCheck(BUTTER, 2));
        Activity search = start(ItemListSearchActivity.class, new Intent(context(), ItemListSearchActivity.class).putExtra("search", "butter"));
        View butter = row(search.findViewById(R.id.itemlist), 0);
        // The dispatcher of the OkHttp client behind ApiClient lets the test wait until both
        // requests are done on the network side while their callbacks stay queued on the main
        // looper.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // performClick is called directly and the waits watch only the dispatcher, so no queued
        // main-thread task runs between the two clicks.
        butter.findViewById(R.id.additem).performClick();
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(5);
        }
        butter.findViewById(R.id.removeitem).performClick();
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(5);
        }
        // the plus answer comes first: it shows and stores 3, the quantity it sent
        while (text(butter, R.id.countitem).equals("2")) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("3", text(butter, R.id.countitem));
        assertEquals(3, HomeActivity.itemsid.get(0).getItemcount());
        // settle lets the minus answer through; the final 1 on the row and on the server shows the
        // minus request carried 1, one below the 2 shown when it was clicked.
        settle();
        assertEquals("1", text(butter, R.id.countitem));
        assertEquals(Integer.valueOf(1), serverCart(userid).get(BUTTER));
    }

    @Test
    public void tabsGridShowsAnItemAlreadyInTheCartAndCountsOnFromIt() throws Exception {
        int userid = signedIn();
        putInCart(userid, BUTTER, 2);
        HomeActivity.itemsid.add(new CartCheck(BUTTER, 2));
        SubCategoryActivityTabs tabs = start(SubCategoryActivityTabs.class, new Intent(context(), SubCategoryActivityTabs.class).putExtra("categoryid", 83));
        layout(tabs);
        // Fragment 1 is the second subcategory's grid; BUTTER at its row 1 shows the seeded 2 at
        // once and plus takes it to 3 on the server and in itemsid.
        View butter = row(tabs.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.itemlist), 1);
        assertEquals("2", text(butter, R.id.countitem));
        assertEquals(View.VISIBLE, butter.findViewById(R.id.afteraddcart).getVisibility());
        click(butter.findViewById(R.id.additem));
        assertEquals(Integer.valueOf(3), serverCart(userid).get(BUTTER));
        assertEquals(3, HomeActivity.itemsid.get(0).getItemcount());
    }

    @Test
    public void cartChangesQuantitiesRemovesWithConfirmAndKeepsTheOrderLists() throws Exception {
        int userid = signedIn();
        putInCart(userid, MILK, 1);
        putInCart(userid, BUTTER, 2);
        putInCart(userid, 28, 1);
        HomeActivity.itemsid.add(new CartCheck(MILK, 1));
        HomeActivity.itemsid.add(new CartCheck(BUTTER, 2));
        HomeActivity.itemsid.add(new CartCheck(28, 1));
        CartActivity cart = start(CartActivity.class);
        RecyclerView rows = cart.findViewById(R.id.cart_recyclerview);
        TextView subtotal = cart.findViewById(R.id.vT_ac_subtotal_amount);
        assertEquals(3, rows.getAdapter().getItemCount());
        // 168 = 28 for MILK + 2 × 54 for BUTTER + 32 for item 28, with prices taken from the next
        // steps: plus on MILK adds 28 (196) and minus on BUTTER takes off 54 (142).
        assertEquals("168", subtotal.getText().toString());

        click(row(rows, 0).findViewById(R.id.vI_csa_plus_icon));
        assertEquals("196", subtotal.getText().toString());
        click(row(rows, 1).findViewById(R.id.vI_csa_minus_icon));
        assertEquals("142", subtotal.getText().toString());
        assertEquals(2, HomeActivity.itemsid.get(0).getItemcount());
        assertEquals(1, HomeActivity.itemsid.get(1).getItemcount());
        // CartActivity.itemid and quantity are static lists kept in row order; after the two
        // changes they read ids MILK, BUTTER, 28 with quantities 2, 1, 1.
        assertEquals(Arrays.asList(MILK, BUTTER, 28), CartActivity.itemid);
        assertEquals(Arrays.asList(2, 1, 1), CartActivity.quantity);

        // Removing a row needs the alert's positive button; taking out MILK at quantity 2 removes
        // 56 from 142, leaving 86 over two rows.
        click(row(rows, 0).findViewById(R.id.vT_csa_item_remove));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("86", subtotal.getText().toString());

        // Row 1 is now item 28 at quantity 1, so minus removes it outright, leaving only BUTTER in
        // the cart lists and in itemsid.
        click(row(rows, 1).findViewById(R.id.vI_csa_minus_icon));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList(BUTTER), CartActivity.itemid);
        assertEquals(1, HomeActivity.itemsid.size());
    }

    @Test
    public void emptyCartOffersShoppingAndCheckoutCarriesTheSubtotal() throws Exception {
        int userid = signedIn();
        CartActivity empty = start(CartActivity.class);
        // With nothing in the cart the empty layout shows, and its button leads to HomeActivity.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.vL_ac_empty_layout).getVisibility());
        click(empty.findViewById(R.id.vB_ac_start_shopping));
        assertEquals(HomeActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        putInCart(userid, BUTTER, 2);
        CartActivity cart = start(CartActivity.class);
        // Checkout carries the subtotal as a String "price" extra: two BUTTER at 54 give "108".
        click(cart.findViewById(R.id.vB_ac_checkout));
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals("108", checkout.getStringExtra("price"));
    }
}
