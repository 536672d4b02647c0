/*
 * Shows VideoList entries as RecyclerView rows with an upper-cased title and a thumbnail loaded by
 * Picasso, and reports preview taps to a VideoShowInterface. onCreateViewHolder inflates
 * layout_video_item, and onBindViewHolder passes the cast holder to bindVideo. bindVideo sets the
 * text, then the click listener, then the image load, in that order.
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

import com.squareup.picasso.Picasso;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.interfaces.VideoShowInterface;
import comp.reknotsolpvt.educsatlive.model.VideoList;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    List<VideoList> videos;
    private VideoShowInterface listener;

    public VideoAdapter(VideoShowInterface listener, List<VideoList> videos) {
        this.listener = listener;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder) holder,position);
    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item,parent,false);
        return new VideoViewHolder(view);
    }

    public void bindVideo(VideoViewHolder holder, final int position){

        // Rows are recycled, so this reset stops a row from keeping an earlier video's title.
        holder.tvVideoDesc.setText("");
        if (videos.get(position).getTitle() != null){
            // The title is upper-cased, so "intro" shows as "INTRO". A null title leaves the text
            // empty.
            holder.tvVideoDesc.setText(videos.get(position).getTitle().toUpperCase());
        }

        // The listener gets the position captured when the row was bound; onVideoShown receives
        // that index into videos.
        holder.imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoShown(position);
            }
        });
        // The thumbnail URL is a fixed host prefix followed by getTnurl. mrlogo shows while
        // loading and on failure, and a new into() on a recycled view replaces that view's earlier
        // request.
        Picasso.get().load("http://media.example/"+videos.get(position).getTnurl()).placeholder(R.drawable.mrlogo)
                .error(R.drawable.mrlogo).into(holder.imgPreview);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_preview)
        AppCompatImageView imgPreview;
        @BindView(R.id.img_desc)
        AppCompatImageView imgDesc;
        @BindView(R.id.tv_video_desc)
        TextView tvVideoDesc;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
