/*
 * Lists the products held by ProductViewModel and opens a product's screen when a ProductEvent
 * arrives on the default EventBus while the fragment is started. The view model comes from the
 * activity, so it is scoped to the activity rather than to this view.
 */
package com.valrolin.learnpharmacyathome.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.rvutils.ProductRVAdapter;
import com.valrolin.learnpharmacyathome.ui.ActivityHelper;
import com.valrolin.learnpharmacyathome.ui.MainTabsActivity;

import event.ProductEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import viewmodels.ProductViewModel;

/** The special tab: the stored products; a published one opens as from the left menu. */
public class SpecialFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_special, container, false);
    view.setLayoutManager(new LinearLayoutManager(getContext()));
    // Each new products list builds a fresh ProductRVAdapter; observing with the view's lifecycle
    // owner stops updates once this view is destroyed.
    ViewModelProviders.of(requireActivity())
        .get(ProductViewModel.class)
        .getProducts()
        .observe(getViewLifecycleOwner(), products -> view.setAdapter(new ProductRVAdapter(products)));
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so events posted while stopped are not handled
    // here.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onProductEvent(ProductEvent event) {
    // The pid goes through ActivityHelper, so the product opens only after the storage permission;
    // the cast requires the host to be MainTabsActivity.
    ActivityHelper.openProductActivity((MainTabsActivity) requireActivity(), String.valueOf(event.pid));
  }
}
