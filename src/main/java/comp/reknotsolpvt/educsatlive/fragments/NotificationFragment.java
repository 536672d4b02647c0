/*
 * Shows notifications stored on the device in a list and opens a screen chosen by the action code
 * the adapter reports for a tapped notification. Creating the view reads the notifications from a
 * new NotificationDataSource, with no network request and no progress dialog. It either fills the
 * RecyclerView or shows the no-data message. Each action code opens MainActivity,
 * VideoLectureActivity or QuestionActivity, with the fromNotes extra set differently for
 * QuestionActivity.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.MainActivity;
import comp.reknotsolpvt.educsatlive.QuestionActivity;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.VideoLectureActivity;
import comp.reknotsolpvt.educsatlive.adapter.NotificationAdapter;
import comp.reknotsolpvt.educsatlive.database.NotificationDataSource;
import comp.reknotsolpvt.educsatlive.interfaces.NotificationInterface;

import java.util.List;

public class NotificationFragment extends BaseFragment implements View.OnClickListener, NotificationInterface {
  @BindView(R.id.recylv_notification) RecyclerView recylvNotification;
  @BindView(R.id.tv_no_data) TextView tvNoData;
  boolean firstLoad = true;
  /**
   * Holds the list last read from the data source; the adapter receives this same list.
   */
  List<NotificationDataSource> notifications = null;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.layout_notification_fragment, container, false);
    // Must run before setUpRecycler and loadNotifications, which both use the bound views.
    ButterKnife.bind(this, view);
    setUpRecycler(view);
    loadData();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  private void setUpRecycler(View view) {
    recylvNotification.setLayoutManager(new LinearLayoutManager(getContext()));
    recylvNotification.setItemAnimator(new DefaultItemAnimator());
    recylvNotification.setNestedScrollingEnabled(false);
  }

  private void loadData() {
    loadNotifications();
  }

  private void showNotifications(List<NotificationDataSource> notifications) {
    NotificationAdapter notificationAdapter = new NotificationAdapter(NotificationFragment.this, notifications);
    recylvNotification.setAdapter(notificationAdapter);

    notificationAdapter.notifyDataSetChanged();
  }

  @Override public void onClick(View view) {
  }

  private void loadNotifications() {
    // Reads the list once, when the view is created; notifications that arrive later are not shown
    // until the view is rebuilt.
    notifications = new NotificationDataSource().getNotifications();
    // A null list and an empty list both show the no-data message and leave the RecyclerView
    // without an adapter.
    if (notifications != null && notifications.size() > 0) {
      showNotifications(notifications);
      tvNoData.setVisibility(View.GONE);
    } else {
      tvNoData.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onNotificationAction(int position, int action) {
    // Each code opens one screen; a code outside 101, 201, 301, 401, 501 and 601 does nothing.
    if (action == 101) {
      startActivity(new Intent(AppContext.getAppContext(), MainActivity.class));
    } else if (action == 201) {
      // Codes 201, 301, 501 and 601 all open QuestionActivity, and they differ only in the
      // fromNotes extra: batches, notes, mock or braintrain.
      startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra("fromNotes", "batches"));
    } else if (action == 301) {
      startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra("fromNotes", "notes"));
    } else if (action == 401) {
      startActivity(new Intent(AppContext.getAppContext(), VideoLectureActivity.class));
    } else if (action == 501) {
      startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra("fromNotes", "mock"));
    } else if (action == 601) {
      startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra("fromNotes", "braintrain"));
    }
  }
}
