/*
 * Shows a list of VersionModel entries in a RecyclerView, one history_version_item row per entry.
 * The list is held by reference: callers either pass it to the constructor or replace it through
 * setDataList, which also tells RecyclerView to rebind every row. onCreateViewHolder inflates a
 * row, and its ViewHolder looks up the six child views once. onBindViewHolder then copies five
 * text fields from the model and picks a platform icon from the platform type string. getItemCount
 * reads the current list's size, so the list must not be null.
 */
package com.selbelia.sanystore.avtivity.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.sanystore.R;
import com.selbelia.sanystore.model.VersionModel;

import java.util.ArrayList;

public class HistoryVersionAdapter extends RecyclerView.Adapter<HistoryVersionAdapter.ViewHolder> {
  /**
   * Stored as given, not copied, so edits the caller makes to the list are shown only after a
   * notify call such as the one in setDataList.
   */
  private ArrayList<VersionModel> versionList;
  private OnItemClickListener listener;

  public HistoryVersionAdapter(ArrayList<VersionModel> versionList) {
    this.versionList = versionList;
  }

  /**
   * Starts with an empty list so getItemCount returns 0 until data is set.
   */
  public HistoryVersionAdapter() {
    this.versionList = new ArrayList<>();
  }

  /**
   * Replaces the whole list and redraws all rows; notifyDataSetChanged carries no positions, so
   * RecyclerView cannot animate single changes.
   */
  public void setDataList(ArrayList<VersionModel> versionList) {
    this.versionList = versionList;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
    // the row gets layout params from it.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_version_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // position runs from 0 to getItemCount() - 1 of the current list.
    VersionModel versionModel = versionList.get(position);
    // Every text is set on each bind, so a recycled row never keeps text from its previous item.
    holder.platformName.setText(versionModel.getPlatform());
    holder.versionName.setText(versionModel.getVersionName());
    // The same platform type value drives the icon switch below, and a switch on a null String
    // throws NullPointerException, so the model must supply a non-null value.
    holder.platformType.setText(versionModel.getPlatformType());
    holder.versionPublishTime.setText(versionModel.getPublishTime());
    holder.versionDetail.setText(versionModel.getDetail());

    // Matching is exact and case-sensitive. Only these four lowercase values set an icon; any
    // other clears the one a recycled row showed.
    switch (versionModel.getPlatformType()) {
      case "windows":
        holder.platformTypeIcon.setImageResource(R.drawable.icon_platform_windows);
        break;
      case "mac":
        holder.platformTypeIcon.setImageResource(R.drawable.icon_platform_mac);
        break;
      case "android":
        holder.platformTypeIcon.setImageResource(R.drawable.icon_platform_android);
        break;
      case "ios":
        holder.platformTypeIcon.setImageResource(R.drawable.icon_platform_apple);
        break;
      default:
        holder.platformTypeIcon.setImageDrawable(null);
        break;
    }
  }

  @Override
  public int getItemCount() {
    return versionList.size();
  }

  /**
   * Caches the row's child views so binding does not repeat findViewById for each item.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    private final TextView versionName;
    private final TextView platformName;
    private final TextView platformType;
    private final ImageView platformTypeIcon;
    private final TextView versionPublishTime;
    private final TextView versionDetail;

    public ViewHolder(View view) {
      super(view);
      versionName = view.findViewById(R.id.version_name);
      platformName = view.findViewById(R.id.platform_name);
      platformType = view.findViewById(R.id.platform_type);
      platformTypeIcon = view.findViewById(R.id.platform_type_icon);
      versionPublishTime = view.findViewById(R.id.version_publish_time);
      versionDetail = view.findViewById(R.id.version_detail);
    }
  }

  /**
   * Callback type accepted by setOnItemClickListener, receiving a string for the clicked item.
   */
  public interface OnItemClickListener {
    void onItemClick(String itemData);
  }
}
