/*
 * Shows one product passed in through the launching Intent, with an image pager, text fields, an
 * Info tab, distributor contacts and cart actions. onCreate reads the extras and builds the views
 * and tab, then binds ProductShopReadPresenter and calls showProduct, which drives the setters
 * declared by ProductShopReadView. Add-to-cart and buy-now clicks check stock locally and pass
 * quantity 1 to the presenter; the callbacks for the results show dialogs or log analytics. The
 * cart badge is filled each time the options menu is created, and while the subscription opened in
 * onStart is live, any CacheUtils event on the bus invalidates the menu so the badge is rebuilt.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.cache.CacheUtils;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.ContentImagePagerAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.vetlist.ui.TabPagerAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class ProductShopReadActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ProductShopReadView {

    /**
     * Injected by the activity component at the start of onCreate; none of these may be used
     * before that call.
     */
    ProductShopReadPresenter shopPresenter;
    AnalyticsTracker analytics;
    EventBus rxBus;

    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private Menu optionsMenu;
    private TextView titleView;
    /**
     * Comes from the tag-product-item extra and stays null when that extra is absent. The stock
     * checks, the out-of-stock dialog and the Info tab all read it.
     */
    private ProductFeedItem product;
    /**
     * True only when the launching Intent carries tag-is-in-shop set to true; it is passed to the
     * presenter along with the product.
     */
    private boolean inShop;
    /**
     * Bus subscription opened in onStart; at most one is held, because each new one disposes the
     * last.
     */
    private Disposable subscription;
    private SimpleDraweeView creatorImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the presenter and analytics fields are read later in this
        // method and by the click handlers.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_product_shop_read);
        // Extras are read before setupTabs because addInfoTab passes product to
        // ProductContentFragment, and before showProduct, which receives both values.
        if (getIntent() != null) {
            if(getIntent().hasExtra("tag-is-in-shop")) {
                inShop = getIntent().getBooleanExtra("tag-is-in-shop", false);
            }
            if(getIntent().hasExtra("tag-product-item")) {
                product = getIntent().getParcelableExtra("tag-product-item");
            }
        }
        // Order matters here. bindViews fills the titleView and creatorImageView that presenter
        // callbacks such as setTitle use, setupTabs creates pagerAdapter, and bindView must come
        // before showProduct so the presenter has a view to call.
        setupToolbar();
        bindViews();
        setupTabs();
        setupChatButton();
        setupAddToCartButton();
        setupBuyNowButton();
        shopPresenter.bindView(this);
        shopPresenter.showProduct(product, inShop);
    }

    private void setupBuyNowButton() {
        Button buyNowButton = (Button) findViewById(R.id.buyNowButton);
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stock of zero or less shows the out-of-stock dialog instead; otherwise exactly
                // one unit is bought, e.g. getInStock() of 3 gives buyNow(code, name, 1).
                if(product.getInStock() <= 0) {
                    showOutOfStockDialog();
                } else {
                    shopPresenter.buyNow(product.getCode(), product.getName(), 1);
                }

            }
        });
    }

    private void bindViews() {
        creatorImageView = (SimpleDraweeView) findViewById(R.id.creatorProfileImageView);
        titleView = (TextView) findViewById(R.id.toolbarTitleTextView);
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter keeps the fragments and tabTitles lists themselves, so appending to them and
        // calling notifyDataSetChanged adds a page.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Page swipes move the tab indicator and tab selection moves the pager, which keeps the
        // two in step.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        // The tab bar stays hidden because this activity only ever adds the single Info tab.
        tabLayout.setVisibility(View.GONE);
        addInfoTab();
    }

    private void addInfoTab() {
        // The guard keeps the Info tab from being appended twice if this runs again on the same
        // instance.
        if (fragments.size() == 0) {
            tabTitles.add("Info");
            fragments.add(ProductContentFragment.newInstance(product));
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private void setupChatButton() {
        ImageView chatButton = (ImageView) findViewById(R.id.chatNowButton);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMessenger();
            }
        });
    }

    private void setupAddToCartButton() {

        ImageView addToCartButton = (ImageView) findViewById(R.id.addToCartButton);
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same stock rule as buy now: zero or negative stock opens the dialog, and
                // anything above adds one unit to the cart.
                if(product.getInStock() <= 0) {
                    showOutOfStockDialog();
                } else {
                    shopPresenter.addToCart(product.getCode(), product.getName(), 1);
                }
            }
        });
    }

    public void showOutOfStockDialog() {
        // Builds a cancelable dialog that names the product and has a single button, which only
        // dismisses it.
        CommonUtil.createAlertDialogBuilder(this)
                .setTitle("สินค้าหมด")
                .setMessage(product.getName() + " หมดชั่วคราว\nสอบถามเพิ่มเติม กดปุ่มแชทด้านล่างได้เลยครับ")
                .setNegativeButton("เข้าใจแล้ว", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                }).setCancelable(true).show();
    }

    @Override
    public void setTitle(String title) {
        // titleView is bound in bindViews, which runs before the presenter can call this.
        titleView.setText(title);
    }

    @Override
    public void setProductName(String title) {
        ((TextView) findViewById(R.id.productNameTextView)).setText(title);
    }

    @Override
    public void setCategory(String category) {
        ((TextView) findViewById(R.id.productCategoryTextView)).setText(category);
    }

    @Override
    public void setStockStatus(Spannable stockText) {
        ((TextView) findViewById(R.id.stockTextView)).setText(stockText);
    }
    
    /**
     * The price view is made visible here, so it appears only once the presenter supplies a price.
     */
    @Override
    public void setPrice(Spannable priceText) {
        ((TextView) findViewById(R.id.productPriceTextView)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.productPriceTextView)).setText(priceText);
    }

    @Override
    public void setRating(float rating) {
        ((RatingBar) findViewById(R.id.ratingBar)).setRating(rating);
    }

    @Override
    public void setContentImages(final ArrayList<ContentImage> images) {
        ViewPager pager = (ViewPager) findViewById(R.id.topImageViewPager);
        pager.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        ContentImagePagerAdapter adapter =  new ContentImagePagerAdapter(images);
        // Tapping image n opens ImageFullscreenActivity with the whole list and n, so the
        // full-screen view can start on the tapped image and page through the rest.
        adapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
            @Override
            public void onImageClick(int position, ContentImage contentImage) {
                Intent intent = new Intent(getApplicationContext(), ImageFullscreenActivity.class);
                intent.putParcelableArrayListExtra("image-url-list", images);
                intent.putExtra("image-position", position);
                startActivity(intent);
            }
        });
        // The adapter is set before the FadingIndicator below is attached to this pager, which
        // then follows its pages.
        pager.setAdapter(adapter);

        ((FadingIndicator) findViewById(R.id.topImageIndicator))
            .setViewPager(pager);
    }

    @Override
    public void showPriceSection() {
        // showPriceSection shows shopBottomActionLayout, and showStockSection hides that same
        // layout.
        findViewById(R.id.shopBottomActionLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showStockSection() {
        findViewById(R.id.shopBottomActionLayout).setVisibility(View.GONE);
    }

    @Override
    public void showNoImages() {
        findViewById(R.id.topImageViewPager).setVisibility(View.GONE);
    }

    @Override
    public void setDistributors(List<ProductCompanyItem> contacts) {
        // A new ContactAdapter is built on every call, replacing any list shown before; the
        // contact section is made visible first.
        View contactLayout = findViewById(R.id.contactLayout);
        contactLayout.setVisibility(View.VISIBLE);
        RecyclerView contactList = (RecyclerView) contactLayout.findViewById(R.id.contactRecyclerView);
        contactList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        contactList.setItemAnimator(new DefaultItemAnimator());
        ContactAdapter adapter = new ContactAdapter(contacts);
        contactList.setAdapter(adapter);
    }

    @Override
    public void setContain(String text) {
        findViewById(R.id.containTextView).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.containTextView)).setText(text);
    }

    @Override
    public void showDistributorDetails() {
        // Only hides the creator profile image; nothing else changes.
        creatorImageView.setVisibility(View.GONE);
    }

    @Override
    public void showAddedToCart(String productCode, String linkUrl) {
        // Only logs to analytics; nothing changes on screen here.
        analytics.logAddProductToCart(productCode, linkUrl);
    }

    @Override
    public void showBuyNowSuccess(String productCode, String linkType) {
        analytics.logClickBuyNowButton(productCode, linkType);
    }

    @Override
    public void hideCartCount() {
        // optionsMenu is set in onCreateOptionsMenu, so this method and showCartCount work only
        // after the menu has been created.
        optionsMenu.findItem(R.id.action_shop_cart).setVisible(false);
    }

    @Override
    public void showCartCount(int quantity) {
        final MenuItem menuItem = optionsMenu.findItem(R.id.action_shop_cart);
        menuItem.setVisible(true);
        View actionView = MenuItemCompat.getActionView(menuItem);
        TextView badgeText = (TextView) actionView.findViewById(R.id.badge);
        // The badge text is capped at 99 and is hidden when the quantity is zero or less: 150
        // shows 99, 5 shows 5, and 0 is written and then hidden.
        badgeText.setText(String.valueOf(Math.min(quantity, 99)));
        if(quantity <= 0) {
            badgeText.setVisibility(View.GONE);
        }
        // A custom action view takes the click itself instead of the menu item, so the click is
        // forwarded to onOptionsItemSelected to open the cart.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the guard before enabling the up button.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_shop_read, menu);
        // Stored before updateCartBadge so that the presenter's badge callbacks can find the cart
        // item in this menu.
        optionsMenu = menu;
        shopPresenter.updateCartBadge();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription is released when the activity is destroyed.
        if(subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart item opens CartActivity, but every item, the cart included, still goes to the
        // superclass, whose result is returned.
        switch(item.getItemId()) {
            case R.id.action_shop_cart:
                openCart();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Disposing first stops a repeated onStart from leaving an older subscription alive next
        // to the new one.
        if(subscription != null) {
            subscription.dispose();
        }
        subscription = rxBus.observe().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // Only CacheUtils events matter. Invalidating the menu makes the platform call
                // onCreateOptionsMenu again, which refreshes the cart badge.
                if(event instanceof CacheUtils) {
                    invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public void hideDistributors() {
        ((SlidingUpPanelLayout) findViewById(R.id.slidingLayout)).setPanelHeight(0);
        // A panel height of zero leaves no part of the sliding panel showing while it is
        // collapsed, and the contact list is hidden as well.
        findViewById(R.id.contactLayout).setVisibility(View.GONE);
    }

    @Override
    public void openCart() {
        startActivity(new Intent(this, CartActivity.class));
    }

    public void openMessenger() {
        Intent sendToMessenger = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/YOUR_PAGE_ID"));
        // If no installed app handles the messaging URI, startActivity throws
        // ActivityNotFoundException and a long toast asks the user to install the app.
        try {
            startActivity(sendToMessenger);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    "Please Install Facebook Messenger before use this chat", Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void updateCartCount(int quantity) {
        // The dialog is not cancelable, so the user must pick a button: the negative one only
        // dismisses and the positive one opens the cart. The message includes the quantity passed
        // in.
        CommonUtil.createAlertDialogBuilder(this)
                .setTitle("สินค้า ได้เพิ่มไปยังรถเข็นแล้ว")
                .setMessage("คุณมีสินค้า " + quantity + " ชิ้นในรถเข็นชอปปิ้งของคุณ")
                .setNegativeButton("ซื้อของต่อ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("ไปยังรถเข็น", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openCart();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Behaves the same as updateCartCount and differs only in its title.
     */
    @Override
    public void showAlreadyInCart(int quantity) {
        CommonUtil.createAlertDialogBuilder(this)
                .setTitle("สินค้านี้ได้รับการเพิ่มไปยังรถเข็นแล้ว")
                .setMessage("คุณมีสินค้า " + quantity + " ชิ้นในรถเข็นชอปปิ้งของคุณ")
                .setNegativeButton("ซื้อของต่อ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("ไปยังรถเข็น", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openCart();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void setProductIdCodeAndName(int quantity, String code, String name) {
        // Both product-view callbacks only forward their values to analytics: this one for shop
        // products with a code, the next for info products without one.
        analytics.logViewShopProduct(quantity, code, name);
    }

    @Override
    public void setProductIdAndName(int quantity, String name) {
        analytics.logViewInfoProduct(quantity, name);
    }

    /**
     * Lists distributor companies in the contact section, one row per ProductCompanyItem with a
     * logo, a name, and tappable email and phone.
     */
    private class ContactAdapter extends RecyclerView.Adapter {
        private List<ProductCompanyItem> contacts;

        public ContactAdapter(List<ProductCompanyItem> contactList) {
            contacts = contactList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createContactHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders come only from createContactHolder, so every holder here is a
            // ContactViewHolder and the cast holds.
            bindContact((ContactViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty and shows no rows.
            return contacts != null ? contacts.size() : 0;
        }

        public ContactViewHolder createContactHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_contact, parent, false);
            return new ContactViewHolder(itemView);
        }

        public void bindContact(ContactViewHolder viewHolder, int position) {
            // Rows are bound by position into the list given to the constructor, and each bind
            // replaces the email and phone listeners with ones for this contact.
            ProductCompanyItem contact = contacts.get(position);
            viewHolder.logoImage.setImageURI(contact.getLogoImageUrl());
            viewHolder.nameText.setText(contact.getName());
            bindEmailLink(viewHolder.emailText, contact.getEmail());
            bindPhoneLink(viewHolder.phoneText, contact.getTelephone());
        }

        private void bindEmailLink(TextView textView, final String email) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An email tap opens a chooser for a send Intent addressed to the contact,
                    // with a fixed subject and an empty body.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "From Application VetList");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(emailIntent, "Launch Email"));
                }
            });
        }

        private void bindPhoneLink(TextView textView, final String tel) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The DIAL action only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    phoneIntent.setData(Uri.parse("tel:" + tel));
                    startActivity(phoneIntent);
                }
            });
        }

        /**
         * Caches the four row views once per holder so that binding does not repeat findViewById.
         */
        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView logoImage;
            public TextView nameText;
            public TextView emailText;
            public TextView phoneText;

            public ContactViewHolder(View itemView) {
                super(itemView);
                logoImage = (SimpleDraweeView) itemView.findViewById(R.id.companyProfileImageView);
                nameText = (TextView) itemView.findViewById(R.id.companyNameTextView);
                emailText = (TextView) itemView.findViewById(R.id.emailTextView);
                phoneText = (TextView) itemView.findViewById(R.id.telephoneTextView);
            }
        }
    }
}
