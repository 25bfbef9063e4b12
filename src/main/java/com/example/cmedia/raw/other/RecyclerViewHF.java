/*
 * Wraps whatever adapter is set in an inner HFAdapter that puts the header views in front of the
 * adapter's rows and shifts every position by the header count. The wrapper listens to the inner
 * adapter through a data observer only while the view is attached, and redraws fully when it is
 * attached again. The headers list is shared by the view and the wrapper, so a header added later
 * is seen by the current wrapper at once.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views above the rows of its adapter. The adapter set is wrapped; the
 * notify methods here tell the wrapper with the headers counted in.
 */
public class RecyclerViewHF extends SBRecyclerView {
    /**
     * Header views in display order; index i is shown at adapter position i.
     */
    private final List<View> headers = new ArrayList<>();
    /**
     * The current wrapper, or null while no adapter is set.
     */
    private HFAdapter wrapper;

    public RecyclerViewHF(Context context) {
        super(context);
    }

    public RecyclerViewHF(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHF(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(Adapter adapter) {
        // The old wrapper stops observing its inner adapter, so changes to that adapter no longer
        // reach a wrapper the list has dropped.
        if (wrapper != null) {
            wrapper.observe(false);
        }
        // A new HFAdapter registers its observer in its constructor; a null adapter leaves the
        // list with no adapter.
        wrapper = adapter == null ? null : new HFAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes made to the inner adapter while detached were not forwarded, so after observing
        // again the whole list is redrawn.
        if (wrapper != null && !wrapper.observing) {
            wrapper.observe(true);
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wrapper != null) {
            // Unregistering while off screen keeps the inner adapter from holding the wrapper
            // through its observer.
            wrapper.observe(false);
        }
    }

    public void addHeaderView(View view) {
        // A view can have only one parent, so it is taken out of any earlier one before the list
        // shows it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headers.add(view);
        if (wrapper != null) {
            // The new header goes at the end of the header block: with two headers already, it is
            // inserted at position 2 and the rows move down by one.
            wrapper.notifyItemInserted(headers.size() - 1);
        }
    }



    public void notifyDataSetChanged() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (wrapper != null) {
            // Positions are given as the inner adapter counts them; with 2 headers, rows inserted
            // at 0 are reported at wrapper position 2.
            wrapper.notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }
    }


    /**
     * Header i gets view type -1000 - i, so with 3 headers the types are -1000, -1001 and -1002;
     * inner adapter view types in that range would be taken as headers.
     */
    private static final int TYPE_HEADER_BASE = -1000;

    private class HFAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        /**
         * Forwards each change of the inner adapter to this wrapper, adding the header count to
         * every position.
         */
        private final AdapterDataObserver observer;
        private boolean observing;

        HFAdapter(Adapter<ViewHolder> inner) {
            this.inner = inner;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is redrawn as a full change rather than translated.
                    notifyDataSetChanged();
                }
            };
            observe(true);
        }

        /**
         * Registering an observer twice, or unregistering one that is not registered, throws in
         * RecyclerView, so the observing flag makes repeated calls do nothing.
         */
        private void observe(boolean on) {
            if (on == observing) {
                return;
            }
            observing = on;
            if (on) {
                inner.registerAdapterDataObserver(observer);
            } else {
                inner.unregisterAdapterDataObserver(observer);
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                // With 2 headers, position 0 gives -1000, 1 gives -1001, and 2 asks the inner
                // adapter for the type of its row 0.
                return TYPE_HEADER_BASE - position;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For type -1001 with 2 headers, -1001 <= -1000 and -1001 > -1002, so headers.get(1)
            // is wrapped; any other type goes to the inner adapter.
            if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headers.size()) {
                return new FixedHolder(headers.get(TYPE_HEADER_BASE - viewType));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (holder instanceof FixedHolder) {
                // A header holder wraps a ready-made view, so there is nothing to bind.
                return;
            }
            inner.onBindViewHolder(holder, position - headers.size());
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // Only holders the inner adapter created are handed back to it.
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(view);
            // RecyclerView needs its own LayoutParams on each child; a header without any gets
            // full width and its own height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
