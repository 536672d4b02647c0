/*
 * Lists the notes of one chapter, fetched from the server using the chapId taken from the
 * fragment's arguments, and opens a selected note's url in WebViewActivity. Creating the view
 * binds the layout, sets up the RecyclerView and posts a JSON request while a progress dialog is
 * showing. The response listener closes the dialog, turns the data field into notesList and hands
 * it to a new NotesAdapter, or shows the no-notes message. onNoteSelected indexes notesList with
 * the adapter's position, so it works only after a successful response has filled that list.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.WebViewActivity;
import comp.reknotsolpvt.educsatlive.adapter.NotesAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.NotesInterface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.NotesList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.List;

import org.json.JSONObject;

public class NotesListFragment extends BaseFragment implements NotesInterface {
  @BindView(R.id.recylv_subject) RecyclerView recylvSubject;
  @BindView(R.id.tv_no_notes) TextView tvNoNotes;
  ProgressDialog progressDialog;
  /**
   * Stays true until the first showProgress call, which always creates the dialog.
   */
  boolean firstLoad = true;
  /**
   * Filled by the response listener; adapter positions index into it.
   */
  List<NotesList> notesList = null;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_noteslist_fragment, container, false);
    // Fills recylvSubject and tvNoNotes, which setUpRecycler and the response listener use
    // afterwards.
    ButterKnife.bind(this, view);
    setUpRecycler(view);
    loadData();
    return view;
  }

  private void setUpRecycler(View view) {
    recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
    recylvSubject.setItemAnimator(new DefaultItemAnimator());
    recylvSubject.setNestedScrollingEnabled(false);
  }

  private void loadData() {
    fetchNotes();
  }

  protected void fetchNotes() {
    showProgress();
    try {
      String url = UrlConstant.authUrl;
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("method", "listofnotes");
      // The fragment must be created with a chapId argument. Its string form is trimmed before it
      // is sent, so " 12 " goes out as "12".
      jsonObject.put("chapId", this.getArguments().get("chapId").toString().trim());

      // The body is {"method":"listofnotes","chapId":...}, and the listener treats the delivered
      // response as a String.
      CustomVolleyPostRequestWithApplicationJson postRequestWithApplicationJson = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, jsonObject.toString(), new Response.Listener() {
        @Override public void onResponse(Object response) {
          parseResponse((String) response);
        }

        public void parseResponse(String result) {
          // Closes the dialog before parsing, so it closes even when parsing fails.
          hideProgress();
          try {
            JSONObject responseObject = new JSONObject(result);
            String success = responseObject.getString("success");
            // Matching is case-insensitive, so "true" and "TRUE" both count as success. Any other
            // value shows the no-notes message.
            if (success.equalsIgnoreCase("true")) {
              // Hidden before deserializing and shown again if the result is null or parsing
              // throws.
              tvNoNotes.setVisibility(View.GONE);
              String data = responseObject.getString("data");
              notesList = DeserializeUtils.deserializeNotesListResponse(data);
              if (notesList != null) {
                showNotes(notesList);
              } else {
                tvNoNotes.setVisibility(View.VISIBLE);
              }
            } else {
              tvNoNotes.setVisibility(View.VISIBLE);
            }

          } catch (Exception e) {
            tvNoNotes.setVisibility(View.VISIBLE);
          }
        }
      }, new Response.ErrorListener() {
        @Override public void onErrorResponse(VolleyError error) {
          // A network error closes the dialog and shows a toast, leaving the list and the message
          // as they were.
          hideProgress();
          Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
        }
      });
      // Caching is turned off and a 30000 ms initial timeout is used with Volley's default retry
      // count and backoff.
      postRequestWithApplicationJson.setShouldCache(false);
      postRequestWithApplicationJson.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      postRequestWithApplicationJson.addToRequestQueue(postRequestWithApplicationJson, url);

    } catch (Exception e) {
    }
  }

  private void showNotes(List<NotesList> notesList) {
    // Passes this fragment, which implements NotesInterface, and builds a new adapter for each
    // result.
    NotesAdapter notesAdapter = new NotesAdapter(NotesListFragment.this, notesList);
    recylvSubject.setAdapter(notesAdapter);

    notesAdapter.notifyDataSetChanged();
  }

  /**
   * After the first call, a new dialog is created only when the previous one is no longer showing.
   */
  public void showProgress() {
    if (firstLoad) {
      progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
      firstLoad = false;
    } else if (progressDialog == null || !progressDialog.isShowing()) {
      if (!progressDialog.isShowing()) {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
      }
    }
  }

  public void hideProgress() {
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  @Override
  public void onDestroyView() {
    // A dialog still showing would outlive this screen.
    hideProgress();
    super.onDestroyView();
  }

  @Override public void onNoteSelected(int position) {
    // Opens the tapped note's url in WebViewActivity, using position as an index into notesList.
    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", notesList.get(position).getUrl()));
  }
}
