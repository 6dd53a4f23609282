/*
 * Runs a four-page intro pager in which MyAdapter inflates one layout per page.
 * CrossfadePageTransformer keeps pages in place while it slides and fades their inner views. A
 * page-change listener blends the pager background between entries of COLORS and updates the step
 * dots and buttons. The static position_id is written on every scroll callback, and the Next
 * button reads it to advance. Swiping onto the last page, pressing Next there, pressing Skip, or
 * starting a new empty Horario through nouv all finish the activity.
 */
package com.example.alex.mhorario;

import Models.Horario;

import Utils.FileUtil;
import Utils.Statics;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.pribenix.alex.customforms.CustomEditText;
import com.google.gson.Gson;
import com.marcok.stepprogressbar.StepProgressBar;

import java.util.Random;

public class TourActivity extends Activity {

    /**
     * MyAdapter.getCount returns this page count, and instantiateItem has a layout only for
     * positions 0 to 3.
     */
    static final int NUM_ITEMS = 4;
    /**
     * Holds the last position that onPageScrolled reported, which is the leftmost visible page.
     * Because it is static, every instance of the activity shares it.
     */
    static int position_id;
    public static CustomEditText tvMatricula;
    public static CustomEditText tvPassword;
    public static Horario horario;
    public static String matricula, password;
    StepProgressBar mStepProgressBar;
    MyAdapter mAdapter;
    ViewPager mPager;
    Button bnext,bskip;
    SweetAlertDialog pDialog;
    public Activity fActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tour);
        fActivity = this;
        mStepProgressBar = (StepProgressBar) findViewById(R.id.stepProgressBar);
        bnext = (Button) findViewById(R.id.next);
        bskip = (Button) findViewById(R.id.skip);
        // The adapter is given the application context, but instantiateItem takes its inflater
        // from the container's context instead.
        mAdapter = new MyAdapter(getApplicationContext());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        final int color_1 = ContextCompat.getColor(this, R.color.teal_primary_color),
                color_2 = ContextCompat.getColor(this, R.color.indigo_primary_color),
                color_3 = ContextCompat.getColor(this, R.color.cyan_primary_color),
                color_4 = ContextCompat.getColor(this, R.color.gray_primary_color),
                color_5 = ContextCompat.getColor(this, android.R.color.white),
                color_6 = ContextCompat.getColor(this, android.R.color.white);

        // Holds the background color for each position. Index 2 is gray and index 3 is cyan, the
        // reverse of the color_3 and color_4 order. Index 4, white, is the color that page 3
        // blends toward while scrolling.
        final int[] COLORS = new int[]{color_1, color_2, color_4, color_3, color_5, color_6};

        final Drawable draw = getApplicationContext().getResources()
                .getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp);

        // The arrow drawable goes in the top slot, which is the second argument, of the Next
        // button.
        bnext.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);



        if (Build.VERSION.SDK_INT >= 14) {
            // The transformer is set only on API 14 or later; below that, pages use the pager's
            // default slide.
            mPager.setPageTransformer(true, new CrossfadePageTransformer());
        }

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                int colorUpdate = 0;
                if (Build.VERSION.SDK_INT >= 14) {
                    // Blends from this page's color toward the next one by positionOffset; for
                    // example, position 0 at offset 0.25 gives a color a quarter of the way from
                    // teal to indigo. Position never exceeds 3 here, so the second index is at
                    // most 4.
                    colorUpdate = (Integer) new ArgbEvaluator().evaluate(
                            positionOffset,
                            COLORS[position],
                            COLORS[position == 4 ? position : position + 1]);
                } else {
                    colorUpdate = COLORS[position];
                }
                // This is written on every scroll frame, and the Next button relies on it.
                position_id = position;
                mPager.setBackgroundColor(colorUpdate);

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting page 3 does not move the dot, because that selection closes the
                // activity below.
                if (3 != position)
                    mStepProgressBar.setCurrentProgressDot(position);
                // Pages 2 and 3 show the done label without an arrow and hide Skip; going back
                // below 2 shows Skip and the arrow again.
                if (position >= 2) {
                    bnext.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    bnext.setText(getResources().getString(R.string.activity_tour_done));
                    bskip.setVisibility(View.GONE);
                } else {
                    if (bskip.getVisibility() == View.GONE)
                        bskip.setVisibility(View.VISIBLE);

                    Drawable draw = getApplicationContext().getResources()
                            .getDrawable(R.drawable.ic_keyboard_arrow_right_white_24dp);

                    bnext.setCompoundDrawablesWithIntrinsicBounds(null, draw, null, null);
                }
                // Swiping onto the last page ends the tour immediately.
                if(position == 3){
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        bnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position_id comes from onPageScrolled, so on page 2 Next moves to page 3, and
                // selecting page 3 then finishes the activity.
                if(position_id!=3) {
                    mPager.setCurrentItem(position_id + 1);
                } else {
                    finish();
                }
            }
        });

        bskip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    public void politicas(View v) {
        Intent l = new Intent(getApplicationContext(),
                Messages.class);
        Bundle bundle = new Bundle();
        bundle.putString("message", getResources().getString(R.string.POLITICS));
        bundle.putString("title", getResources().getString(R.string.POLITICS_TITLE));
        l.putExtras(bundle);
        startActivity(l);
    }

    /**
     * finish only marks the activity to close and execution continues, so the empty Horario is
     * still turned to JSON with Gson. That JSON is passed to FileUtil.createJson with APP_FOLDER
     * and DATABASE_FILE_NAME.
     */
    public void nouv(View v) {
        pasarVentana();
        Horario h = new Horario();
        FileUtil.createJson(new Gson().toJson(h), Statics.APP_FOLDER, Statics.DATABASE_FILE_NAME);
    }

    public void pasarVentana() {
        this.finish();
    }




    /**
     * Each channel comes from nextInt(255), so it lies in 0 to 254, and is formatted as two
     * lowercase hex digits. For example, r=10, g=200, b=0 gives "0ac800", six characters with no
     * leading #.
     */
    public static String randomColor() {
        Random randomGenerator = new Random();
        int r = randomGenerator.nextInt(255);
        int g = randomGenerator.nextInt(255);
        int b = randomGenerator.nextInt(255);
        return String.format("%02x%02x%02x", r, g, b);
    }

    public void Cargar(View v) {
    }

    /**
     * This pager adapter's pages are plain inflated Views, not fragments.
     */
    public static class MyAdapter extends PagerAdapter {

        Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int resId = 0;
            // Position 2 shows fragment_welcome4 and position 3 shows fragment_welcome3. Any other
            // position would leave resId at 0, but getCount limits positions to 0..3.
            switch (position) {
                case 0:
                    resId = R.layout.fragment_welcome0;
                    break;
                case 1:
                    resId = R.layout.fragment_welcome1;
                    break;
                case 2:
                    resId = R.layout.fragment_welcome4;
                    break;
                case 3:
                    resId = R.layout.fragment_welcome3;
                    break;
            }
            // Each page is inflated without a parent, added at index 0, and the View itself is
            // returned as the page key, which isViewFromObject compares by identity.
            View view = inflater.inflate(resId, null);
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same View that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }




    /**
     * For positions in [-1,1] this inner class cancels the pager's horizontal slide and instead
     * moves and fades whichever known child views the page contains.
     */
    public class CrossfadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (Build.VERSION.SDK_INT >= 14) {
                int pageWidth = view.getWidth();
                int pageHeight = view.getHeight();

                // Each page layout contains only some of these ids, so the rest come back null and
                // are skipped below; that is how one transformer animates all four pages.
                View backgroundView = view.findViewById(R.id.image_1);
                View bkgrndblue = view.findViewById(R.id.image_2_2);
                View welcomeMessage = view.findViewById(R.id.image_2);
                View astronaut = view.findViewById(R.id.image_3);
                View welcomeTeach = view.findViewById(R.id.title_0);
                View descWelcomeTeach = view.findViewById(R.id.content_0);
                View congratsMessage = view.findViewById(R.id.title_1);
                View descCongratsMessage = view.findViewById(R.id.content_1);
                View congratsPhone = view.findViewById(R.id.phone_hand);
                View privacyAccount = view.findViewById(R.id.title_4);
                View descPrivacyAccount = view.findViewById(R.id.content_4);
                View privacyIcon = view.findViewById(R.id.image_4);
                View letsStart = view.findViewById(R.id.title_2);
                View descLetsStart = view.findViewById(R.id.content_2);
                View descSecondLetsStart = view.findViewById(R.id.sub_content_2);

                if (position <= 1) {
                    // Offsetting by -position times the width keeps the page over its neighbor: at
                    // position 0.5 and width 1000 px it shifts -500 px, which cancels the pager's
                    // +500 px slide.
                    view.setTranslationX(-position * (pageWidth));
                }

                if (position < -1) {    // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.setAlpha(0);
                } else if (position <= 1) { // [-1,1]
                    // The page container stays opaque while each child fades by 1 - |position|, so
                    // at ±0.5 a child has alpha 0.5 and at ±1 it is invisible.
                    view.setAlpha(1);

                    if (congratsPhone != null) {
                        congratsPhone.setTranslationY(pageHeight * position);
                        congratsPhone.setAlpha(1 - Math.abs(position));
                    }

                    if (backgroundView != null) {
                        // Dividing by 0.9 gives about 1.11 page widths of travel per unit of
                        // position. With width 900 px and position 0.5, this image moves -500 px
                        // in X and height/0.9*0.5 in Y.
                        backgroundView.setTranslationX(-(float) (pageWidth / 0.9) * position);
                        backgroundView.setTranslationY((float) (pageHeight / 0.9) * position);
                        backgroundView.setAlpha(1 - Math.abs(position));
                    }
                    if (welcomeMessage != null) {
                        // A smaller divisor means faster travel: /0.5 is two page widths per unit,
                        // so at position 0.5 this element is already one full width away.
                        welcomeMessage.setTranslationX((float) (pageWidth / 0.5) * position);
                        welcomeMessage.setAlpha(1 - Math.abs(position));
                    }
                    if (astronaut != null) {
                        astronaut.setTranslationX(-(float) (pageWidth / 1) * position);
                        astronaut.setTranslationY(-(float) (pageHeight / 0.9) * position);
                        astronaut.setAlpha(1 - Math.abs(position));
                    }


                    if (welcomeTeach != null) {
                        // pageWidth / 1 is integer division by one, so this element moves by
                        // exactly the page offset.
                        welcomeTeach.setTranslationX((float) (pageWidth / 1) * position);
                        welcomeTeach.setAlpha(1 - Math.abs(position));
                    }
                    if (descWelcomeTeach != null) {
                        descWelcomeTeach.setTranslationX((float) (pageWidth / 1.6) * position);
                        descWelcomeTeach.setAlpha(1 - Math.abs(position));
                    }
                    if (congratsMessage != null) {
                        congratsMessage.setTranslationX((float) (pageWidth / 1) * position);
                        congratsMessage.setAlpha(1 - Math.abs(position));
                    }
                    if (descCongratsMessage != null) {
                        descCongratsMessage.setTranslationX((float) (pageWidth / 1.6) * position);
                        descCongratsMessage.setAlpha(1 - Math.abs(position));
                    }
                    if (letsStart != null) {
                        letsStart.setTranslationX((float) (pageWidth / 0.5) * position);
                        letsStart.setAlpha(1 - Math.abs(position));
                    }
                    if (descLetsStart != null) {
                        descLetsStart.setTranslationX((float) (pageWidth / 0.9) * position);
                        descLetsStart.setAlpha(1 - Math.abs(position));
                    }
                    if (descSecondLetsStart != null) {
                        descSecondLetsStart.setTranslationX((float) (pageWidth / 0.4) * position);
                        descSecondLetsStart.setAlpha(1 - Math.abs(position));
                    }
                    if (privacyAccount != null) {
                        // The privacy texts move vertically instead of horizontally, by the page
                        // height scaled the same way.
                        privacyAccount.setTranslationY((float) (pageHeight / 1) * position);
                        privacyAccount.setAlpha(1 - Math.abs(position));
                    }
                    if (descPrivacyAccount != null) {
                        descPrivacyAccount.setTranslationY((float) (pageHeight / 1.6) * position);
                        descPrivacyAccount.setAlpha(1 - Math.abs(position));
                    }
                    if (privacyIcon != null) {
                        privacyIcon.setTranslationX((float) (pageWidth / 0.6) * position);
                        privacyIcon.setAlpha(1 - Math.abs(position));
                    }
                    if (bkgrndblue != null) {
                        bkgrndblue.setTranslationX((float) (pageWidth / 0.4) * position);
                        bkgrndblue.setAlpha(1 - Math.abs(position));
                    }


                } else {    // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.setAlpha(0);
                }
            }
        }
    }
}
