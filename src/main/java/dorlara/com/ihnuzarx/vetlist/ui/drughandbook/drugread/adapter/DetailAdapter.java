/*
 * Shows a drug's detail entries as title and value rows; each row is inflated from item_detail and
 * filled from the DetailItem at its position.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DetailItem;
import dorlara.com.ihnuzarx.vetlist.ui.holder.dose.TitleValueViewHolder;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before setDetails; setDetails keeps the caller's list
     * itself, not a copy.
     */
    private List<DetailItem> details = new ArrayList<>();
    public DetailAdapter() {
    }

    public void setDetails(List<DetailItem> details) {
        this.details = details;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setDetails counts as empty.
        return (null == details ? 0 : details.size());
    }

    private void bindDetail(TitleValueViewHolder holder, DetailItem item) {
        holder.title.setText(item.getTitle());
        holder.value.setText(item.getValue());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final DetailItem item = details.get(position);

        // The cast holds because onCreateViewHolder creates only TitleValueViewHolder instances.
        bindDetail((TitleValueViewHolder) viewHolder, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        final View view = layoutInflater.inflate(R.layout.item_detail, viewGroup, false);

        return new TitleValueViewHolder(view);
    }

}
