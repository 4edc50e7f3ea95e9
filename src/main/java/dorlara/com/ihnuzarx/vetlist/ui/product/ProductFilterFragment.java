/*
 * Builds and runs a bottom-sheet dialog where the user picks a product type from three segmented
 * radio buttons, plus a category, sub-category and pet from spinners. A ProductFilterFactory holds
 * the loaded data and current selections, while the fragment keeps the spinner name lists in step
 * with it. createDialog must run before the other public methods, since it assigns the views and
 * adapters they use; loadCategories and loadPetTypes then fill the spinners. Any real choice
 * reveals the search and clear buttons, and search passes the selection to the FilterListener.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.PetType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.manager.ProductFilterFactory;

public class ProductFilterFragment extends android.support.v4.app.Fragment {

    /**
     * Type button last chosen by a tap, or null when no type is selected; the tap listener and
     * resetFilters use it to clear the group.
     */
    private RadioButton selectedRadioButton;
    /**
     * Owns the category and pet data and the selected positions; the spinner handlers push each
     * selection into it by position.
     */
    private ProductFilterFactory filterFactory = new ProductFilterFactory();

    private BottomSheetDialog filterDialog;

    /**
     * 1 drug, 2 tool, 3 food, 0 for none; set by the group listener and reported on search.
     */
    private int productType;
    private TextView searchTextView;
    private TextView clearTextView;

    private AppCompatSpinner categorySpinner;
    /**
     * Backing list of categoryAdapter, which keeps this same list; it is cleared and refilled in
     * place so notifyDataSetChanged shows the new names.
     */
    private List<String> categoryNames = new ArrayList<>();
    private ArrayAdapter<String> categoryAdapter;

    private List<String> subCategoryNames = new ArrayList<>();
    private ArrayAdapter<String> subCategoryAdapter;
    private AppCompatSpinner subCategorySpinner;

    private AppCompatSpinner petSpinner;
    private List<String> petNames = new ArrayList<>();
    private ArrayAdapter<String> petAdapter;

    private FilterListener filterListener;

    /**
     * Resets the spinner to the first entry before swapping the names, so a choice from the old
     * list never stays selected at some position of the new one.
     */
    private void updateCategoryNames(List<String> categoryList) {
        categoryNames.clear();
        categorySpinner.setSelection(0);
        categoryNames.addAll(categoryList);
        categoryAdapter.notifyDataSetChanged();
    }

    private void updateSubCategoryNames(List<String> subCategoryList) {
        subCategoryNames.clear();
        subCategorySpinner.setSelection(0);
        subCategoryNames.addAll(subCategoryList);
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the category lists, the pet selection is not reset to the first entry.
     */
    private void updatePetNames(List<String> petNameList) {
        petNames.clear();
        petNames.addAll(petNameList);
        petAdapter.notifyDataSetChanged();
    }

    /**
     * Connects the three type buttons to the shared tap listener and maps the group's checked
     * button to productType; after each change the category spinner is refilled for the new type
     * and the sub-category spinner from the resulting categories.
     */
    private void bindProductTypeViews(final View view) {
        SegmentedGroup segmentedGroup = view.findViewById(R.id.productTypeSegmentedGroup);
        RadioButton drugButton = view.findViewById(R.id.productTypeDrugRadioButton);
        RadioButton foodButton = view.findViewById(R.id.productTypeFoodRadioButton);
        RadioButton toolButton = view.findViewById(R.id.productTypeToolRadioButton);

        drugButton.setOnClickListener(productTypeClickListener);
        foodButton.setOnClickListener(productTypeClickListener);
        toolButton.setOnClickListener(productTypeClickListener);

        // This also fires when a button is unchecked or the group is cleared (id -1, no button),
        // so the button passed in may no longer be checked. In that case the type resets to 0.
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                RadioButton checkedButton = view.findViewById(id);
                if (checkedButton != null && checkedButton.isChecked()) {
                    // The type comes from the button's label in lower case, so a label other than
                    // drug, tool or food, for example a translated one, yields 0.
                    switch (checkedButton.getText().toString().toLowerCase()) {
                        case "drug":
                            productType = 1;
                            break;
                        case "tool":
                            productType = 2;
                            break;
                        case "food":
                            productType = 3;
                            break;
                        default:
                            productType = 0;
                            break;
                    }
                    showSearchButton();
                    showClearButton();
                } else {
                    productType = 0;
                }

                // Runs in both branches, so clearing the type also brings back the category list
                // for type 0; each refill resets its spinner to the first entry.
                updateCategoryNames(filterFactory.getCategoryStringListFromProductType(productType));
                updateSubCategoryNames(filterFactory.getSubCategoryStringListFromPresentCategoryList());
            }
        });

    }

    // Tapping the already selected type button again unchecks it
    private View.OnClickListener productTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A RadioButton has already checked itself when onClick runs, so checked is true here
            // and clearing the group undoes a repeated choice. Taps alone could never return the
            // group to no type.
            if (view instanceof RadioButton) {
                boolean checked = ((RadioButton) view).isChecked();
                int id = view.getId();

                if (selectedRadioButton == null || selectedRadioButton.getId() != id) {
                    selectedRadioButton = (RadioButton) view;
                    selectedRadioButton.setChecked(true);
                } else if (id == selectedRadioButton.getId()) {
                    ((RadioGroup) selectedRadioButton.getParent()).clearCheck();
                    selectedRadioButton = null;
                }
            }
        }
    };

    /**
     * Binds the category spinner to categoryNames; choosing a position first refreshes the
     * sub-category names for it, which resets the sub-category spinner, and then records the
     * position in the factory.
     */
    public void setupCategorySpinner(View view) {
        categorySpinner = view.findViewById(R.id.productCategorySpinner);
        categoryAdapter = new ArrayAdapter<>(getContext(),  android.R.layout.simple_spinner_item, categoryNames);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String item = adapterView.getItemAtPosition(position).toString();
                updateSubCategoryNames(filterFactory.getSubCategoryStringList(position));
                filterFactory.setSelectedCategory(position);

                // Position 0, the first entry, never reveals the search and clear buttons; the
                // same rule holds in the sub-category and pet spinners.
                if (position != 0) {
                    showSearchButton();
                    showClearButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Binds the sub-category spinner; the chosen position goes to the factory only, and no other
     * list is touched.
     */
    public void setupSubCategorySpinner(View view) {
        subCategorySpinner = view.findViewById(R.id.productSubCategorySpinner);
        subCategoryAdapter = new ArrayAdapter<>(getContext(),  android.R.layout.simple_spinner_item, subCategoryNames);
        subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subCategorySpinner.setAdapter(subCategoryAdapter);
        subCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String item = adapterView.getItemAtPosition(position).toString();
                filterFactory.setSelectedSubCategory(position);

                if (position != 0) {
                    showSearchButton();
                    showClearButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Binds the pet spinner; the factory keeps the chosen position, which search reads back
     * through getPetTypeId.
     */
    public void setupPetSpinner(View view) {
        petSpinner = view.findViewById(R.id.productPetSpinner);
        petAdapter = new ArrayAdapter<>(getContext(),  android.R.layout.simple_spinner_item, petNames);
        petAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        petSpinner.setAdapter(petAdapter);
        petSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String item = adapterView.getItemAtPosition(position).toString();
                filterFactory.setSelectedPetType(position);

                if (position != 0) {
                    showSearchButton();
                    showClearButton();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the dialog and binds every control; all view fields and adapters stay null until this
     * runs.
     */
    public void createDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_product_filter,null);
        filterDialog = new BottomSheetDialog(getContext());
        filterDialog.setContentView(view);
        // The parent exists only after setContentView; it is the sheet container whose behavior is
        // looked up. The peek height is given in pixels.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(1400);

        searchTextView = view.findViewById(R.id.searchFilterTextView);
        clearTextView = view.findViewById(R.id.clearFilterTextView);
        bindProductTypeViews(view);
        setupCategorySpinner(view);
        setupSubCategorySpinner(view);
        setupPetSpinner(view);
    }

    public void showDialog() {
        // Does nothing when the fragment has no activity or that activity is finishing, since the
        // dialog would have no live window to attach to.
        if (getActivity() == null || getActivity().isFinishing()) return;
        filterDialog.show();
    }

    public boolean hasCategories() {
        return filterFactory.haveCategoryList();
    }

    public boolean hasPetTypes() {
        return filterFactory.havePetList();
    }

    public void dismissDialog() {
        filterDialog.dismiss();
    }

    /**
     * INVISIBLE keeps the button's space in the layout, and dropping the listener stops taps on
     * the hidden view.
     */
    public void hideClearButton() {
        clearTextView.setVisibility(View.INVISIBLE);
        clearTextView.setOnClickListener(null);
    }

    public void showClearButton() {
        clearTextView.setVisibility(View.VISIBLE);
        clearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting clears the type group and moves each spinner to its first entry; both
                // buttons then stay hidden until a new choice is made.
                resetFilters();
                hideClearButton();
                hideSearchButton();
            }
        });
    }

    public void showSearchButton() {
        searchTextView.setVisibility(View.VISIBLE);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even when no listener is set; the reported values are the
                // current type plus the factory's selected pet, category and sub-category.
                dismissDialog();
                if (filterListener != null) {
                    filterListener.onFilterSelected(productType, filterFactory.getPetTypeId(), filterFactory.getSelectedCategorySlug(), filterFactory.getSelectedCategoryName(), filterFactory.getSelectedSubCategoryName());
                }
            }
        });
    }

    public void hideSearchButton() {
        searchTextView.setVisibility(View.INVISIBLE);
        searchTextView.setOnClickListener(null);
    }

    /**
     * The factory must get the list first, since the name lists are read from it; the sub-category
     * spinner starts with the sub-categories of all categories together.
     */
    public void loadCategories(List<ProductCategoryItem> categoryItemList) {
        filterFactory.setCategoryItemList(categoryItemList);
        updateCategoryNames(filterFactory.getCategoryStringList());

        updateSubCategoryNames(filterFactory.getSubCategoryStringList(filterFactory.getAllSubCategoryItemList(categoryItemList)));
    }

    public void loadPetTypes(List<PetType> petTypeList) {
        filterFactory.setPetTypeList(petTypeList);
        updatePetNames(filterFactory.getPetStringList());
    }

    public void setFilterListener(FilterListener listener) {
        filterListener = listener;
    }

    /**
     * When a type is selected, clearing the group fires the group listener with no checked button,
     * which sets the type to 0 and refills both category lists; the spinners are then moved to
     * their first entries.
     */
    public void resetFilters() {
        if (selectedRadioButton != null) {
            ((RadioGroup) selectedRadioButton.getParent()).clearCheck();
            selectedRadioButton = null;
        }
        categorySpinner.setSelection(0);
        subCategorySpinner.setSelection(0);
        petSpinner.setSelection(0);
    }

    /**
     * Receives the filter when search is tapped; categorySlug and the names come from the factory
     * for the selected positions.
     */
    public interface FilterListener {
        void onFilterSelected(int productType, int petTypeId, String categorySlug, String categoryName, String subCategoryName);
    }
}
