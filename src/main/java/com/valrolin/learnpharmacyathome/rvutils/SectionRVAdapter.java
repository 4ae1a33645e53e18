/*
 * Shows an expandable list that mixes section headers (item type 0) with their videos (item type
 * 1). Tapping a header expands or collapses that section at its current adapter position. Tapping
 * a video opens a BoomMenuButton whose buttons depend on the video's type code and on whether the
 * course is bought or the video unlocked. Each menu button posts a VideoEvent with a short action
 * code on the default EventBus, and its subscriber does the actual playing, deleting, downloading
 * or unlocking.
 */
package com.valrolin.learnpharmacyathome.rvutils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valrolin.learnpharmacyathome.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomEnum;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.List;

import event.VideoEvent;

import org.greenrobot.eventbus.EventBus;

import model.Section;
import model.Video;

public class SectionRVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * When true, every video is treated as downloadable. It is set once in the constructor and
     * read by bindVideo and configureMenu.
     */
    private boolean bought;
    public SectionRVAdapter(List<MultiItemEntity> data,boolean bought) {
        super(data);
        // item type 0: section header, 1: video
        addItemType(0, R.layout.list_item_section);
        addItemType(1, R.layout.list_item_vid);
        this.bought = bought;
        Log.d("IsBought",String.valueOf(bought));
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides the cast, so an item of type 0 must be a Section and one of type 1
        // a Video. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                bindSection(helper, (Section) item);
                break;
            case 1:
                bindVideo(helper, (Video) item);
                break;
        }
    }

    private void bindSection(BaseViewHolder helper,Section section){
        // The arrow shows expand-more while the section is open and chevron-left while it is
        // closed.
        helper.setText(R.id.list_item_section_name,section.name).setImageResource(R.id.list_item_section_arrow,section.isExpanded()?R.drawable.ic_expand_more_black_24dp:R.drawable.ic_chevron_left_black_24dp);
        helper.itemView.setOnClickListener(v->
                toggleSection(helper,section,v)
        );
    }
    private void toggleSection(BaseViewHolder helper,Section section, View v){
        // The position is read at click time rather than bind time, because expanding or
        // collapsing earlier sections shifts the positions of later rows.
        int pos = helper.getAdapterPosition();
        Log.i("pos/title",pos +"/"+section.name);
        if (section.isExpanded()) {
            collapse(pos);
        } else {
            expand(pos);
        }
    }

    private void bindVideo(BaseViewHolder helper,Video vid){
        helper.setText(R.id.list_item_vid_name,vid.name);

        BoomMenuButton bmb = helper.getView(R.id.list_item_vid_bmb);

        // The codes "c" and "q" are compared as literals, so a null type counts as neither.
        boolean completed = "c".equals(vid.type);
        boolean queue = "q".equals(vid.type);

        configureMenu(helper.itemView.getContext(),bmb,vid,completed);

        // For example, type "q" shows the import-export icon whatever bought is. A null type with
        // bought false and unlocked false shows the lock.
        if(completed||queue) {
            helper.setImageResource(R.id.list_item_vid_status, completed?R.drawable.ic_check_circle_black_24dp:R.drawable.ic_import_export_black_24dp);
        } else {
            if(bought||vid.unlocked){
                helper.setImageResource(R.id.list_item_vid_status, R.drawable.ic_cloud_circle_black_24dp);
            }else{
                helper.setImageResource(R.id.list_item_vid_status, R.drawable.ic_lock_black_24dp);
            }
        }

        // queue is captured at bind time: a queued video shows a toast instead of opening the
        // menu.
        helper.itemView.setOnClickListener(v->
                onVideoClick(bmb,queue,v)
        );
    }
    private static void onVideoClick(BoomMenuButton bmb,boolean queue,View v){
        Log.e("SectionRVAdapter=>", String.valueOf(bmb.getPiecePlaceEnum().pieceNumber()));
        if(queue){
            Toast.makeText(v.getContext(),"Downloading Please Wait",Toast.LENGTH_SHORT).show();
        }
        else{
            bmb.boom();
        }

    }

    //BMB
    private static void onPlayClick(Video vid, int index) {
        EventBus.getDefault().post(new VideoEvent(vid, "ply"));
    }

    private static void onDeleteClick(Video vid, int index) {
        EventBus.getDefault().post(new VideoEvent(vid, "del"));
    }

    private static void onDownloadClick(Video vid, int index) {
        EventBus.getDefault().post(new VideoEvent(vid, "dwn"));
    }

    private static void onUnlockClick(Video vid, int index) {
        EventBus.getDefault().post(new VideoEvent(vid, "unk"));
    }

    private void configureMenu(Context cx, BoomMenuButton bmb,Video vid,boolean completed){
        // Builders are cleared first because a recycled button may still hold another video's
        // menu. The piece and button place settings must agree with the number of builders added:
        // HAM_2 for the two buttons, HAM_1 for one.
        bmb.clearBuilders();
        bmb.setButtonEnum(ButtonEnum.Ham);
        bmb.setBoomEnum(BoomEnum.RANDOM);
        if(completed){
            bmb.setPiecePlaceEnum(PiecePlaceEnum.HAM_2);
            bmb.setButtonPlaceEnum(ButtonPlaceEnum.HAM_2);
            bmb.addBuilder(new HamButton.Builder()
                    .normalImageRes(R.drawable.exo_controls_play)
                    .normalText("Play")
                    .textSize(cx.getResources().getInteger(R.integer.ham_boom_text_size))
                    .typeface(Typeface.DEFAULT_BOLD)
                    .listener(index -> onPlayClick(vid,index)));
            bmb.addBuilder(new HamButton.Builder()
                    .normalImageRes(R.drawable.ic_delete_black_24dp)
                    .normalText("Delete")
                    .textSize(cx.getResources().getInteger(R.integer.ham_boom_text_size))
                    .typeface(Typeface.DEFAULT_BOLD)
                    .listener(index -> onDeleteClick(vid,index)));
        }
        else{
            bmb.setPiecePlaceEnum(PiecePlaceEnum.HAM_1);
            bmb.setButtonPlaceEnum(ButtonPlaceEnum.HAM_1);
            // A video that is not completed gets a single button: Download when bought or
            // unlocked, otherwise Unlock.
            if(bought || vid.unlocked){
                bmb.addBuilder(new HamButton.Builder()
                        .normalImageRes(R.drawable.ic_cloud_download_black_24dp)
                        .normalText("Download")
                        .textSize(cx.getResources().getInteger(R.integer.ham_boom_text_size))
                        .typeface(Typeface.DEFAULT_BOLD)
                        .listener(index -> onDownloadClick(vid,index)));
            }else{
                bmb.addBuilder(new HamButton.Builder()
                        .normalImageRes(R.drawable.ic_cloud_circle_black_24dp)
                        .normalText("Unlock")
                        .textSize(cx.getResources().getInteger(R.integer.ham_boom_text_size))
                        .typeface(Typeface.DEFAULT_BOLD)
                        .listener(index -> onUnlockClick(vid,index)));
            }
        }
    }
}
