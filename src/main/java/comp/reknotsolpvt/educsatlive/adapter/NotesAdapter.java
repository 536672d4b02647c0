/*
 * Lists notes in a RecyclerView and tells a NotesInterface listener which position was tapped.
 * Each row is inflated from the notes layout and filled with the note's title. The title view
 * carries the click listener.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.interfaces.NotesInterface;
import comp.reknotsolpvt.educsatlive.model.NotesList;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter {


  private NotesInterface listener = null;
  List<NotesList> notes ;

  public NotesAdapter(NotesInterface listener, List<NotesList> notes) {
    this.listener = listener;
    this.notes = notes;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because inflateViewHolder only returns VideoViewHolder.
    populateHolder((VideoViewHolder) holder, position);
  }

  public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_notes_item, parent, false);
    return new VideoViewHolder(view);
  }

  public void populateHolder(VideoViewHolder holder, final int position) {
    if(notes.get(position).getTitle() != null){
      holder.tvSubDesc.setText(notes.get(position).getTitle());
    }

    holder.tvSubDesc.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Passes only the bound position, which indexes the list given to the constructor.
        listener.onNoteSelected(position);
      }
    });
  }

  @Override public int getItemCount() {
    return notes.size();
  }

  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign it.
     */
    @BindView(R.id.tv_sub_desc) TextView tvSubDesc;


    public VideoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
