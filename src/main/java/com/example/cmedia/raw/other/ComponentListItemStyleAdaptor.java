package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.example.cmedia.raw.viewholder.Component17Holder;
import com.example.cmedia.raw.viewholder.Component32Holder;
import com.example.cmedia.raw.viewholder.Component34Holder;
import com.example.cmedia.raw.viewholder.Component8Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one component (banner, small videos, authors, article block...) in a row view. The
 * component's widget number picks the layout and the holder; a type folded by
 * TypeX.widgetHammerType (99995, 999916...) stands for the widget it was made from. The holder
 * is kept in the view's tag and bound again when the view is reused.
 */
public class ComponentListItemStyleAdaptor implements OnSmallVideoPlayListner {

    public CatalogItem catalogItem;
    protected Context mContext;
    /**
     * Holders that registered for events; clearEvent destroys them.
     */
    private final List<IEvent> events = new ArrayList<>();
    /**
     * The small-video holder whose video plays now, if any.
     */
    private Component13Holder playingHolder;

    public ComponentListItemStyleAdaptor(Context context) {
        mContext = context;
    }

    /**
     * The widget a type stands for: 99991..99999 give 1..9 and 999900..999999 give 0..99 (the
     * reverse of TypeX.widgetHammerType); any other value is a widget already.
     */
    public static int widgetOf(int type) {
        int hammer = TypeX.HAMMER * TypeX.TEN;
        if (type > hammer && type < hammer + TypeX.TEN) {
            return type - hammer;
        }
        if (type >= hammer * TypeX.TEN && type < (hammer + TypeX.TEN) * TypeX.TEN) {
            return type - hammer * TypeX.TEN;
        }
        return type;
    }

    public static int widgetOf(ComponentItem item) {
        return widgetOf(item.getWidget() != 0 ? item.getWidget() : item.getType());
    }

    public int getLayoutResID(ComponentItem item) {
        return getLayoutResID(item.getWidget() != 0 ? item.getWidget() : item.getType());
    }

    /**
     * The row layout of a widget or component type. Widgets without a holder get a blank row.
     */
    public int getLayoutResID(int type) {
        switch (widgetOf(type)) {
            case 8:
                return R.layout.component_type8;
            case 13:
                return R.layout.component_type13;
            case 16:
                return R.layout.component_type16;
            case 17:
                return R.layout.component_type17;
            case 27:
                return R.layout.component_base;
            case 32:
                return R.layout.component_type32;
            case 34:
                return R.layout.component_type34;
            case 49:
                return R.layout.component_type49;
            default:
                return R.layout.item_blank;
        }
    }

    protected RecyclerView.ViewHolder createHolder(int widget, View view) {
        switch (widget) {
            case 8:
                return new Component8Holder(view);
            case 13:
                Component13Holder holder13 = new Component13Holder(view);
                holder13.setOnSmallVideoPlayListner(this);
                return holder13;
            case 16:
                Component16Holder holder16 = new Component16Holder(view);
                holder16.catalogItem = catalogItem;
                return holder16;
            case 17:
                Component17Holder holder17 = new Component17Holder(view);
                holder17.catalogItem = catalogItem;
                return holder17;
            case 27:
                return new Component27Holder(view);
            case 32:
                return new Component32Holder(view);
            case 34:
                return new Component34Holder(view);
            case 49:
                return new Component49Holder(view);
            default:
                return null;
        }
    }

    /**
     * Binds the component to the view made from getLayoutResID. The parent is not needed by the
     * holders and may be null.
     */
    public void decideShowComponentItem(ViewGroup parent, View convertView, ComponentItem componentItem) {
        if (convertView == null || componentItem == null) {
            return;
        }
        RecyclerView.ViewHolder holder = null;
        if (convertView.getTag() instanceof RecyclerView.ViewHolder) {
            holder = (RecyclerView.ViewHolder) convertView.getTag();
        } else {
            holder = createHolder(widgetOf(componentItem), convertView);
            if (holder == null) {
                return;
            }
            convertView.setTag(holder);
            if (holder instanceof IEvent) {
                events.add((IEvent) holder);
            }
        }
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).setViewHolderData(componentItem);
        } else if (holder instanceof Component16Holder) {
            ((Component16Holder) holder).setViewHolderData(componentItem);
        } else if (holder instanceof Component17Holder) {
            ((Component17Holder) holder).setViewHolderData(componentItem);
        } else if (holder instanceof Component27Holder) {
            ((Component27Holder) holder).setViewHolderData(componentItem);
        } else if (holder instanceof Component32Holder) {
            ((Component32Holder) holder).setViewHolderData(componentItem);
        } else if (holder instanceof Component34Holder) {
            ((Component34Holder) holder).setViewHolderData(componentItem);
        } else if (holder instanceof Component49Holder) {
            ((Component49Holder) holder).setViewHolderData(componentItem);
        }
    }

    /**
     * Destroys the holders that listen for events and stops the small video.
     */
    public void clearEvent() {
        for (IEvent event : events) {
            event.destroy();
        }
        events.clear();
        stopSmallVideo();
    }

    /**
     * Plays a small video of a Component13Holder in a TextureView put into its player area; a
     * video playing in another holder is stopped first.
     */
    @Override
    public void onPlays(final String path, Component13Holder holder, String location) {
        if (playingHolder != null && playingHolder != holder) {
            stopSmallVideo();
        }
        playingHolder = holder;
        TextureView textureView = new TextureView(holder.itemView.getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                MultiVideoMannager mannager = MultiVideoMannager.getInstace();
                mannager.setContext(textureView.getContext());
                mannager.setUrl(path);
                mannager.isHandPause = false;
                mannager.PlayUrl();
                mannager.setSurface(new Surface(surface));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        holder.startThisPlay(textureView);
    }

    /**
     * Stops the small video and puts its holder back to the cover with the play button.
     */
    public void stopSmallVideo() {
        if (playingHolder != null) {
            MultiVideoMannager.getInstace().stopPlay();
            playingHolder.stopThisPlay();
            if (playingHolder.mSmallVideo != null) {
                playingHolder.updateNumUi();
            }
            playingHolder = null;
        }
    }

    /**
     * Pauses the small video, if one plays.
     */
    public void pauseSmallVideo() {
        if (playingHolder != null && MultiVideoMannager.getInstace().getPlayer() != null
                && MultiVideoMannager.getInstace().getPlayer().isPlaying()) {
            MultiVideoMannager.getInstace().getPlayer().pause();
        }
    }
}
