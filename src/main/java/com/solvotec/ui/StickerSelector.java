/*
 * FrameLayout that inflates the sticker list layout and arranges the stickers in a horizontally
 * scrolling grid. The caller supplies the adapter through setAdapter.
 */
package com.solvotec.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class StickerSelector extends FrameLayout {

    /**
     * With horizontal orientation the span count is the number of rows, so the stickers fill two
     * rows and scroll sideways.
     */
    private final static int SPAN_COUNT = 2;

    private RecyclerView recyclerView;

    public StickerSelector(Context context) {
        super(context);
        init();
    }

    public StickerSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StickerSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so the list is ready however the view is created, in code or
     * from XML.
     */
    private void init() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(com.solvotec.ui.chat.R.layout.chat_stickers, this);
        recyclerView = (RecyclerView) findViewById(com.solvotec.ui.chat.R.id.stickers);
        // Tells RecyclerView that its own size doesn't depend on its contents, which lets it skip
        // relayout of itself when items change.
        recyclerView.setHasFixedSize(true);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
