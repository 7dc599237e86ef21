/*
 * Lists bank names as tappable rows; tapping one hands the chosen name back and closes the screen.
 * The name travels both as the activity result and as a broadcast. For this to work, the context
 * given to the constructor must be the Activity hosting the list.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.R;
import com.fenrilio.helper.scale.ScaleRegistry;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> bankNames = new ArrayList<>();

    public ChooseBankAdapter(Context context, List<String> bankNames) {
        this.context = context;
        this.bankNames = bankNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_ attributes of item_bank's root view; the
        // result is then passed through ScaleRegistry.
        View view = ScaleRegistry.getInstance().scaleViews((ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, null));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tv01.setText(bankNames.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same intent carries bankname both ways: it is set as result code 1 and sent
                // as the app.broadcast.withdraw broadcast, then the activity finishes. setResult
                // must run before finish for the caller to receive it.
                Intent intent = new Intent("app.broadcast.withdraw");
                intent.putExtra("bankname", bankNames.get(position));
                ((Activity)context).setResult(1,intent);
                context.sendBroadcast(intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankNames.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_01)
        TextView tv01;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
