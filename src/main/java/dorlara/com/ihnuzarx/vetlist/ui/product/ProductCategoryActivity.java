/*
 * Shows the product categories and their subcategories that an injected presenter loads, and opens
 * the category filter screen when one is tapped. onCreate inflates the layout, builds the toolbar,
 * list and progress indicator, and reads the show type and product type from the launching intent.
 * It then binds itself to the presenter and asks it to load categories. The presenter reports back
 * through showLoading, hideLoading and showCategories, which appends to the list the adapter was
 * built on. A tap forwards a slug, display names and the stored show and product types to
 * ProductCategoryFilterActivity as intent extras.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductSubCategoryItem;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;
import dorlara.com.vetlist.ui.BaseActivity;

public class ProductCategoryActivity extends BaseActivity implements ProductCategoryView {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ProductCategoryAdapter adapter;
    private ProgressLayout progressLayout;

    /**
     * Defaults to "catalog" when the launching intent has no "product-show-type" extra, and is
     * forwarded unchanged to the filter screen.
     */
    private String showType = "catalog";
    /**
     * Stays 0 when the intent has no "product-type" extra.
     */
    private int productType;

    /**
     * The adapter is built on this same list instance, so showCategories changes it in place and
     * only has to notify the adapter.
     */
    private List<ProductCategoryItem> categories = new ArrayList<>();

    @Inject
    ProductCategoryPresenter presenter;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Select Categories/Sub Categories");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ProductCategoryAdapter(categories);
        adapter.setCategoryClickListener(new ProductCategoryAdapter.CategoryClickListener() {

            @Override
            public void onCategoryClick(ProductCategoryItem item) {
                // A top-level category passes an empty subcategory name, so the filter screen
                // receives "" rather than null.
                openCategoryFilter(item.getSlug(), item.getName(), "");
            }

            @Override
            public void onSubCategoryClick(ProductCategoryItem category, ProductSubCategoryItem item) {
                // The slug is the subcategory's own, but the name extra still carries the parent
                // category's name, with the subcategory name sent separately.
                openCategoryFilter(item.getSlug(), category.getName(), item.getName());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void showLoading() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showCategories(List<ProductCategoryItem> categoryItems) {
        // Appends rather than replaces, so a second call would list the same categories twice.
        categories.addAll(categoryItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * These keys carry the "tag-" prefix, which is the form ProductCategoryFilterActivity reads in
     * its onCreate.
     */
    public void openCategoryFilter(String slug, String name, String subName) {
        Intent categoryListIntent = new Intent(ProductCategoryActivity.this, ProductCategoryFilterActivity.class);
        categoryListIntent.putExtra("tag-product-type", productType);
        categoryListIntent.putExtra("tag-product-show-type", showType);
        categoryListIntent.putExtra("tag-product-category-slug", slug);
        categoryListIntent.putExtra("tag-product-category-name", name);
        categoryListIntent.putExtra("tag-product-sub-category-name", subName);
        startActivity(categoryListIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen before the presenter field is used at the end of onCreate.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_product_category);

        // The views are created before the presenter is bound, because its callbacks use
        // progressLayout and adapter directly.
        setupToolbar();
        setupRecyclerView();
        setupProgressLayout();

        // The extras are read before loadCategories so that the request uses the caller's values
        // instead of the defaults.
        if (getIntent() != null) {
            if (getIntent().hasExtra("product-show-type")) {
                showType = getIntent().getStringExtra("product-show-type");
            }
            if (getIntent().hasExtra("product-type")) {
                productType = getIntent().getIntExtra("product-type", 0);
            }
        }

        // bindView comes first so that the presenter has a view to call back once loading starts.
        presenter.bindView(this);
        presenter.loadCategories(showType, productType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_category, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
