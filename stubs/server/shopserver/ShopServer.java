/*
 * Stand-in for the shop's back-end server, which is not here: a small HTTP JSON server that keeps
 * users, carts, addresses and orders in memory and serves the catalog of seed.json beside it.
 * There is no SMS gateway, so every OTP is written to this server's log. Field names are the app's
 * Gson keys; the endpoints the app reaches through @Url take their parameters in the query string.
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=shopserver.ShopServer
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.imageio.ImageIO;

public class ShopServer {
    static final Logger LOG = Logger.getLogger("shopserver");
    static final int PAGE = 25;

    private final HttpServer server;
    private final JsonObject catalog;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<Integer, Map<Integer, JsonObject>> carts = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1, nextCartId = 1, nextAddressId = 1, nextOrderId = 1;

    public ShopServer(int port, Path seed) throws IOException {
        catalog = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : catalog.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            int price = item.get("item_price").getAsInt();
            item.addProperty("discount_percent", (price - item.get("selling_price").getAsInt()) * 100 / price);
            item.addProperty("category", find("categories", "category_id", item.get("category_id").getAsInt()).get("category").getAsString());
            item.addProperty("sub_category", find("subcategories", "subcategory_id", item.get("subcategory_id").getAsInt()).get("subcategory").getAsString());
            item.addProperty("image1", "item" + item.get("item_id") + "a.png");
            item.addProperty("image2", "item" + item.get("item_id") + "b.png");
            item.addProperty("quantity", item.get("max_quantity").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/server/seed.json"));
        LOG.info("Shop server on http://localhost:" + shop.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("images/") || path.startsWith("profilepics/")) {
            byte[] picture = path.startsWith("images/") ? placeholder(path) : pictures.get(path.substring(12));
            send(exchange, picture == null ? 404 : 200, "image/png", picture == null ? new byte[0] : picture);
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        JsonObject in = new JsonObject();
        if (type.startsWith("application/json")) {
            in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        }
        Answer out;
        try {
            out = route(path, in, params, type, body);
        } catch (RuntimeException e) {
            out = fail("Bad request: " + e);
        }
        if (out == null) {
            send(exchange, 404, "text/plain", ("No endpoint " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", new Gson().toJson(out.json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Answer route(String path, JsonObject in, Map<String, String> params, String type, byte[] body) {
        switch (path) {
            case "registeruserotp": return signupOtp(in);
            case "registeruser": return signupVerify(in);
            case "setprofile": case "changepass": return setPassword(in);
            case "loginuser": return login(in);
            case "forgotpassword": return forgot(in);
            case "forgotpasswordverify": return forgotVerify(in);
            case "saveprofilepic": return profilePicture(type, body);
            case "gethomeapi": return home();
            case "getpincodes": return ok().with("pincodes", catalog.get("pincodes"));
            case "getcategorylist": return ok().with("category", catalog.get("categories"));
            case "getsubcategorylist": return ok().with("subcategory", where("subcategories", "category_id", params.get("category_id")));
            case "getsubcategory": return ok().with("subcategory", page(items(params), params.get("offset")));
            case "searchitem": return ok().with("items", page(search(params.get("search")), params.get("offset")));
            case "getspecificitem": return specificItem(Integer.parseInt(params.get("item_id")));
            case "saveorupdatecart": return saveCart(in);
            case "getCart": return ok().with("cart", cart(in.get("userid").getAsInt()));
            case "addaddress": case "updateaddress": return saveAddress(in, path.equals("addaddress"));
            case "getaddress": return ok().with("address", userAddresses(in.get("userid").getAsInt(), false));
            case "getpermanentaddress": return ok().with("address", userAddresses(in.get("userid").getAsInt(), true));
            case "getspecificaddress": return specificAddress(in.get("address_id").getAsInt());
            case "deleteaddress": return deleteAddress(in.get("address_id").getAsInt());
            case "makepermanentaddress": return makePrimary(in.get("address_id").getAsInt());
            case "saveorder": return saveOrder(in);
            case "getorder": return ok().with("order", userOrders(Integer.parseInt(params.get("userid"))));
            case "cancelorder": return cancelOrder(Integer.parseInt(params.get("order_id")));
            default: return null;
        }
    }

    // ---- users ----

    private Answer signupOtp(JsonObject in) {
        String mobile = str(in, "mobileno");
        if (!mobile.matches("\\d{10}")) {
            return fail("Please provide a valid mobile number");
        }
        JsonObject user = users.get(mobile);
        if (user != null && user.has("password")) {
            return fail("This mobile number is already registered");
        }
        sendOtp(mobile);
        return ok().message("OTP sent");
    }

    private Answer signupVerify(JsonObject in) {
        String mobile = str(in, "mobileno");
        if (!checkOtp(mobile, str(in, "password"))) {
            return fail("Invalid OTP");
        }
        JsonObject user = users.get(mobile);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userid", nextUserId++);
            user.addProperty("username", mobile);
            user.addProperty("mobileno", mobile);
            users.put(mobile, user);
        }
        return ok().with("userid", user.get("userid"));
    }

    private Answer setPassword(JsonObject in) {
        JsonObject user = userById(in.get("userid").getAsInt());
        String password = str(in, "password");
        if (user == null || password.isEmpty()) {
            return fail("Unknown user or empty password");
        }
        user.addProperty("password", password);
        return ok().with("userid", user.get("userid"));
    }

    private Answer login(JsonObject in) {
        JsonObject user = users.get(str(in, "mobileno"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(str(in, "password"))) {
            return fail("Invalid mobile number or password");
        }
        JsonObject data = user.deepCopy();
        data.remove("password");
        return ok().with("userdata", data);
    }

    private Answer forgot(JsonObject in) {
        String mobile = str(in, "mobileno");
        JsonObject user = users.get(mobile);
        if (user == null || !user.has("password")) {
            return fail("This mobile number is not registered");
        }
        sendOtp(mobile);
        return ok().message("OTP sent").with("userid", user.get("userid"));
    }

    private Answer forgotVerify(JsonObject in) {
        String mobile = str(in, "mobileno");
        JsonObject user = users.get(mobile);
        if (user == null || !checkOtp(mobile, str(in, "emailid"))) {
            return fail("Invalid OTP");
        }
        user.addProperty("password", str(in, "password"));
        return ok().with("userid", user.get("userid"));
    }

    private Answer profilePicture(String type, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        byte[] picture = null;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                picture = content.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, content);
            }
        }
        JsonObject user = userById(Integer.parseInt(fields.get("userid").trim()));
        if (user == null || picture == null) {
            return fail("No user or no picture");
        }
        String name = "user" + user.get("userid") + "-" + pictures.size() + ".png";
        pictures.put(name, picture);
        user.addProperty("profilepic", name);
        return ok().with("profilename", new JsonPrimitive(name));
    }

    private void sendOtp(String mobile) {
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        LOG.info("OTP for " + mobile + ": " + otp);
    }

    private boolean checkOtp(String mobile, String otp) {
        return otp.equals(otps.get(mobile)) && otps.remove(mobile) != null;
    }

    private JsonObject userById(int userid) {
        for (JsonObject user : users.values()) {
            if (user.get("userid").getAsInt() == userid) {
                return user;
            }
        }
        return null;
    }

    // ---- catalog ----

    private Answer home() {
        JsonArray items = new JsonArray();
        for (JsonElement item : catalog.getAsJsonArray("items")) {
            if (items.size() < 20) {
                items.add(item);
            }
        }
        return ok().with("category", catalog.get("categories")).with("itemdetails", items);
    }

    private JsonArray items(Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement item : where("items", "category_id", params.get("category_id"))) {
            if (item.getAsJsonObject().get("subcategory_id").getAsString().equals(params.get("subcategory_id"))) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonArray search(String text) {
        JsonArray found = new JsonArray();
        for (JsonElement item : catalog.getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("item_name").getAsString().toLowerCase().contains(text.toLowerCase())) {
                found.add(item);
            }
        }
        return found;
    }

    private JsonArray page(JsonArray all, String offset) {
        JsonArray page = new JsonArray();
        int from = Integer.parseInt(offset) * PAGE;
        for (int i = from; i < all.size() && i < from + PAGE; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private Answer specificItem(int itemid) {
        JsonObject item = find("items", "item_id", itemid);
        if (item == null) {
            return fail("No such item");
        }
        JsonArray one = new JsonArray();
        one.add(item);
        return ok().with("specificitem", one);
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement row : catalog.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get(key).getAsString().equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private JsonObject find(String table, String key, int value) {
        JsonArray found = where(table, key, String.valueOf(value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int color = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // ---- carts ----

    private Answer saveCart(JsonObject in) {
        int userid = in.get("userid").getAsInt();
        int quantity = in.get("item_quantity").getAsInt();
        JsonObject item = find("items", "item_id", in.get("item_id").getAsInt());
        if (item == null || userById(userid) == null || quantity < 0) {
            return fail("Unknown user or item, or a negative quantity");
        }
        if (quantity > item.get("max_quantity").getAsInt()) {
            return fail("Maximum quantity reached");
        }
        Map<Integer, JsonObject> cart = carts.computeIfAbsent(userid, k -> new LinkedHashMap<>());
        int itemid = item.get("item_id").getAsInt();
        if (quantity == 0) {
            cart.remove(itemid);
            return ok().message("Removed from cart");
        }
        JsonObject line = cart.get(itemid);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cart_id", nextCartId++);
            line.addProperty("item_id", itemid);
            line.addProperty("userid", userid);
            line.addProperty("item_name", item.get("item_name").getAsString());
            line.addProperty("item_image", item.get("image1").getAsString());
            line.addProperty("item_price", item.get("selling_price").getAsInt());
            line.addProperty("type", item.get("type").getAsString());
            line.addProperty("max_quantity", item.get("max_quantity").getAsInt());
            cart.put(itemid, line);
        }
        line.addProperty("item_quantity", quantity);
        return ok().message("Cart updated").with("cart", line);
    }

    private JsonArray cart(int userid) {
        JsonArray lines = new JsonArray();
        for (JsonObject line : carts.getOrDefault(userid, new LinkedHashMap<>()).values()) {
            lines.add(line);
        }
        return lines;
    }

    // ---- addresses ----

    private Answer saveAddress(JsonObject in, boolean add) {
        int userid = in.get("userid").getAsInt();
        if (userById(userid) == null) {
            return fail("Unknown user");
        }
        for (String key : new String[]{"name", "address", "address2", "city", "state"}) {
            if (str(in, key).trim().isEmpty()) {
                return fail("Please fill all the fields");
            }
        }
        if (where("pincodes", "pincode", String.valueOf(in.get("pin_code"))).size() == 0) {
            return fail("Sorry, we do not deliver to this pincode");
        }
        JsonObject address = add ? new JsonObject() : address(in.get("address_id").getAsInt());
        if (address == null || (!add && address.get("userid").getAsInt() != userid)) {
            return fail("No such address");
        }
        for (String key : new String[]{"name", "address", "address2", "city", "state", "pin_code", "latitude", "longitude"}) {
            address.add(key, in.get(key));
        }
        if (add) {
            address.addProperty("address_id", nextAddressId++);
            address.addProperty("userid", userid);
            address.addProperty("address_type", userAddresses(userid, true).size() == 0 ? "primary" : "secondary");
            addresses.add(address);
        }
        return ok().message(add ? "Address added" : "Address updated");
    }

    private JsonArray userAddresses(int userid, boolean primaryOnly) {
        JsonArray found = new JsonArray();
        for (JsonObject address : addresses) {
            if (address.get("userid").getAsInt() == userid && (!primaryOnly || isPrimary(address))) {
                found.add(address);
            }
        }
        return found;
    }

    private Answer specificAddress(int addressid) {
        JsonObject address = address(addressid);
        if (address == null) {
            return fail("No such address");
        }
        JsonArray one = new JsonArray();
        one.add(address);
        return ok().with("address", one);
    }

    private Answer deleteAddress(int addressid) {
        JsonObject address = address(addressid);
        if (address == null) {
            return fail("No such address");
        }
        addresses.remove(address);
        JsonArray rest = userAddresses(address.get("userid").getAsInt(), false);
        if (isPrimary(address) && rest.size() > 0) {
            makePrimary(rest.get(0).getAsJsonObject().get("address_id").getAsInt());
        }
        return ok().message("Address deleted");
    }

    private Answer makePrimary(int addressid) {
        JsonObject chosen = address(addressid);
        if (chosen == null) {
            return fail("No such address");
        }
        for (JsonElement address : userAddresses(chosen.get("userid").getAsInt(), false)) {
            address.getAsJsonObject().addProperty("address_type", address == chosen ? "primary" : "secondary");
        }
        return ok().message("Primary address changed");
    }

    private JsonObject address(int addressid) {
        for (JsonObject address : addresses) {
            if (address.get("address_id").getAsInt() == addressid) {
                return address;
            }
        }
        return null;
    }

    private static boolean isPrimary(JsonObject address) {
        return address.get("address_type").getAsString().equals("primary");
    }

    // ---- orders ----

    private Answer saveOrder(JsonObject in) {
        int userid = in.get("userid").getAsInt();
        JsonObject address = address(in.get("address_id").getAsInt());
        JsonArray itemids = in.getAsJsonArray("item_id");
        JsonArray quantities = in.getAsJsonArray("quantity_ordered");
        if (address == null || address.get("userid").getAsInt() != userid || itemids == null || itemids.size() == 0
                || quantities == null || quantities.size() != itemids.size()) {
            return fail("An order needs the user's address and its items with their quantities");
        }
        int orderid = nextOrderId++;
        String place = str(address, "name") + ", " + str(address, "address") + ", " + str(address, "address2") + ", "
                + str(address, "city") + ", " + str(address, "state") + " - " + address.get("pin_code");
        JsonArray ordered = new JsonArray();
        int price = in.has("delivery_charge") ? Integer.parseInt(str(in, "delivery_charge")) : 0;
        for (int i = 0; i < itemids.size(); i++) {
            JsonObject item = find("items", "item_id", itemids.get(i).getAsInt());
            int quantity = quantities.get(i).getAsInt();
            if (item == null || quantity <= 0) {
                return fail("Unknown item or quantity");
            }
            JsonObject line = new JsonObject();
            line.addProperty("order_id", orderid);
            line.addProperty("item_id", item.get("item_id").getAsInt());
            line.addProperty("desc_id", i + 1);
            line.addProperty("item_name", item.get("item_name").getAsString());
            line.addProperty("quantity_ordered", quantity);
            line.addProperty("image1", item.get("image1").getAsString());
            line.addProperty("sellingPrice", item.get("selling_price").getAsInt());
            line.addProperty("address", place);
            ordered.add(line);
            price += quantity * item.get("selling_price").getAsInt();
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderid);
        order.addProperty("userid", userid);
        order.addProperty("order_date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        order.addProperty("status", "Placed");
        order.addProperty("mode", str(in, "mode"));
        order.addProperty("price", price);
        order.addProperty("address", place);
        order.addProperty("expected_delivery_date", str(in, "expected_delivery_date"));
        order.addProperty("expected_delivery_time", str(in, "expected_delivery_time"));
        order.add("ordered_items", ordered);
        orders.add(order);
        carts.remove(userid);
        return ok().message("Order placed");
    }

    private JsonArray userOrders(int userid) {
        JsonArray found = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).get("userid").getAsInt() == userid) {
                found.add(orders.get(i));
            }
        }
        return found;
    }

    private Answer cancelOrder(int orderid) {
        for (JsonObject order : orders) {
            if (order.get("order_id").getAsInt() == orderid && !str(order, "status").equals("Cancelled")) {
                order.addProperty("status", "Cancelled");
                return ok().message("Order cancelled");
            }
        }
        return fail("No such order, or it is cancelled already");
    }

    // ---- plumbing ----

    /** A JSON answer with status and message; add() chains further fields. */
    static class Answer {
        final JsonObject json = new JsonObject();

        Answer(String status) {
            json.addProperty("status", status);
        }

        Answer message(String message) {
            json.addProperty("message", message);
            return this;
        }

        Answer with(String key, JsonElement value) {
            json.add(key, value);
            return this;
        }
    }

    private static Answer ok() {
        return new Answer("success");
    }

    private static Answer fail(String message) {
        return new Answer("failure").message(message);
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
