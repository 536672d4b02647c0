/*
 * Runs the video lecture list screen. onCreate inflates the layout, binds the toolbar through
 * ButterKnife and sets its custom title. It then makes the navigation icon act as back, loads a
 * banner ad and places a VideoFragment in the main frame to show the content. The binding must
 * happen before toolbar or txt_common_toolbar is touched, since both are null until then.
 */
package comp.reknotsolpvt.educsatlive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import comp.reknotsolpvt.educsatlive.fragments.VideoFragment;

public class VideoLectureActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_common_toolbar)
    TextView txt_common_toolbar;
    /**
     * Set by loadBannerAd rather than by ButterKnife, so it is null until that call.
     */
    AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_lecture);
        ButterKnife.bind(VideoLectureActivity.this);
        setSupportActionBar(toolbar);
        // Blanks the built-in title so that only the custom TextView names the screen.
        toolbar.setTitle("");
        txt_common_toolbar.setText("CSAT Video Lecture");
        setSupportActionBar(toolbar);
        // Safe to dereference only after setSupportActionBar has installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadBannerAd();
        showVideoFragment();
    }

    private void loadBannerAd() {
        adView = findViewById(R.id.adViewVideo);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showVideoFragment() {
        // replace leaves exactly one fragment in framelayout_main under the tag "videoFragment",
        // even after a recreation restored one. commitAllowingStateLoss does not throw after state
        // is saved, though the change may then be lost.
        if (getSupportFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            VideoFragment videoFragment = new VideoFragment();
            fragmentTransaction.replace(R.id.framelayout_main, videoFragment, "videoFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
