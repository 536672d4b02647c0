/*
 * Lists mock tests in a RecyclerView, one row per entry, and reports a tap on a row's title to a
 * SubjectInterface listener with the row's position. onCreateViewHolder inflates the mock row.
 * onBindViewHolder then sets the row's title and click listener.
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
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.TestList;

import java.util.List;

public class MockTestAdapter extends RecyclerView.Adapter {


  private SubjectInterface listener = null;
  List<TestList> tests ;

  public MockTestAdapter(SubjectInterface listener, List<TestList> tests) {
    this.listener = listener;
    this.tests = tests;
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
        .inflate(R.layout.layout_mock_item, parent, false);
    return new VideoViewHolder(view);
  }

  public void populateHolder(VideoViewHolder holder, final int position) {
    if(tests.get(position).getTitle() != null){
      holder.tvSubDesc.setText(tests.get(position).getTitle());
    }
    // The title text itself is the tap target. The second argument passed is always empty.
    holder.tvSubDesc.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
       listener.onSubjectSelected(position,"");
      }
    });

  }

  @Override public int getItemCount() {
    return tests.size();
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
