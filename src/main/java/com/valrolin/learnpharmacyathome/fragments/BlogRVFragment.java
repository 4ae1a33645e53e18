/*
 * Shows the blog tab: ApiList inflates the list and loads /getblogs into the adapter, building
 * each row through Blog's JSON constructor.
 */
package com.valrolin.learnpharmacyathome.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valrolin.learnpharmacyathome.rvutils.BlogRVAdapter;

import java.util.ArrayList;

import model.Blog;

/** The blog articles of the API's /getblogs (tab 0, and the nav graph's start). */
public class BlogRVFragment extends Fragment {
    /**
     * The fragment holds the adapter, so a recreated view reuses the rows already loaded while the
     * new request runs.
     */
    private final BlogRVAdapter adapter = new BlogRVAdapter(new ArrayList<>());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ApiList.create(this, inflater, container, "/getblogs", Blog::new, adapter);
    }
}
