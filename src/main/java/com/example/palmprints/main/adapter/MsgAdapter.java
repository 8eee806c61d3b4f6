/*
 * Shows a chat-style list of MsgItem entries using one row layout that holds every variant: a left
 * text bubble, a loading animation, a right image, a score panel and a further right panel.
 * onBindViewHolder shows one variant by switching visibility according to the item's type (0 to
 * 3). The adapter-wide leftVisible flag is applied before the type branch, and the type branch can
 * override it. Rows are recycled, so each branch hides the views it does not use. Type 2 rows read
 * their five scores from IndexPicker at bind time rather than from the item.
 */
package com.example.palmprints.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.palm.palmreader.fortuneteller.R;

import model.MsgItem;
import prefs.IndexPicker;
import strings.StringDecoder;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder>{
    /**
     * The list is kept by reference, so changes the caller makes appear on the next bind or count.
     */
    private List<MsgItem> items;
    private Context context;
    /**
     * When false, rows show the loading animation in place of the left bubble until a type branch
     * changes them.
     */
    private Boolean leftVisible = true;

    public MsgAdapter(List<MsgItem> items, Context context){
         this.context = context;
         this.items = items;
    }

    /**
     * Only sets the flag and does not request a redraw, so rows that are already bound keep their
     * state until they are rebound.
     */
    public void setLeftVisible(boolean visible){
        leftVisible = visible;
    }

    /**
     * Looks up every view of the shared row layout once per inflated row, so binding any type can
     * reach all of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View rightLayout;
        ImageView rightImg;

        TextView leftMsg;
        ConstraintLayout leftLayout;
        LottieAnimationView noLoad;

        ConstraintLayout rightLayout2;

        ConstraintLayout rightLayout3;

        ProgressBar healthProgress;
        TextView healthProgressText;
        ProgressBar careerProgress;
        TextView careerProgressText;
        ProgressBar loveProgress;
        TextView loveProgressText;
        ProgressBar wealthProgress;
        TextView wealthProgressText;
        ProgressBar lifeProgress;
        TextView lifeProgressText;

        public ViewHolder(View view) {
            super(view);
            rightLayout = view.findViewById(R.id.right_layout);
            rightImg = view.findViewById(R.id.right_img);


            leftLayout = view.findViewById(R.id.left_layout);
            leftMsg = view.findViewById(R.id.left_msg);

            noLoad = view.findViewById(R.id.no_load);

            rightLayout2 = view.findViewById(R.id.right_layout2);

            rightLayout3 = view.findViewById(R.id.right_layout3);

            healthProgress = view.findViewById(R.id.health_progress);
            careerProgress = view.findViewById(R.id.career_progress);
            loveProgress = view.findViewById(R.id.love_progress);
            wealthProgress = view.findViewById(R.id.wealth_progress);
            lifeProgress = view.findViewById(R.id.life_progress);

            healthProgressText = view.findViewById(R.id.health_progress_text);
            careerProgressText = view.findViewById(R.id.career_progress_text);
            loveProgressText = view.findViewById(R.id.love_progress_text);
            wealthProgressText = view.findViewById(R.id.wealth_progress_text);
            lifeProgressText = view.findViewById(R.id.life_progress_text);
        }
    }

    @SuppressLint("")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Returns before any view is touched when the list is empty.
        if (items.size() == 0){
            return;
        }
        MsgItem msg = items.get(position);

        // Runs before the type branch; types 1 and 2 then hide both views, while types 0 and 3
        // keep the noLoad state set here.
        if (!leftVisible){
            holder.noLoad.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);
        } else {
            holder.noLoad.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.VISIBLE);
        }

        if(msg.getType() == 0){
            // A zero resource id changes nothing here, so the row keeps the visibility from the
            // flag block and from any earlier binding of this holder.
            if(msg.getTextRes() != 0){
                holder.rightLayout.setVisibility(View.GONE);
                holder.rightImg.setVisibility(View.GONE);
                holder.rightLayout2.setVisibility(View.GONE);
                holder.rightLayout3.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.leftMsg.setText(msg.getTextRes());
            }
        } else if (msg.getType() == 1) {
            // A null image likewise leaves the row as it was, so a recycled holder can still show
            // an older picture.
            if(msg.getImage() != null){
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.rightImg.setVisibility(View.VISIBLE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.noLoad.setVisibility(View.GONE);
                holder.rightLayout2.setVisibility(View.GONE);
                holder.rightLayout3.setVisibility(View.GONE);
                // Loads asynchronously into rightImg, tied to the adapter's context rather than
                // the row.
                Glide.with(context).load(msg.getImage()).into(holder.rightImg);
            }
        } else if (msg.getType() == 2) {
            holder.noLoad.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.GONE);
            holder.rightImg.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout3.setVisibility(View.GONE);
            holder.rightLayout2.setVisibility(View.VISIBLE);

            // Each bar reads its stored score twice, once for the bar and once for the label, with
            // 0 when the key is absent; a stored 75 gives progress 75 and the label 75 followed by
            // the decoded suffix.
            holder.healthProgress.setProgress(IndexPicker.getInt(StringDecoder.decode(""), 0));
            holder.healthProgressText.setText(IndexPicker.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode(""));

            holder.careerProgress.setProgress(IndexPicker.getInt(StringDecoder.decode(""), 0));
            holder.careerProgressText.setText(IndexPicker.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode(""));

            holder.loveProgress.setProgress(IndexPicker.getInt(StringDecoder.decode(""), 0));
            holder.loveProgressText.setText(IndexPicker.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode(""));

            holder.wealthProgress.setProgress(IndexPicker.getInt(StringDecoder.decode(""), 0));
            holder.wealthProgressText.setText(IndexPicker.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode(""));

            holder.lifeProgress.setProgress(IndexPicker.getInt(StringDecoder.decode(""), 0));
            holder.lifeProgressText.setText(IndexPicker.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode(""));
        } else if(msg.getType() == 3){
            holder.rightLayout.setVisibility(View.GONE);
            holder.rightImg.setVisibility(View.GONE);
            holder.rightLayout2.setVisibility(View.GONE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout3.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The same layout is used for every viewType, because the variants are chosen by
        // visibility at bind time; attachToRoot is false because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.msg_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
