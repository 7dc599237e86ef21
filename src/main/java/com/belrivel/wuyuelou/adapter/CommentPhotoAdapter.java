/*
 * Shows a comment's photo paths as a RecyclerView list of image cells, one per path, each loaded
 * by putting a fixed host prefix before its path. Tapping a cell opens ImageeyeActivity2 with all
 * non-empty paths joined into one string and the tapped photo's index within that reduced set.
 */
package com.belrivel.wuyuelou.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.ImageeyeActivity2;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class CommentPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<String> photoUrls = new ArrayList<>();

    public CommentPhotoAdapter(Context context, List<String> photoUrls) {
        this.context = context;
        // Keeps the caller's list by reference, replacing the default empty list, so later changes
        // to that list show up here once the adapter is notified.
        this.photoUrls = photoUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent and then passed through the shared scaler before
        // it is wrapped in a holder.
        View view =ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_photo, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageLoader2.getInstance().load(context, "http://mall.example"+photoUrls.get(position), ((ViewHolder)holder).iv01, R.mipmap.ic_paizhao);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: paths ["a", "", "b"] with position 2 give urls "a,b," (the trailing
                // comma stays) and index 1, because the one empty path before the tap is skipped.
                String urls ="";
                int index = position;
                for (int i = 0; i < photoUrls.size(); i++) {
                    if(!photoUrls.get(i).isEmpty()){
                        urls+=photoUrls.get(i)+",";
                    } else if (i < position) {
                        index--;
                    }

                }
                Intent intent = new Intent(context, ImageeyeActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", urls);
                // The position is the adapter index captured when this holder was bound, less the
                // empty paths before it.
                bundle.putInt("position", index);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Empty paths still count, so each gets its own cell even though it is left out of the
        // viewer's list.
        return photoUrls.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
