/*
 * Shows the history of generated codes in a RecyclerView, mixing content rows with native ad
 * slots. A null entry in the list marks an ad slot: getItemViewType reports AD for it, and
 * onBindViewHolder then shows the ad frame and hides the content layout. Any other entry gets its
 * icon from setCodeGenerationType, its message and date, and a click that opens CodeGenerated with
 * that entry's details. setData swaps in a new list and redraws every row.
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
import com.evvivan.qr.scanner.database.BarCodeViewModel;
import com.evvivan.qr.scanner.manager.AdsManager;
import com.evvivan.qr.scanner.model.BarCodeModel;
import com.evvivan.qr.scanner.views.CodeGenerated;

import java.util.List;

public class BarcodeHistoryAdapter extends RecyclerView.Adapter<BarcodeHistoryAdapter.ViewHolder>{

    /**
     * The two view type ids only need to differ from each other; RecyclerView keeps recycled
     * holders in separate pools per id, so a holder bound as an ad is reused only for other ad
     * positions.
     */
    public static final int VIEW = 123;
    public static final int AD = 321;
    private Context context;
    private List<BarCodeModel> list;
    private BarCodeViewModel viewModel;

    public BarcodeHistoryAdapter(Context context, List<BarCodeModel> list) {
        this.context = context;
        this.list = list;
        viewModel = new BarCodeViewModel((Application) context.getApplicationContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same row layout, which holds the ad frame and the content
        // layout together; binding decides which of the two is visible.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_barcode_history,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, int position) {

        if (holder.getItemViewType() == AD) {
            holder.nativeAd.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            // The tag marks a holder whose ad load has already started, so rebinding the same
            // recycled ad holder while scrolling keeps its ad instead of requesting a new one.
            if(holder.itemView.getTag() == null){
                holder.itemView.setTag("AD");
                AdsManager.getInstance().loadNativeAppInstall(context, holder.nativeAd, AdsManager.NativeAdType.BANNER_TYPE);
            }
        }else {

            holder.nativeAd.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);

            setCodeGenerationType(list.get(position).getGeneration_type(),holder.image);

            holder.message.setText(list.get(position).getMessage());
            holder.time.setText(list.get(position).getDate());

            // When clicked, the listener reads the entry at the bound position from whatever list
            // the field holds at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, CodeGenerated.class);
                    intent.putExtra("ImageDate",list.get(position).getDate());
                    intent.putExtra("ImagePath",list.get(position).getImagePath());
                    intent.putExtra("TexttoCreateQR",list.get(position).getMessage());
                    intent.putExtra("GenerationType",list.get(position).getGeneration_type());
                    context.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Null entries are ad placeholders, so ads can sit at any position; for example, [a, null,
        // b] gives VIEW, AD, VIEW.
        if (list.get(position) == null)
        {
            return AD;
        }
        return VIEW;
    }

    @Override
    public int getItemCount() {
        // Ad placeholders count as items, so three codes plus one null entry make four rows.
        return list.size();
    }

    /**
     * Replaces the list reference rather than copying it, then forces every row to rebind with no
     * per-item change animation.
     */
    public void setData(List<BarCodeModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once at creation so that binding can set them directly.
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

    /**
     * Maps a generation type string to its icon; an unknown value falls back to the same text icon
     * as TEXT, and a null type throws NullPointerException from the string switch.
     */
    private void setCodeGenerationType(String generation_type, ImageView view) {
        switch(generation_type)
        {
            case "WEBSITE":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.generate_website));
                break;
            case "TEXT":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.generate_text_number));
                break;
            case "EMAIL":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.generate_email));
                break;
            case "PRODUCT_CODE":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.generate_product_code));
                break;
            case "CONTACT":
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.generate_contacts));
                break;
            default:
                view.setImageDrawable(context.getResources().getDrawable(R.drawable.generate_text_number));
                break;
        }
    }
}
