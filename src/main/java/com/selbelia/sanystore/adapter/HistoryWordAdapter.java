package com.selbelia.sanystore.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.R;

import java.util.ArrayList;

public class HistoryWordAdapter extends RecyclerView.Adapter<HistoryWordAdapter.ViewHolder> {
    private ArrayList<String> historyWordList;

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
    public void setDataList(ArrayList<String> dataList) {
        this.historyWordList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public HistoryWordAdapter(ArrayList<String> historyWordList) {
        this.historyWordList = historyWordList;
    }

    public HistoryWordAdapter() {
        this.historyWordList = new ArrayList<>();
    }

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
        viewHolder.getWordView().setText(historyWordList.get(position));
        viewHolder.getWordView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(historyWordList.get(position));
                }
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return this.historyWordList.size();
    }

}
