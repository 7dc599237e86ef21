/*
 * Shows a list of picture paths as grid cells, where an empty string marks the cell used to add a
 * picture. Each non-empty cell shows its image and a delete icon, and tapping that icon opens a
 * confirmation dialog. Confirming removes that entry, appends an empty entry if the list no longer
 * ends with one, and refreshes the view. The list passed to the constructor goes to the superclass
 * and is also kept in items, so removals made through items change what the adapter displays.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.image.ImageLoader2;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAdapter extends ArrayAdapter<String> {
    private Context context;
    private LayoutInflater inflater;
    List<String> items = new ArrayList<>();
    private ConfirmCallback deleteCallback;

    public FeedBackAdapter(Context context, List<String> items) {
        super(context, 0, items);
        this.context = context;
        // The cast means the context must be an Activity; any other Context throws
        // ClassCastException here.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String item = getItem(position);
        // A new cell is inflated on every call and convertView is never reused. The inflated
        // layout goes through ScaleRegistry's scaleViews before the holder binds its two image
        // views.
        convertView = ScaleRegistry.getInstance()
                .scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false));
        final ViewHolder holder = new ViewHolder(convertView);
        // An empty entry is the "add picture" placeholder
        if (item.equals("")) {
            holder.iv01.setImageResource(R.mipmap.ic_paizhao);
            holder.iv02.setVisibility(View.GONE);
        } else {
            ImageLoader2.getInstance().load(context, item, holder.iv01, R.mipmap.ic_paizhao);
            holder.iv02.setVisibility(View.VISIBLE);
        }

        holder.iv02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                deleteCallback = new ConfirmCallback() {
                    @Override public void onConfirm() {
                        // position is the index captured when this cell was bound, and
                        // notifyDataSetChanged rebinds every cell so the new listeners carry the
                        // new indexes. Example: with ["a","b",""], deleting index 0 leaves
                        // ["b",""]; that list already ends with an empty entry, so nothing is
                        // appended.
                        items.remove(position);
                        // Keep a placeholder at the end of the list
                        if (!items.get(items.size() - 1).equals("")) {
                            items.add("");
                        }
                        notifyDataSetChanged();
                    }
                };
                new DeleteDialog(context, deleteCallback, 1).show();
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.iv_02)
        ImageView iv02;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

}
