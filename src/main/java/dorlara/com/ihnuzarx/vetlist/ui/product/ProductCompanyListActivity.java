/*
 * Hosts a ProductCompanyListFragment under a "Product Companies" toolbar and passes it the feed
 * type from the "tag-feed-type" extra, or "catalog" when that extra is absent.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class ProductCompanyListActivity extends BaseActivity {

    private String feedType = "catalog";

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Product Companies");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void showCompanyList() {
        ProductCompanyListFragment listFragment = ProductCompanyListFragment.newInstance(feedType);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The replace is not added to the back stack, so Back leaves the activity instead of
        // popping the list; the fragment is tagged with its class name.
        transaction.replace(R.id.fragment, listFragment, listFragment.getClass().getName());
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_company_list);

        // The feed type is read before showCompanyList runs, because the fragment takes its value
        // when it is created.
        if (getIntent() != null) {
            if (getIntent().hasExtra("tag-feed-type")) {
                feedType = getIntent().getStringExtra("tag-feed-type");
            }
        }

        setupToolbar();

        showCompanyList();
    }
}
