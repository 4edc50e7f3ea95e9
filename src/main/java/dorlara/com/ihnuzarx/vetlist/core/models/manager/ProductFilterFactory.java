/*
 * Keeps the state behind the product filter pickers: the loaded categories and pet types,
 * "present" lists whose positions match the string lists handed out, and the current selection.
 * Each string-list method rebuilds a present list with a synthetic "All" entry at index 0 and
 * returns its names. The matching setSelected method later looks up the chosen index in that same
 * list. So a string list must be fetched before its setter is called, and an index always refers
 * to whichever list was built last. Choosing a sub-category overwrites the slug set by choosing a
 * category.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.PetType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductSubCategoryItem;

public class ProductFilterFactory {
    private static final String ALL_CATEGORY_NAME = "All Categories";
    private static final String ALL_PET_NAME = "All Pet Type";
    private static final String ALL_SUB_CATEGORY_NAME = "All Sub Categories";

    /**
     * Filled by setCategoryItemList and holds only real categories, never the "All" placeholder.
     */
    private List<ProductCategoryItem> categoryItemList = new ArrayList<>();
    private List<ProductCategoryItem> currentCategoryItemListFromType = new ArrayList<>();
    /**
     * Stays null until getCategoryStringList or getCategoryStringListFromProductType runs. Both of
     * those put the synthetic "All Categories" item at index 0.
     */
    private List<ProductCategoryItem> presentCategoryItemList;

    /**
     * Stays null until getSubCategoryStringList(List), or the index-0 case that calls it, has run.
     * A non-zero index in getSubCategoryStringList(int) clears this list in place, so one of those
     * calls must come first.
     */
    private List<ProductSubCategoryItem> presentSubCategoryItemList;

    private List<PetType> petTypeList = new ArrayList<>();
    private List<PetType> presentPetTypeList;

    private String selectedCategoryName;
    private String selectedCategorySlug;
    private String selectedSubCategoryName;
    /**
     * Stays 0 until setSelectedPetType is called.
     */
    private int petTypeId;



    /**
     * With productTypeId 0 this returns categoryItemList itself and ignores the list passed in.
     * Otherwise it returns a new list of the categories that report containing the type, in input
     * order.
     */
    private List<ProductCategoryItem> getCategoryThatContainProductType(List<ProductCategoryItem> productCategoryItemList, int productTypeId) {
        //not using product type
        if (productTypeId == 0) {
            return categoryItemList;
        }

        List<ProductCategoryItem> resultItemList = new ArrayList<>();
        for (ProductCategoryItem categoryItem : productCategoryItemList) {
            if (categoryItem.isContainProductType(productTypeId)) {
                resultItemList.add(categoryItem);
            }
        }
        return resultItemList;
    }

    /**
     * Merges each category's sub-categories, without their own "All" entries, through a HashSet.
     * The returned order is therefore the set's iteration order, not category order.
     */
    public List<ProductSubCategoryItem> getAllSubCategoryItemList(List<ProductCategoryItem> productCategoryItemList) {
        List<ProductSubCategoryItem> allItemList = new ArrayList<>();

        Set<ProductSubCategoryItem> itemSet = new HashSet<>();
        for (ProductCategoryItem categoryItem : productCategoryItemList) {
            itemSet.addAll(categoryItem.getSubCategoryItemListWithoutAll());
        }

        allItemList.addAll(itemSet);

        return allItemList;
    }



