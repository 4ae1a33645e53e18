/*
 * Binds products into item_product rows, showing the name and an image loaded from the site.
 * Tapping a published product posts a ProductEvent with its id on the default EventBus, for a
 * subscriber to act on. An unpublished one only shows a "Coming Soon" toast.
 */
package com.valrolin.learnpharmacyathome.rvutils;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrolin.learnpharmacyathome.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

import event.ProductEvent;

import data.Product;

import org.greenrobot.eventbus.EventBus;

public class ProductRVAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
    public ProductRVAdapter(List<Product> data) {
        super(R.layout.item_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.ProdcutItemTV, item.getName());
        // Image paths are relative to SITE_URL. For example, "img/a.png" becomes SITE_URL +
        // "/img/a.png". A null or empty path clears the image a recycled row may still show.
        if(item.getImage()!=null&&!item.getImage().isEmpty()){
            String path = helper.itemView.getContext().getString(R.string.SITE_URL)+"/"+item.getImage();
            Glide.with(helper.itemView.getContext()).load(path).into((ImageView)helper.itemView.findViewById(R.id.productItemIV));
        }else{
            Glide.with(helper.itemView.getContext()).load((String) null).into((ImageView)helper.itemView.findViewById(R.id.productItemIV));
        }
        // The listener is reattached on each bind so that a recycled row acts on the product now
        // bound, not an earlier one.
        helper.itemView.setOnClickListener(v->
            onItemClick(item,v)
        );

    }
    private void onItemClick(Product product,View v){
        openProduct(v,product);
    }

    private void openProduct(View v,Product product){
        // isPublished chooses between sending the event and showing a toast; this adapter never
        // opens a screen itself.
        if(product.isPublished()){
            EventBus.getDefault().post(new ProductEvent(product.getId()));
        }else{
            Toast.makeText(v.getContext(),"Coming Soon",Toast.LENGTH_SHORT).show();
        }
    }
}
