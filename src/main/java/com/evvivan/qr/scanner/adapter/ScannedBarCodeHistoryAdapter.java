/*
 * Lists the history of scanned codes in a RecyclerView, where null list entries stand in for
 * native ad slots. getItemViewType turns a null entry into AD, and onBindViewHolder shows the ad
 * frame for those and the message and date for real entries. Clicking a real row reopens
 * CodeScanner with the stored message. setData swaps the list and redraws all rows.
 */
package com.evvivan.qr.scanner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.database.ScannedBarCodeViewModel;
import com.evvivan.qr.scanner.manager.AdsManager;
import com.evvivan.qr.scanner.model.ScannedBarCodeModel;
import com.evvivan.qr.scanner.views.CodeScanner;

import java.util.List;

public class ScannedBarCodeHistoryAdapter extends RecyclerView.Adapter<ScannedBarCodeHistoryAdapter.ViewHolder> {

    /**
     * These ids only have to be distinct; RecyclerView pools holders per id, so an AD holder is
     * recycled only into other AD positions.
     */
    public static final int VIEW = 123;
    public static final int AD = 321;
    private Context context;
    private List<ScannedBarCodeModel> list;
    private ScannedBarCodeViewModel viewModel;

    public ScannedBarCodeHistoryAdapter(Context context, List<ScannedBarCodeModel> list) {
        this.context = context;
        this.list = list;
        viewModel = new ScannedBarCodeViewModel((Application) context.getApplicationContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; binding toggles the ad frame and the content layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_scanned_barcode_history,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (holder.getItemViewType() == AD) {
            holder.nativeAd.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            // The tag is set on the first ad bind so that a recycled ad holder does not start a
            // second ad load.
            if(holder.itemView.getTag() == null){
                holder.itemView.setTag("AD");
                AdsManager.getInstance().loadNativeAppInstall(context, holder.nativeAd, AdsManager.NativeAdType.BANNER_TYPE);
            }
        }else {

            holder.nativeAd.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
            holder.message.setText(list.get(position).getMessage());
            holder.time.setText(list.get(position).getDate());

            // The entry's message is read from the current list at click time, using the position
            // captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, CodeScanner.class);
                    intent.putExtra("Result",list.get(position).getMessage());
                    // The flag is stored as the String "true", not a boolean extra; reading it
                    // with getBooleanExtra would return the default value instead.
                    intent.putExtra("ResultFromHistory","true");
                    context.startActivity(intent);
                }
            });
        }

    }

    public void setData(List<ScannedBarCodeModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry means an ad slot, so [x, null] yields VIEW then AD, and getItemCount counts
        // both.
        if (list.get(position) == null)
        {
            return AD;
        }
        return VIEW;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per holder; the ad frame and the content layout both live in
     * every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView message,time;
        ConstraintLayout view;
        FrameLayout nativeAd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            message = itemView.findViewById(R.id.BarcodeMessage);
            time = itemView.findViewById(R.id.BarcodeTime);
            nativeAd = itemView.findViewById(R.id.nativeBannerAdd);
            view = itemView.findViewById(R.id.listView);
        }
    }
}
