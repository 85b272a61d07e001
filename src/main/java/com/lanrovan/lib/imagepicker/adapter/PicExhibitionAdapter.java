/*
 * Shows each image path in a list as a zoomable full-screen pager page, loaded through Fresco.
 * createPageView inflates the page layout and passes it, with the path at that position, to
 * loadImage. loadImage builds a downsampled request and attaches a controller. When the final
 * image arrives, the controller gives the PhotoDraweeView the image's real size. A tap on the
 * photo is forwarded to the click listener, but only if one was set before that page was loaded.
 */
package com.lanrovan.lib.imagepicker.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.lib.imagepicker.R;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

import unnamed.ScreenUtils;
import unnamed.UriUtils;
import unnamed.OnPhotoTapListener;

public class PicExhibitionAdapter extends PicBasePagerAdapter {

    private Context context;
    private List<String> pics;
    private LayoutInflater inflater;
    private OnPicClickListener listener;
    /**
     * Screen width in pixels, read once in the constructor; loadImage asks Fresco to resize to
     * half of it on each side, so a 1080-px-wide screen gives 540×540 resize bounds.
     */
    private int imageSize;

    public PicExhibitionAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
        this.inflater = LayoutInflater.from(context);
        this.imageSize = ScreenUtils.getScreenWidth(context);
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createPageView(int position, ViewGroup container) {
        // Inflated with no parent, so the layout's root layout params from XML are not applied at
        // this point.
        View view = inflater.inflate(R.layout.p_fragment_pic_exhibition, null);
        loadImage(view, pics.get(position));
        return view;
    }

    public void loadImage(View view, String uriPath) {
        // Preview image
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(UriUtils.toUri(uriPath))
                .setResizeOptions(new ResizeOptions(imageSize / 2, imageSize / 2))
                .build();
        PhotoDraweeView photoDraweeView = (PhotoDraweeView) view.findViewById(R.id.iv_preview_pic);

        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        controller.setImageRequest(imageRequest);
        // Handing over the view's previous controller lets Fresco reuse it instead of building a
        // fresh one for the same view.
        controller.setOldController(photoDraweeView.getController());
        controller.setAutoPlayAnimations(true); // auto play gif
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                if (imageInfo == null || photoDraweeView == null) {
                    return;
                }
                // Gives the zoom view the decoded image's width and height so its scaling works
                // from the real aspect ratio; skipped when no image info arrived.
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoDraweeView.setController(controller.build());

        // The tap hook is wired only when a listener exists at load time; calling setListener
        // later does not reach pages already built.
        if (listener != null) {
            photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    listener.onPicClick();
                }
            });
        }
    }

    @Override
    public int getCount() {
        // The list held here must be non-null, both from the constructor and from setPics.
        return pics.size();
    }

    public interface OnPicClickListener {

        void onPicClick();
    }
}
