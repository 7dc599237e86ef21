/*
 * Shows chosen photos and reports taps back through a PhotoActionListener. Each PhotoInfo's path
 * is loaded into iv01. An entry whose path is "ivphoto" gets no delete icon, and every other entry
 * shows iv02. Tapping iv02 reports a deletion and tapping elsewhere reports a selection, both with
 * the bound position. The owner decides how the list changes and must then notify this adapter.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Called from both click handlers with no null check, so it must be set before any row is
     * tapped.
     */
    public PhotoActionListener listener;

    /**
     * Both callbacks receive the adapter position the row had when it was bound.
     */
    public interface PhotoActionListener {
        void onPhotoSelected(int pos);
        void onPhotoDeleted(int pos);
    }

    public ChoosePhotoAdapter(Context context, List<PhotoInfo> photos,PhotoActionListener listener) {
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so item_photo's root layout_ attributes are not applied
        // before ScaleRegistry scales it.
        View view = ScaleRegistry.getInstance().scaleViews((ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo,null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ImageLoader2.getInstance().load(context,photos.get(position).getPhotoPath(),((ViewHolder) holder).iv01,R.mipmap.ic_paizhao);
        // The path is compared by value, so only an exact "ivphoto" hides the delete icon. The
        // image load above still runs for that entry, with ic_paizhao as the default image.
        if (photos.get(position).getPhotoPath().equals("ivphoto")) {
            ((ViewHolder) holder).iv02.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).iv02.setVisibility(View.VISIBLE);
        }

        ((ViewHolder) holder).iv02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoDeleted(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_02)
        ImageView iv02;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
