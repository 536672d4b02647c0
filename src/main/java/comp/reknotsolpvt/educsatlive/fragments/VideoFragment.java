/*
 * Loads a list of videos from the server into a vertical RecyclerView and opens a player when one
 * is chosen. onCreateView binds the views, sets up the list and calls fetchVideos, which posts a
 * JSON body with a method name and chapId to UrlConstant.authUrl through Volley. A successful
 * reply is parsed into the videos field and shown with a VideoAdapter; a failed, unparsable or
 * non-success reply shows the no-video view instead. onVideoShown indexes the same videos list to
 * pass the chosen URL to VideoPlayerActivity. The progress dialog follows the same firstLoad, show
 * and hide rules as in TrickyQuestionFragment.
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
import comp.reknotsolpvt.educsatlive.VideoPlayerActivity;
import comp.reknotsolpvt.educsatlive.adapter.VideoAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.VideoShowInterface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.VideoList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.List;

import org.json.JSONObject;

public class VideoFragment extends BaseFragment implements VideoShowInterface {

    @BindView(R.id.recylv_video)
    RecyclerView recylvVideo;
    @BindView(R.id.tv_no_video)
    TextView tvNoVideo;

    /**
     * True only until the first showProgress call, which then opens a dialog without checking
     * progressDialog.
     */
    boolean firstLoad = true;
    /**
     * Stays null until a reply deserializes; onVideoShown reads positions from this list, which is
     * the same list passed to the adapter.
     */
    List<VideoList> videos = null;
    /**
     * Null before the first showProgress; hideProgress dismisses it but keeps the reference.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before setupRecycler reads them, and a new request goes out each time
        // the view is created.
        View view = inflater.inflate(R.layout.layout_video_fragment, container, false);
        ButterKnife.bind(this, view);
        setupRecycler(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupRecycler(View view) {
        recylvVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        recylvVideo.setItemAnimator(new DefaultItemAnimator());
        recylvVideo.setNestedScrollingEnabled(false);
    }

    private void initData() {
        fetchVideos();
    }

    /**
     * Each call installs a new adapter that gets this fragment as its VideoShowInterface and the
     * current list.
     */
    private void showVideos(List<VideoList> videos) {
        VideoAdapter adapter = new VideoAdapter(this, videos);
        recylvVideo.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onVideoShown(int position) {
        if(getActivity()!=null) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("videoUrl", videos.get(position).getUrl());
            startActivity(intent);
        }
    }

    /**
     * Shows the dialog, builds the body with "method" set to "listofvideo" and "chapId" set to the
     * string "9999", and queues a POST whose listeners run when Volley replies.
     */
    protected void fetchVideos() {
        showProgress();
        try {
            String url = UrlConstant.authUrl;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "listofvideo");
            jsonObject.put("chapId", "9999");


            CustomVolleyPostRequestWithApplicationJson jsonRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, jsonObject.toString(), new Response.Listener() {

                                                                                                                      @Override
                                                                                                                      public void onResponse(Object response) {
                                                                                                                          parseResponse((String) response);
                                                                                                                      }

                                                                                                                      public void parseResponse(String result) {
                                                                                                                          // Dismissing first closes the dialog on every reply,
                                                                                                                          // whether or not it parses.
                                                                                                                          hideProgress();
                                                                                                                          try {
                                                                                                                              JSONObject response = new JSONObject(result);
                                                                                                                              // Only a "success" value equal to "true", ignoring
                                                                                                                              // case, leads to the video list; any other value
                                                                                                                              // shows the no-video view, and a missing key throws
                                                                                                                              // into the catch.
                                                                                                                              if (response.getString("success").equalsIgnoreCase("true")) {
                                                                                                                                  videos = DeserializeUtils.deserializeVideoListResponse(response.getString("data"));
                                                                                                                                  // A non-null empty list still hides the no-video
                                                                                                                                  // view and shows an empty list.
                                                                                                                                  if (videos != null) {
                                                                                                                                      showVideos(videos);
                                                                                                                                      tvNoVideo.setVisibility(View.GONE);
                                                                                                                                  } else {
                                                                                                                                      tvNoVideo.setVisibility(View.VISIBLE);
                                                                                                                                  }
                                                                                                                              } else {
                                                                                                                                  tvNoVideo.setVisibility(View.VISIBLE);
                                                                                                                              }
                                                                                                                          } catch (Exception e) {
                                                                                                                                  // Malformed JSON or a missing "data" key ends here,
                                                                                                                                  // leaving videos as it was before the reply.
                                                                                                                                  tvNoVideo.setVisibility(View.VISIBLE);
                                                                                                                          }
                                                                                                                      }
                                                                                                                  }, new Response.ErrorListener() {

                                                                                                                      @Override
                                                                                                                      public void onErrorResponse(VolleyError error) {
                                                                                                                          hideProgress();
                                                                                                                          // Unlike TrickyQuestionFragment, a network error
                                                                                                                          // also shows the no-video view beside the toast.
                                                                                                                          tvNoVideo.setVisibility(View.VISIBLE);
                                                                                                                          Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                                                                                                                      }
                                                                                                                  }
            );
            // Caching is off, so each fetch goes to the network.
            jsonRequest.setShouldCache(false);
            // 30000 ms per attempt; with Volley's defaults the retry timeout grows by timeout
            // times the backoff multiplier, giving 60000 ms for one retry at multiplier 1.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonRequest.addToRequestQueue(jsonRequest, url);

        } catch (Exception e) {
        }
    }

    /**
     * The first call opens a dialog; later calls open a new one only when the current one is not
     * showing, so repeated fetches never stack dialogs.
     */
    public void showProgress() {
        if (firstLoad) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
            firstLoad = false;
        } else if (progressDialog != null && progressDialog.isShowing()) {

        } else if (!progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
        }

    }

    public void hideProgress() {
        // The null check covers a view destroyed before any dialog was made.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would outlive this screen.
        hideProgress();
        super.onDestroyView();
    }
}
