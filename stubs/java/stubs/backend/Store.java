// Stand-in for the app's REST backend (not the real server): the in-memory data of one server
// instance. It starts from the seed and keeps what the app writes (accounts, tokens, favourites,
// comments, carts, addresses, orders, cards, uploads, devices, notification read state).
// It also builds the JSON shapes the app's result and model classes read.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {

    // Order status strings, exactly as OrderModel compares them.
    public static final String STATUS_WAITING_PAYMENT = "รอการชำระเงิน";
    public static final String STATUS_WAITING_PAYMENT_APPROVE = "รอยืนยันการชำระเงิน";
    public static final String STATUS_WAITING_DELIVERY = "รอการจัดส่ง";
    public static final String STATUS_SHIPPED = "จัดส่งเรียบร้อย";
    public static final String STATUS_SUCCESSFUL = "ได้รับสินค้าแล้ว";

    public static final int PAGE_SIZE = 10;
    /** An unpaid order may be paid within this time after it was placed. */
    public static final Duration PAYMENT_TIME = Duration.ofHours(48);
    public static final double VAT_RATE = 0.07;
    public static final int DELIVERY_FEE = 50;
    public static final double FREE_DELIVERY_FROM = 1000;

    private static final ZoneId ZONE = ZoneId.of("Asia/Bangkok");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    /** "http://127.0.0.1:<port>", the server itself. */
    public final String baseUrl;
    public final Seed data;
    private final OffsetDateTime started = OffsetDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS);

    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    final Map<Integer, List<Seed.Line>> carts = new HashMap<>();
    final Map<Integer, Set<Integer>> readNotifications = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    final Map<String, Request.Upload> uploads = new HashMap<>();
    final List<String> passwordResetRequests = new ArrayList<>();
    private int nextId = 10000;

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;
        this.data = Seed.load();
        for (Seed.User u : data.users) {
            if (u.profileImage == null) u.profileImage = "user-" + u.id;
            if (u.cardImage == null) u.cardImage = u.licence == null || u.licence.isEmpty() ? "" : "card-" + u.id;
        }
        for (Seed.Comment c : data.comments) {
            c.created = time(c.created);
            c.updated = c.updated == null ? c.created : time(c.updated);
        }
        for (Seed.Product p : data.products) {
            p.startDate = time(p.startDate);
            p.expireDate = time(p.expireDate);
            p.created = time(p.created);
            p.updated = p.updated == null ? p.created : time(p.updated);
        }
        for (Seed.Article a : data.articles) {
            a.created = time(a.created);
            a.updated = a.updated == null ? a.created : time(a.updated);
            int index = 1;
            for (JsonObject block : a.contents) {
                if (!block.has("id")) block.addProperty("id", a.id * 100 + index);
                index++;
            }
        }
        for (Seed.Notification n : data.notifications) n.created = time(n.created);
        for (Seed.Card c : data.cards) c.created = time(c.created);
        for (Seed.Order o : data.orders) {
            o.created = time(o.created);
            o.updated = o.updated == null ? o.created : time(o.updated);
            if (o.shippingAddress == null) o.shippingAddress = address(o.user, o.address);
            for (Seed.ShippingMethod m : o.shippingMethods) m.shippingDate = time(m.shippingDate);
            for (Seed.Line line : o.items) {
                if (line.id == 0) line.id = newId();
                if (line.price == 0) line.price = product(line.product).price;
            }
        }
    }

    // ---------------------------------------------------------------- ids, times, images

    synchronized int newId() {
        return ++nextId;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** ISO time for an ISO or relative ("-3d", "-5h", "-30m", "+2d") seed value; null stays null. */
    String time(String spec) {
        if (spec == null || spec.isEmpty()) return null;
        char unit = spec.charAt(spec.length() - 1);
        if ((spec.startsWith("-") || spec.startsWith("+")) && Character.isLetter(unit)) {
            long amount = Long.parseLong(spec.substring(0, spec.length() - 1));
            ChronoUnit chrono = unit == 'd' ? ChronoUnit.DAYS : unit == 'h' ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
            return ISO.format(started.plus(amount, chrono));
        }
        return ISO.format(OffsetDateTime.parse(spec));
    }

    String now() {
        return ISO.format(OffsetDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS));
    }

    static OffsetDateTime parse(String iso) {
        return OffsetDateTime.parse(iso);
    }

    /** URL of a placeholder (or uploaded) PNG served by this server; "" for no image. */
    String image(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl + "/images/" + name + ".png";
    }

    /** Image URL in the "x.medium.png" form whose size part ImageItem swaps. */
    String sizedImage(String name) {
        return name == null || name.isEmpty() ? "" : baseUrl + "/images/" + name + ".medium.png";
    }

    /** Keeps an uploaded file and answers the name it is served under. */
    synchronized String saveUpload(Request.Upload upload) {
        String name = "upload-" + newId();
        uploads.put(name, upload);
        return name;
    }

    // ---------------------------------------------------------------- lookups

    Seed.User user(int id) {
        for (Seed.User u : data.users) if (u.id == id) return u;
        return null;
    }

    Seed.User userByEmail(String email) {
        for (Seed.User u : data.users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    /** The signed-in user named by the Access-Token header, or null. */
    Seed.User currentUser(Request r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : user(id);
    }

    Seed.User requireUser(Request r) {
        Seed.User user = currentUser(r);
        if (user == null) {
            throw new ApiError(401, r.token == null ? "Authentication credentials were not provided." : "Invalid token.");
        }
        return user;
    }

    Seed.Drug drug(int id) {
        for (Seed.Drug d : data.drugs) if (d.id == id) return d;
        throw new ApiError(404, "Drug not found.");
    }

    Seed.Product product(int id) {
        for (Seed.Product p : data.products) if (p.id == id) return p;
        throw new ApiError(404, "Product not found.");
    }

    Seed.Product productByCode(String code) {
        for (Seed.Product p : data.products) if (p.code.equalsIgnoreCase(code.trim())) return p;
        return null;
    }

    Seed.Company company(int id) {
        for (Seed.Company c : data.companies) if (c.id == id) return c;
        return null;
    }

    Seed.Named named(List<Seed.Named> list, int id) {
        for (Seed.Named n : list) if (n.id == id) return n;
        return null;
    }

    String name(List<Seed.Named> list, int id) {
        Seed.Named n = named(list, id);
        return n == null ? "" : n.name;
    }

    Seed.Article article(int id) {
        for (Seed.Article a : data.articles) if (a.id == id) return a;
        throw new ApiError(404, "Article not found.");
    }

    Seed.Order order(Seed.User user, String orderId) {
        for (Seed.Order o : data.orders) {
            if (o.orderId.equals(orderId == null ? "" : orderId.trim())) {
                if (o.user != user.id) throw new ApiError(404, "Order not found.");
                return o;
            }
        }
        throw new ApiError(404, "Order not found.");
    }

    Seed.Address address(int userId, int id) {
        for (Seed.Address a : data.addresses) if (a.id == id && a.user == userId) return a;
        return null;
    }

    List<Seed.Line> cart(int userId) {
        List<Seed.Line> lines = carts.get(userId);
        if (lines == null) {
            lines = new ArrayList<>();
            carts.put(userId, lines);
        }
        return lines;
    }

    boolean isExpired(Seed.Order o) {
        return STATUS_WAITING_PAYMENT.equals(o.paymentStatus)
                && OffsetDateTime.now(ZONE).isAfter(parse(o.created).plus(PAYMENT_TIME));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; values may be String, Number, Boolean, JsonElement, null. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], element(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement element(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Iterable) {
            JsonArray array = new JsonArray();
            for (Object item : (Iterable<?>) value) array.add(element(item));
            return array;
        }
        throw new IllegalArgumentException("not a JSON value: " + value);
    }

    static JsonObject ok() {
        return obj("result", true);
    }

    static JsonObject object(JsonElement data) {
        return obj("result", true, "data", data);
    }

    /** The whole list in one feed answer: next and previous null. */
    static JsonObject feed(List<? extends JsonElement> items) {
        return obj("result", true, "count", items.size(), "next", null, "previous", null, "data", items);
    }

    /**
     * One page of PAGE_SIZE items. "next" is the next page number as a string, or null on the last
     * page; a page past the end is empty. A missing or non-numeric page means page 1.
     */
    static JsonObject page(List<? extends JsonElement> items, String pageParam) {
        int page = 1;
        try {
            if (pageParam != null) page = Math.max(1, Integer.parseInt(pageParam.trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        String next = to < items.size() ? String.valueOf(page + 1) : null;
        String previous = page > 1 ? String.valueOf(page - 1) : null;
        return obj("result", true, "count", items.size(), "next", next, "previous", previous,
                "data", new ArrayList<>(items.subList(from, to)));
    }

    static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    // ---------------------------------------------------------------- JSON views

    /** UserModel. The token is only given to the user it belongs to. */
    JsonObject user(Seed.User u, String token) {
        return obj("id", u.id, "token", token, "user_type", u.userType, "email", u.email,
                "first_name", u.firstName, "last_name", u.lastName, "alias", u.alias == null ? "" : u.alias,
                "gender", u.gender == null ? "m" : u.gender, "workplace", u.workplace,
                "job_position", u.jobPosition, "licence", u.licence, "batch", u.batch,
                "university", u.university, "university_name", name(data.universities, u.university),
                "country", u.country, "country_name", name(data.countries, u.country),
                "foreign_university", u.foreignUniversity,
                "profile_image", image(u.profileImage), "card_image", image(u.cardImage),
                "is_thai_vet_approved", u.isThaiVetApproved == null ? "none" : u.isThaiVetApproved,
                "is_buyer_register", u.isBuyerRegister == null ? "none" : u.isBuyerRegister);
    }

    /** The author of a comment as other users see it: no e-mail, licence or token. */
    JsonObject publicUser(Seed.User u) {
        JsonObject o = user(u, null);
        o.addProperty("email", "");
        o.addProperty("licence", "");
        return o;
    }

    JsonObject named(Seed.Named n) {
        return obj("id", n.id, "name", n.name);
    }

    JsonObject majorIndication(int id) {
        Seed.Named n = named(data.majorIndications, id);
        return n == null ? obj("id", id, "name", "") : named(n);
    }

    /** TherapeuticClass with its major indications. */
    JsonObject therapeutic(Seed.Therapeutic t) {
        JsonArray indications = new JsonArray();
        for (int id : t.majorIndications) indications.add(majorIndication(id));
        return obj("id", t.id, "name", t.name, "major_indications", indications);
    }

    Seed.Therapeutic therapeuticClass(int id) {
        for (Seed.Therapeutic t : data.therapeuticClasses) if (t.id == id) return t;
        return null;
    }

    JsonObject drug(Seed.Drug d, Seed.User viewer) {
        JsonArray therapeutics = new JsonArray();
        for (Seed.DrugTherapeutic dt : d.therapeutics) {
            Seed.Therapeutic t = therapeuticClass(dt.therapeuticClass);
            therapeutics.add(obj("therapeutic_class", t == null ? null : therapeutic(t),
                    "major_indication", majorIndication(dt.majorIndication)));
        }
        JsonArray doses = new JsonArray();
        for (Seed.Dose dose : d.doses) {
            Seed.Named pet = named(data.pets, dose.pet);
            JsonArray petSet = new JsonArray();
            petSet.add(obj("pet_type", pet == null ? null : named(pet),
                    "pet_breed", dose.breed == null ? null : obj("id", 0, "name", dose.breed)));
            doses.add(obj("indication", dose.indication, "dose", dose.dose, "route", dose.route,
                    "frequency", dose.frequency, "duration", dose.duration,
                    "precaution", dose.precaution == null ? "" : dose.precaution,
                    "reference", dose.reference == null ? "" : dose.reference, "pet_set", petSet));
        }
        JsonArray products = new JsonArray();
        for (int id : d.products) products.add(product(product(id)));
        JsonArray ads = new JsonArray();
        for (int id : d.advertisements) {
            for (Seed.Advertisement a : data.advertisements) {
                if (a.id == id) ads.add(drugAdvertisement(a));
            }
        }
        int commentCount = 0;
        for (Seed.Comment c : data.comments) if (c.drug == d.id) commentCount++;
        boolean favourite = viewer != null && favourites.containsKey(viewer.id) && favourites.get(viewer.id).contains(d.id);
        return obj("id", d.id, "name", d.name, "trade_name", nz(d.tradeName),
                "recommend_trade_name", nz(d.recommendTradeName), "drugmajortherapeutic_set", therapeutics,
                "specific_data", nz(d.specificData), "use_indication", nz(d.useIndication),
                "contraindications_precaution", nz(d.contraindicationsPrecaution), "overdose", nz(d.overdose),
                "adverse_effects", nz(d.adverseEffects), "drug_interaction", nz(d.drugInteraction),
                "reproductive_nursing_safety", nz(d.reproductiveNursingSafety),
                "is_favorite", favourite, "comment_count", commentCount,
                "product_set", products, "dose_set", doses, "advertisements", ads);
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    JsonObject comment(Seed.Comment c, Seed.User viewer) {
        Seed.User author = user(c.user);
        return obj("id", c.id, "comment", c.comment, "is_owner", viewer != null && viewer.id == c.user,
                "created", c.created, "updated", c.updated, "created_by", author == null ? null : publicUser(author));
    }

    /** Company with its product counts by type, counted over the catalogue or over the shop. */
    JsonObject company(Seed.Company c, boolean shop) {
        int drugs = 0, tools = 0, foods = 0;
        for (Seed.Product p : data.products) {
            if (p.company != c.id || (shop && !p.inShop)) continue;
            if (p.productType == 1) drugs++;
            if (p.productType == 2) tools++;
            if (p.productType == 3) foods++;
        }
        return obj("id", c.id, "name", c.name, "image", image("company-" + c.id + "-logo"),
                "cover_image", image("company-" + c.id + "-cover"), "address", c.address, "email", c.email,
                "mobile_phone", c.mobilePhone, "office_phone", c.officePhone, "website", c.website,
                "drug_count", drugs, "food_count", foods, "tool_count", tools);
    }

    boolean inCategory(Seed.Product p, Seed.Category c) {
        if (p.categories.contains(c.id)) return true;
        for (Seed.SubCategory s : c.subCategory) if (p.subCategories.contains(s.id)) return true;
        return false;
    }

    /**
     * ProductCategory with counts over the given products; sub-categories without products are
     * left out.
     */
    JsonObject category(Seed.Category c, List<Seed.Product> products) {
        int count = 0;
        for (Seed.Product p : products) if (inCategory(p, c)) count++;
        JsonArray subs = new JsonArray();
        for (Seed.SubCategory s : c.subCategory) {
            int subCount = 0;
            for (Seed.Product p : products) if (p.subCategories.contains(s.id)) subCount++;
            if (subCount > 0) subs.add(obj("id", s.id, "name", s.name, "slug", s.slug, "count", subCount));
        }
        return obj("id", c.id, "name", c.name, "slug", c.slug, "count", count,
                "product_type_id", c.productTypeId, "sub_category", subs);
    }

    JsonObject product(Seed.Product p) {
        return product(p, p.price);
    }

    /** ProductFeedItem; an order line passes the unit price it was sold at. */
    JsonObject product(Seed.Product p, double price) {
        JsonArray images = new JsonArray();
        for (int i = 1; i <= p.images; i++) images.add(obj("image", sizedImage("product-" + p.id + "-" + i)));
        JsonArray lineItems = new JsonArray();
        for (Seed.LineItem li : p.lineItems) lineItems.add(obj("field", li.field, "value", li.value));
        JsonArray pdfs = new JsonArray();
        for (String pdf : p.pdfs) pdfs.add(obj("file", baseUrl + "/files/" + pdf + ".pdf"));
        JsonArray categories = new JsonArray();
        List<Seed.Product> catalogue = data.products;
        for (Seed.Category c : data.categories) {
            if (!inCategory(p, c)) continue;
            JsonObject item = category(c, catalogue);
            JsonArray subs = new JsonArray();
            for (JsonElement sub : item.getAsJsonArray("sub_category")) {
                if (p.subCategories.contains(sub.getAsJsonObject().get("id").getAsInt())) subs.add(sub);
            }
            item.add("sub_category", subs);
            categories.add(item);
        }
        JsonArray distributors = new JsonArray();
        for (int id : p.distributors) {
            Seed.Company c = company(id);
            if (c != null) distributors.add(company(c, false));
        }
        Seed.Company maker = company(p.company);
        return obj("id", p.id, "code", p.code, "name", p.name, "product_type", p.productType,
                "price", price, "unit", p.unit, "contain", p.contain, "in_stock", p.inStock,
                "have_vat", p.haveVat, "temperature", p.temperature,
                "start_date", p.startDate, "expire_date", p.expireDate, "created", p.created, "updated", p.updated,
                "images", images, "line_items", lineItems, "pdf_list", pdfs, "category", categories,
                "company", maker == null ? null : company(maker, false), "distributors", distributors);
    }

    /** AdvertisementItem (the banner feeds). */
    JsonObject advertisement(Seed.Advertisement a) {
        Seed.Company c = company(a.company);
        return obj("id", a.id, "title", a.title, "small_image", image("ad-" + a.id + "-small"),
                "large_image", image("ad-" + a.id + "-large"), "company", c == null ? null : company(c, false));
    }

    /** Advertisement inside a drug (dose list banners). */
    JsonObject drugAdvertisement(Seed.Advertisement a) {
        Seed.Company c = company(a.company);
        return obj("id", a.id, "title", a.title, "image", image("ad-" + a.id + "-large"),
                "company", c == null ? null : company(c, false),
                "product", a.product == 0 ? null : product(product(a.product)));
    }

    /** Keyword ids follow the order the seed first names each keyword. */
    private List<String> keywordList() {
        Set<String> all = new LinkedHashSet<>();
        for (Seed.Article a : data.articles) all.addAll(a.keywords);
        return new ArrayList<>(all);
    }

    JsonObject article(Seed.Article a) {
        JsonArray categories = new JsonArray();
        for (int id : a.categories) {
            Seed.Named n = named(data.articleCategories, id);
            if (n != null) categories.add(named(n));
        }
        List<String> allKeywords = keywordList();
        JsonArray keywords = new JsonArray();
        for (String k : a.keywords) keywords.add(obj("id", allKeywords.indexOf(k) + 1, "name", k));
        JsonArray contents = new JsonArray();
        for (JsonObject block : a.contents) {
            JsonObject out = block.deepCopy();
            if ("image".equals(block.get("type").getAsString())) {
                // Image blocks carry the address without a scheme; the app puts "https://" in front.
                // This server answers plain http only, so in the app these pictures stay on their
                // placeholder.
                String url = image("article-" + a.id + "-" + block.get("id").getAsInt());
                out.addProperty("value", url.substring(url.indexOf("://") + 3));
                if (!out.has("caption")) out.addProperty("caption", "");
            }
            contents.add(out);
        }
        Seed.Named author = named(data.authors, a.author);
        return obj("id", a.id, "code", a.code, "topic", a.topic,
                "creator", obj("id", a.author, "name", author == null ? "" : author.name,
                        "profile_image", image("author-" + a.author)),
                "categories", categories, "keywords", keywords, "contents", contents,
                "created", a.created, "updated", a.updated);
    }

    JsonObject vetCe(Seed.Named ce) {
        return obj("id", ce.id, "title", ce.name, "image", image("ce-" + ce.id), "link", baseUrl + "/ce/" + ce.id + "/");
    }

    JsonObject bank(Seed.Named b) {
        return obj("id", b.id, "name", b.name, "logo", image("bank-" + b.id));
    }

    JsonObject shopSet(Seed.Named s) {
        return obj("id", s.id, "name", s.name, "icon", image("set-" + s.id + "-icon"), "cover", image("set-" + s.id + "-cover"));
    }

    JsonObject notification(Seed.Notification n, Seed.User viewer) {
        Set<Integer> read = readNotifications.get(viewer.id);
        return obj("id", n.id, "message", n.message, "tag", n.tag, "category", n.category,
                "object_id", n.objectId, "creator_image_url", image("app-logo"),
                "created", n.created, "unread", read == null || !read.contains(n.id));
    }

    /** CartAddressItem; the tax fields of an address without receipt are blank, as the rows show them. */
    JsonObject address(Seed.Address a) {
        return obj("id", a.id, "contact_name", a.contactName, "phone", a.phone, "post_code", a.postCode,
                "address", a.address, "is_require_receipt", a.isRequireReceipt,
                "taxpayer_identification_no", nz(a.taxpayerIdentificationNo), "business_name", nz(a.businessName),
                "address_tax_invoice", nz(a.addressTaxInvoice), "is_default", a.isDefault);
    }

    JsonObject card(Seed.Card c) {
        return obj("id", c.id, "last_digits", c.lastDigits, "brand", c.brand,
                "expiration_month", c.expirationMonth, "expiration_year", c.expirationYear, "name", c.name,
                "created", c.created);
    }

    JsonObject omiseUser(Seed.User u) {
        JsonArray cards = new JsonArray();
        for (Seed.Card c : data.cards) if (c.user == u.id) cards.add(card(c));
        return obj("id", u.id, "customer_id", "cust_test_" + u.id, "cards", cards, "user", user(u, null));
    }

    /** [items total (VAT included), VAT part] of some lines. */
    double[] totals(List<Seed.Line> lines, boolean soldPrice) {
        double total = 0, vatable = 0;
        for (Seed.Line line : lines) {
            Seed.Product p = product(line.product);
            double amount = (soldPrice ? line.price : p.price) * line.quantity;
            total += amount;
            if (p.haveVat) vatable += amount;
        }
        return new double[]{money(total), money(vatable * VAT_RATE / (1 + VAT_RATE))};
    }

    static int deliveryFee(double itemsTotal) {
        return itemsTotal <= 0 || itemsTotal >= FREE_DELIVERY_FROM ? 0 : DELIVERY_FEE;
    }

    JsonArray lines(List<Seed.Line> lines, boolean soldPrice) {
        JsonArray items = new JsonArray();
        for (Seed.Line line : lines) {
            Seed.Product p = product(line.product);
            items.add(obj("id", line.id, "quantity", line.quantity, "product", product(p, soldPrice ? line.price : p.price)));
        }
        return items;
    }

    /** CartModel. */
    JsonObject cartJson(Seed.User u) {
        List<Seed.Line> lines = cart(u.id);
        double[] t = totals(lines, false);
        int fee = deliveryFee(t[0]);
        return obj("omise_user", omiseUser(u), "shopping_items", lines(lines, false),
                "sub_total_price", money(t[0] - t[1]), "vat_price", t[1], "delivery_fee", fee,
                "total_price", money(t[0] + fee));
    }

    /** OrderModel. */
    JsonObject order(Seed.Order o) {
        double[] t = totals(o.items, true);
        int fee = deliveryFee(t[0]);
        JsonArray methods = new JsonArray();
        int index = 1;
        for (Seed.ShippingMethod m : o.shippingMethods) {
            methods.add(obj("company_name", m.companyName, "company_logo", image("shipper-" + index++),
                    "check_url", m.checkUrl != null ? m.checkUrl : baseUrl + "/track/" + m.number + "/",
                    "shipping_date", m.shippingDate, "number", m.number));
        }
        return obj("order_id", o.orderId, "omise_user", omiseUser(user(o.user)), "shopping_items", lines(o.items, true),
                "shipping_address", o.shippingAddress == null ? null : address(o.shippingAddress),
                "shipping_methods", methods, "payment_status", o.paymentStatus, "delivery_fee", fee,
                "vat_price", t[1], "promotion_code_price", o.promotionCodePrice,
                "sub_total_price", money(t[0] - t[1]),
                "total_price", money(Math.max(0, t[0] + fee - o.promotionCodePrice)),
                "is_expired", isExpired(o), "expiry_date", ISO.format(parse(o.created).plus(PAYMENT_TIME)),
                "created", o.created, "updated", o.updated);
    }

    /** Orders of a user, newest first. */
    List<Seed.Order> orders(Seed.User u) {
        List<Seed.Order> list = new ArrayList<>();
        for (Seed.Order o : data.orders) if (o.user == u.id) list.add(o);
        Collections.sort(list, new Comparator<Seed.Order>() {
            @Override
            public int compare(Seed.Order a, Seed.Order b) {
                return parse(b.created).compareTo(parse(a.created));
            }
        });
        return list;
    }

    /** Adds a notification for one user (tag shopping_order and the like). */
    void notify(int userId, String tag, String category, int objectId, String message) {
        Seed.Notification n = new Seed.Notification();
        n.id = newId();
        n.user = userId;
        n.tag = tag;
        n.category = category;
        n.objectId = objectId;
        n.message = message;
        n.created = now();
        data.notifications.add(n);
    }

    Set<Integer> set(Map<Integer, Set<Integer>> map, int key) {
        Set<Integer> set = map.get(key);
        if (set == null) {
            set = new HashSet<>();
            map.put(key, set);
        }
        return set;
    }
}
