/*
 * Shows a drug's detail items as a vertical list inside a fragment. newInstance packs the items
 * into the arguments bundle under "drug-detail", and onCreateView reads them back. When the
 * inflated layout root is a RecyclerView, onCreateView hands the items to a DetailAdapter. The
 * presenter is injected in onCreate through the host activity's component and bound in
 * onCreateView, so the host must be a BaseActivity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DetailItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter.DetailAdapter;

public class DetailFragment extends Fragment implements DetailView {

    /**
     * Package-private so the injector class in this package can assign it directly.
     */
    DetailPresenter presenter;

    private DetailAdapter adapter;
    private List<DetailItem> detailItems;

    public DetailFragment() {
    }

    public static DetailFragment newInstance(List<DetailItem> details) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the caller passes an ArrayList; the same key
        // is read back in onCreateView.
        args.putParcelableArrayList("drug-detail" , (ArrayList<DetailItem>) details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the hosting activity is not a BaseActivity; the component's
        // inject call then fills presenter.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        detailItems = getArguments().getParcelableArrayList("drug-detail");
        // Any other root type is returned as it is, with no adapter and the items unused.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new DetailAdapter();
            adapter.setDetails(detailItems);
            recyclerView.setAdapter(adapter);
        }
        presenter.bindView(this);
        return view;
    }
}
