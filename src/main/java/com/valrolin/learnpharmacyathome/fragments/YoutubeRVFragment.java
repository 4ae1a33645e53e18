/*
 * Shows the video tab: ApiList inflates the list and loads /getvids, and each element becomes a
 * Youtube item through its JSON constructor.
 */
package com.valrolin.learnpharmacyathome.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrolin.learnpharmacyathome.rvutils.YoutubeRVAdapter;

import java.util.ArrayList;

import model.Youtube;

/** The videos of the API's /getvids (tab 1). */
public class YoutubeRVFragment extends Fragment {
    /**
     * Kept across view recreation, so a new list shows the last answer's rows until the next
     * answer parses.
     */
    private final YoutubeRVAdapter adapter = new YoutubeRVAdapter(new ArrayList<>());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ApiList.create(this, inflater, container, "/getvids", Youtube::new, adapter);
    }
}
