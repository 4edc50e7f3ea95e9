package dorlara.com.ihnuzarx.vetlist.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

  public static String TAG = "EndlessRecyclerOnScrollListener";
  // The minimum amount of items to have below your current scroll position
  // before loading more.
  private int visibleThreshold = 5;
  // The current offset index of data you have loaded
  private int currentPage = 1;
  // The total number of items in the dataset after the last load
  private int previousTotal = 0;
  // True if we are still waiting for the last set of data to load.
  private boolean loading = true;
  private final LinearLayoutManager layoutManager;
  private int visibleItemCount;
  private int totalItemCount;
  private int firstVisibleItem;

  public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
    this.layoutManager = layoutManager;
    this.visibleThreshold = visibleThreshold;
  }

  /**
   * Resets the loading flag and the last known item count
   */
  public void reset() {
    // currentPage is kept, so the next request continues the page count. As at the start, nothing
    // is asked for until the list grows again.
    loading = true;
    previousTotal = 0;
  }

  public abstract void onLoadMore(int page);

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    super.onScrolled(view, dx, dy);
    visibleItemCount = view.getChildCount();
    totalItemCount = layoutManager.getItemCount();
    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

    // loading starts true, so nothing is requested until the item total first grows. A load that
    // adds no items keeps loading true until reset().
    if (loading && totalItemCount > previousTotal) {
      loading = false;
      previousTotal = totalItemCount;
    }

    // For example, total 20, visible 6, first visible 10 and threshold 5 give 14 <= 15, so page 2
    // is requested. An emptied list asks for nothing: after reset() the screen asks for the first
    // page itself.
    if (!loading && totalItemCount > 0 && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
      currentPage++;
      onLoadMore(currentPage);
      loading = true;
    }
  }
}
