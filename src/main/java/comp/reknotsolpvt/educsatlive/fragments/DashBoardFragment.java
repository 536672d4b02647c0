/*
 * Shows a dashboard with a four-page image slider that advances on a timer, a row of dot
 * indicators, and tiles that each open another activity. onCreateView binds the views through
 * ButterKnife, then setupViewPager installs the adapter and the page listener, creates the Handler
 * and adds the dots, and setClickListeners wires every tile to onClick. onResume posts
 * slideRunnable and onPause removes it, so slides only advance while the fragment is resumed. The
 * Handler exists before onResume because it is created during onCreateView. slideRunnable and
 * updateIndicators share currentSlide and the four dot views in layoutCircles.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import comp.reknotsolpvt.educsatlive.QuestionActivity;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.SendQueryActivity;
import comp.reknotsolpvt.educsatlive.VideoLectureActivity;

public class DashBoardFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These are written by the pager listener: the last selected page and the last scroll state.
     * The timer reads currentSlide, not currentPage, so a manual swipe does not change which page
     * the timer shows next.
     */
    private int currentPage, scrollState;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created in setupViewPager on the main thread; onResume, onPause and slideRunnable all use it
     * to schedule or cancel slides.
     */
    private Handler handler;
    @BindView(R.id.layout_circles)
    LinearLayout layoutCircles;
    @BindView(R.id.ll_video_lecture)
    LinearLayout llVideoLecture;
    @BindView(R.id.ll_questionbank)
    LinearLayout llQuestionbank;
    @BindView(R.id.ll_sendquery)
    LinearLayout llSendquery;
    @BindView(R.id.ll_notes)
    LinearLayout llNotes;
    @BindView(R.id.ll_batch)
    LinearLayout llBatch;
    @BindView(R.id.ll_about_academy)
    LinearLayout llAboutAcademy;
    @BindView(R.id.ll_mock)
    LinearLayout llMock;
    @BindView(R.id.ll_braintrain)
    LinearLayout llBraintrain;
    @BindView(R.id.ll_publication)
    LinearLayout ll_publication;
    /**
     * Delay in milliseconds, used both for the first post in onResume and for each repost in
     * slideRunnable.
     */
    private int slideInterval = 2000;
    /**
     * Index of the page the timer last showed; it starts at 0 and cycles 0, 1, 2, 3, 0 and so on.
     */
    private int currentSlide = 0;
    // Advances the slider every slideInterval ms, wrapping back to the first page after the fourth
    Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, with currentSlide at 3 the next run shows page 0, and with 1 it shows
            // page 2. The bound 3 must match the four entries in layoutIds and the four dots.
            if (3 == currentSlide) {
                currentSlide = 0;
            } else {
                currentSlide++;
            }
            viewPager.setCurrentItem(currentSlide);
            updateIndicators(currentSlide);
            // Reposting itself keeps the loop going until onPause removes the pending callback.
            handler.postDelayed(this, slideInterval);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_dashborad, container, false);
        // Binding must come first, because initViews and setClickListeners read the @BindView
        // fields, which stay null until bind has run.
        ButterKnife.bind(this, v);
        initViews(v);
        setClickListeners();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first slide change comes one interval after resume, and each run then schedules the
        // next.
        handler.postDelayed(slideRunnable, slideInterval);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending runnable stops the loop while the fragment is paused; without it
        // the runnable would keep reposting itself.
        handler.removeCallbacks(slideRunnable);
    }

    private void initViews(View v) {
        setupViewPager(v);
    }

    private void setClickListeners() {
        llVideoLecture.setOnClickListener(this);
        llQuestionbank.setOnClickListener(this);
        llSendquery.setOnClickListener(this);
        llNotes.setOnClickListener(this);
        llBatch.setOnClickListener(this);
        llAboutAcademy.setOnClickListener(this);
        llMock.setOnClickListener(this);
        llBraintrain.setOnClickListener(this);
        ll_publication.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tile maps to one activity. The last six tiles all open QuestionActivity and differ
        // only in the string sent as the fromNotes extra.
        switch (v.getId()) {
            case R.id.ll_video_lecture:
                startActivity(new Intent(getContext(), VideoLectureActivity.class));
                break;
            case R.id.ll_questionbank:
                startActivity(new Intent(getContext(), QuestionActivity.class));
                break;
            case R.id.ll_sendquery:
                startActivity(new Intent(getContext(), SendQueryActivity.class));
                break;
            case R.id.ll_notes:
                startActivity(new Intent(getContext(), QuestionActivity.class)
                        .putExtra("fromNotes", "notes"));
                break;
            case R.id.ll_batch:
                startActivity(new Intent(getContext(), QuestionActivity.class)
                        .putExtra("fromNotes", "batches"));
                break;
            case R.id.ll_about_academy:
                startActivity(new Intent(getContext(), QuestionActivity.class)
                        .putExtra("fromNotes", "aboutus"));
                break;
            case R.id.ll_mock:
                startActivity(new Intent(getContext(), QuestionActivity.class)
                        .putExtra("fromNotes", "mock"));
                break;
            case R.id.ll_publication:
                startActivity(new Intent(getContext(), QuestionActivity.class)
                        .putExtra("fromNotes", "publication"));
                break;
            case R.id.ll_braintrain:
                startActivity(new Intent(getContext(), QuestionActivity.class)
                        .putExtra("fromNotes", "braintrain"));
                break;
        }
    }

    private void setupViewPager(View v) {
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // onPageSelected only records the page. onPageScrollStateChanged checks the new state
        // before it stores it in scrollState.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // handleScrollState runs before scrollState is overwritten, so isScrollSettling
                // sees the previous state. An idle state that directly follows settling is
                // therefore skipped.
                handleScrollState(state);

                scrollState = state;
            }

            private void handleScrollState(final int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    resetIfIdle();
                }
            }

            private void resetIfIdle() {
                if (!isScrollSettling()) {
                    refreshPageCount();
                }
            }

            private boolean isScrollSettling() {
                return scrollState == ViewPager.SCROLL_STATE_SETTLING;
            }

            private void refreshPageCount() {
                final PagerAdapter pagerAdapter = viewPager.getAdapter();
                pagerAdapter.getCount();
            }
        });
        // Created here during onCreateView so that it already exists when onResume posts to it.
        handler = new Handler();
        addIndicatorCircles(v);
      }

    private void addIndicatorCircles(View v) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 6 dp to pixels; at density 2.0 this gives (int)(12 + 0.6) = 12 px of padding on
        // each side of a dot.
        int padding = (int) ((metrics.density * 6) + 0.6f);
        // One dot per page; the count 4 must stay in step with layoutIds and with the wrap in
        // slideRunnable.
        for (int i = 0; i < 4; i++) {
            ImageView img = new ImageView(v.getContext());
            img.setImageResource(R.drawable.ic_swipe_indicator_white);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            img.setAdjustViewBounds(true);
            img.setPadding(padding, 0, padding, 0);
            layoutCircles.addView(img);
        }
        // Highlights the first dot to match page 0, which the pager shows at start.
        updateIndicators(0);
    }

    private void updateIndicators(int position) {
        // Tints the dot at position with colorAccent and the other three with colorPrimary. A
        // position of 4 or more changes no dot.
        if (position < 4) {
            for (int i = 0; i < 4; i++) {
                ImageView imageView = (ImageView) layoutCircles.getChildAt(i);
                if (i == position) {
                    imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                } else {
                    imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }
            }
        }
    }
    /**
     * Supplies the slider pages. Each page is inflated from layoutIds and filled with an image and
     * a caption chosen by its position.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        /**
         * All four entries are the same layout; the array's length still sets the page count
         * through getCount.
         */
        int[] layoutIds = {
                R.layout.layout_dashboard_pager_view_1,
                R.layout.layout_dashboard_pager_view_1,
                R.layout.layout_dashboard_pager_view_1,
                R.layout.layout_dashboard_pager_view_1
        };

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched from the host activity each time a page is built, so this
            // needs the fragment to be attached.
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(layoutIds[position], container, false);

            final AppCompatImageView img = view.findViewById(R.id.img_dashboard_pager);
            final AppCompatTextView textViewTabIndicator = view.findViewById(R.id.tv_tab_indicator);
            // Position picks the drawable and the caption. Picasso shows the placeholder while
            // loading and the error drawable on failure. Any position above 2 falls to the last
            // branch.
            if (position == 0) {
                Picasso.get().load(R.drawable.slcpsd).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.slcpsd).into(img);
                textViewTabIndicator.setText("CSAT redefined");
            } else if (position == 1) {
                Picasso.get().load(R.drawable.sdnew).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.slcpsd).into(img);
                textViewTabIndicator.setText("sparkling sessions");
            } else if (position == 2) {
                Picasso.get().load(R.drawable.csatgbatch).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.csatgbatch).into(img);
                textViewTabIndicator.setText("smart learning");
            } else {
                Picasso.get().load(R.drawable.csatoclass).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.csatoclass).into(img);
                textViewTabIndicator.setText("result oriented");
            }
            // The page is added to the container here and the same view is returned.
            // isViewFromObject matches a page to its key by identity, and destroyItem removes that
            // same view.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

    }

}
