/*
 * Binds three parallel lists (image ids, names, dates) into horoscope_item cells for a
 * RecyclerView. Cell backgrounds alternate between two colors by position parity. Tapping a cell
 * saves a value through IndexPicker and opens DailyHoroscopeActivity with a boolean extra and that
 * cell's date. The lists are kept by reference, so later changes show up only after a notify call.
 */
package com.example.palmprints.horoscope.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.palmprints.horoscope.activity.DailyHoroscopeActivity;
import com.palm.palmreader.fortuneteller.R;

import java.util.ArrayList;

import strings.StringDecoder;
import prefs.IndexPicker;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {

    private ArrayList<Integer> imageIds;
    private ArrayList<String> names;
    private ArrayList<String> dates;
    /**
     * Used to start DailyHoroscopeActivity when a cell is tapped.
     */
    private Context context;


    public HoroscopeAdapter(ArrayList<Integer> imageIds, ArrayList<String> names, ArrayList<String> dates, Context context) {
        this.imageIds = imageIds;
        this.names = names;
        this.dates = dates;
        this.context = context;
    }

    /**
     * Caches the four child views so lookups happen once per inflated cell, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout layout;
        private ImageView image;
        private TextView nameText;
        private TextView dateText;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.horoscope_layout);
            image = view.findViewById(R.id.horoscope_img);
            nameText = view.findViewById(R.id.horoscope_name);
            dateText = view.findViewById(R.id.horoscope_date);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horoscope_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder, not per bind. getAdapterPosition is read at
        // click time, so a recycled holder sends its current cell's date.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before the activity starts, so the saved value is in place when
                // DailyHoroscopeActivity opens.
                IndexPicker.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                Intent intent = new Intent(context, DailyHoroscopeActivity.class);
                intent.putExtra(StringDecoder.decode(""), true);
                intent.putExtra(StringDecoder.decode(""), dates.get(viewHolder.getAdapterPosition()));
                context.startActivity(intent);
            }
        });


        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Indexes all three lists by position, so names and dates must each have at least
        // getItemCount entries.
        holder.image.setImageResource(imageIds.get(position));
        holder.nameText.setText(names.get(position));
        holder.dateText.setText(dates.get(position));
        // Even positions 0–10 get deep_color and odd ones light_color. With three columns, row one
        // is deep, light, deep and row two is light, deep, light, which gives a checkerboard.
        // Positions above 10 always get light_color.
        if (position == 0 || position == 2 || position == 4 || position == 6 || position == 8 || position == 10) {
            holder.layout.setBackgroundResource(R.color.deep_color);
        } else {
            holder.layout.setBackgroundResource(R.color.light_color);
        }
    }

    @Override
    public int getItemCount() {
        // The item count comes only from imageIds.
        return imageIds.size();
    }


}
