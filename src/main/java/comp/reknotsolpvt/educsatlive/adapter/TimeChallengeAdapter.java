/*
 * Shows timed challenge questions from QuestionAnswerModel as RecyclerView rows and sends row taps
 * to a SubjectInterface. onCreateViewHolder inflates layout_timechallenge_item, and
 * onBindViewHolder hands the cast holder to bindQuestion. bindQuestion fills the texts, then uses
 * the isdue and iscorrect fields to choose between the start image and the result text. Three
 * click targets call the same listener method, and only the second argument tells them apart.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.QuestionAnswerModel;

import java.util.List;

public class TimeChallengeAdapter extends RecyclerView.Adapter{

    List<QuestionAnswerModel> questions;
    private SubjectInterface listener;

    public TimeChallengeAdapter(SubjectInterface listener, List<QuestionAnswerModel> questions) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_timechallenge_item,parent,false);
        return new VideoViewHolder(view);
    }

    public void bindQuestion(VideoViewHolder holder, final int position){

        // A reused row starts as the layout does: start shown, result hidden.
        holder.imgvStart.setVisibility(View.VISIBLE);
        holder.tvResult.setVisibility(View.GONE);
        // Title, time, rank and end date are each parsed with Html.fromHtml, and a null field
        // skips its setText.
        if (questions.get(position).getTitle() != null){
            holder.tvQuestDesc.setText(Html.fromHtml(questions.get(position).getTitle()));
        }
        if (questions.get(position).getBtdur() != null){
            // Adding the parsed Spanned to a String calls its toString, so styling is dropped and
            // only the plain text follows "Your Time: ".
            holder.tvYourTime.setText("Your Time: "+Html.fromHtml(questions.get(position).getBtdur()));
        }
        if (questions.get(position).getUserRank() != null){
            holder.tvYourRank.setText("Your rank: "+Html.fromHtml(questions.get(position).getUserRank()));
        }
        if (questions.get(position).getEndDate() != null){
            holder.tvEndDate.setText("Challenge End Date: "+Html.fromHtml(questions.get(position).getEndDate()));
        }

        // View-answer and start both send an empty tag, so the listener cannot tell them apart;
        // top-rank sends "showRankers".
        holder.tvViewAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured at bind time, so a click reports the
                // index this row had when it was bound.
                listener.onSubjectSelected(position,"");
            }
        });

        holder.imgvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubjectSelected(position,"");
            }
        });

        holder.tvTopRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubjectSelected(position,"showRankers");
            }
        });

        // A null isdue leaves the start image shown and the result hidden, as set at the top.
        // isdue is trimmed and compared ignoring case, so " 1 " counts as due.
        if (questions.get(position).getIsdue() != null) {
            if (questions.get(position).getIsdue().trim().equalsIgnoreCase("1")) {
                holder.tvResult.setVisibility(View.VISIBLE);
                holder.imgvStart.setVisibility(View.GONE);
                // A null iscorrect counts as "". A value of "1" shows rank and result date, "" shows
                // not appeared, "0" shows failed, and anything else shows not appeared. A "1"
                // without a rank shows NA.
                String iscorrect = questions.get(position).getIscorrect() == null ? "" : questions.get(position).getIscorrect().trim();
                if (iscorrect.equalsIgnoreCase("1")){
                    holder.tvYourRank.setText("Your rank: " + (questions.get(position).getUserRank() == null ? "NA" : Html.fromHtml(questions.get(position).getUserRank())));
                    holder.tvResult.setText("Your Result date " + questions.get(position).getEndDate());
                }else if (iscorrect.equalsIgnoreCase("")){
                    holder.tvYourRank.setText("Your rank: NA");
                    holder.tvResult.setText("Not Appeared");
                }else if (iscorrect.equalsIgnoreCase("0")){
                    holder.tvYourRank.setText("Your rank: Failed");
                    holder.tvResult.setText("Your Result Failed");
                }else {
                    holder.tvYourRank.setText("Your rank: NA");
                    // For isdue "1" and iscorrect "2", the row shows "Your rank: NA" and the
                    // result on two lines, "Your Result" and then "Not Appeared".
                    holder.tvResult.setText("Your Result \nNot Appeared");
                }

            }else if (!TextUtils.isEmpty(questions.get(position).getIscorrect())){
                holder.tvResult.setVisibility(View.VISIBLE);
                holder.imgvStart.setVisibility(View.GONE);
                holder.tvResult.setText("Your Result date "+questions.get(position).getEndDate());
            }
        }
    }


    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Holds the eight row views that ButterKnife binds from itemView in the constructor;
     * bindQuestion sets every one of them.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_quest_desc)
        TextView tvQuestDesc;
        @BindView(R.id.imgv_start)
        ImageView imgvStart;
        @BindView(R.id.tv_your_time)
        TextView tvYourTime;
        @BindView(R.id.tv_your_rank)
        TextView tvYourRank;
        @BindView(R.id.tv_top_rank)
        TextView tvTopRank;
        @BindView(R.id.tv_view_answer)
        TextView tvViewAnswer;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_result)
        TextView tvResult;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
