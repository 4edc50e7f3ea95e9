/*
 * Shows one article list per category as swipeable tabs, picking the category set by whether the
 * stored user is a vet. The category fragments are created once per fragment instance. They go to
 * a TabPagerAdapter on the child fragment manager, with the same category array as tab titles. Tab
 * selection and paging are kept in step in both directions.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.TabPagerAdapter;

public class ArticleMainFragment extends Fragment implements TabLayout.OnTabSelectedListener, ArticleMainView {
    
    /**
     * Assigned by ArticleMainFragmentInjector from onCreate. Preferences must be set before
     * onCreateView, which reads the user from them.
     */
    ArticleMainPresenter presenter;
    
    SharedPreferenceData preferences;

    private View rootView;
    private ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;

    public static ArticleMainFragment newInstance() {
        ArticleMainFragment fragment = new ArticleMainFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Six categories for vets; their order sets the tab order.
     */
    private static final String[] VET_CATEGORIES = new String[]{
            "Promotion",
            "สัมมนา",
            "วิชาการ",
            "CE News",
            "ผลิตภัณฑ์",
            "Vet news"
    };

    /**
     * Four categories for other users, all of them also in VET_CATEGORIES.
     */
    private static final String[] USER_CATEGORIES = new String[] {
            "สัมมนา",
            "วิชาการ",
            "CE News",
            "Vet news"
    };

    private void addCategoryFragments() {
        for (String category : getCategories()) {
            fragments.add(ArticleListFragment.newCategoryInstance(category));
        }
    }

    /**
     * Read on each call: vets get six tabs, others four.
     */
    private String[] getCategories() {
        return preferences.getUser().isVet() ? VET_CATEGORIES : USER_CATEGORIES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_main, container, false);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        // The fragments field survives view recreation, so fragments are built on the first
        // onCreateView and reused afterwards.
        if (fragments == null || fragments.size() == 0) {
            addCategoryFragments();
        }

        // The same array supplies the tab titles, so tab i is labelled with the category of
        // fragment i.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, getCategories());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
