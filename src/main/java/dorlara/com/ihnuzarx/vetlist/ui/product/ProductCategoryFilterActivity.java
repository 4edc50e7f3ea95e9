/*
 * Shows the products of one category and offers a side drawer of pet types to narrow the list.
 * onCreate reads the product type, show type, category slug and name, subcategory name and pet
 * type id from the intent, then hands them all to the presenter's applyFilter. The presenter
 * answers through showProductType, showSubTitle, showFilterCount and showFragment. The fragment
 * passed to showFragment is kept so that a pet picked in the drawer can be forwarded to it by
 * filterByPet. Tapping the subtitle reopens ProductCategoryActivity with the same show and product
 * types.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.widget.petradiobutton.PetRadioButton;
import dorlara.com.ihnuzarx.vetlist.widget.petradiobutton.PetRadioGroup;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;

public class ProductCategoryFilterActivity extends BaseActivity implements ProductCategoryFilterView {

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private PetRadioGroup petRadioGroup;
    /**
     * The fragment last passed to showFragment; filterByPet checks its runtime type to decide
     * which setter receives the pet id.
     */
    private Fragment fragment;

    private String categorySlug;
    private String categoryName;
    private String showType;
    private int productType;
    private String subCategoryName;
    /**
     * Stays 0 unless the intent has a "tag-product-pet-type-id" extra, and is passed to the
     * presenter as is.
     */
    private int petTypeId;

    @Inject
    ProductCategoryFilterPresenter presenter;

    private void setupDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
    }

    private void setupListeners() {
        findViewById(R.id.petFilterButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens from the end edge, the same gravity that closeDrawer and
                // onBackPressed use.
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        petRadioGroup = (PetRadioGroup) findViewById(R.id.filterPetRadioGroup);
        petRadioGroup.setOnCheckedChangeListener(new PetRadioGroup.OnPetCheckedChangeListener() {

            @Override
            public void onCheckedChanged(View group, View checkedView, boolean isChecked, int checkedViewId) {
                // Only a PetRadioButton carries a pet id; for any other checked view the filter
                // stays as it is, but the drawer still closes.
                if (checkedView instanceof PetRadioButton) {
                    PetRadioButton radioButton = (PetRadioButton) checkedView;
                    filterByPet(radioButton.getPetId());
                }
                closeDrawer();
            }
        });
    }

    /**
     * The value from the presenter is used directly as the pet id to check in the drawer's radio
     * group.
     */
    @Override
    public void showFilterCount(int count) {
        ((PetRadioGroup) findViewById(R.id.filterPetRadioGroup)).setCheckedPetId(count);
    }

    /**
     * Each call sets the subtitle text and binds a click on it that reopens the category list.
     */
    @Override
    public void showSubTitle(String subTitle) {
        ((TextView) findViewById(R.id.categoryFilterTextView)).setText(subTitle);
        ((TextView) findViewById(R.id.categoryFilterTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategoryList();
            }
        });
    }

    @Override
    public void showProductType(String type) {
        // setupToolbar leaves the title empty, so this is the only place the toolbar gets visible
        // text.
        toolbar.setTitle(type);
    }

    @Override
    public void showFragment(Fragment fragment) {
        this.fragment = fragment;
        String tag = fragment.getClass().getName();
        // With the class name as tag and flags 0, popBackStackImmediate returns to an existing
        // back stack entry for a fragment of the same class; a new replace transaction is
        // committed under that tag only when no such entry is found.
        if (!getSupportFragmentManager().popBackStackImmediate(tag, 0)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String backTag = this.fragment.getClass().getName();
            transaction.replace(R.id.fragment, this.fragment, backTag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    public void filterByPet(int petId) {
        // Fragments of any other type are ignored, and so is a null fragment before showFragment
        // has run.
        if (fragment instanceof ProductListFragment) {
            ((ProductListFragment) fragment).setPetTypeId(petId);
        } else if (fragment instanceof ShopProductListFragment) {
            ((ShopProductListFragment) fragment).setPetTypeId(petId);
        }
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * These keys have no "tag-" prefix, matching what ProductCategoryActivity reads in its
     * onCreate.
     */
    public void openCategoryList() {
        Intent categoryListIntent = new Intent(ProductCategoryFilterActivity.this, ProductCategoryActivity.class);
        categoryListIntent.putExtra("product-show-type", showType);
        categoryListIntent.putExtra("product-type", productType);
        startActivity(categoryListIntent);
    }

    public void closeDrawer() {
        ((DrawerLayout) findViewById(R.id.drawerLayout)).closeDrawer(Gravity.END);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only falls through to normal back handling once
        // the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection and view setup come before the intent is parsed, so presenter callbacks made
        // during applyFilter find the toolbar, drawer and radio group ready.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_product_category_filter);

        setupToolbar();
        setupDrawer();
        setupListeners();

        // When an extra is missing, its string field stays null and its int field stays 0, and
        // these values go to the presenter unchanged.
        if (getIntent() != null) {
            if (getIntent().hasExtra("tag-product-type")) {
                productType = getIntent().getIntExtra("tag-product-type", 0);
            }
            if (getIntent().hasExtra("tag-product-show-type")) {
                showType = getIntent().getStringExtra("tag-product-show-type");
            }
            if (getIntent().hasExtra("tag-product-category-slug")) {
                categorySlug = getIntent().getStringExtra("tag-product-category-slug");
            }
            if (getIntent().hasExtra("tag-product-category-name")) {
                categoryName = getIntent().getStringExtra("tag-product-category-name");
            }
            if (getIntent().hasExtra("tag-product-sub-category-name")) {
                subCategoryName = getIntent().getStringExtra("tag-product-sub-category-name");
            }
            if (getIntent().hasExtra("tag-product-pet-type-id")) {
                petTypeId = getIntent().getIntExtra("tag-product-pet-type-id", 0);
            }
        }

        // The view is bound before applyFilter so that the presenter's show callbacks have a
        // target.
        presenter.bindView(this);
        presenter.applyFilter(productType, showType, categorySlug, petTypeId, categoryName, subCategoryName);
    }
}
