/*
 * Lists formulas in a RecyclerView and reports a tap on a row's card to a SubjectInterface
 * listener with the row's position. onCreateViewHolder inflates the formula row and binds its
 * views. onBindViewHolder then sets the title text for the given position and attaches the click
 * listener. The row count is the size of the list given to the constructor.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.FormulaList;

import java.util.List;

public class FormulaAdapter extends RecyclerView.Adapter {


  private SubjectInterface listener = null;
  List<FormulaList> formulas ;
  private String subjectName;

  public FormulaAdapter(SubjectInterface listener, List<FormulaList> formulas, String subjectname) {
    this.listener = listener;
    this.formulas = formulas;
    this.subjectName = subjectname;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because inflateViewHolder only makes VideoViewHolder rows.
    populateHolder((VideoViewHolder) holder, position);
  }

  public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_formula_item, parent, false);
    return new VideoViewHolder(view);
  }

  public void populateHolder(VideoViewHolder holder, final int position) {
    if(formulas.get(position).getTitle() != null){
      holder.tvSubDesc.setText(formulas.get(position).getTitle());
    }

    // The whole card is the tap target, and the position is the one captured at this bind. The
    // second argument passed is always empty.
    holder.crd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        listener.onSubjectSelected(position,"");
      }
    });
  }

  @Override public int getItemCount() {
    return formulas.size();
  }

  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign these fields.
     */
    @BindView(R.id.tv_sub_desc) TextView tvSubDesc;
    @BindView(R.id.img_desc) AppCompatImageView imgDesc;
    @BindView(R.id.crd) CardView crd;


    public VideoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