/*public methods*/



    public List<String> getCategoryStringList() {
        List<String> stringList = new ArrayList<>();
        presentCategoryItemList = new ArrayList<>();
        int index = 0;
        // The placeholder has id 0, an empty slug and count 0, so setSelectedCategory(0) leaves
        // the selected slug empty.
        presentCategoryItemList.add(index, new ProductCategoryItem(index, ALL_CATEGORY_NAME, "", 0));
        presentCategoryItemList.addAll(categoryItemList);

        for (ProductCategoryItem item : presentCategoryItemList) {
            stringList.add(item.getName());
        }
        return stringList;
    }

    public List<String> getCategoryStringListFromProductType(int productTypeId) {
        List<String> stringList = new ArrayList<>();

        // Copies the filtered list, because for type 0 the helper returns categoryItemList itself,
        // and the two fields must not share one list.
        currentCategoryItemListFromType = new ArrayList<>(getCategoryThatContainProductType(categoryItemList, productTypeId));
        presentCategoryItemList = new ArrayList<>();
        int index = 0;
        presentCategoryItemList.add(index, new ProductCategoryItem(index, ALL_CATEGORY_NAME, "", 0));
        presentCategoryItemList.addAll(currentCategoryItemListFromType);

        for (ProductCategoryItem item : presentCategoryItemList) {
            stringList.add(item.getName());
        }
        return stringList;
    }

    public List<String> getPetStringList() {
        List<String> stringList = new ArrayList<>();
        presentPetTypeList = new ArrayList<>();
        int index = 0;
        // The placeholder pet type has id 0, so setSelectedPetType(0) sets petTypeId to 0.
        presentPetTypeList.add(index, new PetType(index, ALL_PET_NAME));
        presentPetTypeList.addAll(petTypeList);

        for (PetType item : presentPetTypeList) {
            stringList.add(item.getName());
        }
        return stringList;
    }

    public int getPetTypeId() {
        return petTypeId;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    public String getSelectedCategorySlug() {
        return selectedCategorySlug;
    }

    public String getSelectedSubCategoryName() {
        return selectedSubCategoryName;
    }

    /**
     * The index counts the "All Categories" placeholder, so 1 is the first real category in the
     * latest present list.
     */
    public List<String> getSubCategoryStringList(int categoryIndex) {
        List<String> resultList;

        // Index 0 offers the merged sub-categories of every present category, headed by an "All
        // Sub Categories" entry with an empty slug.
        if (categoryIndex == 0) {
            resultList = getSubCategoryStringList(getAllSubCategoryItemList(presentCategoryItemList));
        } else {
            ProductCategoryItem categoryItem = presentCategoryItemList.get(categoryIndex);
            resultList = new ArrayList<>();
            presentSubCategoryItemList.clear();
            presentSubCategoryItemList.addAll(categoryItem.getSubCategoryItemListWithoutAll());
            // Re-inserts "All" at 0 so selection indexes stay aligned with the returned names. It
            // carries the category's slug, so choosing it keeps the category filter.
            presentSubCategoryItemList.add(0, new ProductSubCategoryItem(0, ALL_SUB_CATEGORY_NAME, categoryItem.getSlug(), 0));
            for (ProductSubCategoryItem subCategoryItem : presentSubCategoryItemList) {
                resultList.add(subCategoryItem.getName());
            }
        }
        return resultList;
    }

    public List<String> getSubCategoryStringList(List<ProductSubCategoryItem> productSubCategoryItemList) {
        List<String> stringList = new ArrayList<>();
        presentSubCategoryItemList = new ArrayList<>();
        // The "All" entry here has an empty slug, so choosing it with setSelectedSubCategory(0)
        // replaces the category slug with an empty one.
        presentSubCategoryItemList.add(0, new ProductSubCategoryItem(0, ALL_SUB_CATEGORY_NAME, "", 0));
        presentSubCategoryItemList.addAll(productSubCategoryItemList);

        for (ProductSubCategoryItem item : presentSubCategoryItemList) {
            stringList.add(item.getName());
        }
        return stringList;
    }

    /**
     * Gives the same result as getSubCategoryStringList(0), without needing an index.
     */
    public List<String> getSubCategoryStringListFromPresentCategoryList() {
        return getSubCategoryStringList(getAllSubCategoryItemList(presentCategoryItemList));
    }

    public boolean haveCategoryList() {
        return categoryItemList != null && categoryItemList.size() > 0;
    }

    public boolean havePetList() {
        return petTypeList != null && petTypeList.size() > 0;
    }

    /**
     * Appends rather than replaces, so a second call adds the same categories again. Both the full
     * list and the type-filtered list receive them.
     */
    public void setCategoryItemList(List<ProductCategoryItem> productCategoryItemList) {
        this.categoryItemList.addAll(productCategoryItemList);
        this.currentCategoryItemListFromType.addAll(productCategoryItemList);
    }

    public void setPetTypeList(List<PetType> petTypeList) {
        // Keeps the caller's list itself, so outside edits change what getPetStringList builds
        // next.
        this.petTypeList = petTypeList;
    }

    public void setSelectedCategory(int categoryIndex) {
        // The index refers to the latest present category list, with position 0 being the
        // placeholder.
        ProductCategoryItem categoryItem = presentCategoryItemList.get(categoryIndex);
        selectedCategorySlug = categoryItem.getSlug();
        selectedCategoryName = categoryItem.getName();
    }

    public void setSelectedPetType(int petTypeIndex) {
        // Needs getPetStringList to have run first. Index 0 maps to the placeholder's id 0.
        this.petTypeId = presentPetTypeList.get(petTypeIndex).getId();
    }

    public void setSelectedSubCategory(int subCategoryIndex) {
        ProductSubCategoryItem subCategoryItem = presentSubCategoryItemList.get(subCategoryIndex);
        // Replaces the slug chosen through setSelectedCategory, so the filter then uses the
        // sub-category's slug, while selectedCategoryName stays as it was.
        selectedCategorySlug = subCategoryItem.getSlug();
        selectedSubCategoryName = subCategoryItem.getName();
    }
}
