/*
 * Shows batches in a RecyclerView, one row per list entry, and reports a tap on a row's call image
 * to a SubjectInterface listener. RecyclerView calls onCreateViewHolder to inflate a row and bind
 * its views through the holder, then onBindViewHolder to fill that row for a position. Both only
 * forward to the public helpers below. The list is stored as given, and getItemCount reads its
 * size on every call.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.BatchesList;

import java.util.List;

public class BatchesAdapter extends RecyclerView.Adapter {


  private SubjectInterface listener = null;
  List<BatchesList> batches ;

  public BatchesAdapter(SubjectInterface listener, List<BatchesList> batches) {
    this.listener = listener;
    this.batches = batches;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because inflateViewHolder only ever returns a VideoViewHolder.
    populateHolder((VideoViewHolder) holder, position);
  }

  public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_batches_item, parent, false);
    return new VideoViewHolder(view);
  }

  /**
   * Reads batches.get(position) once per field, so position must lie within the list.
   */
  public void populateHolder(VideoViewHolder holder, final int position) {
    // A reused row starts as the layout does, so a null title or start date shows none.
    holder.tvBatchName.setText("");
    holder.tvBatchStart.setText("");
    if(batches.get(position).getTitle() != null){
      holder.tvBatchName.setText(batches.get(position).getTitle());
    }
    if(batches.get(position).getStartdate() != null){
      holder.tvBatchStart.setText("Start Date : "+ batches.get(position).getStartdate());
    }
    // Builds the time text from the trimmed start time and days. Example: from " 10 AM" and days
    // "Mon-Fri " give "Time : 10 AM - Mon-Fri". A null from with days "Mon" gives "Time :  - Mon",
    // and both null give "Time : ".
    String from = "";
    if(batches.get(position).getFrom() != null){
      from = batches.get(position).getFrom().trim();
    }

    String time = from;
    if(batches.get(position).getDays() != null){
      time = time+ " - "+batches.get(position).getDays().trim();
    }

    holder.tvBatchTime.setText("Time : "+ time);
    if(batches.get(position).getTitle() != null){
      holder.tvBatchName.setText(batches.get(position).getTitle());
    }

    // A new listener replaces the old one on each bind, so a reused row reports the position it
    // was last bound to. The second argument is always empty here.
    holder.imgCall.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onSubjectSelected(position,"");
      }
    });

  }

  @Override public int getItemCount() {
    return batches.size();
  }

  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    @BindView(R.id.tv_batch_name) AppCompatTextView tvBatchName;
    @BindView(R.id.tv_batch_start) AppCompatTextView tvBatchStart;
    @BindView(R.id.tv_batch_time) AppCompatTextView tvBatchTime;
    @BindView(R.id.img_call) AppCompatImageView imgCall;


    public VideoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
