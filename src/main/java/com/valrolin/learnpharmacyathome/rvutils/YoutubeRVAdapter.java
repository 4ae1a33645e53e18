/*
 * Binds YouTube entries into item_video rows, with the title and a thumbnail loaded by Glide.
 * Tapping a row starts YoutubeActivity with the video id as the "vid" extra. The share button
 * builds a watch URL from the id and offers it through the system share chooser.
 */
package com.valrolin.learnpharmacyathome.rvutils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ShareCompat;

import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.ui.YoutubeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

import model.Youtube;

public class YoutubeRVAdapter extends BaseQuickAdapter<Youtube, BaseViewHolder> {
    public YoutubeRVAdapter(List<Youtube> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Youtube item) {
        helper.setText(R.id.videoTitle, item.title);
        Glide.with(helper.itemView.getContext()).load(item.image).into((ImageView)helper.itemView.findViewById(R.id.videoImage));
        // Listeners are set again on each bind so that a recycled row shares and opens the video
        // now bound to it.
        helper.getView(R.id.videoShareBTN).setOnClickListener(v->
                onShareClick(item,v)
        );
        helper.itemView.setOnClickListener(v->
            onItemClick(item,v)
        );

    }
    private void onShareClick(Youtube video,View v){
        // The id is appended after the watch?v= query. For example, videoId abc gives the full
        // watch URL ending in v=abc.
        shareLink(v,"https://www.youtube.com/watch?v="+video.videoId);
    }

    private void onItemClick(Youtube video,View v){
        openVideo(v,video);
    }

    private void openVideo(View v,Youtube video){
        Intent intent = new Intent();
        intent.setClass(v.getContext(), YoutubeActivity.class);
        intent.putExtra("vid",video.videoId);
        v.getContext().startActivity(intent);
    }

    private void shareLink(View v,String link) {
        // The view's context is cast to Activity, so sharing needs the list to be hosted directly
        // in an Activity.
        ShareCompat.IntentBuilder
                .from((Activity) v.getContext())
                .setType("text/plain")
                .setChooserTitle("Share Video")
                .setText(link)
                .startChooser();
    }
}
