/*
 * Shows a user's saved addresses in a RecyclerView and lets each row become the default, open an
 * edit screen, be deleted, or be picked. Each bind fills the row from an AddressManagementBean and
 * attaches click handlers that capture that row's position. The default and delete actions send
 * requests through ChangeMorenAddressJson and DeleteAddressJson and, on success, edit the
 * addresses list in place and call notifyDataSetChanged. The list given to the constructor is the
 * same object that gets mutated, so the caller sees these edits. When mode is "1", tapping a row
 * hands the address back to the calling activity and finishes it.
 */
package com.belrivel.wuyuelou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrivel.wuyuelou.MyApplication;
import com.belrivel.wuyuelou.R;
import com.belrivel.wuyuelou.activity.NewAddresActivity;
import com.belrivel.wuyuelou.bean.AddressManagementBean;
import com.belrivel.wuyuelou.conn.ChangeMorenAddressJson;
import com.belrivel.wuyuelou.conn.DeleteAddressJson;
import com.belrivel.wuyuelou.view.DeleteDialog;
import com.belrivel.wuyuelou.wheel.ConfirmCallback;
import com.fenrilio.helper.request.RequestListener;
import com.fenrilio.helper.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list here is replaced by the constructor argument, which the adapter then shares
     * with its caller and mutates.
     */
    private List<AddressManagementBean> addresses = new ArrayList<AddressManagementBean>();
    private Context context;
    /**
     * Holds the confirm callback of the most recent delete tap; each tap replaces it before its
     * dialog is shown.
     */
    private ConfirmCallback deleteAction;
    /**
     * Must not be null, since every row tap calls equals on it; only "1" makes row taps return a
     * result.
     */
    private String mode;

    public AddresAdapter(Context context, List<AddressManagementBean> addresses, String mode) {
        this.context = context;
        this.addresses = addresses;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the item root are not
        // applied; the scale registry's returned view becomes the holder's itemView.
        View view = View.inflate(parent.getContext(), R.layout.item_addres, null);
        // The cast requires item_addres to have a ViewGroup as its root.
        view = com.fenrilio.helper.scale.ScaleRegistry.getInstance().scaleViews((ViewGroup) view);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tv01.setText(addresses.get(position).consignee);
        holder.tv03.setText(addresses.get(position).contactNumber);
        // Region and detailed address share one line separated by a tab, so region "A" with
        // address "B" shows as "A\tB".
        holder.tv02.setText(addresses.get(position).region + "\t" + addresses.get(position).detailedAddress);
        // isDefault is a string flag where only "1" marks the default; the default row gets a
        // selected icon and a no-op listener, which overwrites any listener left on a recycled
        // non-default row.
        if (addresses.get(position).isDefault.equals("1")) {
            holder.iv01.setSelected(true);
            holder.ll01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.iv01.setSelected(false);
            holder.ll01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server is asked first, and the local flags change only in onSuccess, so
                    // a failed request leaves the list as shown.
                    new ChangeMorenAddressJson(MyApplication.userCache.getUserId(), addresses.get(position).UniqueIden, "1", new RequestListener() {
                        @Override
                        public void onSuccess(String msg, int resultid, Object obj) {
                            super.onSuccess(msg, resultid, obj);
                            // Clearing every flag before setting the tapped one leaves exactly one
                            // entry marked "1".
                            for (int i = 0; i < addresses.size(); i++) {
                                addresses.get(i).isDefault = "0";
                            }
                            addresses.get(position).isDefault = "1";
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFail(String msg, int resultid) {
                            super.onFail(msg, resultid);
                        }

                        @Override
                        public void onEnd(String msg, int resultid) {
                            super.onEnd(msg, resultid);
                            // onEnd runs after both success and failure, so msg reaches the toast on
                            // either path.
                            ToastUtil.showToast(context, msg);
                        }
                    }).execute(context);
                }
            });
        }
        holder.bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with the row's fields as string extras, each keyed by the
                // bean field's own name.
                Intent intent = new Intent(context, NewAddresActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("UniqueIden", addresses.get(position).UniqueIden);
                bundle.putString("consignee", addresses.get(position).consignee);
                bundle.putString("contactNumber", addresses.get(position).contactNumber);
                bundle.putString("zipCode", addresses.get(position).zipCode);
                bundle.putString("region", addresses.get(position).region);
                bundle.putString("detailedAddress", addresses.get(position).detailedAddress);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.bt02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is built only inside onConfirm, so nothing is sent unless the
                // dialog confirms.
                deleteAction = new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Reads the bean at the position bound to this row before the request
                        // starts.
                        final AddressManagementBean item = addresses.get(position);
                        new DeleteAddressJson(MyApplication.userCache.getUserId(), item.UniqueIden, new RequestListener() {
                            @Override
                            public void onSuccess(String msg, int resultid, Object obj) {
                                super.onSuccess(msg, resultid, obj);
                                // Use the item captured at confirm time, because earlier removals
                                // may have shifted its index.
                                if (item.isDefault.equals("1")) {
                                    // Removes by object rather than index; when the deleted
                                    // default was the last address, the list ends empty with no
                                    // default set.
                                    addresses.remove(item);
                                    // the first remaining address becomes the new default
                                    if(addresses.size()>0){
                                        addresses.get(0).isDefault = "1";
                                    }
                                } else {
                                    addresses.remove(item);
                                }
                                // A full refresh is used because a removal shifts every later row
                                // and may also move the default flag to row 0.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(String msg, int resultid) {
                                super.onFail(msg, resultid);
                            }

                            @Override
                            public void onEnd(String msg, int resultid) {
                                super.onEnd(msg, resultid);
                                ToastUtil.showToast(context, msg);
                            }
                        }).execute(context);
                    }
                };
                new DeleteDialog(context, deleteAction, 2).show();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any mode other than "1" makes row taps do nothing.
                if (mode.equals("1")) {
                    Intent intent = new Intent();
                    // The cast needs the bean to be Serializable at runtime, and the next lines
                    // need context to be an Activity; the result is delivered with code 0.
                    intent.putExtra("addr", (Serializable) addresses.get(position));
                    ((Activity) context).setResult(0, intent);
                    ((Activity) context).finish();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the shared list, so edits from the request callbacks show up once
        // notifyDataSetChanged runs.
        return addresses.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_01)
        TextView tv01;
        @Bind(R.id.tv_03)
        TextView tv03;
        @Bind(R.id.tv_02)
        TextView tv02;
        @Bind(R.id.iv_01)
        ImageView iv01;
        @Bind(R.id.ll_01)
        LinearLayout ll01;
        @Bind(R.id.bt_01)
        Button bt01;
        @Bind(R.id.bt_02)
        Button bt02;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
