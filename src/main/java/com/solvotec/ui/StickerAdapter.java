/*
 * RecyclerView adapter that shows the stickers of one pack at a time, taken from a list of packs.
 * Each sticker image loads through Picasso, and a tap reports that sticker's id to the listener.
 * setSelectedPack switches the pack and redraws the whole list.
 */
package com.solvotec.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerView.ViewHolder> {

    public interface Listener {
        void onStickerSelected(String id);
    }

    private final List<StickerPackData> data;
    private final Picasso picasso;
    private final Listener listener;
    /**
     * Index into data. It starts at 0, so data needs at least one pack before the list asks for
     * its item count.
     */
    private int selectedPack;


    public StickerAdapter(List<StickerPackData> data, Picasso picasso, Listener listener) {
        this.picasso = picasso;
        this.data = data;
        this.listener = listener;
    }

    public void setSelectedPack(int selectedPack) {
        // Only an index at or past the end of data is rejected here.
        if (selectedPack >= data.size())
            throw new IllegalArgumentException("Selected pack index out of bounds");

        this.selectedPack = selectedPack;
        this.notifyDataSetChanged();
    }

    @Override
    public StickerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, false);
        return new StickerView.ViewHolder((StickerView) view);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
        // The layout's root must be a StickerView, or the cast there fails.
        return com.solvotec.ui.chat.R.layout.chat_sticker;
    }

    @Override
    public void onBindViewHolder(StickerView.ViewHolder holder, int position) {
        final StickerData stickerData = data.get(selectedPack).stickers.get(position);
        holder.bindTo(stickerData, picasso, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the id of the sticker captured when this holder was bound, not
                // whatever the holder shows later.
                listener.onStickerSelected(stickerData.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.get(selectedPack).stickers.size();
    }
}
