/*
 * Shows a list of RankList entries as RecyclerView rows, each with an upper-cased name and a score
 * or duration line. RecyclerView calls onCreateViewHolder, which inflates layout_rank_item through
 * inflateViewHolder, and then onBindViewHolder, which casts the holder and fills it through
 * bindRankItem. The list is kept by reference, so getItemCount reports its current size.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.model.RankList;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {

    List<RankList> rankList;
    String title="";

    public RankAdapter(List<RankList> rankList,String title) {
        this.rankList = rankList;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a VideoViewHolder.
        bindRankItem((VideoViewHolder) holder,position);
    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rank_item,parent,false);
        return new VideoViewHolder(view);
    }

    public void bindRankItem(VideoViewHolder holder, int position){

        if (rankList.get(position).getName() != null){
            // toUpperCase uses the default locale, so "alpha" shows as "ALPHA"; a null name skips
            // setText.
            holder.tvSubDesc.setText(rankList.get(position).getName().toUpperCase());
        }
        if (!TextUtils.isEmpty(rankList.get(position).getScore())){
            holder.tvSubScore.setText("Score: "+rankList.get(position).getScore());
        }
        // Both lines write tvSubScore, so when score and duration are both non-empty only the
        // duration shows: score "40" with dur "12:30" ends as "Dur: 12:30".
        if (!TextUtils.isEmpty(rankList.get(position).getDur())){
            holder.tvSubScore.setText("Dur: "+rankList.get(position).getDur());
        }

    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    /**
     * Holds the row's two text views, which ButterKnife.bind fills from itemView when the holder
     * is built.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.tv_sub_desc)
        TextView tvSubDesc;
        @BindView(R.id.tv_sub_score)
        TextView tvSubScore;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
