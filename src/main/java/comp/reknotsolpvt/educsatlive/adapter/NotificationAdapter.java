/*
 * Shows stored notifications in a RecyclerView with a category image, and reports a tap on a row's
 * card to a NotificationInterface listener. Binding a row first resets its image, then fills the
 * title, message and time when present, and then picks a drawable from the item's category id. A
 * click passes the row position and the item's category id to the listener. Drawables are loaded
 * through the application context from AppContext.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.database.NotificationDataSource;
import comp.reknotsolpvt.educsatlive.interfaces.NotificationInterface;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {


  private NotificationInterface listener = null;
  List<NotificationDataSource> notifications ;

  public NotificationAdapter(NotificationInterface listener, List<NotificationDataSource> notifications) {
    this.listener = listener;
    this.notifications = notifications;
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
        .inflate(R.layout.layout_notification_item, parent, false);
    return new VideoViewHolder(view);
  }

  public void populateHolder(VideoViewHolder holder, final int position) {
    // A reused row starts with the layout's image.
    holder.imgDesc.setImageDrawable(AppContext.getAppContext().getResources().getDrawable(R.drawable.mrlogo));
    if(notifications.get(position).getTitle() != null){
      holder.tvTitle.setText(notifications.get(position).getTitle());
    }

    if(notifications.get(position).getMessage() != null){
      // The message is parsed as HTML, so its tags show as styling rather than as literal text.
      holder.tvMessage.setText(Html.fromHtml(notifications.get(position).getMessage()));
    }

    if(notifications.get(position).getTimestamp() != null){
      holder.tvTime.setText(notifications.get(position).getTimestamp());
    }

    // Starts at 101, which leaves the logo set above in place. A category id of 0 counts as none
    // and keeps 101.
    int catId = 101;

    // Example: an item with id 0 keeps 101 and the logo. One with 501 takes 501 and gets
    // csatimgmocktest below.
    if(notifications.get(position).getCatId() != 0){
      catId = notifications.get(position).getCatId();
    }

    // Ids 201, 301, 401, 501 and 601 each set their own drawable. Any other id keeps the layout's
    // image.
    if(catId == 101){
      // default category keeps the layout's image
    }else if(catId == 201){
      holder.imgDesc.setImageDrawable(AppContext.getAppContext().getResources().getDrawable(R.drawable.castimgbatches));
    }else if(catId == 301){
      holder.imgDesc.setImageDrawable(AppContext.getAppContext().getResources().getDrawable(R.drawable.csatnotesimg));
    }else if(catId == 401){
      holder.imgDesc.setImageDrawable(AppContext.getAppContext().getResources().getDrawable(R.drawable.csatimgvideolecture));
    }else if(catId == 501){
      holder.imgDesc.setImageDrawable(AppContext.getAppContext().getResources().getDrawable(R.drawable.csatimgmocktest));
    }else if(catId == 601){
      holder.imgDesc.setImageDrawable(AppContext.getAppContext().getResources().getDrawable(R.drawable.csatbraintrain));
    }

    // A new listener each bind keeps the captured position in step with the reused row.
    holder.crd.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
     // Sends the item's own category id, so an item with id 0 reports 0 here, not the 101 used to
     // choose the image.
     listener.onNotificationAction(position,notifications.get(position).getCatId());
      }
    });

  }

  @Override public int getItemCount() {
    // Reads the list size on every call, so the count follows the list passed to the constructor.
    return notifications.size();
  }

  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign these fields.
     */
    @BindView(R.id.tv_title) AppCompatTextView tvTitle;
    @BindView(R.id.tv_message) AppCompatTextView tvMessage;
    @BindView(R.id.tv_time) AppCompatTextView tvTime;
    @BindView(R.id.crd) CardView crd;
    @BindView(R.id.img_desc) AppCompatImageView imgDesc;


    public VideoViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
