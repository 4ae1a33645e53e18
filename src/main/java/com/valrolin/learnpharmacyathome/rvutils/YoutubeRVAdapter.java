package com.valrolin.learnpharmacyathome.rvutils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.p_2;

import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.ui.YoutubeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import model.Youtube;

import s1.c_2;

/**
 * Binds Youtube items to item_video rows. Tapping a row opens YoutubeActivity; the share button
 * sends a watch URL.
 */
public class YoutubeRVAdapter extends BaseQuickAdapter<Youtube, BaseViewHolder> {
    public YoutubeRVAdapter(List<Youtube> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Youtube item) {
        helper.setText(R.id.videoTitle, item.title);
        c_2.t(helper.itemView.getContext()).q(item.image).A0((ImageView)helper.itemView.findViewById(R.id.videoImage));
        helper.getView(R.id.videoShareBTN).setOnClickListener(v->
                onShareClick(item,v)
        );
        helper.itemView.setOnClickListener(v->
            onItemClick(item,v)
        );

    }
    private void onShareClick(Youtube video,View v){
        // The shared text is the fixed watch URL with videoId appended as its v parameter.
        shareLink(v,"https://www.youtube.com/watch?v="+video.videoId);
    }

    private void onItemClick(Youtube video,View v){
        openVideo(v,video);
    }

    private void openVideo(View v,Youtube video){
        Intent intent = new Intent();
        intent.setClass(v.getContext(), YoutubeActivity.class);
        // Only the video id is passed, under the key "vid". The title and image are not sent.
        intent.putExtra("vid",video.videoId);
        v.getContext().startActivity(intent);
    }

    /**
     * The view's context is cast to Activity, so this list must be hosted directly in an Activity.
     */
    private void shareLink(View v,String link) {
        p_2
                .c((Activity) v.getContext())
                .g("text/plain")
                .e("Share Video")
                .f(link)
                .h();
    }
}
