/*
 * Stand-in for the shop server and the upgrade server that the app talks to (they cannot be had).
 * A small working replacement: a JDK HttpServer on 127.0.0.1 with in-memory state seeded from
 * shop-seed.json, answering the calls the app makes with the JSON shapes its models read. Paths and
 * parameter names match without regard to case. Every answer is computed from the state and the
 * request. The start example and the tests run it in-process and point the app at it through the
 * system property flygood.server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ShopServer {

    /** The system property the app reads its server address from. */
    public static final String ADDRESS_PROPERTY = "flygood.server";

    static final String ORDER_PENDING = "待处理";
    static final String ORDER_PROCESSING = "处理中";
    static final String ORDER_COMPLETE = "已完成";
    static final String ORDER_CANCELLED = "已取消";
    static final String NOT_SHIPPED = "未发货";
    static final String SHIPPED = "已发货";
    static final String DELIVERED = "已送达";

    private static ShopServer shared;

    private final HttpServer http;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private JsonObject seed;
    private List<JsonObject> categories;
    private List<JsonObject> products;
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final List<Map<String, Object>> reviews = new ArrayList<>();
    private final Map<String, String> registerCodes = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private int nextId;

    /** Starts the one server of this JVM and points the app at it. */
    public static synchronized ShopServer shared() {
        if (shared == null) {
            try {
                shared = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ADDRESS_PROPERTY, shared.address());
        }
        return shared;
    }

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        routeCustomers();
        routeCatalog();
        routeCart();
        routeAddresses();
        routeOrders();
        reset();
        http.start();
    }

    /** host:port, as the app's address setting takes it. */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Drops everything the calls have changed and loads the seed again. */
    public synchronized void reset() {
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-seed.json")) {
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        categories = new ArrayList<>();
        for (JsonElement top : seed.getAsJsonArray("categories")) {
            JsonObject c = top.getAsJsonObject();
            c.addProperty("ParentId", 0);
            categories.add(c);
            for (JsonElement child : c.getAsJsonArray("Children")) {
                child.getAsJsonObject().addProperty("ParentId", c.get("Id").getAsInt());
                categories.add(child.getAsJsonObject());
            }
        }
        products = new ArrayList<>();
        for (JsonElement p : seed.getAsJsonArray("products")) {
            products.add(p.getAsJsonObject());
        }
        customers.clear();
        orders.clear();
        searchCounts.clear();
        reviews.clear();
        registerCodes.clear();
        failing.clear();
        nextId = 1;
    }

    // ---------------------------------------------------------------- shop side, for tests and tries

    /** A shop takes the order: it gets the nearest seeded shop and the time it was taken. */
    public synchronized void acceptOrder(int orderId) {
        Order o = orders.get(orderId);
        o.shop = nearestShop(o.address);
        o.receiveTime = now();
        o.outTime = false;
        o.status = ORDER_PROCESSING;
    }

    /** The next call to the path fails (404), as when the server is briefly unreachable. */
    public synchronized void failNext(String path) {
        failing.add(path.toLowerCase(Locale.ROOT));
    }

    /** The shop sends the order out. */
    public synchronized void shipOrder(int orderId) {
        orders.get(orderId).shippingStatus = SHIPPED;
    }

    /** No shop has taken the order in time. */
    public synchronized void timeOutOrder(int orderId) {
        orders.get(orderId).outTime = true;
    }

    public synchronized Customer customer(String phone) {
        return customers.get(phone);
    }

    public synchronized Order order(int orderId) {
        return orders.get(orderId);
    }

    public synchronized List<Map<String, Object>> reviewsOf(int productId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : reviews) {
            if (((Integer) r.get("ProductId")) == productId) {
                list.add(r);
            }
        }
        return list;
    }

    /** Sets the seeded published flag of a product: false takes it off the shelf. */
    public synchronized void setPublished(int productId, boolean published) {
        product(productId).addProperty("Published", published);
    }

    // ---------------------------------------------------------------- state

    public static class Customer {
        public int id;
        public String phone;
        public String email;
        public String password;
        public String registrationId;
        public final List<CartLine> cart = new ArrayList<>();
        public final List<Map<String, Object>> addresses = new ArrayList<>();
    }

    public static class CartLine {
        public int id;
        public int productId;
        public int quantity;
    }

    public static class Order {
        public int id;
        public Customer customer;
        public final List<Map<String, Object>> lines = new ArrayList<>();
        public Map<String, Object> address;
        public String createdOn;
        public String status = ORDER_PENDING;
        public String shippingStatus = NOT_SHIPPED;
        public String paymentMethod;
        public double subtotal;
        public double shipping;
        public boolean timing;
        public String timingStart;
        public String timingEnd;
        public boolean paid;
        public JsonObject shop;
        public String receiveTime;
        public boolean outTime;
        public boolean continueToWait;
        public String refundContent;
        public boolean agreeRefound;
        public boolean reviewed;
    }

    /** One request: its lower-cased path and its query and form parameters by lower-cased name. */
    static class Call {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();

        Call(String path) {
            this.path = path;
        }

        String get(String name) {
            String v = params.get(name.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** An answer that is not JSON: raw bytes with their content type. */
    static class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final Object NOT_FOUND = new Object();

    private void route(String path, Function<Call, Object> handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        Call call = new Call(URLDecoder.decode(rawPath, "UTF-8").toLowerCase(Locale.ROOT));
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
        }
        Function<Call, Object> handler = routes.get(call.path);
        if (handler == null && call.path.startsWith("/download/")) {
            handler = this::download;
        }
        Object answer;
        synchronized (this) {
            answer = handler == null || failing.remove(call.path) ? NOT_FOUND : handler.apply(call);
        }
        byte[] body;
        String type;
        int status = 200;
        if (answer == NOT_FOUND) {
            status = 404;
            body = new byte[0];
            type = "text/plain";
        } else if (answer instanceof Raw) {
            body = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else if (answer instanceof String) {
            body = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static void parse(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8").toLowerCase(Locale.ROOT), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- customers

    private void routeCustomers() {
        route("/api/v1/customer/GetRegisterCode", c -> {
            String phone = c.get("phone");
            Map<String, Object> r = new LinkedHashMap<>();
            if (!phone.matches("1\\d{10}")) {
                r.put("code", "0000");
                r.put("postResult", "手机号码格式不正确");
                return r;
            }
            String code = String.format("%06d", 100000 + random.nextInt(900000));
            registerCodes.put(phone, code);
            r.put("code", code);
            r.put("postResult", "");
            r.put("SMS", "您的验证码是" + code);
            return r;
        });
        route("/api/v1/Customer/Login", c -> {
            String phone = c.get("UserName");
            if (phone.isEmpty()) {
                return message("用户名不能为空");
            }
            if (!registerCodes.containsKey(phone) && !customers.containsKey(phone)) {
                return message("请先获取验证码");
            }
            Customer customer = customers.get(phone);
            if (customer == null) {
                customer = new Customer();
                customer.id = nextId++;
                customer.phone = phone;
                customer.email = phone + "@flygood.example";
                customer.password = Long.toHexString(random.nextLong());
                customers.put(phone, customer);
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("Id", customer.id);
            user.put("Email", customer.email);
            user.put("Username", customer.phone);
            user.put("Password", customer.password);
            return user;
        });
        route("/api/v1/JpushInfo/API_AddJpushInfo", c -> {
            Customer customer = customers.get(c.get("customerName"));
            if (customer == null || c.get("Registration_Id").isEmpty()) {
                return result(false, "用户不存在");
            }
            customer.registrationId = c.get("Registration_Id");
            return result(true, "");
        });
        route("/api/AppUpgradeApi/GetAppInfo", c -> {
            JsonObject info = seed.getAsJsonObject("appInfo").deepCopy();
            info.addProperty("DownloadPath", "http://" + address() + info.get("DownloadPath").getAsString());
            return info;
        });
    }

    private Object download(Call c) {
        String name = c.path.substring("/download/".length());
        try (InputStream in = ShopServer.class.getResourceAsStream("download/" + name)) {
            return in == null ? NOT_FOUND : new Raw(readAll(in), "application/vnd.android.package-archive");
        } catch (IOException e) {
            return NOT_FOUND;
        }
    }

    private Customer byEmail(String email) {
        for (Customer customer : customers.values()) {
            if (customer.email.equalsIgnoreCase(email)) {
                return customer;
            }
        }
        return null;
    }

    /** A customer named by user name (phone) or by numeric id. */
    private Customer byNameOrId(String nameOrId) {
        Customer customer = customers.get(nameOrId);
        if (customer == null) {
            for (Customer c : customers.values()) {
                if (String.valueOf(c.id).equals(nameOrId)) {
                    return c;
                }
            }
        }
        return customer;
    }

    // ---------------------------------------------------------------- catalog

    private void routeCatalog() {
        route("/api/v1/catalog/topsellerhomepagecategories", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject top : categories) {
                if (top.get("ParentId").getAsInt() != 0) {
                    continue;
                }
                List<JsonObject> items = productsIn(top.get("Id").getAsInt());
                items.sort(bySales());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Id", top.get("Id").getAsInt());
                m.put("Name", top.get("Name").getAsString());
                m.put("Products", productModels(items.subList(0, Math.min(6, items.size()))));
                list.add(m);
            }
            return Map.of("ListCategories", list);
        });
        route("/api/v1/catalog/ProductsBestSellers", c -> {
            List<JsonObject> items = published(products);
            items.sort(bySales());
            return page(items, 1, c.getInt("PageSize", 15));
        });
        route("/api/v1/catalog/GetCategoryChild", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject cat : categories) {
                if (cat.get("ParentId").getAsInt() == c.getInt("categoryParentId", 0)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("Id", cat.get("Id").getAsInt());
                    m.put("Name", cat.get("Name").getAsString());
                    m.put("PictureModel", Map.of("ImageUrl", imageUrl("category", cat.get("Id").getAsInt())));
                    list.add(m);
                }
            }
            return list;
        });
        route("/api/v1/catalog/GetNotFeaturesProducts", c -> {
            List<JsonObject> items = productsIn(c.getInt("categoryId", -1));
            items.sort(sorting(c.getInt("sort", 5)));
            return page(items, c.getInt("pageIndex", 1), c.getInt("pageSize", 20));
        });
        route("/api/v1/catalog/search", c -> {
            String key = c.get("key").trim();
            int pageIndex = c.getInt("pageIndex", 1);
            if (!key.isEmpty() && pageIndex == 1) {
                searchCounts.merge(key, 1, Integer::sum);
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : published(products)) {
                String text = p.get("Name").getAsString() + " " + p.get("Specifications").getAsString() + " "
                        + categoryName(p.get("CategoryId").getAsInt());
                if (!key.isEmpty() && text.contains(key)) {
                    items.add(p);
                }
            }
            items.sort(sorting(c.getInt("orderBy", 5)));
            return page(items, pageIndex, c.getInt("pageSize", 20));
        });
        route("/api/v1/catalog/GetProductBySKU", c -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : published(products)) {
                if (p.get("Sku").getAsString().equals(c.get("sku").trim())) {
                    items.add(p);
                }
            }
            return page(items, 1, 20);
        });
        route("/api/v1/common/GetPopularSearchTerms", c -> {
            List<Map.Entry<String, Integer>> terms = new ArrayList<>(searchCounts.entrySet());
            terms.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : terms.subList(0, Math.min(c.getInt("count", 10), terms.size()))) {
                list.add(Map.of("Keyword", e.getKey()));
            }
            return list;
        });
        route("/api/v1/product/ProductDetail", c -> {
            JsonObject p = product(c.getInt("productId", -1));
            return p == null ? NOT_FOUND : productModel(p);
        });
        route("/api/v1/product/GetProductReviews", c -> {
            List<Map<String, Object>> list = reviewsOf(c.getInt("productid", -1));
            int size = Math.max(1, c.getInt("pagesize", 10));
            int from = Math.max(0, (c.getInt("pageindex", 1) - 1) * size);
            return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
        });
        route("/api/v1/product/AddOrderListReviews", c -> {
            Order o = orders.get(c.getInt("orderId", -1));
            Customer customer = byNameOrId(c.get("customerId"));
            String[] ids = c.get("productid").split(",");
            String[] ratings = c.get("Rating").split(",");
            if (o == null || customer == null || o.customer != customer || !ORDER_COMPLETE.equals(o.status)
                    || o.reviewed || ids.length != ratings.length) {
                return result(false, "评论失败");
            }
            for (int i = 0; i < ids.length; i++) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Id", reviews.size() + 1);
                r.put("ProductId", Integer.parseInt(ids[i].trim()));
                r.put("CustomerId", customer.id);
                r.put("CustomerName", customer.phone);
                r.put("Rating", Integer.parseInt(ratings[i].trim()));
                r.put("Title", c.get("Title" + (i + 1)));
                r.put("ReviewText", c.get("ReviewText" + (i + 1)));
                r.put("WrittenOnStr", now().replace('T', ' '));
                r.put("AllowViewingProfiles", false);
                reviews.add(r);
            }
            o.reviewed = true;
            return result(true, "评论成功");
        });
    }

    private JsonObject product(int id) {
        for (JsonObject p : products) {
            if (p.get("Id").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    private String categoryName(int id) {
        for (JsonObject c : categories) {
            if (c.get("Id").getAsInt() == id) {
                return c.get("Name").getAsString();
            }
        }
        return "";
    }

    /** Published products of a category, and of its children when it is a top category. */
    private List<JsonObject> productsIn(int categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : published(products)) {
            int cat = p.get("CategoryId").getAsInt();
            if (cat == categoryId || parentOf(cat) == categoryId) {
                list.add(p);
            }
        }
        return list;
    }

    private int parentOf(int categoryId) {
        for (JsonObject c : categories) {
            if (c.get("Id").getAsInt() == categoryId) {
                return c.get("ParentId").getAsInt();
            }
        }
        return -1;
    }

    private static List<JsonObject> published(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            if (p.get("Published").getAsBoolean()) {
                out.add(p);
            }
        }
        return out;
    }

    private static Comparator<JsonObject> bySales() {
        return Comparator.comparingInt((JsonObject p) -> p.get("Sales").getAsInt()).reversed();
    }

    /** The app's sort codes: 2 sales high to low, 10 price low to high, 11 high to low, else by id. */
    private static Comparator<JsonObject> sorting(int code) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("Price").getAsDouble());
        switch (code) {
        case 2:
            return bySales();
        case 10:
            return byPrice;
        case 11:
            return byPrice.reversed();
        default:
            return Comparator.comparingInt(p -> p.get("Id").getAsInt());
        }
    }

    private Object page(List<JsonObject> items, int pageIndex, int pageSize) {
        pageSize = Math.max(1, pageSize);
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        List<JsonObject> slice = items.subList(Math.min(from, items.size()), Math.min(from + pageSize, items.size()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ProductList", productModels(slice));
        m.put("TotalPages", (items.size() + pageSize - 1) / pageSize);
        return m;
    }

    private List<Object> productModels(List<JsonObject> items) {
        List<Object> list = new ArrayList<>();
        for (JsonObject p : items) {
            list.add(productModel(p));
        }
        return list;
    }

    private Map<String, Object> productModel(JsonObject p) {
        int id = p.get("Id").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("Name", p.get("Name").getAsString());
        m.put("Specifications", p.get("Specifications").getAsString());
        m.put("ProductPrice", Map.of("Price", money(p.get("Price").getAsDouble())));
        m.put("DefaultPictureModel", Map.of("ImageUrl", imageUrl("product", id), "FullSizeImageUrl", imageUrl("product", id)));
        return m;
    }

    private String imageUrl(String kind, int id) {
        return "http://" + address() + "/content/images/" + kind + "-" + id + ".png";
    }

    static String money(double value) {
        return "\u00a5" + String.format(Locale.ROOT, "%.2f", value);
    }

    // ---------------------------------------------------------------- cart

    private void routeCart() {
        route("/api/v1/shoppingcart/UserShoppingCartInfo", c -> {
            Customer customer = byEmail(c.get("email"));
            return Map.of("Items", customer == null ? List.of() : cartItems(customer));
        });
        route("/api/v1/shoppingcart/UpdateShoppingCartMulti", c -> {
            Customer customer = customers.get(c.get("userName"));
            List<Object> results = new ArrayList<>();
            if (customer == null) {
                return Map.of("Result", results);
            }
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!e.getKey().matches("\\d+")) {
                    continue;
                }
                JsonObject p = product(Integer.parseInt(e.getKey()));
                int count = parseInt(e.getValue(), 0);
                String warning = "";
                if (p == null || !p.get("Published").getAsBoolean()) {
                    warning = "商品已下架";
                } else if (count < 1) {
                    warning = "数量不正确";
                } else {
                    addToCart(customer, p.get("Id").getAsInt(), count);
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("ProdcutId", e.getKey());
                r.put("CartWarnings", warning);
                results.add(r);
            }
            return Map.of("Result", results);
        });
        route("/api/v1/shoppingcart/UpdateShoppingCart", c -> {
            Customer customer = byEmail(c.get("Email"));
            if (customer == null) {
                return result(false, "用户不存在");
            }
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (e.getKey().startsWith("itemquantity")) {
                    CartLine line = cartLine(customer, parseInt(e.getKey().substring("itemquantity".length()), -1));
                    int quantity = parseInt(e.getValue(), 0);
                    if (line != null && quantity > 0) {
                        line.quantity = quantity;
                    } else if (line != null) {
                        customer.cart.remove(line);
                    }
                }
            }
            for (String id : c.get("Removefromcart").split(",")) {
                customer.cart.remove(cartLine(customer, parseInt(id.trim(), -1)));
            }
            return Map.of("Items", cartItems(customer));
        });
    }

    private void addToCart(Customer customer, int productId, int count) {
        for (CartLine line : customer.cart) {
            if (line.productId == productId) {
                line.quantity = count;
                return;
            }
        }
        CartLine line = new CartLine();
        line.id = nextId++;
        line.productId = productId;
        line.quantity = count;
        customer.cart.add(line);
    }

    private static CartLine cartLine(Customer customer, int id) {
        for (CartLine line : customer.cart) {
            if (line.id == id) {
                return line;
            }
        }
        return null;
    }

    private List<Object> cartItems(Customer customer) {
        List<Object> items = new ArrayList<>();
        for (CartLine line : customer.cart) {
            JsonObject p = product(line.productId);
            double price = p.get("Price").getAsDouble();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", line.id);
            m.put("ProductId", line.productId);
            m.put("Sku", p.get("Sku").getAsString());
            m.put("ProductName", p.get("Name").getAsString());
            m.put("ProductSeName", "product-" + line.productId);
            m.put("AttributeInfo", p.get("Specifications").getAsString());
            m.put("Quantity", line.quantity);
            m.put("UnitPrice", money(price));
            m.put("SubTotal", money(price * line.quantity));
            m.put("Picture", Map.of("ImageUrl", imageUrl("product", line.productId)));
            m.put("Warnings", p.get("Published").getAsBoolean() ? List.of() : List.of("商品已下架"));
            items.add(m);
        }
        return items;
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- addresses

    private void routeAddresses() {
        route("/api/v1/customer/CustomerAddressInfo", c -> {
            Customer customer = byEmail(c.get("email"));
            return Map.of("Addresses", customer == null ? List.of() : customer.addresses);
        });
        route("/api/v1/customer/DeleteAddressInfo", c -> {
            Customer customer = byEmail(c.get("email"));
            if (customer == null) {
                return Map.of("Addresses", List.of());
            }
            customer.addresses.removeIf(a -> String.valueOf(a.get("Id")).equals(c.get("addressId")));
            return Map.of("Addresses", customer.addresses);
        });
        route("/api/v1/customer/AddCustomerAddress", c -> {
            Customer customer = byEmail(c.get("Email"));
            if (customer == null || !validAddress(c)) {
                return "添加失败";
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("Id", nextId++);
            customer.addresses.add(a);
            fillAddress(a, c);
            return "添加成功";
        });
        route("/api/v1/customer/EditCustomerAddressInfo", c -> {
            Customer customer = byEmail(c.get("Email"));
            Map<String, Object> a = customer == null ? null : address(customer, c.get("addressId"));
            if (a == null || !validAddress(c)) {
                return "修改失败";
            }
            fillAddress(a, c);
            return "修改成功";
        });
        route("/api/v1/Order/IsHasShopNear", c -> {
            try {
                double lat = Double.parseDouble(c.get("lat"));
                double lng = Double.parseDouble(c.get("lng"));
                return Map.of("IsSuccess", distanceKm(nearestShop(lat, lng), lat, lng) <= seed.get("shopRadiusKm").getAsDouble());
            } catch (NumberFormatException e) {
                return Map.of("IsSuccess", false);
            }
        });
    }

    private static boolean validAddress(Call c) {
        try {
            Double.parseDouble(c.get("Latitude"));
            Double.parseDouble(c.get("Longitude"));
        } catch (NumberFormatException e) {
            return false;
        }
        return !c.get("LastName").isEmpty() && !c.get("PhoneNumber").isEmpty() && !c.get("Address1").isEmpty();
    }

    private static void fillAddress(Map<String, Object> a, Call c) {
        for (String key : new String[] { "FirstName", "LastName", "PhoneNumber", "Address1", "City", "Latitude", "Longitude" }) {
            a.put(key, c.get(key));
        }
    }

    private static Map<String, Object> address(Customer customer, String id) {
        for (Map<String, Object> a : customer.addresses) {
            if (String.valueOf(a.get("Id")).equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject nearestShop(Map<String, Object> address) {
        return nearestShop(Double.parseDouble((String) address.get("Latitude")), Double.parseDouble((String) address.get("Longitude")));
    }

    private JsonObject nearestShop(double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (best == null || distanceKm(shop, lat, lng) < distanceKm(best, lat, lng)) {
                best = shop;
            }
        }
        return best;
    }

    private static double distanceKm(JsonObject shop, double lat, double lng) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(shop.get("Latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(shop.get("Longitude").getAsDouble() - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- orders

    private void routeOrders() {
        route("/api/v1/checkout/CheckoutBill", c -> {
            Customer customer = byEmail(c.get("email"));
            if (customer == null) {
                return submitResult(false, 0, "用户不存在");
            }
            Map<String, Object> address = address(customer, c.get("shipping_address_id"));
            if (address == null) {
                return submitResult(false, 0, "收货地址不存在");
            }
            if (customer.cart.isEmpty()) {
                return submitResult(false, 0, "购物车为空");
            }
            Order o = new Order();
            for (CartLine line : customer.cart) {
                JsonObject p = product(line.productId);
                if (!p.get("Published").getAsBoolean()) {
                    return submitResult(false, 0, "部分商品已下架");
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("Id", line.id);
                item.put("ProductId", line.productId);
                item.put("ProductName", p.get("Name").getAsString());
                item.put("AttributeInfo", p.get("Specifications").getAsString());
                item.put("Quantity", line.quantity);
                item.put("UnitPrice", money(p.get("Price").getAsDouble()));
                item.put("Picture", Map.of("ImageUrl", imageUrl("product", line.productId)));
                o.lines.add(item);
                o.subtotal += p.get("Price").getAsDouble() * line.quantity;
            }
            o.id = nextId++;
            o.customer = customer;
            o.address = new LinkedHashMap<>(address);
            o.createdOn = now();
            o.shipping = o.subtotal < 30 ? 3 : 0;
            o.paymentMethod = "Payments.AliPay".equals(c.get("Paymentmethod")) ? "支付宝" : "Payments.Cash";
            o.timing = "true".equals(c.get("IsTimingShip"));
            if (o.timing) {
                o.timingStart = isoTime(c.get("TimingStartTime"));
                o.timingEnd = isoTime(c.get("TimingEndTime"));
            }
            orders.put(o.id, o);
            customer.cart.clear();
            return submitResult(true, o.id, "");
        });
        route("/api/v1/customer/GetCustomerBills", c -> {
            Customer customer = byEmail(c.get("Email"));
            List<Order> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.customer == customer && matches(o, c)) {
                    list.add(0, o);
                }
            }
            int pageSize = Math.max(1, c.getInt("pageSize", 20));
            int from = Math.max(0, (c.getInt("pageIndex", 1) - 1) * pageSize);
            List<Object> page = new ArrayList<>();
            for (Order o : list.subList(Math.min(from, list.size()), Math.min(from + pageSize, list.size()))) {
                page.add(orderInList(o));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Orders", page);
            m.put("TotalPages", (list.size() + pageSize - 1) / pageSize);
            return m;
        });
        route("/api/v1/order/GetOrderDetailInfo", c -> {
            Order o = orders.get(c.getInt("orderId", -1));
            return o == null ? NOT_FOUND : orderDetails(o);
        });
        route("/api/v1/Order/SetOrderContinueToWait", c -> {
            Order o = orders.get(c.getInt("orderId", -1));
            if (o == null || o.customer != customers.get(c.get("UserName"))) {
                return result(false, "订单不存在");
            }
            if (!o.outTime) {
                return result(false, "订单未超时");
            }
            o.outTime = false;
            o.continueToWait = true;
            return result(true, "订单已设置成继续等待");
        });
        route("/api/v1/order/OrderShippedDelivered", c -> {
            Order o = orders.get(c.getInt("orderId", -1));
            if (o == null || o.customer != byNameOrId(c.get("customerId"))) {
                return result(false, "订单不存在");
            }
            if (!SHIPPED.equals(o.shippingStatus)) {
                return result(false, "订单尚未发货");
            }
            o.shippingStatus = DELIVERED;
            o.status = ORDER_COMPLETE;
            return result(true, "确认收货,订单状态为已完成");
        });
        route("/api/v1/Order/SubmitOrderRefound", c -> {
            Order o = orders.get(c.getInt("OrderId", -1));
            if (o == null || o.customer != customers.get(c.get("UserName"))) {
                return result(false, "订单不存在");
            }
            if (c.get("Content").trim().isEmpty()) {
                return result(false, "请填写退单原因");
            }
            if (ORDER_COMPLETE.equals(o.status) || ORDER_CANCELLED.equals(o.status) || o.refundContent != null) {
                return result(false, "订单不能退单");
            }
            o.refundContent = c.get("Content");
            if (o.shop == null) {
                o.agreeRefound = true;
                o.status = ORDER_CANCELLED;
                return result(true, "退单成功");
            }
            return result(true, "退单申请已提交，等待门店处理");
        });
        route("/api/v1/order/CompletePay", c -> {
            Order o = orders.get(c.getInt("orderId", -1));
            if (o == null) {
                return NOT_FOUND;
            }
            o.paid = true;
            if (ORDER_PENDING.equals(o.status)) {
                o.status = ORDER_PROCESSING;
            }
            if (!c.get("timingStartDate").isEmpty()) {
                o.timing = true;
                o.timingStart = isoTime(c.get("timingStartDate"));
                o.timingEnd = isoTime(c.get("timingEndDate"));
            }
            return Map.of("IsSuccess", true);
        });
    }

    /** The bills filters: orderStatus 30 done, 40 cancelled; shippingStatus 30 shipped. */
    private static boolean matches(Order o, Call c) {
        int orderStatus = c.getInt("orderStatus", 0);
        int shippingStatus = c.getInt("shippingStatus", 0);
        if (orderStatus == 30 && !ORDER_COMPLETE.equals(o.status)) {
            return false;
        }
        if (orderStatus == 40 && !ORDER_CANCELLED.equals(o.status)) {
            return false;
        }
        return shippingStatus != 30 || (SHIPPED.equals(o.shippingStatus) && !ORDER_CANCELLED.equals(o.status));
    }

    private Map<String, Object> orderInList(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", o.id);
        m.put("CreatedOn", o.createdOn);
        m.put("OrderTotal", money(o.subtotal + o.shipping));
        m.put("OrderStatus", o.status);
        m.put("PaymentMethod", o.paymentMethod);
        m.put("ShippingStatus", o.shippingStatus);
        m.put("IsAgreeRefound", o.agreeRefound);
        m.put("CustomerRefoundContent", o.refundContent);
        m.put("IsOutTime", o.outTime);
        m.put("IsContinueToWait", o.continueToWait);
        m.put("IsTimingShip", o.timing);
        m.put("TimingStartTime", o.timingStart);
        m.put("TimingEndTime", o.timingEnd);
        m.put("ShopCustomerId", o.shop == null ? 0 : 1 + seed.getAsJsonArray("shops").asList().indexOf(o.shop));
        m.put("FirstProductImgUrl", imageUrl("product", (Integer) o.lines.get(0).get("ProductId")));
        return m;
    }

    private Map<String, Object> orderDetails(Order o) {
        Map<String, Object> m = orderInList(o);
        m.put("ShippingAddress", o.address);
        m.put("OrderSubtotal", money(o.subtotal));
        m.put("OrderShipping", money(o.shipping));
        m.put("ReceiveTime", o.receiveTime);
        m.put("IsOrderReview", o.reviewed);
        m.put("ShopName", o.shop == null ? null : o.shop.get("Name").getAsString());
        m.put("ShopPhone", o.shop == null ? null : o.shop.get("Phone").getAsString());
        m.put("Items", o.lines);
        return m;
    }

    private static Map<String, Object> submitResult(boolean ok, int orderId, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsSuccess", ok);
        m.put("NewOrderId", orderId);
        m.put("Message", message);
        return m;
    }

    private static Map<String, Object> result(boolean ok, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsSuccess", ok);
        m.put("Message", message);
        return m;
    }

    private static Map<String, Object> message(String message) {
        return Map.of("Message", message);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** "yyyy-MM-dd H:mm" as the booking picker sends it, to "yyyy-MM-ddTHH:mm:ss". */
    private static String isoTime(String text) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.ROOT).parse(text.trim());
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(d);
        } catch (ParseException e) {
            return null;
        }
    }
}
