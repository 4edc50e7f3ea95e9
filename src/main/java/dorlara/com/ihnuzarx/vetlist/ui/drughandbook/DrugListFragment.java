/*
 * Shows the drug handbook feed and its filter sheet, and acts as the view that the presenter
 * drives. onCreateView binds the presenter and builds the list, the progress indicator and a
 * bottom-sheet dialog with three filter spinners; onResume asks for drugs and advertisements once
 * while the feed is empty. The presenter answers through the show and hide methods, which refill
 * lists shared by reference with their adapters and then notify them. Event bus subscriptions made
 * in onStart open the filter sheet and pass search text on, and each spinner selection goes
 * straight to the presenter as a filter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.cache.CacheConfig;
import dorlara.com.ihnuzarx.vetlist.cache.CacheKey;
import dorlara.com.ihnuzarx.vetlist.cache.CacheListener;
import dorlara.com.ihnuzarx.vetlist.cache.CacheStats;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;

public class DrugListFragment extends Fragment
    implements DrugFeedAdapter.OnAdClickListener, DrugFeedAdapter.OnDrugClickListener, DrugHandbookView {
    /**
     * Filled by DrugListFragmentInjector during onCreate, before onCreateView uses the presenter
     * and the bus.
     */
    @Inject AnalyticsTracker analytics;
  @Inject DrugHandbookPresenter presenter;
  @Inject EventBus bus;

  private DrugFeedAdapter adapter;
  /**
   * Held so that each showDrugs can put the ad pager back at index 0 after replacing the list.
   */
  private AdvertisementListFeedItem advertisement;
  private BottomSheetDialog filterDialog;
  private TextView searchTextView;
  private TextView clearTextView;
  private AppCompatSpinner petSpinner;
  private AppCompatSpinner therapeuticSpinner;
  private AppCompatSpinner majorSpinner;
  private ArrayAdapter<String> petAdapter;
  private ArrayAdapter<String> therapeuticAdapter;
  private ArrayAdapter<String> majorAdapter;

  private EndlessRecyclerOnScrollListener scrollListener;

  private View rootView;
  private RecyclerView recyclerView;
  private ProgressLayout progressLayout;

  private Disposable filterOpenSubscription;
  private Disposable drugSelectedSubscription;

  /**
   * The very list handed to the feed adapter, so it is only changed in place and never reassigned.
   */
  private List<BaseFeedItem> feedItems = new ArrayList<>();
  /**
   * Backing lists of the three spinner adapters. The show methods clear and refill them in place,
   * since each ArrayAdapter keeps the list it was built with.
   */
  private List<String> petNames = new ArrayList<>();
  private List<String> therapeuticNames = new ArrayList<>();
  private List<String> majorNames = new ArrayList<>();

  /**
   * True from the request in onResume until showDrugs or showError, so a resume in the meantime
   * does not start a second load.
   */
  private boolean loading = false;

  /**
   * Attaches an empty argument bundle; nothing in this class reads from it.
   */
  public static DrugListFragment newInstance() {
    DrugListFragment fragment = new DrugListFragment();

    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Every selection is sent to the presenter as the therapeutic filter, by its display string.
   * Classes are requested only while the list is empty, so a recreated view reuses the classes
   * already loaded into this fragment.
   */
  private void setupTherapeuticSpinner(View view) {
    therapeuticSpinner = (AppCompatSpinner) view.findViewById(R.id.therapeuticSpinner);
    therapeuticAdapter =
        new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, therapeuticNames);
    therapeuticAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    therapeuticSpinner.setAdapter(therapeuticAdapter);
    therapeuticSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String itemString = adapterView.getItemAtPosition(i).toString();
        presenter.setTherapeuticFilter(itemString);
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    if (therapeuticNames == null || therapeuticNames.size() == 0) {
      presenter.loadTherapeutics();
    }
  }

  /**
   * Wired the same way as the therapeutic spinner, but nothing is requested here; this list fills
   * only when the presenter calls showMajorIndications.
   */
  private void setupMajorSpinner(View view) {
    majorSpinner = (AppCompatSpinner) view.findViewById(R.id.majorSpinner);
    majorAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, majorNames);
    majorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    majorSpinner.setAdapter(majorAdapter);
    majorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String itemString = adapterView.getItemAtPosition(i).toString();
        presenter.setMajorIndicationFilter(itemString);
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
  }

  /**
   * Sends each selection as the pet type filter, and asks for pet types only while none are held.
   */
  private void setupPetSpinner(View view) {
    petSpinner = (AppCompatSpinner) view.findViewById(R.id.petSpinner);
    petAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, petNames);
    petAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    petSpinner.setAdapter(petAdapter);
    petSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String itemString = adapterView.getItemAtPosition(i).toString();
        presenter.setPetTypeFilter(itemString);
      }

      @Override public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });
    if (petNames == null || petNames.size() == 0) {
      presenter.loadPets();
    }
  }

  /**
   * Needs rootView to be set already. The adapter is created before the layout manager because the
   * manager takes it as its sticky-header handler. The adapter is given feedItems, so later
   * changes to that list appear after a notify.
   */
  private void setupRecyclerView() {
    recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    adapter = new DrugFeedAdapter(getContext());

    TopSnappedStickyLayoutManager manager = new TopSnappedStickyLayoutManager(getContext(), adapter);
    recyclerView.setLayoutManager(manager);

    adapter.setItems(feedItems);
    recyclerView.setAdapter(adapter);

    scrollListener = new EndlessRecyclerOnScrollListener(manager) {
      // The page number is not passed on; presenter.loadDrugs is called for each page the listener
      // reports.
      @Override public void onLoadMore(int page) {
        presenter.loadDrugs();
      }
    };
    recyclerView.addOnScrollListener(scrollListener);
    adapter.setDrugClickListener(this);
    adapter.setAdClickListener(this);
  }

  private void setupProgressLayout() {
    progressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);
    progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);
  }

  /**
   * view.getParent() is non-null only after setContentView has placed the sheet layout in the
   * dialog's container, so the behavior lookup must come after it. The sheet opens at a peek
   * height of 1200 pixels.
   */
  private void setupFilterDialog() {
    View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_drug_filter, null);

    filterDialog = new BottomSheetDialog(getContext());
    filterDialog.setContentView(view);

    BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
    behavior.setPeekHeight(1200);

    searchTextView = (TextView) view.findViewById(R.id.searchFilterTextView);
    clearTextView = (TextView) view.findViewById(R.id.clearFilterTextView);

    // The text views must be found first, because hideSearchButton uses searchTextView.
    hideSearchButton();

    // The spinners are looked up in the sheet layout, and two of them may request data from the
    // presenter, which is already bound at this point.
    setupTherapeuticSpinner(view);
    setupMajorSpinner(view);
    setupPetSpinner(view);
  }

  /**
   * Hands the click to the presenter; showDrugDetail is the view method that opens the detail
   * screen.
   */
  @Override public void onDrugClick(int position, DrugFeedItem drugFeedItem) {
    presenter.showDrugDetail(drugFeedItem);
  }

  /**
   * Opens the full-screen viewer only for ads whose large image is non-null and non-empty. The URL
   * passed on and logged comes from getLargeImageLarge, with the company name as the campaign.
   */
  @Override public void onAdClick(int position, AdvertisementItem item) {
    if (item.getLargeImage() != null && !item.getLargeImage().equals("")) {
      Intent intent = new Intent(getActivity(), ImageFullscreenActivity.class);
      intent.putExtra("image-url", item.getLargeImageLarge());
      startActivity(intent);

      trackAdClick("drug_list", item.getCompany().getName(), item.getLargeImageLarge());
    }
  }

  public void trackAdClick(String screenName, String campaignName, String adImageName) {
    analytics.logViewAdvertisement(screenName, campaignName, adImageName);
  }

  @Override public void showDrugs(List<BaseFeedItem> items) {
    // Makes the feed visible again after a hideFeed.
    rootView.findViewById(R.id.feedLayout).setVisibility(View.VISIBLE);
    loading = false;
    // Replaces the whole list, so the presenter must pass the full feed, not a page to append. Once
    // the advertisements are in, the list is one longer than items, e.g. 20 drugs give 21 rows.
    feedItems.clear();
    feedItems.addAll(items);
    // The advertisement pager always sits at the top of the list.
    if (advertisement != null) {
      feedItems.add(0, advertisement);
    }
    adapter.notifyDataSetChanged();
  }

  @Override public void showAdvertisements(AdvertisementListFeedItem advertisementList) {
    // Stored for the next showDrugs, and put on top of drugs that arrived first.
    this.advertisement = advertisementList;
    // With no rows yet the ad is not inserted here; the next showDrugs adds it instead, so ads
    // that arrive first stay hidden until drugs arrive.
    if (feedItems.size() > 0) {
      feedItems.add(0, advertisement);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Request code 1 is the one onActivityResult checks to pick up a changed favorite state. The id
   * travels as a string extra.
   */
  @Override public void showDrugDetail(DrugFeedItem drugFeedItem) {
    Intent intent = new Intent(getActivity(), DrugReadActivity.class);
    intent.putExtra("drug-id", String.valueOf(drugFeedItem.getId()));
    intent.putExtra("drug-name", drugFeedItem.getName());
    startActivityForResult(intent, 1);
  }

  @Override public void setFavoriteState(boolean isFavorite) {

  }

  @Override public void showLoading() {
    progressLayout.setRefreshing(true);
  }

  public void trackFilterSearch(String therapeutic, String indication, String pet) {
    analytics.logFilterDrug(therapeutic, indication, pet);
  }

  /**
   * Clears and refills the spinner adapter's backing list rather than replacing it, and notifies
   * after each step.
   */
  @Override public void showTherapeuticClasses(List<String> classList) {
    therapeuticNames.clear();
    therapeuticAdapter.notifyDataSetChanged();

    therapeuticNames.addAll(classList);
    therapeuticAdapter.notifyDataSetChanged();
  }

  @Override public void hideLoading() {
    progressLayout.setRefreshing(false);
  }

  @Override public void showMajorIndications(List<String> majorIndications) {
    majorNames.clear();
    majorAdapter.notifyDataSetChanged();
    majorNames.addAll(majorIndications);
    majorAdapter.notifyDataSetChanged();
  }

  /**
   * Skipped on an empty feed. The layout manager is a TopSnappedStickyLayoutManager, whose
   * scrollToPosition puts row 0 flush with the top edge.
   */
  @Override public void scrollToTop() {
    if (feedItems.size() > 0) {
      recyclerView.getLayoutManager().scrollToPosition(0);
    }
  }

  @Override public void showPetTypes(List<String> typeList) {
    petNames.clear();
    petAdapter.notifyDataSetChanged();
    petNames.addAll(typeList);
    petAdapter.notifyDataSetChanged();
  }

  @Override public void hideFeed() {
    rootView.findViewById(R.id.feedLayout).setVisibility(View.GONE);
  }

  @Override public void showError() {
    // The load is over, so the next resume may try again.
    loading = false;
  }

  @Override public void showEmptyMessage() {
    rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
  }

  @Override public void hideEmptyMessage() {
    rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
  }

  /**
   * Reached from the bus event. The check keeps the dialog from being shown when there is no
   * activity or the activity is finishing.
   */
  public void showFilterDialog() {
    if(getActivity() != null && !getActivity().isFinishing()) {
      filterDialog.show();
    }
  }

  @Override public void hideFilterDialog() {
    filterDialog.dismiss();
  }

  /**
   * Hides the clear button and drops its listener, so it no longer resets filters; showClearButton
   * restores both.
   */
  @Override public void hideClearButton() {
    clearTextView.setVisibility(View.INVISIBLE);
    clearTextView.setOnClickListener(null);
  }

  @Override public void showClearButton() {
    clearTextView.setVisibility(View.VISIBLE);
    clearTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        presenter.resetFilters();
      }
    });
  }

  /**
   * Tapping search applies the filters, posts a CacheListener event on the bus and logs the three
   * current selections.
   */
  @Override public void showSearchButton() {
    searchTextView.setVisibility(View.VISIBLE);

    searchTextView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        presenter.applyFilters();
        bus.post(new CacheListener());

        // Reads each spinner's selection. getSelectedItem returns null on an empty spinner, which
        // is logged as "null".
        trackFilterSearch(String.valueOf(therapeuticSpinner.getSelectedItem()),
            String.valueOf(majorSpinner.getSelectedItem()),
            String.valueOf(petSpinner.getSelectedItem()));
      }
    });
  }

  @Override public void hideSearchButton() {
    searchTextView.setVisibility(View.INVISIBLE);
    searchTextView.setOnClickListener(null);
  }

  /**
   * Moves each spinner back to its first entry and then posts a CacheStats event on the bus.
   */
  @Override public void resetFilterViews() {
    therapeuticSpinner.setSelection(0);
    majorSpinner.setSelection(0);
    petSpinner.setSelection(0);

    bus.post(new CacheStats());
  }

  /**
   * Only a result from the detail screen opened with code 1 that ends with RESULT_OK and carries
   * an isFavorite extra reaches the presenter. Without the extra, nothing changes.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data.hasExtra("isFavorite")) {
      boolean isFavorite = data.getBooleanExtra("isFavorite", false);
      presenter.setCurrentFavorite(isFavorite);
    }
  }

  /**
   * Injection needs the host to be a BaseActivity; the cast fails for any other activity.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      ((BaseActivity) getActivity()).getActivityComponent()
              .inject(this);
  }

  /**
   * Order matters: rootView must be inflated before the setup methods read it, and the presenter
   * must be bound before setupFilterDialog asks it to load pets or therapeutic classes. The screen
   * is also reported to Firebase Analytics under the name DrugFeed.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FirebaseAnalytics.getInstance(getContext())
        .setCurrentScreen(getActivity(), "DrugFeed",
        DrugListFragment.this.getClass().getSimpleName());

    rootView = inflater.inflate(R.layout.fragment_drug_list, container, false);
    presenter.bindView(this);

    setupRecyclerView();
    setupProgressLayout();
    setupFilterDialog();

    return rootView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposeSubscriptions();
  }

  /**
   * Either subscription may be null if onStart has not run yet.
   */
  private void disposeSubscriptions() {
    if (filterOpenSubscription != null) {
      filterOpenSubscription.dispose();
    }
    if (drugSelectedSubscription != null) {
      drugSelectedSubscription.dispose();
    }
  }

  /**
   * Shows the progress indicator again if a load started on an earlier resume is still running. A
   * new load of drugs and ads starts only when the feed is empty and no load is in flight.
   */
  @Override public void onResume() {
    super.onResume();

    if (loading) {
      showLoading();
    }

    if (feedItems == null || feedItems.size() == 0) {
      if (!loading) {
        presenter.refresh();
        presenter.loadAdvertisements();

        loading = true;
      }
    }
  }

  /**
   * The adapter is notified first so that visible rows rebind. Old subscriptions are disposed
   * before new ones are made, so repeated starts never leave two subscribers handling the same
   * event.
   */
  @Override public void onStart() {
    super.onStart();
    adapter.notifyDataSetChanged();
    disposeSubscriptions();
    // distinctUntilChanged drops an event that is equal, by equals, to the one just before it on
    // this stream, so a repeated equal event does not show the dialog again.
    filterOpenSubscription = bus.observe()
            .distinctUntilChanged()
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object o) throws Exception {
            if (o instanceof CacheConfig) {
              showFilterDialog();
            }
          }
        });

    // This stream has no such filter, so every CacheKey event reaches the presenter.
    drugSelectedSubscription = bus.observe()
        .subscribe(new Consumer<Object>() {
          @Override public void accept(Object o) throws Exception {
            // The key of a CacheKey event is forwarded to the presenter as the search text.
            if (o instanceof CacheKey) {
              presenter.setSearchText(((CacheKey) o).getKey());
            }
          }
        });
  }
}
