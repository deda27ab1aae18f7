/*
 * Robolectric tests of browsing the catalogue: the home screen's badge, pincodes, drawer name,
 * rows and banner slider; the path from categories to subcategories to a paged item grid; the
 * tabbed subcategory screen; search from the item screen; and item details with a picture slider
 * that opens the full-screen ImageSlide. The @Before method signs in before every test, and tests
 * that need the user id call signedIn again to get it. Several checks reach inside widgets: the
 * ViewPager as a SliderView's first child, and private fields read by reflection for the
 * swipe-refresh listener and the slider's picture list.
 */
package com.zaldera.groweassy;

import static com.zaldera.groweassy.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zaldera.groweassy.activity.CategoryActivity;
import com.zaldera.groweassy.activity.ImageSlide;
import com.zaldera.groweassy.activity.ItemDescriptionActivity;
import com.zaldera.groweassy.activity.ItemListActivity;
import com.zaldera.groweassy.activity.ItemListSearchActivity;
import com.zaldera.groweassy.activity.SubCategoryActivity;
import com.zaldera.groweassy.activity.SubCategoryActivityTabs;
import com.zaldera.groweassy.adapter.SliderAdapter1;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {
    static final int BUTTER = 29;

    @Before
    public void signIn() throws Exception {
        signedIn();
    }

    /**
     * findViewById is generic, so the view comes back typed as the RecyclerView the caller asks
     * for.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void homeShowsCartBadgePincodesAndTheHomeRows() throws Exception {
        int userid = signedIn();
        // Two distinct items in the server cart give badge "2" and two itemsid entries once home
        // loads, whatever their quantities.
        putInCart(userid, 1, 1);
        putInCart(userid, BUTTER, 2);
        HomeActivity home = start(HomeActivity.class);
        assertEquals("2", ((TextView) home.findViewById(R.id.count)).getText().toString());
        assertEquals(2, HomeActivity.itemsid.size());
        // pincodes is a static collection on HomeActivity filled while home starts, and the
        // drawer's username is the mobile number kept in the "Login" preferences.
        assertTrue(HomeActivity.pincodes.contains(560001));
        assertEquals(context().getSharedPreferences("Login", 0).getString("mobile", null), text(home.findViewById(R.id.nav_view), R.id.username));
        RecyclerView rows = list(home, R.id.listhome);
        // The home list has 9 rows; row 1 nests a list of the 7 categories and row 4 a list of 11
        // items.
        assertEquals(9, rows.getAdapter().getItemCount());
        RecyclerView categories = row(rows, 1).findViewById(R.id.categorylists);
        assertEquals(7, categories.getAdapter().getItemCount());
        assertEquals("Dairy & Milk", text(row(categories, 0), R.id.categoryname));
        RecyclerView items = row(rows, 4).findViewById(R.id.categorylists);
        assertEquals(11, items.getAdapter().getItemCount());
        // A SliderView's child 0 is its ViewPager, whose adapter here reports 3 banners.
        assertEquals(3, ((ViewPager) ((SliderView) home.findViewById(R.id.imageSlider)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void homeItemRowRefusesToGoPastTheMaximum() throws Exception {
        int userid = signedIn();
        // With item 1 at 5 in the cart, row 0 of the home item row shows 5, plus is refused with a
        // snackbar, and minus brings itemsid down to 4.
        putInCart(userid, 1, 5);
        HomeActivity home = start(HomeActivity.class);
        View milk = row(row(list(home, R.id.listhome), 4).findViewById(R.id.categorylists), 0);
        assertEquals("5", text(milk, R.id.countitem));
        click(milk.findViewById(R.id.additem));
        assertEquals("Maximum quantity reached", snackbar(home));
        click(milk.findViewById(R.id.removeitem));
        assertEquals(4, HomeActivity.itemsid.get(0).getItemcount());
    }

    @Test
    public void pullToRefreshStartsTheGridAndTheSearchOverFromTheFirstPage() throws Exception {
        Activity grid = start(ItemListActivity.class, new Intent(context(), ItemListActivity.class)
                .putExtra("categoryid", 83).putExtra("subcategoryid", 1));
        Activity search = start(ItemListSearchActivity.class, new Intent(context(), ItemListSearchActivity.class).putExtra("search", "milk"));
        // SwipeRefreshLayout keeps the screen's listener in the private field mListener; calling
        // its onRefresh directly stands in for a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The same steps run on the grid and the search screen: reach the end of the two pages,
        // refresh, then check the list started over.
        for (Activity screen : new Activity[]{grid, search}) {
            RecyclerView items = list(screen, R.id.itemlist);
            // Asking for row 26, the 27th of 25 plus 2, brings the end of the list into use.
            row(items, 26);
            settle();
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.swiperefresh))).onRefresh();
            settle();
            // After refresh the first row is the first item again and the count settles at exactly
            // 27, so the refresh replaced the list rather than adding page one after the old rows.
            assertEquals("Amul Toned Milk", text(row(items, 0), R.id.itemname));
            settle();
            assertEquals(27, items.getAdapter().getItemCount());
        }
    }

    @Test
    public void categoriesLeadToSubCategoriesAndAPagedItemGrid() throws Exception {
        CategoryActivity categories = start(CategoryActivity.class);
        RecyclerView rows = list(categories, R.id.categorylist);
        assertEquals(7, rows.getAdapter().getItemCount());
        click(row(rows, 0).findViewById(R.id.categoryname));

        // next returns the screen the last click opened; each hop is checked by its type.
        Activity subCategories = next(categories);
        assertTrue(subCategories instanceof SubCategoryActivity);
        RecyclerView subRows = list(subCategories, R.id.subcategorylist);
        assertEquals(2, subRows.getAdapter().getItemCount());
        assertEquals("Milk", text(row(subRows, 0), R.id.subcategoryname));
        click(row(subRows, 0).findViewById(R.id.subcategoryname));

        Activity items = next(subCategories);
        assertTrue(items instanceof ItemListActivity);
        RecyclerView grid = list(items, R.id.itemlist);
        assertEquals("Dairy & Milk", text(items.getWindow().getDecorView(), R.id.categoryname));
        // the first rows shown ask for the second page of 25
        assertEquals(27, grid.getAdapter().getItemCount());
        // a short page was the last one: scrolling to its end asks for nothing more
        row(grid, 26);
        // After reaching the end of the short page the count stays 27 and no snackbar shows, so
        // neither another page nor an error followed.
        settle();
        assertEquals(27, grid.getAdapter().getItemCount());
        assertNull(snackbar(items));
    }

    @Test
    public void bannerTabsShowEachSubCategoryOfTheCategory() throws Exception {
        Intent intent = new Intent(context(), SubCategoryActivityTabs.class).putExtra("categoryid", 83);
        SubCategoryActivityTabs tabs = start(SubCategoryActivityTabs.class, intent);
        layout(tabs);
        TabLayout tabLayout = tabs.findViewById(R.id.tabs);
        // Category 83 gives two tabs, one per subcategory; the second tab's grid holds 2 items
        // with the butter item at row 1.
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Curd & Butter", tabLayout.getTabAt(1).getText().toString());
        Fragment second = tabs.getSupportFragmentManager().getFragments().get(1);
        RecyclerView grid = second.getView().findViewById(R.id.itemlist);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Amul Butter", text(row(grid, 1), R.id.itemname));
    }

    @Test
    public void tabsUpArrowLeadsBackHome() {
        SubCategoryActivityTabs tabs = start(SubCategoryActivityTabs.class, new Intent(context(), SubCategoryActivityTabs.class).putExtra("categoryid", 83));
        // the up arrow is handled by navigating up to the parent (Robolectric records no started screen for it)
        assertTrue(shadowOf(tabs).clickMenuItem(android.R.id.home));
        // getSupportParentActivityIntent reads the declared parent, which must be HomeActivity for
        // the up arrow to lead home.
        assertEquals(HomeActivity.class.getName(), tabs.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void searchFromTheItemScreenListsMatchingItems() throws Exception {
        ItemDescriptionActivity item = start(ItemDescriptionActivity.class,
                new Intent(context(), ItemDescriptionActivity.class).putExtra("itemid", 1));
        EditText search = item.findViewById(R.id.search);
        search.setText("butter");
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which opens
        // ItemListSearchActivity for the typed word with 2 matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = next(item);
        assertTrue(results instanceof ItemListSearchActivity);
        RecyclerView grid = list(results, R.id.itemlist);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("Amul Butter", text(row(grid, 0), R.id.itemname));
        assertEquals("Butter Cookies", text(row(grid, 1), R.id.itemname));
    }

    @Test
    public void itemDetailsShowPricesAndATappedImageOpensFullScreenAtIt() throws Exception {
        ItemDescriptionActivity item = start(ItemDescriptionActivity.class,
                new Intent(context(), ItemDescriptionActivity.class).putExtra("itemid", BUTTER));
        View root = item.getWindow().getDecorView();
        assertEquals("Amul Butter", text(root, R.id.itemname));
        assertEquals("Rs.54", text(root, R.id.discountprice));
        assertEquals("Rs.56", text(root, R.id.originalprice));
        // The off label is asserted as "3 % Off" for a price cut from 56 to 54, that is 2.
        assertEquals("3 % Off", text(root, R.id.percentagediscount));
        assertEquals("100 g", text(root, R.id.typeproduct));

        ViewPager pager = (ViewPager) ((SliderView) item.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Jump to page 1 without animation and lay out so that page's image view exists to be
        // tapped; ImageSlide gets "position" 1 and opens its own slider at page 1.
        pager.setCurrentItem(1, false);
        layout(item);
        click(pager.getChildAt(1).findViewById(R.id.imageslider));
        Intent full = shadowOf(item).getNextStartedActivity();
        assertEquals(ImageSlide.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("position", -1));
        ImageSlide slide = start(ImageSlide.class, full);
        assertEquals(1, ((ViewPager) ((SliderView) slide.findViewById(R.id.imageSlider)).getChildAt(0)).getCurrentItem());
    }

    /** The picture URLs that a screen's slider shows. */
    private static List<?> pictures(Activity screen) throws Exception {
        // The pager's adapter wraps a SliderViewAdapter; the loop takes the first declared field
        // whose type is one and reads SliderAdapter1's private imageurl list from it, so the
        // wrapped adapter must be a SliderAdapter1.
        PagerAdapter pages = ((ViewPager) ((SliderView) screen.findViewById(R.id.imageSlider)).getChildAt(0)).getAdapter();
        Field urls = SliderAdapter1.class.getDeclaredField("imageurl");
        urls.setAccessible(true);
        for (Field wrapped : pages.getClass().getDeclaredFields()) {
            if (SliderViewAdapter.class.isAssignableFrom(wrapped.getType())) {
                wrapped.setAccessible(true);
                return (List<?>) urls.get(wrapped.get(pages));
            }
        }
        // Reached only when the wrapper has no field of a SliderViewAdapter type.
        throw new AssertionError("no slider adapter");
    }

    @Test
    public void anItemScreenKeepsItsOwnPicturesWhenAnotherItemOpens() throws Exception {
        ItemDescriptionActivity butter = start(ItemDescriptionActivity.class,
                new Intent(context(), ItemDescriptionActivity.class).putExtra("itemid", BUTTER));
        // Opening item 1 after BUTTER must leave the BUTTER screen's pictures, and those of the
        // full-screen view it opens, on item29a and item29b.
        start(ItemDescriptionActivity.class, new Intent(context(), ItemDescriptionActivity.class).putExtra("itemid", 1));
        assertTrue(pictures(butter).get(0).toString().endsWith("item29a.png"));
        layout(butter);
        // Tapping page 0 starts ImageSlide; entry 1 of its list must be BUTTER's second picture.
        click(((ViewPager) ((SliderView) butter.findViewById(R.id.imageSlider)).getChildAt(0)).getChildAt(0).findViewById(R.id.imageslider));
        ImageSlide slide = start(ImageSlide.class, shadowOf(butter).getNextStartedActivity());
        assertTrue(pictures(slide).get(1).toString().endsWith("item29b.png"));
    }
}
