/*
 * Drives a grid image picker that tracks which image paths are checked, up to selectNumMax. Each
 * holder loads a small static thumbnail and shows either a checkbox or a 1-based order badge.
 * Tapping the check area toggles the path in selectedPaths, or shows the limit dialog when the
 * list is full. It then reports the new count and repaints every holder ever created, because
 * removing one path renumbers the rest. Tapping the picture reports the position for preview.
 * setPicInfos does not call notifyDataSetChanged, so the caller must refresh the grid.
 */
package com.lanrovan.lib.imagepicker.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanrovan.lib.imagepicker.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageBrowser;
import unnamed.PicInfo;
import unnamed.DialogFactory;
import unnamed.UriUtils;

public class PicRecyclerViewAdapter extends RecyclerView.Adapter<PicRecyclerViewAdapter.PicViewHolder> {

    private List<PicInfo> picInfos;
    /**
     * Every holder made by onCreateViewHolder, kept so a toggle can repaint all of them; entries
     * are only ever added.
     */
    private List<PicViewHolder> holders;
    /**
     * Checked paths in the order they were picked; a path's index plus one is the number on its
     * badge. getSelectedPaths hands out this same list, and both setters adopt the caller's list
     * in place of the current one.
     */
    private List<String> selectedPaths;

    private int screenWidth;
    private int selectNumMax = 4;
    private Dialog maxSelectDialog;
    private LayoutInflater inflater;
    private OnPicSelectListener selectListener;

    public PicRecyclerViewAdapter(Context context, int selectNumMax, int screenWidth) {
        inflater = LayoutInflater.from(context);
        this.screenWidth = screenWidth;
        selectedPaths = new ArrayList<>();
        holders = new ArrayList<>();
        this.selectNumMax = selectNumMax;
        // Built once, with the limit passed at construction.
        maxSelectDialog = DialogFactory.createMaxSelectDialog(context, selectNumMax);
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        this.picInfos = picInfos;
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(List<String> selectPics) {
        if (selectPics != null) {
            selectedPaths = selectPics;
            notifyDataSetChanged();
        }
    }

    public void replaceSelectedPaths(List<String> selectPics) {
        if (selectPics != null) {
            selectedPaths = selectPics ;
            notifyDataSetChanged();
        }
    }

    public void setSelectListener(OnPicSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.p_pic_selector_item, null);
        PicViewHolder holder = new PicViewHolder(view);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        PicInfo picInfo = picInfos.get(position);
        holder.bind(picInfo);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty grid.
        return null == picInfos ? 0 : picInfos.size();
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        PicViewHolder(View itemView) {
            super(itemView);

            initViews();
        }

        private PicInfo picInfo;
        private View.OnClickListener previewClickListener = this::onPreviewClick;
        private void onPreviewClick(View view) {
            if (selectListener != null) {
                selectListener.onPreview(getAdapterPosition());
            }
        }

        private View.OnClickListener checkClickListener = this::onCheckClick;
        private void onCheckClick(View view) {
            if (picInfo != null) {

                int adapterPosition = getAdapterPosition();
                // Used only for the membership test; the add and remove below use the bound
                // picInfo's path.
                String currentPath = picInfos.get(adapterPosition).getPath();

                if (!selectedPaths.contains(currentPath)) {
                    // With a limit of 4 and four paths already chosen, a fifth tap only shows the
                    // dialog; the listener still fires afterwards, reporting 4.
                    if (selectedPaths.size() < selectNumMax) {
                        selectedPaths.add(picInfo.getPath());
                    } else {
                        maxSelectDialog.show();
                    }
                } else {
                    selectedPaths.remove(picInfo.getPath());
                }

                if (selectListener != null) {
                    selectListener.onSelectChanged(selectedPaths.size());
                }
                // All holders are refreshed, not just this one. If A, B and C are selected and A
                // is removed, B's badge goes from 2 to 1 and C's from 3 to 2.
                for (PicViewHolder aHolder : holders) {
                    aHolder.updateCheckState();
                }
            }
        }

        private void initViews() {
            // Row height is a quarter of the screen width; a 1080-px screen gives 270-px cells.
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, screenWidth / 4));

            // Both the check root and the picture get separate click listeners, so a tap on the
            // check area toggles selection and a tap on the picture opens the preview.
            View picSelectorRoot = itemView.findViewById(R.id.cb_check_pic_root);
            picSelectorRoot.setOnClickListener(checkClickListener);

            View containerView = itemView.findViewById(R.id.cb_check_pic_root);
            containerView.setOnClickListener(checkClickListener);

            View picView = itemView.findViewById(R.id.iv_pic);
            picView.setOnClickListener(previewClickListener);
        }

        void bind(PicInfo picInfo) {

            this.picInfo = picInfo;

            SimpleDraweeView mImageView = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);

            // 加载Pic
            mImageView.getHierarchy().setPlaceholderImage(ImageBrowser.getInstance().getPlaceholderImage());


            // Decoded at one eighth of the screen width per side, 135×135 on a 1080-px screen, and
            // forced to a static image, so animated files show a single frame in the grid.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(UriUtils.toUri(picInfo.getPath()))
                    .setResizeOptions(new ResizeOptions(screenWidth / 8, screenWidth / 8))
                    .setImageDecodeOptions(new ImageDecodeOptionsBuilder().setForceStaticImage(true).build())
                    .build();
            PipelineDraweeControllerBuilder controller1 = (PipelineDraweeControllerBuilder)Fresco.newDraweeControllerBuilder()
                    .setOldController(mImageView.getController());
            controller1.setImageRequest(imageRequest);
            controller1.setAutoPlayAnimations(true);
            AbstractDraweeController controller = controller1.build();

            mImageView.setController(controller);

            // 更新选择框
            updateCheckState();
        }


        private void updateCheckState() {
            if (picInfo != null) {
                boolean checked = selectedPaths.contains(picInfo.getPath());

                boolean showCountPoint = ImageBrowser.getInstance().isShowCountPoint();
                CheckBox mCheckBox = (CheckBox) itemView.findViewById(R.id.cb_check_pic);
                TextView mCheckCountPoint = (TextView) itemView.findViewById(R.id.cb_check_point);

                mCheckBox.setChecked(checked);
                // A checked item shows either the order badge or the checkbox, as ImageBrowser's
                // setting decides; an unchecked item always shows the checkbox and hides the
                // badge.
                if (checked) {
                    int selectedIndex = getSelectedIndex();
                    mCheckCountPoint.setText(String.valueOf(selectedIndex + 1));
                    mCheckCountPoint.setVisibility(
                            showCountPoint ? View.VISIBLE : View.INVISIBLE);
                    mCheckBox.setVisibility(
                            showCountPoint ? View.INVISIBLE : View.VISIBLE);
                } else {
                    mCheckCountPoint.setVisibility(View.INVISIBLE);
                    mCheckBox.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Linear scan for the first matching path; returns -1 when the holder is unbound or its
         * path is not selected.
         */
        private int getSelectedIndex() {
            int result = -1;
            if (picInfo == null) {
                return result;
            }
            if (selectedPaths.contains(picInfo.getPath())) {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    if (TextUtils.equals(selectedPaths.get(i), picInfo.getPath())) {
                        result = i;
                        break;
                    }
                }
            }
            return result;
        }
    }

    /**
     * onSelectChanged receives the selection size after every check tap; onPreview receives the
     * tapped holder's adapter position.
     */
    public interface OnPicSelectListener {

        void onSelectChanged(int count);

        void onPreview(int index);
    }
}
