package com.example.cmedia.raw.other;

import android.content.Context;

import com.example.cmedia.R;

/**
 * The programme list of a half-height panel: compact rows, or the ordinary rows when compact is
 * false.
 */
public class LiveProgramAdaptor1 extends LiveProgramAdaptor {

    private final boolean compact;

    public LiveProgramAdaptor1(Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    @Override
    protected int getRowLayout() {
        return compact ? R.layout.live_program_item_half : super.getRowLayout();
    }
}
