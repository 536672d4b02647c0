/*
 * Shows past test attempts in a RecyclerView and sends two kinds of tap to a MockHistoryInteface
 * listener. Each bound row gets the attempt's title and score. Two text views act as buttons that
 * pass the row position along with an action code. The row count is the size of the list from the
 * constructor.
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
import comp.reknotsolpvt.educsatlive.interfaces.MockHistoryInteface;
import comp.reknotsolpvt.educsatlive.model.TestHistoryList;

import java.util.List;

public class MockHistoryAdapter extends RecyclerView.Adapter {


  private MockHistoryInteface listener = null;
  List<TestHistoryList> tests ;

  public MockHistoryAdapter(MockHistoryInteface listener, List<TestHistoryList> tests) {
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
        .inflate(R.layout.layout_mock_history_item, parent, false);
    return new VideoViewHolder(view);
  }

  public void populateHolder(VideoViewHolder holder, final int position) {
    if(tests.get(position).getTitle() != null){
      holder.tvSubDesc.setText(tests.get(position).getTitle());
    }
    // Example: a score of 45 shows as "Your score: 45". A null score leaves the row without one,
    // as the layout starts.
    holder.tvRank.setText("");
    if(tests.get(position).getScore() != null){
      holder.tvRank.setText("Your score: "+ tests.get(position).getScore());
    }
    // Action code 0 comes from the view-answer text and 1 from the top-rank text. The two taps
    // differ only in that code, and both carry the position captured at this bind.
    holder.tvViewAnswer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
       listener.onHistoryChanged(position,0);
      }
    });

    holder.tvTopRank.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onHistoryChanged(position,1);
      }
    });

  }

  @Override public int getItemCount() {
    return tests.size();
  }

  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign these fields.
     */
    @BindView(R.id.tv_sub_desc) TextView tvSubDesc;
    @BindView(R.id.tv_rank) TextView tvRank;
    @BindView(R.id.tv_top_rank) TextView tvTopRank;
    @BindView(R.id.tv_view_answer) TextView tvViewAnswer;


    public VideoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
