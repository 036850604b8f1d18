// Stand-in for the retailer's backend (remote configuration, content delivery, coupons, search, catalogue, warehouses,
// lists, FIDO), which is not here: one plain server on this machine that lets the app's code run, written from the app's
// callers (the request each builds, the model each parses). It answers from the data files beside it (data/) and
// does with each request what its caller expects: nothing is canned per request. Not part of the app: run alone with
//     java stubs/server/StandIn.java [data folder]
// (the JDK's com.sun.net.httpserver, no dependency); the README's start command starts it before the app.
// localhost:8080 serves the app's requests, localhost:8089/fido/ the FIDO server's (its operations, and a GET: its
// health check); anything else is 404.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class StandIn {
    static Path data;
    /** Save-to-list lists by id (each with its entries), kept in memory. */
    static final Map<String, Map<String, Object>> lists = new LinkedHashMap<>();
    /** FIDO registrations (devices with their authenticators), kept in memory; none is added: registration is refused. */
    static List<Object> registrations;
    static final AtomicInteger ids = new AtomicInteger(1);

    public static void main(String[] args) throws IOException {
        data = Paths.get(args.length > 0 ? args[0] : "stubs/server/data");
        registrations = list(read("fido-registrations.json"));
        HttpServer app = HttpServer.create(new InetSocketAddress(8080), 0);
        app.createContext("/", e -> answer(e, StandIn::backend));
        app.setExecutor(Executors.newCachedThreadPool());
        app.start();
        HttpServer fido = HttpServer.create(new InetSocketAddress(8089), 0);
        fido.createContext("/", e -> answer(e, StandIn::fido));
        fido.setExecutor(Executors.newCachedThreadPool());
        fido.start();
        System.out.println("stand-in backend on localhost:8080 and localhost:8089/fido/, data " + data.toAbsolutePath());
    }

    /** One answer: a status and a JSON (or other) body. */
    record Reply(int status, Object body, String type) {
        Reply(Object body) { this(200, body, "application/json"); }
    }

    static final Reply NOT_FOUND = new Reply(404, Map.of("error", "not found"), "application/json");

    interface Handler { Reply handle(HttpExchange e, String path, Map<String, String> query, String body) throws IOException; }

    static void answer(HttpExchange e, Handler handler) throws IOException {
        Reply reply;
        String path = e.getRequestURI().getPath();
        try {
            String body = new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = handler.handle(e, path, form(e.getRequestURI().getRawQuery()), body);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            reply = new Reply(400, Map.of("error", String.valueOf(ex.getMessage())), "application/json");
        }
        byte[] bytes = reply.body instanceof byte[] b ? b : Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        System.out.println(reply.status + " " + e.getRequestMethod() + " " + e.getRequestURI());
        e.getResponseHeaders().add("Content-Type", reply.type);
        e.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- localhost:8080

    static Reply backend(HttpExchange e, String path, Map<String, String> q, String body) throws IOException {
        String method = e.getRequestMethod();
        if (path.equals("/remote-config")) return new Reply(read("remote-config.json"));
        if (path.startsWith("/coupons/")) return new Reply(read("offer-book.json"));
        if (path.equals("/config/appConfig_v3.json")) return new Reply(read("appConfig_v3.json"));
        if (path.equals("/config/companyReference.json")) return new Reply(read("company-reference.json"));
        if (path.startsWith("/pharmacy/appconfig") && method.equals("POST")) return new Reply(read("pharmacy-app-config.json"));
        if (path.equals("/v3/content_types/_page_settings/entries")) return pageSettings(q);
        if (path.equals("/images/placeholder.png")) return new Reply(200, PLACEHOLDER_PNG, "image/png");
        if (path.equals("/api/search")) return catalogSearch(q);
        if (path.equals("/api/typeahead")) return typeAhead(q);
        if (path.equals("/api/megamenu")) return departments();
        if (path.equals("/grs/search") && method.equals("POST")) return grsSearch(map(Json.parse(body)));
        if (path.equals("/grs/typeahead")) return grsTypeAhead(q);
        if (path.equals("/grs/categories")) return grsCategories();
        if (path.equals("/SalesLocations.json")) return warehouses(q);
        if (path.startsWith("/SalesLocations/") && path.endsWith(".json")) return warehouse(path.substring(16, path.length() - 5));
        if (path.equals("/GasPrices")) return gasPrices(q.getOrDefault("warehouseid", ""));
        if (path.startsWith("/resource/events/") && path.endsWith(".json")) return specialEvents(path.substring(path.lastIndexOf('/') + 1, path.length() - 5));
        if (path.equals("/DistributionCenters")) return distributionCenters(q);
        if (path.startsWith("/baskets/lists")) return saveToList(method, path, body);
        return NOT_FOUND;
    }

    /** Page settings entries whose development_key the query's {"development_key":..} or {"$or":[..]} names. */
    static Reply pageSettings(Map<String, String> q) throws IOException {
        List<String> keys = new ArrayList<>();
        if (q.containsKey("query")) {
            Map<String, Object> query = map(Json.parse(q.get("query")));
            if (query.get("development_key") != null) keys.add((String) query.get("development_key"));
            for (Object or : list(query.get("$or"))) keys.add((String) get(or, "development_key"));
        }
        List<Object> entries = ((List<?>) read("page-settings.json")).stream()
                .filter(entry -> keys.isEmpty() || keys.contains(get(entry, "development_key"))).collect(Collectors.toList());
        return new Reply(Map.of("entries", entries));
    }

    // ---------------------------------------------------------------- catalogue and search

    static List<Map<String, Object>> products() throws IOException {
        return list(get(read("catalogue.json"), "products")).stream().map(StandIn::map).collect(Collectors.toList());
    }

    /** The catalogue's products whose names hold every word of the query (none for a word no name holds). */
    static List<Map<String, Object>> matching(String query) throws IOException {
        List<String> words = List.of(query.toLowerCase(Locale.ROOT).trim().split("[^\\p{L}\\p{N}]+")).stream()
                .filter(w -> !w.isEmpty()).collect(Collectors.toList());
        return products().stream().filter(p -> {
            List<String> name = List.of(((String) p.get("name")).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
            return !words.isEmpty() && words.stream().allMatch(w -> name.stream().anyMatch(n -> n.startsWith(w)));
        }).collect(Collectors.toList());
    }

    /** Sorts by price or by name when the sort names one ("desc": highest first); otherwise (relevance) keeps the catalogue's order. */
    static void sort(List<Map<String, Object>> found, String sort) {
        String s = sort == null ? "" : sort.toLowerCase(Locale.ROOT);
        Comparator<Map<String, Object>> by = s.contains("price") ? Comparator.comparingDouble(p -> ((Number) p.get("price")).doubleValue())
                : s.contains("name") || s.contains("title") ? Comparator.comparing(p -> (String) p.get("name")) : null;
        if (by != null) found.sort(s.contains("desc") ? by.reversed() : by);
    }

    /** Department filters (fq) as the app sends them: the department's name in quotes or after a colon. */
    static List<Map<String, Object>> filtered(List<Map<String, Object>> found, String fq) {
        if (fq == null || fq.isBlank()) return found;
        return found.stream().filter(p -> !fq.toLowerCase(Locale.ROOT).contains("department")
                || fq.contains("\"" + p.get("department") + "\"")).collect(Collectors.toList());
    }

    static int integer(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Lucidworks catalog search: q, start, rows (row), sort, fq. */
    static Reply catalogSearch(Map<String, String> q) throws IOException {
        List<Map<String, Object>> found = filtered(matching(q.getOrDefault("q", "")), q.get("fq"));
        sort(found, q.get("sort"));
        int start = integer(q.get("start"), 0);
        int rows = integer(q.getOrDefault("rows", q.get("row")), 24);
        List<Object> docs = new ArrayList<>();
        for (Map<String, Object> p : found.subList(Math.min(start, found.size()), Math.min(start + rows, found.size()))) {
            Map<String, Object> doc = new LinkedHashMap<>();
            doc.put("item_number", p.get("itemNumber"));
            doc.put("group_id", p.get("itemNumber"));
            doc.put("item_name", p.get("name"));
            doc.put("name", p.get("name"));
            doc.put("item_product_name", p.get("name"));
            doc.put("item_location_pricing_salePrice", p.get("price"));
            doc.put("item_location_pricing_listPrice", p.get("price"));
            doc.put("item_location_currencyCode", "USD");
            doc.put("item_collateral_primaryimage", p.get("image"));
            doc.put("item_product_primary_image", p.get("image"));
            doc.put("item_as400_department", p.get("department"));
            doc.put("hasSingleSku", true);
            doc.put("minSalePrice", p.get("price"));
            doc.put("item_buyable", true);
            doc.put("item_product_buyable", true);
            docs.add(doc);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("docs", docs);
        response.put("numFound", found.size());
        response.put("start", start);
        response.put("numFoundExact", true);
        return new Reply(Map.of("fusion", Map.of("fusionQueryId", "stand-in"), "response", response,
                "responseHeader", Map.of("zkConnected", true, "QTime", 1, "totalTime", 1, "status", 0)));
    }

    /** Lucidworks type-ahead: the names of the products that match the typed words, as suggested searches. */
    static Reply typeAhead(Map<String, String> q) throws IOException {
        List<Map<String, Object>> found = matching(q.getOrDefault("q", ""));
        List<Object> docs = new ArrayList<>();
        for (Map<String, Object> p : found) docs.add(Map.of("type", "PopularSearch", "term", ((String) p.get("name")).toLowerCase(Locale.ROOT)));
        return new Reply(Map.of("response", Map.of("numProducts", 0, "docs", docs)));
    }

    /** The catalogue's departments as the Shop tab's mega menu (each with its products as children). */
    static Reply departments() throws IOException {
        List<Object> menu = new ArrayList<>();
        for (Object d : list(get(read("catalogue.json"), "departments"))) {
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> p : products()) {
                if (p.get("department").equals(get(d, "name"))) children.add(Map.of("name", p.get("name"), "url", "/" + p.get("itemNumber") + ".product.html"));
            }
            menu.add(Map.of("name", get(d, "name"), "url", get(d, "url"), "children", children));
        }
        return new Reply(Map.of("megaMenu", menu));
    }

    static Map<String, Object> grsProduct(Map<String, Object> p) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", p.get("itemNumber"));
        product.put("name", p.get("name"));
        product.put("title", p.get("name"));
        product.put("categories", List.of(p.get("department")));
        product.put("images", List.of(Map.of("uri", p.get("image"), "width", 100, "height", 100)));
        product.put("priceInfo", Map.of("currencyCode", "USD"));
        return product;
    }

    /** GRS search (GrsSearchRequest): query, pageSize, offset, orderBy, filterBy. */
    static Reply grsSearch(Map<String, Object> request) throws IOException {
        String query = String.valueOf(request.getOrDefault("query", ""));
        List<Map<String, Object>> found = matching(query);
        for (Object filter : list(request.get("filterBy"))) found = filtered(found, "department:" + filter);
        sort(found, (String) request.get("orderBy"));
        int offset = request.get("offset") instanceof Number n ? n.intValue() : 0;
        int size = request.get("pageSize") instanceof Number n ? n.intValue() : 24;
        List<Object> results = new ArrayList<>(), prices = new ArrayList<>();
        for (Map<String, Object> p : found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size()))) {
            results.add(Map.of("id", p.get("itemNumber"), "matchingVariantCount", 1, "product", grsProduct(p)));
            prices.add(Map.of("productId", p.get("itemNumber"), "deliveryPrice", Map.of("minPrice", p.get("price"), "maxPrice", p.get("price"))));
        }
        return new Reply(Map.of("searchResult", Map.of("totalSize", found.size(), "results", results), "inventoryResponse", prices));
    }

    /** GRS type-ahead (GET {api_path}?visitorId=..&searchTerm=..): the matching products' names as suggestions. */
    static Reply grsTypeAhead(Map<String, String> q) throws IOException {
        List<Object> suggestions = new ArrayList<>();
        for (Map<String, Object> p : matching(q.getOrDefault("searchTerm", ""))) suggestions.add(((String) p.get("name")).toLowerCase(Locale.ROOT));
        return new Reply(Map.of("searchResultProvider", "stand-in", "locale", q.getOrDefault("locale", "en-US"), "suggestions", suggestions));
    }

    /** GRS root categories (the Shop tab's mega menu under GRS): the catalogue's departments. */
    static Reply grsCategories() throws IOException {
        List<Object> categories = new ArrayList<>();
        for (Object d : list(get(read("catalogue.json"), "departments"))) {
            categories.add(Map.of("categoryId", get(d, "id"), "name", get(d, "name"), "url", get(d, "url")));
        }
        return new Reply(Map.of("rootCategories", categories));
    }

    // ---------------------------------------------------------------- warehouses

    /** The data's warehouses as the locator sends them (their gas prices and events are asked apart). */
    static List<Map<String, Object>> warehouseList() throws IOException {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Object w : (List<?>) read("warehouses.json")) {
            Map<String, Object> copy = new LinkedHashMap<>(map(w));
            copy.remove("gasPrices");
            copy.remove("specialEvents");
            all.add(copy);
        }
        return all;
    }

    static double latitude(Map<String, Object> w) { return number(get(w.get("address"), "latitude"), 0); }

    static double longitude(Map<String, Object> w) { return number(get(w.get("address"), "longitude"), 0); }

    static double number(Object value, double otherwise) {
        try {
            return value == null ? otherwise : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Miles between two points (haversine). */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The warehouses nearest the request's latitude/longitude first (with their distance), narrowed by its filters (service codes), up to its limit. */
    static List<Map<String, Object>> nearest(Map<String, String> q) throws IOException {
        double lat = number(q.get("latitude"), 47.53), lon = number(q.get("longitude"), -122.03);
        List<String> services = q.get("filters") == null ? List.of() : List.of(q.get("filters").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> w : warehouseList()) {
            List<Object> codes = list(w.get("services")).stream().map(s -> get(s, "code")).collect(Collectors.toList());
            if (!codes.containsAll(services)) continue;
            Map<String, Object> copy = new LinkedHashMap<>(w);
            copy.put("distance", Math.round(miles(lat, lon, latitude(w), longitude(w)) * 10) / 10.0);
            found.add(copy);
        }
        found.sort(Comparator.comparingDouble(w -> (Double) w.get("distance")));
        int limit = integer(q.get("limit"), found.size());
        return found.subList(0, Math.min(limit, found.size()));
    }

    static Reply warehouses(Map<String, String> q) throws IOException {
        List<Map<String, Object>> found = nearest(q);
        return new Reply(Map.of("salesLocations", found));
    }

    static Map<String, Object> warehouseById(String id) throws IOException {
        for (Object w : (List<?>) read("warehouses.json")) if (String.valueOf(get(w, "salesLocationId")).equals(id)) return map(w);
        return null;
    }

    static Reply warehouse(String id) throws IOException {
        Map<String, Object> w = warehouseList().stream().filter(x -> String.valueOf(x.get("salesLocationId")).equals(id)).findFirst().orElse(null);
        return w == null ? NOT_FOUND : new Reply(Map.of("salesLocations", List.of(w), "salesLocation", w));
    }

    static Reply gasPrices(String id) throws IOException {
        Map<String, Object> w = warehouseById(id);
        return w == null ? NOT_FOUND : new Reply(Map.of(id, w.getOrDefault("gasPrices", Map.of())));
    }

    static Reply specialEvents(String id) throws IOException {
        Map<String, Object> w = warehouseById(id);
        return w == null ? NOT_FOUND : new Reply(Map.of("name", w.get("name"), "warehouseId", id, "roadshows", w.getOrDefault("specialEvents", List.of())));
    }

    /** The distribution centers serving the destination postal code (the data's entry whose prefixes it starts with). */
    static Reply distributionCenters(Map<String, String> q) throws IOException {
        String postal = q.getOrDefault("destinationPostalCode", "");
        for (Object dc : list(read("distribution-centers.json"))) {
            if (list(get(dc, "postalPrefixes")).stream().anyMatch(p -> postal.startsWith((String) p))) {
                Map<String, Object> centers = new LinkedHashMap<>(map(dc));
                centers.remove("postalPrefixes");
                return new Reply(centers);
            }
        }
        return new Reply(Map.of("distributionCenters", List.of(), "groceryCenters", List.of(), "pickUpCenters", List.of()));
    }

    // ---------------------------------------------------------------- lists

    /**
     * Save-to-list (ProductSaveToListRepositoryImpl, its paths in network_config): GET baskets/lists (the lists), POST
     * baskets/lists (a new list: type, title, description), POST baskets/lists/{listId}/entries (an item: itemNumber,
     * quantity, comment, type), DELETE baskets/lists/{listId}/entries/{entryId}; kept in memory.
     */
    @SuppressWarnings("unchecked")
    static Reply saveToList(String method, String path, String body) {
        String[] parts = path.split("/"); // "", "baskets", "lists", listId, "entries", entryId
        Map<String, Object> request = body.startsWith("{") ? map(Json.parse(body)) : new LinkedHashMap<>();
        String now = java.time.Instant.now().toString();
        synchronized (lists) {
            if (parts.length == 3 && method.equals("GET")) return new Reply(new ArrayList<>(lists.values()));
            if (parts.length == 3 && method.equals("POST")) {
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("id", "list-" + ids.getAndIncrement());
                list.put("type", request.getOrDefault("type", "WishList"));
                list.put("title", request.getOrDefault("title", "My list"));
                list.put("description", request.get("description"));
                list.put("items", new ArrayList<>());
                list.put("createdOnClientId", "stand-in");
                list.put("created", now);
                list.put("createdBy", "member");
                list.put("updated", now);
                list.put("updatedBy", "member");
                lists.put((String) list.get("id"), list);
                return new Reply(list);
            }
            Map<String, Object> list = parts.length > 3 ? lists.get(parts[3]) : null;
            if (list == null || parts.length < 5 || !parts[4].equals("entries")) return NOT_FOUND;
            List<Object> items = (List<Object>) list.get("items");
            if (parts.length == 5 && method.equals("POST")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", request.getOrDefault("type", "Product"));
                item.put("created", now);
                item.put("createdBy", "member");
                item.put("updated", now);
                item.put("updatedBy", "member");
                item.put("lineItemId", "entry-" + ids.getAndIncrement());
                item.put("comment", request.getOrDefault("comment", ""));
                item.put("itemNumber", String.valueOf(request.get("itemNumber")));
                item.put("quantity", request.getOrDefault("quantity", 1));
                item.put("catalogClientId", "stand-in");
                items.add(item);
                list.put("updated", now);
                return new Reply(item);
            }
            if (parts.length == 6 && method.equals("DELETE") && items.removeIf(item -> parts[5].equals(get(item, "lineItemId")))) {
                list.put("updated", now);
                return new Reply(list);
            }
        }
        return NOT_FOUND;
    }

    // ---------------------------------------------------------------- localhost:8089/fido/

    /**
     * The FIDO server's operations as the SDK stand-in sends them ({"operation":..} bodies, AppSDKPlus): LIST_REG,
     * RENAME_REG and DELETE_REG on the registrations kept in memory (each device's "authenticators"), GET_PENDING_AUTHS
     * (none), INIT_ADAPTIVE (the adaptive check: FIDO offered while a registration is held, which ends there); registration
     * and sign-in (INIT_REG, FINISH_REG, INIT_AUTH, ...) are refused, as a sign-in service
     * stand-in does: no one is registered or signed in here. A GET is the app's health check
     * (DorroTroHealthCheckImpl, server_health_endpoint): the server is up, 200.
     */
    static Reply fido(HttpExchange e, String path, Map<String, String> q, String body) {
        if (path.startsWith("/fido/") && e.getRequestMethod().equals("GET")) return new Reply(Map.of("status", "UP"));
        if (!path.startsWith("/fido/") || !body.startsWith("{")) return NOT_FOUND;
        Map<String, Object> request = map(Json.parse(body));
        Object handle = request.get("handle"), family = request.get("protocolFamily");
        synchronized (registrations) {
            switch (String.valueOf(request.get("operation"))) {
                case "LIST_REG":
                    return new Reply(Map.of("statusCode", 4000, "registrations", registrations));
                case "INIT_ADAPTIVE":
                    return new Reply(Map.of("statusCode", 4005, "authSequences", registrations.isEmpty() ? Map.of()
                            : Map.of("1", Map.of("methods", List.of(Map.of("type", "FIDO Auth"))))));
                case "GET_PENDING_AUTHS":
                    return new Reply(Map.of("statusCode", 4000, "pendingAuths", List.of()));
                case "RENAME_REG":
                    for (Object device : registrations) {
                        for (Object authenticator : list(get(device, "authenticators"))) {
                            if (handle != null && handle.equals(get(authenticator, "handle"))) {
                                map(authenticator).put("authenticatorName", get(request.get("regData"), "authenticatorName"));
                                return new Reply(Map.of("statusCode", 4000));
                            }
                        }
                    }
                    return new Reply(Map.of("statusCode", 4004, "message", "no such registration"));
                case "DELETE_REG":
                    for (Object device : registrations) {
                        list(get(device, "authenticators")).removeIf(a -> handle != null ? handle.equals(get(a, "handle"))
                                : family != null && family.equals(get(a, "protocolFamily")));
                    }
                    registrations.removeIf(device -> list(get(device, "authenticators")).isEmpty());
                    return new Reply(Map.of("statusCode", 4000));
                default:
                    return new Reply(Map.of("statusCode", 4003, "message", "refused: the stand-in registers and signs in no one"));
            }
        }
    }

    // ---------------------------------------------------------------- data and JSON

    static Object read(String name) throws IOException {
        return Json.parse(Files.readString(data.resolve(name)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : List.of();
    }

    static Object get(Object o, String key) {
        return map(o).get(key);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A one-colour square, the catalogue's image placeholder (a PNG, written once). */
    static final byte[] PLACEHOLDER_PNG = placeholder();

    static byte[] placeholder() {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) image.setRGB(x, y, 0xB0BEC5);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** Plain JSON: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) throw new IllegalArgumentException("JSON text goes on at " + json.i);
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> o = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') { i++; return o; }
                while (true) {
                    space();
                    String key = string();
                    space();
                    i++; // ':'
                    o.put(key, value());
                    space();
                    if (s.charAt(i++) == '}') return o;
                }
            }
            if (c == '[') {
                List<Object> a = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') { i++; return a; }
                while (true) {
                    a.add(value());
                    space();
                    if (s.charAt(i++) == ']') return a;
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("no JSON value at " + start);
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++; // '"'
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object o) {
            if (o == null) return "null";
            if (o instanceof String str) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                return b.append('"').toString();
            }
            if (o instanceof Map<?, ?> m) {
                return m.entrySet().stream().map(e -> write(String.valueOf(e.getKey())) + ":" + write(e.getValue()))
                        .collect(Collectors.joining(",", "{", "}"));
            }
            if (o instanceof List<?> l) return l.stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
            return String.valueOf(o);
        }
    }
}
