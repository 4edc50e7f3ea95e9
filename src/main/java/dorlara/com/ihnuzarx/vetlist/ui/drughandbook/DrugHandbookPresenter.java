/*
 * Loads a paged drug list from the API, keeps every loaded drug in memory, and filters it on the
 * client by search text and three filter strings: therapeutic class, major indication and pet
 * type. A filter whose value starts with "all", in any case, is off. Kept drugs are grouped into
 * sections keyed by the first character of the name, with favorites under '@'. Each section is
 * flattened into a header followed by its drugs and passed to the bound DrugHandbookView. The
 * filter setters only refresh the buttons and choice lists; the drug list is rebuilt by
 * applyFilters, resetFilters or refresh. loadTherapeutics, loadPets and loadAdvertisements fill
 * the filter choices and the ads.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugHeaderFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.MajorIndication;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClass;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClassMajorIndication;
import dorlara.com.ihnuzarx.vetlist.core.models.manager.MajorIndicationManager;
import dorlara.com.ihnuzarx.vetlist.core.models.manager.TherapeuticClassManager;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.DrugService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.feed.ServiceDrugListResult;

public class DrugHandbookPresenter extends BasePresenter<DrugHandbookView> {

    /**
     * Page token sent to getDrugList. After each successful page it is replaced by the server's
     * getNext value, and a null or empty value stops loadDrugs from requesting more.
     */
    private String nextPage = "1";
    /**
     * Set when a page request starts and cleared in onComplete or onError, so loadDrugs ignores
     * calls while a request is in flight.
     */
    private boolean loading = false;

    /**
     * Drug last opened by showDrugDetail; setCurrentFavorite changes this instance.
     */
    private DrugFeedItem selectedDrug;

    /**
     * Sections of the unfiltered list, grown page by page in loadDrugs so that the unfiltered view
     * can be drawn without regrouping. Only refresh clears it, and only when no drugs are loaded.
     */
    private HashMap<Character, List<BaseFeedItem>> sectionCache = new HashMap<>();
    /**
     * Every drug loaded so far, in page order; filteredDrugs holds the subset that passes the
     * current criteria.
     */
    private List<DrugFeedItem> allDrugs = new ArrayList<>();
    private List<DrugFeedItem> filteredDrugs = new ArrayList<>();
    private List<TherapeuticClass> therapeuticClasses = new ArrayList<>();
    private APIService apiService;
    private DrugService drugService;
    private String searchText = "";
    /**
     * Filter values are compared by case-insensitive substring; a value that starts with "all"
     * after lowercasing disables that filter.
     */
    private String therapeuticFilter = "all";
    private String majorIndicationFilter = "all";
    private String petTypeFilter = "all";

    public DrugHandbookPresenter(APIService apiService, DrugService drugService) {
        this.apiService = apiService;
        this.drugService = drugService;
    }

    /**
     * Rebuilds filteredDrugs from allDrugs with the current criteria, then closes the filter UI
     * and scrolls to the top.
     */
    public void applyFilters() {
        filteredDrugs.clear();
        filterDrugs(allDrugs);

        checkViewBind();
        getIView().hideSearchButton();
        getIView().hideFilterDialog();
        getIView().scrollToTop();

    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        applyFilters();
    }

    /**
     * Appends matches to filteredDrugs without clearing it, so each caller clears it first.
     */
    public void filterDrugs(List<DrugFeedItem> feedItemList) {
        checkViewBind();

        // With no search text and every filter at "all", the cached sections are shown; the loop
        // below still runs, and its result is shown afterwards.
        if (isUnfiltered()) {
            showItems(groupByHeader(sectionCache));
        }

        HashMap<Character, List<BaseFeedItem>> sectionMap = new HashMap<>();

        // A drug is kept only if it passes all four checks, and each check returns true when its
        // own criterion is off.
        for (DrugFeedItem drugFeedItem : feedItemList) {
            if (matchesSearch(drugFeedItem)) {
                if (matchesTherapeuticClass(drugFeedItem)) {
                    if (matchesMajorIndication(drugFeedItem)) {
                        if (matchesPetType(drugFeedItem)) {
                            filteredDrugs.add(drugFeedItem);
                        }
                    }
                }
            }
        }

        // A fresh map is used so that the sections hold only the filtered drugs and the page cache
        // is left untouched.
        List<BaseFeedItem> baseFeedItemList = groupItems(sectionMap, filteredDrugs);

        showItems(baseFeedItemList);

    }

    /**
     * With no items, the feed is hidden and the empty message is shown.
     */
    private void showItems(List<BaseFeedItem> baseFeedItemList) {
        checkViewBind();
        getIView().hideEmptyMessage();
        // An empty or null result does not call showDrugs; the feed is hidden and the empty message
        // shown instead.
        if (baseFeedItemList == null || baseFeedItemList.size() == 0) {
            getIView().showEmptyMessage();
            getIView().hideFeed();
            return;
        }
        getIView().showDrugs(baseFeedItemList);

    }

    private boolean isUnfiltered() {
        return searchText.equals("") && hasAllFilters();
    }

    private boolean hasAllFilters() {
        return isTherapeuticAll() && isMajorIndicationAll() && isPetTypeAll();
    }

    /**
     * Lowercasing first means "All" and "ALL" also count as no filter.
     */
    private boolean isTherapeuticAll() {
        return therapeuticFilter.toLowerCase().startsWith("all");
    }

    private boolean isMajorIndicationAll() {
        return majorIndicationFilter.toLowerCase().startsWith("all");
    }

    private boolean isPetTypeAll() {
        return petTypeFilter.toLowerCase().startsWith("all");
    }

    /**
     * Case-insensitive substring match on the name, the recommended trade name or the trade name;
     * for example, the search "amox" matches the name "Amoxicillin". Empty search text matches
     * every drug.
     */
    private boolean matchesSearch(DrugFeedItem item) {
        return (searchText.equals("")) || item.getName().toLowerCase().contains(searchText.toLowerCase()) || item.getRecommendTradeName().toLowerCase().contains(searchText.toLowerCase()) || item.getTradeName().toLowerCase().contains(searchText.toLowerCase());
    }

    /**
     * True if any dose item has a pet with a pet type whose name contains the filter. Dose items
     * with a null pet or a null pet type are skipped, so a drug with no such dose items fails
     * whenever the filter is on.
     */
    private boolean matchesPetType(DrugFeedItem item) {
        if (isPetTypeAll()) {
            return true;
        }
        for (DoseItem doseItem : item.getDoseItemList()) {
            if (doseItem.getPet() != null) {
                if (doseItem.getPet().getPetType() != null) {
                    if (doseItem.getPet().getPetType().getName().toLowerCase().contains(petTypeFilter.toLowerCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True if any of the drug's class and indication pairs has a non-null major indication whose
     * name contains the filter, ignoring case.
     */
    private boolean matchesMajorIndication(DrugFeedItem item) {
        if (isMajorIndicationAll()) {
            return true;
        }
        for (TherapeuticClassMajorIndication therapeuticClassMajorIndication : item.getTherapeuticClassMajorIndicationList()) {
            MajorIndication majorIndication = therapeuticClassMajorIndication.getMajorIndication();
            if (majorIndication != null) {
                if (majorIndication.getName().toLowerCase().contains(majorIndicationFilter.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any of the drug's class and indication pairs has a non-null therapeutic class whose
     * name contains the filter, ignoring case.
     */
    private boolean matchesTherapeuticClass(DrugFeedItem item) {
        if (isTherapeuticAll()) {
            return true;
        }
        for (TherapeuticClassMajorIndication therapeuticClassMajorIndication : item.getTherapeuticClassMajorIndicationList()) {
            TherapeuticClass therapeuticClass = therapeuticClassMajorIndication.getTherapeuticClass();
            if (therapeuticClass != null) {
                if (therapeuticClass.getName().toLowerCase().contains(therapeuticFilter.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showDrugDetail(DrugFeedItem drugFeedItem) {
        checkViewBind();
        // Remembered so that a later setCurrentFavorite knows which drug to change.
        selectedDrug = drugFeedItem;
        getIView().showDrugDetail(drugFeedItem);
    }

    /**
     * Sets the flag, swaps the entry with the same id in both lists for selectedDrug, and regroups
     * filteredDrugs so the drug moves into or out of the '@' favorites section. The result goes
     * straight to showDrugs, so an empty list is passed through rather than replaced by the empty
     * message.
     */
    public void setCurrentFavorite(boolean isFavorite) {
        checkViewBind();

        if (selectedDrug != null) {
            selectedDrug.setFavorite(isFavorite);
        }

        replaceDrug(allDrugs, selectedDrug);
        replaceDrug(filteredDrugs, selectedDrug);

        HashMap<Character, List<BaseFeedItem>> sectionMap = new HashMap<>();
        List<BaseFeedItem> baseFeedItemList = groupItems(sectionMap, filteredDrugs);
        getIView().showDrugs(baseFeedItemList);
    }

    /**
     * Each entry whose id equals the new item's is replaced at the same index, so order and size
     * stay the same.
     */
    private void replaceDrug(List<DrugFeedItem> drugFeedItemList, DrugFeedItem newItem) {
        for (int i = 0; i < drugFeedItemList.size(); i++) {
            if (drugFeedItemList.get(i).getId() == newItem.getId()) {
                drugFeedItemList.remove(i);
                drugFeedItemList.add(i, newItem);
            }
        }
    }

    /**
     * With nothing loaded, paging and caches are reset and loading starts again from page "1";
     * otherwise the current filters are reapplied to the loaded drugs without a network call.
     */
    public void refresh() {
        if (allDrugs.size() == 0) {
            nextPage = "1";
            allDrugs.clear();
            filteredDrugs.clear();
            sectionCache.clear();
            getIView().showLoading();
            getIView().hideEmptyMessage();
            loadDrugs();
        } else {
            filteredDrugs.clear();
            filterDrugs(allDrugs);
        }
    }

    /**
     * Updates the indication choices to those of the selected class; the list is rebuilt by
     * applyFilters.
     */
    public void setTherapeuticFilter(String therapeutic) {
        this.therapeuticFilter = therapeutic;

        // The class is looked up in therapeuticClasses as filled by loadTherapeutics.
        TherapeuticClass therapeuticClass = TherapeuticClassManager.getFromName(therapeuticClasses, therapeutic);
        List<MajorIndication> majorIndicationList = therapeuticClass.getMajorIndicationList();
        List<String> majorIndicationNameList = MajorIndicationManager.toStringList(majorIndicationList);
        getIView().showMajorIndications(majorIndicationNameList);

        updateFilterState();

        updateSearchButton();
    }

    public void loadDrugs() {

        // Nothing happens once the server returns no next page, or while an earlier request is
        // still running.
        if (nextPage != null && !nextPage.equals("") && !loading) {
            checkViewBind();
            loading = true;
            getIView().setFavoriteState(false);
            getIView().showLoading();

            // Runs the request on the io scheduler and delivers the result on the Android main
            // thread, where the lists and the view are touched.
            apiService.getApi().getDrugList(true, true, nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        public void handleDrugList(ServiceDrugListResult serviceDrugListResult) {
                            {
                                if (serviceDrugListResult.isResult()) {
                                    // Each page is appended to allDrugs, and filteredDrugs is
                                    // reset to every drug loaded so far.
                                    filteredDrugs.clear();
                                    allDrugs.addAll(serviceDrugListResult.getDrugFeedItemList());
                                    filteredDrugs.addAll(allDrugs);
                                    nextPage = serviceDrugListResult.getNext();

                                    // With no criteria active, only the new page is grouped into
                                    // the accumulating sectionCache and the whole cache is shown;
                                    // otherwise every loaded drug is filtered again.
                                    if (isUnfiltered()) {
                                        List<BaseFeedItem> baseFeedItemList = groupItems(sectionCache, serviceDrugListResult.getDrugFeedItemList());
                                        showItems(baseFeedItemList);
                                    } else {
                                        filteredDrugs.clear();
                                        filterDrugs(allDrugs);
                                    }

                                } else {
                                    // A result whose isResult() is false shows an error, and the
                                    // drugs already loaded stay unchanged.
                                    getIView().showError();
                                }
                                getIView().hideLoading();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // The observer is raw, so each emission is cast to the expected result
                            // type.
                            handleDrugList((ServiceDrugListResult) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the flag lets a later loadDrugs call retry with the same
                            // nextPage.
                            loading = false;
                            getIView().hideLoading();
                            getIView().showError();
                        }

                        @Override
                        public void onComplete() {
                            // Clearing the flag here allows the next page to be requested.
                            loading = false;
                        }
                    });

        }
    }

    /**
     * Stores the value and refreshes the buttons; the list is rebuilt only by applyFilters.
     */
    public void setMajorIndicationFilter(String majorIndication) {
        this.majorIndicationFilter = majorIndication;
        updateFilterState();
        updateSearchButton();
    }

    /**
     * The search button is only shown here, never hidden; applyFilters and resetFilters hide it.
     */
    private void updateSearchButton() {
        checkViewBind();
        if (!hasAllFilters()) {
            getIView().showSearchButton();
        }

    }

    /**
     * Fetches the class list that setTherapeuticFilter and resetFilters read, and fills both
     * filter choice lists.
     */
    public void loadTherapeutics() {
        checkViewBind();

        apiService.getApi().getTherapeutics()
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void handleTherapeutics(ServiceFeedResponse.ServiceTherapeuticsResult serviceTherapeuticsResult) {
                        {
                            if (serviceTherapeuticsResult.isResult()) {
                                therapeuticClasses = serviceTherapeuticsResult.getTherapeuticClasses();
                                TherapeuticClassManager.addFirstItemToList(therapeuticClasses);
                                TherapeuticClassManager.addFirstItemToMajorList(therapeuticClasses);
                                // Merges every class's indications into the first class's
                                // indication list, so that entry offers each indication once.
                                collectMajorIndications(therapeuticClasses, therapeuticClasses.get(0).getMajorIndicationList());
                                getIView().showTherapeuticClasses(TherapeuticClassManager.toStringList(therapeuticClasses));
                                // The indication choices start from the first class's list as
                                // merged above.
                                getIView().showMajorIndications(MajorIndicationManager.toStringList(therapeuticClasses.get(0).getMajorIndicationList()));
                            } else {
                                getIView().showError();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleTherapeutics((ServiceFeedResponse.ServiceTherapeuticsResult) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves therapeuticClasses as it was.
                        getIView().showError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Appends to majorIndicationList, in place, each indication not already in it according to
     * MajorIndicationManager.isContain, keeping the first occurrence's order.
     */
    private void collectMajorIndications(List<TherapeuticClass> therapeuticClasses, List<MajorIndication> majorIndicationList) {
        for (TherapeuticClass therapeuticClass : therapeuticClasses) {
            for (MajorIndication majorIndication : therapeuticClass.getMajorIndicationList()) {
                if (!MajorIndicationManager.isContain(majorIndicationList, majorIndication)) {
                    majorIndicationList.add(majorIndication);
                }
            }
        }

    }

    /**
     * Stores the value and refreshes the buttons; the list is rebuilt only by applyFilters.
     */
    public void setPetTypeFilter(String petType) {
        this.petTypeFilter = petType;

        updateFilterState();
        updateSearchButton();
    }

    public void loadPets() {
        checkViewBind();

        apiService.getApi().getPets()
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void handlePets(ServiceFeedResponse.ServicePetsResult servicePetsResult) {
                    {
                        if (servicePetsResult.isResult()) {
                            // The pet type names from the result become the choices in the pet
                            // filter.
                            getIView().showPetTypes(servicePetsResult.toStringList());
                        } else {
                            getIView().showError();
                        }
                    }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handlePets((ServiceFeedResponse.ServicePetsResult) o);
                    }

                    // Errors from this request are not passed on to the view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The clear button is hidden when every filter is "all" and shown otherwise.
     */
    public void updateFilterState() {
        checkViewBind();

        if (hasAllFilters()) {
            getIView().hideClearButton();
        } else {
            getIView().showClearButton();
        }
    }

    /**
     * Sets all three filters back to "all" and rebuilds the list at once, unlike the setters. The
     * search text is kept.
     */
    public void resetFilters() {
        checkViewBind();

        therapeuticFilter = "all";
        majorIndicationFilter = "all";
        petTypeFilter = "all";

        getIView().hideClearButton();
        getIView().resetFilterViews();
        // The class list stays empty until loadTherapeutics succeeds.
        if (therapeuticClasses.size() > 0) {
            // Restores the indication choices to the first class's list, which loadTherapeutics
            // merged from every class.
            getIView().showMajorIndications(MajorIndicationManager.toStringList(therapeuticClasses.get(0).getMajorIndicationList()));
        }

        getIView().hideSearchButton();
        filteredDrugs.clear();
        filterDrugs(allDrugs);
        getIView().hideFilterDialog();
        getIView().scrollToTop();
    }

    public void loadAdvertisements() {
        checkViewBind();

        // Always requests the first page of ads.
        apiService.getApi().getAdvertisements(true, true, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    public void handleAdvertisements(ServiceFeedResponse.ServiceAdvertisementResult serviceAdvertisementResult) {
                        // A failed result or an error leaves the ads as they are.
                        if (serviceAdvertisementResult.isResult()) {
                            getIView().showAdvertisements(serviceAdvertisementResult.getAdvertisementListFeedItem());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleAdvertisements((ServiceFeedResponse.ServiceAdvertisementResult) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds each drug to the given map, which is changed in place, and returns the flattened list.
     * Passing sectionCache makes sections accumulate across calls; passing a new map groups only
     * this list. Section keys are case-sensitive, so "amox" and "Amox" fall into separate
     * sections.
     */
    public List<BaseFeedItem> groupItems
            (HashMap<Character, List<BaseFeedItem>> sectionMap, List<DrugFeedItem> sectionList) {
        for (DrugFeedItem drugFeedItem : sectionList) {
            // favorites are collected under '@' and get a star header
            if (drugFeedItem.isFavorite()) {
                if (!sectionMap.containsKey('@')) {
                    sectionMap.put('@', new ArrayList<BaseFeedItem>());
                }
                sectionMap.get('@').add(drugFeedItem);
            } else {
                char firstC = drugFeedItem.getName().charAt(0);
                if (!sectionMap.containsKey(firstC)) {
                    sectionMap.put(firstC, new ArrayList<BaseFeedItem>());
                }
                sectionMap.get(firstC).add(drugFeedItem);
            }
        }

        return groupByHeader(sectionMap);
    }

    /**
     * Keys are sorted by char value, so '@' (64) comes before 'A' (65), and
     * moveSpecialHeadersFirst may then change the order. For example, keys {B, @, A} with no
     * search give a star header and the favorites, then header "A" and its drugs, then header "B"
     * and its drugs.
     */
    private List<BaseFeedItem> groupByHeader(HashMap<Character, List<BaseFeedItem>> sectionMap) {
        List<BaseFeedItem> baseFeedItemList = new ArrayList<>();

        List<Character> sortedCharList = new ArrayList<>(sectionMap.keySet());
        Collections.sort(sortedCharList);
        moveSpecialHeadersFirst(sortedCharList);

        for (Character c : sortedCharList) {
            // The '@' section gets a star header with no letter; every other section's header text
            // is its key character.
            if (c != '@') {
                baseFeedItemList.add(new DrugHeaderFeedItem(String.valueOf(c)));
            } else {
                DrugHeaderFeedItem headerFeedItem = new DrugHeaderFeedItem();
                headerFeedItem.setStar(true);
                baseFeedItemList.add(headerFeedItem);
            }
            baseFeedItemList.addAll(sectionMap.get(c));
        }
        return baseFeedItemList;
    }

    /**
     * Only when there is search text: moves '@' to the front and the key equal to the uppercased
     * first search character just after it. For example, the search "cef" with keys [@, A, C, D]
     * removes '@' and 'C' and gives [@, C, A, D]. A lowercase key never matches the search
     * character.
     */
    private void moveSpecialHeadersFirst(List<Character> sortedCharList) {
        // '\0' marks a key that was not found.
        Character favChar = '\0';
        Character startChar = '\0';

        if (!searchText.equals("")) {
            for (int i = 0; i < sortedCharList.size(); i++) {
                if (String.valueOf(sortedCharList.get(i)).equals("@")) {
                    favChar = sortedCharList.get(i);
                    sortedCharList.remove(i);
                    // Steps back so the element shifted into index i is checked next.
                    i--;
                } else if (sortedCharList.get(i).equals(searchText.toUpperCase().charAt(0))) {
                    startChar = sortedCharList.get(i);
                    sortedCharList.remove(i);
                    i--;
                }
            }
        }

        if (startChar != '\0') {
            sortedCharList.add(0, startChar);
        }
        if (favChar != '\0') {
            sortedCharList.add(0, favChar);
        }
    }
}
