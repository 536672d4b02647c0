/*
 * Lists ChaptList chapters as RecyclerView rows, each showing the chapter name and an image, and
 * reports taps on the name to a SubjectInterface. onCreateViewHolder inflates layout_subject_item
 * into a VideoViewHolder, and onBindViewHolder fills it through bindChapter. The category string
 * is fixed at construction and decides the row image on every bind.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.ChaptList;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter{

    List<ChaptList> chapters;
    private SubjectInterface listener;
    private String category;

    public SubjectAdapter(SubjectInterface listener, List<ChaptList> chapters, String category) {
        this.listener = listener;
        this.chapters = chapters;
        this.category = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindChapter((VideoViewHolder) holder, position);
    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subject_item,parent,false);
        return new VideoViewHolder(view);
    }

    public void bindChapter(VideoViewHolder holder, final int position){

        if (chapters.get(position).getName() != null){
            holder.tvSubDesc.setText(chapters.get(position).getName());
        }

        // Each bind sets a new listener that replaces the old one; it sends the position this row
        // was bound with and an empty second argument.
        holder.tvSubDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSubjectSelected(position,"");
            }
        });
        // category must not be null, since equalsIgnoreCase is called on it. The match ignores
        // case, so "Notes" and "NOTES" both set csatnotesimg, and any other value leaves the image
        // untouched.
        if (category.equalsIgnoreCase("notes")){
            holder.imgDesc.setImageResource(R.drawable.csatnotesimg);
        }
    }


    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * Holds the row's title text and image, which the constructor binds from itemView with
     * ButterKnife.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_sub_desc)
        TextView tvSubDesc;

        @BindView(R.id.img_desc)
        AppCompatImageView imgDesc;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
