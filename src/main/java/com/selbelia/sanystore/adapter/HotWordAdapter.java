/*
 * Shows hot words, the text from each HotWordModel, as clickable items and passes the clicked word
 * to an optional listener.
 */
package com.selbelia.sanystore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.R;
import com.selbelia.sanystore.model.HotWordModel;

import java.util.ArrayList;

public class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.ViewHolder> {
    /**
     * The list object passed in is used directly; getItemCount reads its size, so it must not be
     * null.
     */
    private ArrayList<HotWordModel> hotWordList;

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView wordView;
        public ViewHolder(View view) {
            super(view);
            wordView = view.findViewById(R.id.recommend_item_title);
        }

        public TextView getWordView() {
            return wordView;
        }
    }
    private OnItemClickListener listener;
    /**
     * Replaces the list reference and rebinds every row, which also refreshes each row's stored
     * click position.
     */
    public void setDataList(ArrayList<HotWordModel> dataList) {
        this.hotWordList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public HotWordAdapter(ArrayList<HotWordModel> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public HotWordAdapter() {
        this.hotWordList = new ArrayList<>();
    }

    /**
     * Receives the word text rather than the model or its position.
     */
    public interface OnItemClickListener{
        void onItemClick(String text);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hot_word_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.getWordView().setText(hotWordList.get(position).getWords());
        // The position is fixed at bind time; it stays correct because data changes only go
        // through notifyDataSetChanged, which rebinds every row.
        viewHolder.getWordView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set.
                if(listener != null){
                    listener.onItemClick(hotWordList.get(position).getWords());
                }
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return this.hotWordList.size();
    }

}
