/*
 * Binds blog entries into item_blog rows: the title is rendered from HTML, the image is loaded
 * with Glide, and two click handlers are attached. Tapping the row starts BlogActivity with the
 * entry's id, title, link and shortLink as extras. The share button offers shortLink as plain text
 * through the system chooser.
 */
package com.valrolin.learnpharmacyathome.rvutils;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ShareCompat;

import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.ui.BlogActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import model.Blog;

public class BlogRVAdapter extends BaseQuickAdapter<Blog, BaseViewHolder> {
    public BlogRVAdapter(List<Blog> data) {
        super(R.layout.item_blog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Blog item) {
        // Html.fromHtml turns markup and entities in the title into styled text before it is
        // shown.
        helper.setText(R.id.BlogTitle, Html.fromHtml(item.title));
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.elgew_acad_logo)
                .error(R.drawable.elgew_acad_logo);
        // An empty image URL loads the logo directly; otherwise the logo serves as the placeholder
        // while loading and as the fallback on error.
        if(item.image.isEmpty()){
            Glide.with(helper.itemView.getContext()).load(R.drawable.elgew_acad_logo).into((ImageView)helper.itemView.findViewById(R.id.BlogImage));
        }else{
            Glide.with(helper.itemView.getContext()).load(item.image).apply(options).into((ImageView)helper.itemView.findViewById(R.id.BlogImage));
        }

        // Listeners are set again on every bind because rows are recycled, and each lambda
        // captures the item from this bind.
        helper.getView(R.id.BlogShareBTN).setOnClickListener(v->
            onShareClick(item,v)
        );
        helper.itemView.setOnClickListener(v->
            onItemClick(item,v)
        );

    }
    private void onShareClick(Blog blog,View v){
        shareLink(v,blog.shortLink);
    }

    private void onItemClick(Blog blog,View v){
        openBlog(v,blog);
    }

    private void openBlog(View v,Blog blog){
        Intent intent = new Intent();
        intent.setClass(v.getContext(), BlogActivity.class);
        intent.putExtra("id",blog.id);
        intent.putExtra("title",blog.title);
        intent.putExtra("link",blog.link);
        intent.putExtra("shortLink",blog.shortLink);
        v.getContext().startActivity(intent);
    }

    private void shareLink(View v,String link) {
        // The view's context is cast to Activity for ShareCompat, so the list must be hosted
        // directly in an Activity.
        ShareCompat.IntentBuilder
                .from((Activity) v.getContext())
                .setType("text/plain")
                .setChooserTitle("Share Article")
                .setText(link)
                .startChooser();
    }
}
