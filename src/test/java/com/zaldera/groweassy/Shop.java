/*
 * Runs the app's screens in Robolectric against one ShopServer, started in the static block on a
 * free loopback port with the seed catalog. Sign-up needs an OTP, so a handler on the server's
 * logger keeps the newest one in lastOtp, and register reads it right after the signup call.
 * Helpers create users, cart lines and addresses through synchronous Retrofit calls, then start
 * screens, click and type. Each such step ends in settle(), which waits until OkHttp has no call
 * left and the main looper has run what those calls posted.
 */
package com.zaldera.groweassy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldera.groweassy.model.addressmodek.AddressRequest;
import com.zaldera.groweassy.model.cart.CartRequest;
import com.zaldera.groweassy.model.request.UserData;
import com.zaldera.groweassy.model.response.LoginResponse;
import com.zaldera.groweassy.utils.SharedData;
import com.zaldera.groweassy.webservice.ApiClient;
import com.zaldera.groweassy.webservice.ApiInterface;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import shopserver.ShopServer;

/** Test helpers: the shop server on a free port, calls awaited on the main looper, users and screens. */
public final class Shop {
    /**
     * Static, so one server and its in-memory users, carts and orders last for every test in the
     * JVM; each test keeps apart by making its own user with newMobile.
     */
    static final ShopServer SERVER;
    /**
     * Written by the log handler on the server's thread and read by register; it holds only the
     * newest OTP, whichever mobile it was for.
     */
    static String lastOtp;

    static {
        try {
            // Port 0 lets the system pick a free port, which port() then reports. The seed path is
            // relative, so tests must run from the project root.
            SERVER = new ShopServer(0, Paths.get("stubs/server/seed.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Set in the static block, so the property exists before any helper here first calls
        // ApiClient.
        System.setProperty("groweassy.server", "http://localhost:" + SERVER.port() + "/");
        java.util.logging.Logger.getLogger("shopserver").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().startsWith("OTP for ")) {
                    // The server logs "OTP for <mobile>: <otp>" and formats the OTP with %06d, so
                    // the last six characters are the whole code, leading zeros included, e.g.
                    // 42137 is logged and kept as 042137. The handler runs on the logging thread,
                    // before the server sends its answer, so the value is set by the time signup's
                    // execute() returns.
                    lastOtp = record.getMessage().substring(record.getMessage().length() - 6);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Starts at 1000, so newMobile gives 9876501000, then 9876501001 and so on.
     */
    private static int nextMobile = 1000;

    private Shop() {
    }

    /** A mobile number no test has used. */
    static synchronized String newMobile() {
        // Ten digits, which the server's \d{10} check needs, only while nextMobile stays below
        // 100000. Synchronized, so parallel callers never get the same number.
        return "98765" + String.format("%05d", nextMobile++);
    }

    static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** Lets every call in flight come back and runs what it posted to the main thread. */
    static void settle() {
        // Retrofit's call factory is the OkHttpClient, and its dispatcher counts both enqueued and
        // running calls.
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        // Gives up after ten seconds with an AssertionError rather than hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                // A call leaves the dispatcher's counts only after its response callback returns,
                // and that callback may only have posted work to the main thread. The second idle
                // runs such work, and the second check catches any call that work started.
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                    return;
                }
            }
            try {
                // A short sleep lets OkHttp's threads and the server make progress without a busy
                // spin.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("calls did not finish");
    }

    /** Registers a user on the server the way sign-up does and returns the user id. */
    static int register(String mobile, String password) throws IOException {
        UserData user = new UserData();
        user.setMobileno(mobile);
        api().signup(user).execute();
        // The server's verify step reads the OTP from the password field.
        user.setPassword(lastOtp);
        // body() is null on an error response, so a failed verification ends here with a
        // NullPointerException.
        int userid = api().verifyotp(user).execute().body().getUserId();
        user.setUserid(userid);
        user.setPassword(password);
        api().createpassword(user).execute();
        return userid;
    }

    /** A new registered user, logged in on the device as LoginActivity would; returns the user id. */
    static int signedIn() throws IOException {
        String mobile = newMobile();
        register(mobile, "secret1");
        UserData user = new UserData();
        user.setMobileno(mobile);
        user.setPassword("secret1");
        LoginResponse login = api().login(user).execute().body();
        new SharedData().login(login.getUserData(), context());
        // itemsid is static, so it outlives each test; clearing it keeps one test's items out of
        // the next.
        HomeActivity.itemsid.clear();
        return login.getUserData().getUserid();
    }

    static void putInCart(int userid, int itemid, int quantity) throws IOException {
        CartRequest request = new CartRequest();
        request.setUserid(userid);
        request.setItem_id(itemid);
        request.setItem_quantity(quantity);
        // On this server, quantity 0 removes the line and a quantity above the item's max_quantity
        // is refused.
        api().addToCart(request).execute();
    }

    /**
     * Only the name and pincode vary. The server refuses a pincode that is not in the seed's list,
     * and makes a user's first address primary.
     */
    static void addAddress(int userid, String name, int pincode) throws IOException {
        AddressRequest request = new AddressRequest();
        request.setUserid(userid);
        request.setName(name);
        request.setAddress("12 MG Road");
        request.setAddress2("Near the park");
        request.setCity("Bengaluru");
        request.setState("Karnataka");
        request.setPin_code(pincode);
        api().addaddress(request).execute();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible. settle() then lets
        // the calls it started in those callbacks finish and deliver before the test looks.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that the given one asked for last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Pops the newest intent from the activity's shadow; it is null if nothing was started,
        // which fails on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The text of the newest snackbar on a screen, or null. */
    static String snackbar(Activity activity) {
        // Runs pending main-thread work first, so a snackbar that was only posted has been added
        // to the content view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Walks from the last child, because the newest view is added last.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            TextView text = content.getChildAt(i).findViewById(R.id.snackbar_text);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    /**
     * Clicks with a fresh snackbar queue: a snackbar that waits for the one on show to go is held
     * only weakly, and the frozen test clock lets a garbage collection take it before it shows.
     */
    static void click(View view) {
        try {
            Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            manager.setAccessible(true);
            // Clearing the manager's static instance gives the next snackbar a new manager with an
            // empty queue.
            manager.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A 20000-pixel-tall exact size lets one layout pass bind many rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // scrollToPosition takes effect on the next layout, so the list is measured and laid out
        // again to bind the target row.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // The holder is null if the row was not laid out, and then this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Measures and lays out a whole screen, as the first frame would. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exactly 1080 by 1920 pixels, a portrait phone screen. settle() then runs anything the
        // layout posted.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        settle();
    }

    static String text(View root, int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
