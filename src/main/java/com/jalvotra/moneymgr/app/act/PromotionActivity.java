/*
 * Reads the image and message URLs from the launching intent and closes at once if either one is
 * missing. Otherwise it fetches the image through Volley. The results switch between three views:
 * loading, error and image. onClickResume goes back to the loading state and fetches again.
 */
package com.jalvotra.moneymgr.app.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.jalvotra.moneymgr.R;
import com.lanrovan.lib.wacvolley.VolleyTools;

import unnamed.ImageMemoryCache;
import unnamed.DeepLinkHandler;
import unnamed.ViewUtils;

/**
 * Shows a promotional image from imageUrl. Tapping the image opens messageUrl through
 * DeepLinkHandler and then closes the screen.
 */
public class PromotionActivity extends Activity {

    /**
     * Intent extra keys. Both extras must be present, or onCreate finishes the activity.
     */
    public static String EXTRA_MESSAGE_IMAGE = "messageImage";
    public static String EXTRA_MESSAGE_URL = "messageUrl";

    private String messageUrl;
    private String imageUrl;


    @InjectView(R.id.ivPromotion)
    ImageView mImageView;

    @InjectView(R.id.llPromotionLoading)
    View mLoadingView;

    @InjectView(R.id.llPromotionError)
    View mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_promotion);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            imageUrl = intent.getStringExtra(EXTRA_MESSAGE_IMAGE);
            messageUrl = intent.getStringExtra(EXTRA_MESSAGE_URL);

        }
        // finish is followed by return so that loadImage never runs with a null URL.
        if (imageUrl == null || messageUrl == null) {
            finish();
            return;
        }

        loadImage();
    }

    private void loadImage() {

        ImageMemoryCache imageCache = ImageMemoryCache.getInstance();
        // A fresh ImageLoader is built on each call, but it uses the default request queue and the
        // single shared ImageMemoryCache instance.
        ImageLoader imageLoader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), imageCache);
        imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {

                // Volley's ImageLoader can call onResponse inside get with isImmediate true,
                // before a bitmap is ready. The call is posted to the image view's queue and
                // replayed as non-immediate, so it runs after get has returned.
                if (isImmediate) {
                    mImageView.post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response, false);
                        }
                    });
                    return;
                }

                // A null bitmap changes nothing, so the loading view stays up until a later
                // response or an error arrives.
                if (response.getBitmap() != null) {
                    ViewUtils.setGone(mLoadingView);
                    ViewUtils.setGone(mErrorView);
                    ViewUtils.setVisible(mImageView);
                    mImageView.setImageBitmap(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

                // On error only the error view is shown. onClickResume is the way back to loading.
                ViewUtils.setGone(mLoadingView);
                ViewUtils.setVisible(mErrorView);
                ViewUtils.setGone(mImageView);
            }
        });
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    public void onClickImage(View view) {

        DeepLinkHandler event = new DeepLinkHandler(this, messageUrl);
        // The deep-link intent starts only when handleUri accepts the URL and an intent exists.
        // onBackPressed then closes the screen in every case.
        if (event.handleUri() && event.getIntent() != null) {
            startActivity(event.getIntent());
        }
        onBackPressed();
    }

    /**
     * Restores the loading state before refetching, which undoes what onErrorResponse showed.
     */
    public void onClickResume(View view) {
        ViewUtils.setVisible(mLoadingView);
        ViewUtils.setGone(mErrorView);
        ViewUtils.setGone(mImageView);
        loadImage();
    }
}
