// Stand-in for the app's REST backend (not the real server): the read-mostly endpoints.
// Drugs (list, detail, comments, favourite, pets, therapeutics, major indications), articles and
// CE items, the product catalogue, and the shop's browsing lists (sets, companies, categories,
// pets, search suggestions, product lists hot/ new/ recommend/ and the filtered list).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CatalogApi {

    /** Products created within this many days are listed under new/. */
    static final int NEW_PRODUCT_DAYS = 60;

    private final Store store;

    CatalogApi(Store store) {
        this.store = store;
    }

    /** The answer for a matching route, or null when no route here matches. */
    JsonElement route(Request r) {
        // drugs
        if (r.is("GET", "/api/v2/drugs")) return drugList(r);
        if (r.is("GET", "/api/drugs/pets")) return namedFeed(store.data.pets);
        if (r.is("GET", "/api/drugs/majorindications")) return namedFeed(store.data.majorIndications);
        if (r.is("GET", "/api/drugs/therapeutics")) return therapeutics();
        if (r.is("GET", "/api/drugs/{id}")) return Store.object(store.drug(store.drug(r.pathInt(0)), store.currentUser(r)));
        if (r.is("GET", "/api/drugs/{id}/comments")) return comments(r, r.pathInt(0));
        if (r.is("POST", "/api/drugs/{id}/comments")) return addComment(r, r.pathInt(0));
        if (r.is("PUT", "/api/drugs/{id}/comments/{comment}")) return editComment(r, r.pathInt(0), r.pathInt(1));
        if (r.is("DELETE", "/api/drugs/{id}/comments/{comment}")) return deleteComment(r, r.pathInt(0), r.pathInt(1));
        if (r.is("POST", "/api/drugs/{id}/favorite")) return favourite(r, r.pathInt(0));
        // articles and CE
        if (r.is("GET", "/api/articles/vetces")) return vetCes(r);
        if (r.is("GET", "/api/articles")) return articles(r);
        if (r.is("GET", "/api/articles/{id}")) return Store.object(store.article(store.article(r.pathInt(0))));
        // product catalogue
        if (r.is("GET", "/api/products")) return Store.page(products(products(r, false, null)), r.query("page"));
        if (r.is("GET", "/api/products/search/query")) return suggestions(r, false);
        if (r.is("GET", "/api/products/categories")) return categories(r, false);
        if (r.is("GET", "/api/products/companies")) return companies(r, false);
        if (r.is("GET", "/api/products/advertisements")) return advertisements(r);
        if (r.is("GET", "/api/products/pets")) return namedFeed(store.data.pets);
        if (r.is("GET", "/api/products/{id}")) return Store.object(store.product(store.product(r.pathInt(0))));
        // shop browsing
        if (r.is("GET", "/api/shops/sets")) return shopSets(r);
        if (r.is("GET", "/api/shops/companies")) return companies(r, true);
        if (r.is("GET", "/api/shops/categories")) return categories(r, true);
        if (r.is("GET", "/api/shops/pets")) return namedFeed(store.data.pets);
        if (r.is("GET", "/api/shops/products/search/query")) return suggestions(r, true);
        if (r.is("GET", "/api/shops/products")) return Store.page(products(products(r, true, null)), r.query("page"));
        if (r.is("GET", "/api/shops/products/{list}")) return shopList(r, r.pathString(0));
        return null;
    }

    // ---------------------------------------------------------------- drugs

    /** Every drug at once, A to Z: the app replaces its list with each page it gets. */
    private JsonElement drugList(Request r) {
        Seed.User viewer = store.currentUser(r);
        List<Seed.Drug> drugs = new ArrayList<>(store.data.drugs);
        Collections.sort(drugs, new Comparator<Seed.Drug>() {
            @Override
            public int compare(Seed.Drug a, Seed.Drug b) {
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Drug d : drugs) items.add(store.drug(d, viewer));
        return Store.feed(items);
    }

    private JsonElement namedFeed(List<Seed.Named> list) {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Named n : list) items.add(store.named(n));
        return Store.feed(items);
    }

    private JsonElement therapeutics() {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Therapeutic t : store.data.therapeuticClasses) items.add(store.therapeutic(t));
        return Store.feed(items);
    }

    /** Comments of a drug, oldest first (the app appends a new one at the end). */
    private JsonElement comments(Request r, int drugId) {
        store.drug(drugId);
        Seed.User viewer = store.currentUser(r);
        List<Seed.Comment> list = new ArrayList<>();
        for (Seed.Comment c : store.data.comments) if (c.drug == drugId) list.add(c);
        Collections.sort(list, new Comparator<Seed.Comment>() {
            @Override
            public int compare(Seed.Comment a, Seed.Comment b) {
                int byTime = Store.parse(a.created).compareTo(Store.parse(b.created));
                return byTime != 0 ? byTime : a.id - b.id;
            }
        });
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Comment c : list) items.add(store.comment(c, viewer));
        return Store.page(items, r.query("page"));
    }

    private JsonElement addComment(Request r, int drugId) {
        Seed.User user = store.requireUser(r);
        store.drug(drugId);
        Seed.Comment c = new Seed.Comment();
        c.id = store.newId();
        c.drug = drugId;
        c.user = user.id;
        c.comment = r.required("comment");
        c.created = store.now();
        c.updated = c.created;
        store.data.comments.add(c);
        return Store.object(store.comment(c, user));
    }

    private Seed.Comment ownComment(Request r, int drugId, int commentId) {
        Seed.User user = store.requireUser(r);
        for (Seed.Comment c : store.data.comments) {
            if (c.id == commentId && c.drug == drugId) {
                if (c.user != user.id) throw new ApiError(403, "You can only change your own comments.");
                return c;
            }
        }
        throw new ApiError(404, "Comment not found.");
    }

    private JsonElement editComment(Request r, int drugId, int commentId) {
        Seed.Comment c = ownComment(r, drugId, commentId);
        c.comment = r.required("comment");
        c.updated = store.now();
        return Store.ok();
    }

    private JsonElement deleteComment(Request r, int drugId, int commentId) {
        store.data.comments.remove(ownComment(r, drugId, commentId));
        return Store.ok();
    }

    private JsonElement favourite(Request r, int drugId) {
        Seed.User user = store.requireUser(r);
        store.drug(drugId);
        String value = r.required("favorite");
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
            throw new ApiError(400, "favorite: Must be a valid boolean.");
        }
        Set<Integer> favourites = store.set(store.favourites, user.id);
        if (value.equalsIgnoreCase("true")) {
            favourites.add(drugId);
        } else {
            favourites.remove(drugId);
        }
        return Store.ok();
    }

    // ---------------------------------------------------------------- articles and CE

    /** Newest first, filtered by category name and/or a search word. */
    private JsonElement articles(Request r) {
        String category = r.query("category");
        String search = r.query("search");
        List<Seed.Article> list = new ArrayList<>();
        for (Seed.Article a : store.data.articles) {
            if (category != null && !hasCategory(a, category)) continue;
            if (search != null && !matches(a, search)) continue;
            list.add(a);
        }
        Collections.sort(list, new Comparator<Seed.Article>() {
            @Override
            public int compare(Seed.Article a, Seed.Article b) {
                return Store.parse(b.created).compareTo(Store.parse(a.created));
            }
        });
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Article a : list) items.add(store.article(a));
        return Store.page(items, r.query("page"));
    }

    private boolean hasCategory(Seed.Article a, String category) {
        for (int id : a.categories) {
            if (store.name(store.data.articleCategories, id).equalsIgnoreCase(category)) return true;
        }
        return false;
    }

    private boolean matches(Seed.Article a, String word) {
        if (Store.contains(a.topic, word) || Store.contains(store.name(store.data.authors, a.author), word)) return true;
        for (String k : a.keywords) if (Store.contains(k, word)) return true;
        for (JsonObject block : a.contents) {
            String type = block.get("type").getAsString();
            if ((type.equals("title") || type.equals("text")) && Store.contains(block.get("value").getAsString(), word)) return true;
        }
        return false;
    }

    private JsonElement vetCes(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Named ce : store.data.vetces) items.add(store.vetCe(ce));
        return Store.page(items, r.query("page"));
    }

    // ---------------------------------------------------------------- products

    private List<JsonObject> products(List<Seed.Product> list) {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Product p : list) items.add(store.product(p));
        return items;
    }

    /**
     * Products of the catalogue (every product) or of the shop (products sold there), A to Z,
     * filtered by the query parameters company_id, type_id, category_slug (a category's or a
     * sub-category's slug), pet_type_id, set_id and search (name, code or company name).
     */
    private List<Seed.Product> products(Request r, boolean shop, String list) {
        int companyId = r.queryInt("company_id");
        int typeId = r.queryInt("type_id");
        int petId = r.queryInt("pet_type_id");
        int setId = r.queryInt("set_id");
        String slug = r.query("category_slug");
        String search = r.query("search");
        OffsetDateTime newSince = OffsetDateTime.now().minusDays(NEW_PRODUCT_DAYS);
        List<Seed.Product> result = new ArrayList<>();
        for (Seed.Product p : store.data.products) {
            if (shop && !p.inShop) continue;
            if (companyId > 0 && p.company != companyId) continue;
            if (typeId > 0 && p.productType != typeId) continue;
            if (petId > 0 && !p.pets.contains(petId)) continue;
            if (setId > 0 && !p.sets.contains(setId)) continue;
            if (slug != null && !hasSlug(p, slug)) continue;
            if (search != null && !matches(p, search)) continue;
            if ("hot".equals(list) && !p.hot) continue;
            if ("recommend".equals(list) && !p.recommend) continue;
            if ("new".equals(list) && Store.parse(p.created).isBefore(newSince)) continue;
            result.add(p);
        }
        final boolean newestFirst = "new".equals(list);
        Collections.sort(result, new Comparator<Seed.Product>() {
            @Override
            public int compare(Seed.Product a, Seed.Product b) {
                return newestFirst ? Store.parse(b.created).compareTo(Store.parse(a.created)) : a.name.compareToIgnoreCase(b.name);
            }
        });
        return result;
    }

    private boolean hasSlug(Seed.Product p, String slug) {
        for (Seed.Category c : store.data.categories) {
            if (c.slug.equalsIgnoreCase(slug) && store.inCategory(p, c)) return true;
            for (Seed.SubCategory s : c.subCategory) {
                if (s.slug.equalsIgnoreCase(slug) && p.subCategories.contains(s.id)) return true;
            }
        }
        return false;
    }

    private boolean matches(Seed.Product p, String word) {
        Seed.Company c = store.company(p.company);
        return Store.contains(p.name, word) || Store.contains(p.code, word) || (c != null && Store.contains(c.name, word));
    }

    private JsonElement shopList(Request r, String list) {
        if (!list.equals("hot") && !list.equals("new") && !list.equals("recommend")) {
            throw new ApiError(404, "Not found.");
        }
        return Store.page(products(products(r, true, list)), r.query("page"));
    }

    /** Up to 10 product and company names containing the search word. */
    private JsonElement suggestions(Request r, boolean shop) {
        String search = r.query("search");
        Set<String> names = new LinkedHashSet<>();
        if (search != null) {
            for (Seed.Product p : store.data.products) {
                if (shop && !p.inShop) continue;
                Seed.Company c = store.company(p.company);
                if (Store.contains(p.name, search)) names.add(p.name);
                if (c != null && Store.contains(c.name, search)) names.add(c.name);
            }
        }
        List<JsonElement> items = new ArrayList<>();
        Iterator<String> it = names.iterator();
        while (it.hasNext() && items.size() < 10) items.add(Store.element(it.next()));
        return Store.feed(items);
    }

    /** Categories that have products in the catalogue or shop; type_id keeps those of one type. */
    private JsonElement categories(Request r, boolean shop) {
        int typeId = r.queryInt("type_id");
        List<Seed.Product> scope = new ArrayList<>();
        for (Seed.Product p : store.data.products) {
            if ((!shop || p.inShop) && (typeId == 0 || p.productType == typeId)) scope.add(p);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Category c : store.data.categories) {
            if (typeId > 0 && !c.productTypeId.contains(typeId)) continue;
            JsonObject item = store.category(c, scope);
            if (item.get("count").getAsInt() > 0) items.add(item);
        }
        return Store.feed(items);
    }

    /** Companies with products in the catalogue or shop, A to Z. */
    private JsonElement companies(Request r, boolean shop) {
        List<Seed.Company> list = new ArrayList<>();
        for (Seed.Company c : store.data.companies) {
            for (Seed.Product p : store.data.products) {
                if (p.company == c.id && (!shop || p.inShop)) {
                    list.add(c);
                    break;
                }
            }
        }
        Collections.sort(list, new Comparator<Seed.Company>() {
            @Override
            public int compare(Seed.Company a, Seed.Company b) {
                return a.name.compareToIgnoreCase(b.name);
            }
        });
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Company c : list) items.add(store.company(c, shop));
        return Store.page(items, r.query("page"));
    }

    private JsonElement advertisements(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Advertisement a : store.data.advertisements) items.add(store.advertisement(a));
        return Store.page(items, r.query("page"));
    }

    private JsonElement shopSets(Request r) {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Named s : store.data.shopSets) items.add(store.shopSet(s));
        return Store.page(items, r.query("page"));
    }
}
