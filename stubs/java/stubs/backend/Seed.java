// Stand-in for the app's REST backend (not the real server): the data model of the seed file
// /backend/seed.json (stubs/resources/backend/seed.json) and of what the app writes at run time.
// JSON keys are the snake_case forms of the field names (Gson LOWER_CASE_WITH_UNDERSCORES).
// Times are ISO-8601 or relative to server start: "-3d", "-5h", "-30m", "+2d".
// Images are not named in the seed; Store derives them from the kind and id of each record.
package stubs.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Seed {

    public static class Named {
        public int id;
        public String name;
    }

    public static class User {
        public int id;
        public String email;
        public String password;
        /** "vet", "std", "fv" or "und" (lower case, as the app compares it). */
        public String userType;
        public String firstName;
        public String lastName;
        public String alias;
        /** "m" or "f". */
        public String gender;
        public String workplace;
        public String jobPosition;
        public String licence;
        public String batch;
        public int university;
        public int country;
        public String foreignUniversity;
        /** "none", "in_progress" or "approved". */
        public String isThaiVetApproved;
        public String isBuyerRegister;
        /** Image names (see Store.image); "" for none. Seed users get "user-<id>" / "card-<id>". */
        public String profileImage;
        public String cardImage;
        /** Buyer registration documents and telephone, once sent. */
        public JsonObject buyerRegistration;
    }

    public static class Therapeutic {
        public int id;
        public String name;
        public List<Integer> majorIndications = new ArrayList<>();
    }

    public static class DrugTherapeutic {
        public int therapeuticClass;
        public int majorIndication;
    }

    public static class Dose {
        public String indication;
        /** "min-max@unit" or "value@unit", e.g. "10-20@mg/kg". */
        public String dose;
        public String route;
        public String frequency;
        public String duration;
        public String precaution;
        public String reference;
        public int pet;
        /** Optional breed name. */
        public String breed;
    }

    public static class Drug {
        public int id;
        public String name;
        public String tradeName;
        public String recommendTradeName;
        public String specificData;
        public String useIndication;
        public String contraindicationsPrecaution;
        public String overdose;
        public String adverseEffects;
        public String drugInteraction;
        public String reproductiveNursingSafety;
        public List<DrugTherapeutic> therapeutics = new ArrayList<>();
        public List<Dose> doses = new ArrayList<>();
        public List<Integer> products = new ArrayList<>();
        public List<Integer> advertisements = new ArrayList<>();
    }

    public static class Comment {
        public int id;
        public int drug;
        public int user;
        public String comment;
        public String created;
        public String updated;
    }

    public static class Company {
        public int id;
        public String name;
        public String address;
        public String email;
        public String mobilePhone;
        public String officePhone;
        public String website;
    }

    public static class SubCategory {
        public int id;
        public String name;
        public String slug;
    }

    public static class Category {
        public int id;
        public String name;
        public String slug;
        public List<Integer> productTypeId = new ArrayList<>();
        public List<SubCategory> subCategory = new ArrayList<>();
    }

    public static class LineItem {
        public String field;
        public String value;
    }

    public static class Product {
        public int id;
        public String code;
        public String name;
        /** 1 drug, 2 tool, 3 food. */
        public int productType;
        public double price;
        public String unit;
        public String contain;
        public int inStock;
        public boolean haveVat;
        public String temperature;
        public int company;
        public List<Integer> distributors = new ArrayList<>();
        /** Categories the product is in without a sub-category, and sub-categories it is in. */
        public List<Integer> categories = new ArrayList<>();
        public List<Integer> subCategories = new ArrayList<>();
        public List<Integer> pets = new ArrayList<>();
        /** How many pictures the product has. */
        public int images;
        public List<LineItem> lineItems = new ArrayList<>();
        /** Names of leaflet PDFs. */
        public List<String> pdfs = new ArrayList<>();
        /** Sold in the shop (the catalogue lists every product). */
        public boolean inShop;
        public boolean hot;
        public boolean recommend;
        public List<Integer> sets = new ArrayList<>();
        public String startDate;
        public String expireDate;
        public String created;
        public String updated;
    }

    public static class Advertisement {
        public int id;
        public String title;
        public int company;
        public int product;
    }

    public static class Article {
        public int id;
        public String code;
        public String topic;
        public int author;
        public List<Integer> categories = new ArrayList<>();
        public List<String> keywords = new ArrayList<>();
        /** Blocks {type: title|text|image|youtube, value, caption}; image blocks carry no value. */
        public List<JsonObject> contents = new ArrayList<>();
        public String created;
        public String updated;
    }

    public static class Notification {
        public int id;
        /** new_drug, update_drug, new_drug_comment, new_article, update_article, shopping_order... */
        public String tag;
        public String category;
        public int objectId;
        public String message;
        public String created;
        /** 0 for everybody, else the one user it is for. */
        public int user;
    }

    public static class PromotionCode {
        public String code;
        public double price;
        public double minimumTotal;
    }

    public static class Address {
        public int id;
        public int user;
        public String contactName;
        public String phone;
        public String postCode;
        public String address;
        public boolean isRequireReceipt;
        public String taxpayerIdentificationNo;
        public String businessName;
        public String addressTaxInvoice;
        public boolean isDefault;
    }

    public static class Card {
        public String id;
        public int user;
        public String brand;
        public String lastDigits;
        public String name;
        public int expirationMonth;
        public int expirationYear;
        public String created;
    }

    /** A cart line, or an order line with the unit price it was sold at. */
    public static class Line {
        public int id;
        public int product;
        public int quantity;
        public double price;
    }

    public static class ShippingMethod {
        public String companyName;
        public String checkUrl;
        public String shippingDate;
        public String number;
    }

    public static class Order {
        public String orderId;
        public int user;
        /** One of the Thai status strings in Store (STATUS_*). */
        public String paymentStatus;
        public List<Line> items = new ArrayList<>();
        /** Seed: the id of one of the user's addresses; copied into shippingAddress on load. */
        public int address;
        public Address shippingAddress;
        public String promotionCode;
        public double promotionCodePrice;
        public List<ShippingMethod> shippingMethods = new ArrayList<>();
        /** How it was paid: {method: "transfer"|"card", ...}. */
        public JsonObject payment;
        public String created;
        public String updated;
    }

    public List<User> users = new ArrayList<>();
    public List<Named> countries = new ArrayList<>();
    public List<Named> universities = new ArrayList<>();
    public List<Named> pets = new ArrayList<>();
    public List<Named> majorIndications = new ArrayList<>();
    public List<Therapeutic> therapeuticClasses = new ArrayList<>();
    public List<Drug> drugs = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Named> shopSets = new ArrayList<>();
    public List<Advertisement> advertisements = new ArrayList<>();
    public List<Named> articleCategories = new ArrayList<>();
    public List<Named> authors = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<Named> vetces = new ArrayList<>();
    public List<Named> banks = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();
    public List<PromotionCode> promotionCodes = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();

    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /** Reads a fresh copy of /backend/seed.json from the class path. */
    public static Seed load() {
        InputStream in = Seed.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
    }
}
