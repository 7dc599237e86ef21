/*
 * Supplies a spinner with plain strings using two layouts: one for the closed spinner and one for
 * the open drop-down rows. Each freshly inflated view is scaled and then tagged with the layout it
 * came from. A recycled view is reused only when its tag matches the layout being asked for.
 * Otherwise a new view is inflated, because the spinner can pass either kind back as convertView.
 */
package com.belrivel.wuyuelou.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.List;

/**自定义spinner item的Adapter
 *
 */
public class SpinnerItemAdapter extends BaseAdapter {
    private  List<String> items;

    public SpinnerItemAdapter(List<String> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order and are not stable if the
        // list changes.
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){
        // Reuses convertView only when it carries the DROPDOWN tag; a view tagged NON_DROPDOWN
        // from the closed spinner is replaced.
        if(convertView == null || !convertView.getTag().toString().equals("DROPDOWN")){
            convertView = (ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_dropdown_01, parent, false);
            convertView = ScaleRegistry.getInstance().scaleViews(((ViewGroup)convertView));
            convertView.setTag("DROPDOWN");
        }
        // Both layouts must contain a TextView with the platform id text1, or this lookup fails.
        TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
        textView.setText(items.get(position));
        return convertView;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // Mirror of the drop-down check: only a NON_DROPDOWN view is reused here.
        if(convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN")){
            convertView = (ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_item_01, parent, false);
            convertView = ScaleRegistry.getInstance().scaleViews(((ViewGroup)convertView));
            convertView.setTag("NON_DROPDOWN");
        }
        TextView textView = (TextView)convertView.findViewById(android.R.id.text1);
        textView.setText(items.get(position));
        return convertView;
    }
}
