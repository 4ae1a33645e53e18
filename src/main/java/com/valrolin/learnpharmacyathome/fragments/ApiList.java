/*
 * Builds the list screen shared by the blog and video tabs. It inflates a RecyclerView and
 * attaches the caller's adapter at once, then fetches API_URL plus the endpoint as a string. The
 * answer's data array is turned into items one by one through the caller's Parser and handed to
 * the adapter in one call, so the list stays empty until the whole array has parsed.
 */
package com.valrolin.learnpharmacyathome.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrolin.learnpharmacyathome.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list fragments' view: a RecyclerView over the adapter, filled from one of the API's lists
 * ({"data":[...]}). A failed request or a malformed answer leaves the list empty.
 */
final class ApiList {
    /**
     * Turns one element of the data array into a row item; a constructor reference such as
     * Blog::new fits.
     */
    interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    static <T> RecyclerView create(Fragment fragment, LayoutInflater inflater, ViewGroup container,
                                   String endpoint, Parser<T> parser, BaseQuickAdapter<T, ?> adapter) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_rv, container, false);
        list.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        list.setAdapter(adapter);
        // The request runs asynchronously, so the RecyclerView is returned empty and is filled
        // later through the adapter that the fragment keeps.
        AndroidNetworking.get(fragment.getString(R.string.API_URL) + endpoint)
                .addHeaders("Accept", "application/json")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onError(ANError error) {
                        Log.e("ApiList", endpoint + " " + error.getErrorDetail(), error);
                    }

                    @Override
                    public void onResponse(String response) {
                        // One bad element throws out of the loop, so setNewData is never reached
                        // and nothing from that answer is shown.
                        try {
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            List<T> items = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                items.add(parser.parse(data.getJSONObject(i)));
                            }
                            adapter.setNewData(items);
                        } catch (JSONException e) {
                            Log.e("ApiList", endpoint, e);
                        }
                    }
                });
        return list;
    }
}
