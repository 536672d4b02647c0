/*
 * Lists tricky questions from QuestionAnswerModel as RecyclerView rows, each with a title, a start
 * date, an optional title image and a folded answer section. onCreateViewHolder inflates
 * layout_trickyquest_item, and bindQuestion fills a row. bindQuestion turns the stored answer
 * letter into that option's text and wires taps on the card and on the view-answer text to open or
 * fold the answer section.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.QuestionAnswerModel;

import java.util.List;

public class TrickyQuestAdapter extends RecyclerView.Adapter {

    List<QuestionAnswerModel> questions;
    private SubjectInterface listener;

    public TrickyQuestAdapter(SubjectInterface listener, List<QuestionAnswerModel> questions) {
        this.listener = listener;
        this.questions = questions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a VideoViewHolder.
        bindQuestion((VideoViewHolder) holder, position);
    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trickyquest_item,parent,false);
        return new VideoViewHolder(view);
    }

    public void bindQuestion(VideoViewHolder holder, final int position){

        // A reused row starts as the layout does: answer section hidden.
        holder.llTodisplay.setVisibility(View.GONE);
        if (questions.get(position).getTitle() != null) {
            holder.tvQuestDesc.setText(Html.fromHtml(questions.get(position).getTitle()));
        }
        if (questions.get(position).getStartDate() != null) {
            holder.tvDate.setText(Html.fromHtml(questions.get(position).getStartDate()));
        }

        if (questions.get(position).getQans() != null) {

            // qans holds the correct option's letter; "a" to "d", in either case, is replaced by
            // that option's text, so qans "B" with qb "42" shows "Answer: 42". Any other value is
            // shown as it is.
            String qans = questions.get(position).getQans();
            if (qans.equalsIgnoreCase("a")){
                qans = questions.get(position).getQa();
            }else if (qans.equalsIgnoreCase("b")){
                qans = questions.get(position).getQb();
            }else if (qans.equalsIgnoreCase("c")){
                qans = questions.get(position).getQc();
            }else if (qans.equalsIgnoreCase("d")){
                qans = questions.get(position).getQd();
            }

            // Concatenation turns the parsed Spanned back into plain text through toString, so
            // tags are stripped rather than styled.
            holder.tvAnswer.setText("Answer: "+Html.fromHtml(qans));
        }
        if (questions.get(position).getQdesc() != null) {
            holder.tvDeatil.setText("Description: "+Html.fromHtml(questions.get(position).getQdesc()));
        }
        // The inner class reads the holder parameter, which must stay effectively final to
        // compile. Because bindQuestion hides the section above, the first tap after a bind shows
        // it.
        holder.tvViewAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.llTodisplay.getVisibility() == View.GONE){
                    holder.llTodisplay.setVisibility(View.VISIBLE);
                }else {
                    holder.llTodisplay.setVisibility(View.GONE);
                }
            }
        });

        // A tap anywhere on the card toggles the same section, so the card and the view-answer
        // text share one shown or hidden state.
        holder.crd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.llTodisplay.getVisibility() == View.GONE) {
                    holder.llTodisplay.setVisibility(View.VISIBLE);
                } else {
                    holder.llTodisplay.setVisibility(View.GONE);
                }
            }
        });

        // A null or empty titleurl hides the image. Otherwise the image is shown and Picasso loads
        // baseUrl plus the path, with common_full_open_on_phone shown while loading and on error.
        if (!TextUtils.isEmpty(questions.get(position).getTitleurl())) {
            holder.imgvTitle.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl+questions.get(position).getTitleurl()).placeholder(R.drawable.common_full_open_on_phone)
                    .error(R.drawable.common_full_open_on_phone).into(holder.imgvTitle);
        } else {
            holder.imgvTitle.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Holds the nine row views that ButterKnife binds from itemView in the constructor.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_quest_desc)
        TextView tvQuestDesc;
        @BindView(R.id.tv_view_answer)
        TextView tvViewAnswer;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.img_desc)
        AppCompatImageView imgDesc;
        @BindView(R.id.tv_answer)
        TextView tvAnswer;
        @BindView(R.id.tv_deatil)
        TextView tvDeatil;
        @BindView(R.id.ll_todisplay)
        LinearLayout llTodisplay;
        @BindView(R.id.crd)
        CardView crd;
        @BindView(R.id.imgv_title)
        ImageView imgvTitle;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
