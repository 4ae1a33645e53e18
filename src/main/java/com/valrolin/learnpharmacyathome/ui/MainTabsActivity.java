/*
 * Runs the home screen: a three-tab pager, a banner ad, and two radial menus placed in a custom
 * action bar. Each resume calls fetchProducts, which posts the product-list outcome as an ApiEvent
 * on EventBus; onApiEvent, registered between onStart and onStop, parses it and inserts products
 * into ProductViewModel. The view model's observed product list drives onProductsLoaded, which
 * rebuilds the left menu as a device-check button followed by one button per product. The right
 * menu holds fixed links, and results from the check and product screens return through
 * onActivityResult.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valrolin.cp.MyApp;
import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.fragments.BlogRVFragment;
import com.valrolin.learnpharmacyathome.fragments.SpecialFragment;
import com.valrolin.learnpharmacyathome.fragments.YoutubeRVFragment;
import com.valrolin.learnpharmacyathome.services.DownloadService;
import com.valrolin.learnpharmacyathome.utils.AppLogger;
import com.valrolin.learnpharmacyathome.utils.AppUtils;
import com.valrolin.learnpharmacyathome.utils.IntentUtils;
import com.valrolin.learnpharmacyathome.utils.NetworkErrors;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.ButtonEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;
import com.nightonke.boommenu.Util;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import events.ApiEvent;

import java.util.Date;
import java.util.List;

import data.Product;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import viewmodels.ProductViewModel;

public class MainTabsActivity extends BaseActivity {

  /**
   * Prefix for Logcat lines and for the Crashlytics log line written on failed API events.
   */
  private static final String TAG = "MainTabsActivity=>";

  /**
   * Source of the product list that onProductsLoaded observes; obtained in onCreate and reused for
   * inserts, cache clearing and queue clearing.
   */
  private ProductViewModel productViewModel;
  private AppLogger appLogger;

  private ActionBar actionBar;

  /**
   * Both menus are looked up from the custom action bar layout in setupActionBar, so they are null
   * until that runs in onCreate.
   */
  private BoomMenuButton leftMenu;
  private BoomMenuButton rightMenu;

  /**
   * Filled by ButterKnife.bind in onCreate through the generated binding class.
   */
  @BindView(R.id.MainBannerAdView) AdView mAdView;

  /**
   * Kept as a field because onBackPressed steps through its pages.
   */
  private ViewPager viewPager;

  /** fab related code */
  @OnClick(R.id.mainFAB)
  void mainFabClick() {
    // Opens the left product menu; the click is wired through ButterKnife and can only arrive
    // after onCreate has assigned leftMenu.
    leftMenu.boom();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_tabs);
    // Must follow setContentView, since the binding looks up the ad view and FAB in the inflated
    // layout.
    ButterKnife.bind(this);

    /** ...................... tabs & data ......................... */
    setSupportActionBar(findViewById(R.id.toolbar));
    actionBar = getSupportActionBar();
    TabsPagerAdapter mSectionsPagerAdapter =
        new TabsPagerAdapter(getSupportFragmentManager());
    viewPager = findViewById(R.id.container);
    viewPager.setAdapter(mSectionsPagerAdapter);
    // Starts on the video list tab, the middle of the three pages.
    viewPager.setCurrentItem(1);

    TabLayout tabLayout = findViewById(R.id.tabs);
    // The two listeners keep the selected tab and the swiped page in step in both directions.
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

    /** ..................... data and queue ......................... */
    productViewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
    appLogger = AppLogger.getInstance();
    // Runs after both the view model and the logger are assigned, because clearCaches uses each of
    // them.
    clearCaches();

    /** ..................... Adds ......................... */
    MobileAds.initialize(this, getString(R.string.ads_app_id));
    mAdView.loadAd(new AdRequest.Builder().build());

    // setupActionBar assigns leftMenu, which onProductsLoaded uses, so the products observer is
    // registered only after it.
    setupActionBar();
    productViewModel
        .getProducts()
        .observe(this, products -> this.onProductsLoaded(products));
  }

  @Override
  public void onBackPressed() {
    // Back moves one tab left and only leaves the activity from the first tab; from the starting
    // tab 1 it takes two presses, 1 to 0, then finish with result code 77.
    if (viewPager.getCurrentItem() == 0) {
      setResult(77);
      super.onBackPressed();
    } else {
      viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Refetches the product list every time the activity returns to the foreground, not only on
    // first launch.
    fetchProducts();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ActivityHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // When no DownloadService is running, the view model's queue is cleared on each resume.
    if (!AppUtils.isServiceRunning(DownloadService.class, this)) {
      Log.i(TAG, "Service Not running Clearing Queue");
      productViewModel.clearQueue();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only resultCode is inspected; openCheckActivity and openProductActivity both pass request
    // code 0.
    Log.i(TAG, Integer.toString(resultCode));

    // 111, 222 and 333 are the device-check failure codes
    if (resultCode == 111 || resultCode == 222 || resultCode == 333) {
      // Example: a result of 222 shows the unsupported-device text, a space, the error label, a
      // colon and 222.
      AppUtils.showMessage(
          this,
          getString(R.string.we_dont_support_device)
              + " "
              + getString(R.string.error)
              + ":"
              + resultCode);
    }

    // Result 444 shows the generic network error message; any other code, including a normal
    // cancel, shows nothing.
    if (resultCode == 444) {
      AppUtils.showMessage(this, getString(R.string.network_error));
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so ApiEvents posted while the activity is stopped are
    // not delivered here and their products are not inserted.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onApiEvent(ApiEvent event) {
    // Successful events are routed by endpoint and only "/getprods" is handled; a failure on any
    // endpoint shows a toast and adds a Crashlytics log line.
    if (event.success) {

      switch (event.endpoint) {
        case "/getprods":

          try {
            // Expects a top-level object whose "data" array holds objects with id, name, image and
            // an integer isPublished flag.
            JSONArray data = new JSONObject(event.response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
              JSONObject prod = data.getJSONObject(i);
              // isPublished counts as published only when it equals 1; the Date records when this
              // parse happened.
              Product product =
                  new Product(
                      prod.getInt("id"),
                      prod.getString("name"),
                      prod.getString("image"),
                      prod.getInt("isPublished") == 1,
                      new Date());

              productViewModel.insert(product);
            }
          } catch (JSONException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
          }
          break;
      }
    } else {

      Toast.makeText(
              this,
              "Network Error ! :  " + NetworkErrors.getMessage(event.endpoint),
              Toast.LENGTH_SHORT)
          .show();
      // event.error is read here, so every failed ApiEvent must carry a non-null error, as the one
      // posted from fetchProducts does.
      FirebaseCrashlytics.getInstance().log(TAG + "__"
              + event.endpoint + "__" + event.error.getErrorDetail());
    }
  }

  /**
   * Resets the view model cache and the shared AppLogger once per onCreate.
   */
  private void clearCaches() {
    productViewModel.clearCache();
    appLogger.reset();
  }

  private void onProductsLoaded(List<Product> products) {
    Log.i(TAG, "products are : \n" + products.toString());

    // The whole left menu is rebuilt on every delivery, so buttons from a previous list never
    // linger.
    leftMenu.clearBuilders();
    leftMenu.setButtonEnum(ButtonEnum.TextOutsideCircle);
    // Placement covers the products plus the device-check button; see setLeftMenuPlacement.
    setLeftMenuPlacement(products.size());

    // Sizes come from integer resources in dp and are turned into pixels with Util.dp2px before
    // use.
    int ButtonRadius = getResources().getInteger(R.integer.bmb_ButtonRadius);
    int imageLeftTop = getResources().getInteger(R.integer.bmb_image_left_top);
    int imageBottomRight = getResources().getInteger(R.integer.bmb_image_bottom_right);
    int TextSize = getResources().getInteger(R.integer.bmb_text_size);

    // The device-check button is always added first, at builder index 0.
    leftMenu.addBuilder(
        new TextOutsideCircleButton.Builder()
            .textRect(new Rect(0, 0, 0, 0))
            .normalImageRes(R.drawable.baseline_verified_user_24)
            .normalText("Check Device")
            .listener(this::onCheckDeviceClick)
            .shadowEffect(true)
            .buttonRadius(Util.dp2px(ButtonRadius))
            .imageRect(
                new Rect(
                    Util.dp2px(imageLeftTop),
                    Util.dp2px(imageLeftTop),
                    Util.dp2px(imageBottomRight),
                    Util.dp2px(imageBottomRight)))
            .textSize(TextSize));

    int prodCount = 0;
    for (Product prod : products) {
      ++prodCount;
      // the check device button takes index 0, so products start at 1
      int buttonPosition = prodCount;
      BoomButtonBuilder builder =
          new TextOutsideCircleButton.Builder()
              .textRect(new Rect(0, 0, 0, 0))
              .shadowEffect(true)
              .buttonRadius(Util.dp2px(ButtonRadius))
              .imageRect(
                  new Rect(
                      Util.dp2px(imageLeftTop),
                      Util.dp2px(imageLeftTop),
                      Util.dp2px(imageBottomRight),
                      Util.dp2px(imageBottomRight)))
              .textSize(TextSize)
              .normalText(prod.getName());

      // Unpublished products still get a button with their name, but tapping it only shows the
      // Coming Soon toast.
      if (prod.isPublished()) {
        builder.listener(
            index -> {
              // The menu index is passed on, but onProductClick opens the screen by product id.
              onProductClick(prod, index);
            });
      } else {
        builder.listener(this::showComingSoon);
      }

      leftMenu.addBuilder(builder);
      // Image paths in the product data are relative to SITE_URL; fetchProducts preloads the same
      // URLs.
      String url = getString(R.string.SITE_URL) + "/" + prod.getImage();
      Glide.with(this)
          .asBitmap()
          .load(url)
          .into(
              new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(
                    Bitmap resource, Transition<? super Bitmap> transition) {
                  // The bitmap is set on the builder only once it loads; until then this code has
                  // given the product button no image.
                  leftMenu
                      .getBuilder(buttonPosition)
                      .normalImageDrawable(
                          new BitmapDrawable(MyApp.context.getResources(), resource));
                }
              });
    }
  }

  /**
   * Listener for unpublished products; the button index is ignored.
   */
  private void showComingSoon(int index) {
    Toast.makeText(this, "Coming Soon", Toast.LENGTH_SHORT).show();
  }

  private void onProductClick(Product product, int index) {
    ActivityHelper.openProductActivity(this, String.valueOf(product.getId()));
  }

  private void onCheckDeviceClick(int index) {
    ActivityHelper.openCheckActivity(this);
  }

  /**
   * Picks the dot and button layout for count products plus the device-check button; for example 3
   * products give 4 buttons and the DOT_4_2/SC_4_2 layout. Counts above 8 match no case and keep
   * whatever placement the menu already had.
   */
  private void setLeftMenuPlacement(int count) {
    switch (count) {
      case 0:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_1);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_1);
        break;
      case 1:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_2_2);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_2_2);
        break;
      case 2:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_3_3);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_3_3);
        break;
      case 3:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_4_2);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_4_2);
        break;
      case 4:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_3);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_3);
        break;
      case 5:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_6_3);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_6_3);
        break;
      case 6:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_7_3);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_7_3);
        break;
      case 7:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_8_3);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_8_3);
        break;
      case 8:
        leftMenu.setPiecePlaceEnum(PiecePlaceEnum.DOT_9_3);
        leftMenu.setButtonPlaceEnum(ButtonPlaceEnum.SC_9_1);
        break;
    }
  }

  /**
   * Builds four fixed ham buttons; the HAM_4 piece and button placements match that count, so both
   * enums must change if a button is added or removed.
   */
  private void setupRightMenu() {
    rightMenu.clearBuilders();

    // Height, width and text size come from integer resources, with width and height converted
    // from dp below.
    int ham_height = getResources().getInteger(R.integer.bmb_ham_height);
    int ham_width = getResources().getInteger(R.integer.bmb_ham_width);
    int ham_textSize = getResources().getInteger(R.integer.bmb_ham_text_size);

    rightMenu.setButtonEnum(ButtonEnum.Ham);
    rightMenu.setPiecePlaceEnum(PiecePlaceEnum.HAM_4);
    rightMenu.setButtonPlaceEnum(ButtonPlaceEnum.HAM_4);
    rightMenu.addBuilder(
        new HamButton.Builder()
            .normalImageRes(R.drawable.android)
            .normalText("About The App")
            .shadowEffect(true)
            .buttonWidth(Util.dp2px(ham_width))
            .buttonHeight(Util.dp2px(ham_height))
            .textSize(ham_textSize)
            .listener(this::onAboutMenuClick));

    rightMenu.addBuilder(
        new HamButton.Builder()
            .normalImageRes(R.drawable.facebook)
            .normalText("Visit us on Facebook")
            .shadowEffect(true)
            .buttonWidth(Util.dp2px(ham_width))
            .buttonHeight(Util.dp2px(ham_height))
            .textSize(ham_textSize)
            .listener(this::onFacebookClick));

    rightMenu.addBuilder(
        new HamButton.Builder()
            .normalImageRes(R.drawable.ic_star_black_24dp)
            .normalText("Rate The App")
            .shadowEffect(true)
            .buttonWidth(Util.dp2px(ham_width))
            .buttonHeight(Util.dp2px(ham_height))
            .textSize(ham_textSize)
            .listener(this::onRateAppClick));
    rightMenu.addBuilder(
        new HamButton.Builder()
            .normalImageRes(R.drawable.google_play)
            .normalText("More Apps")
            .shadowEffect(true)
            .buttonWidth(Util.dp2px(ham_width))
            .buttonHeight(Util.dp2px(ham_height))
            .textSize(ham_textSize)
            .listener(this::onMoreAppsClick));
  }

  private void setupActionBar() {
    // Replaces the title with a custom layout holding both menu buttons.
    actionBar.setCustomView(R.layout.main_activity_actionbar);

    final View actionBarLayout = actionBar.getCustomView();

    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);

    // The custom view sits in the toolbar passed to setSupportActionBar; zeroing its content
    // insets lets the layout reach both edges.
    Toolbar parent = (Toolbar) actionBarLayout.getParent();
    parent.setContentInsetsAbsolute(0, 0);

    leftMenu = actionBarLayout.findViewById(R.id.action_bar_left_bmb);
    rightMenu = actionBarLayout.findViewById(R.id.action_bar_right_bmb);
    // The right menu is static and built once here; the left menu waits for product data.
    setupRightMenu();
  }

  private void onAboutMenuClick(int index) {
    showAboutDialog();
  }

  private void showAboutDialog() {
    // Stays empty if the package lookup fails, giving a bare "Version" line.
    String versionName = "";

    DialogPlus about_dialog = DialogPlus
            .newDialog(this)
            .setContentHolder(new ViewHolder(R.layout.dialog_plus_about))
            .setCancelable(true)
            .setGravity(Gravity.CENTER)
            .setOnClickListener(MainTabsActivity::onAboutDialogClick)
            .create();

    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      versionName = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // The version is appended after the text already in textView3.
    final TextView textView = (TextView) about_dialog.findViewById(R.id.textView3);
    textView.append("\n Version " + versionName);
    about_dialog.show();
  }

  /**
   * Called for clicks inside the dialog content; only the OK button closes it, other clicks just
   * log.
   */
  private static void onAboutDialogClick(DialogPlus dialog, View view) {

    Log.e("--->", "something clicked");
    int id = view.getId();
    if (id == R.id.dialogOkBTN) {
      dialog.dismiss();
    }
  }

  private void onFacebookClick(int index) {
    PackageManager pm = getPackageManager();
    // IntentUtils builds the intent from the package manager and the page URL.
    Intent myIntent =
        IntentUtils.newFacebookIntent(pm, "https://www.facebook.com/examplepage");

    startActivity(myIntent);
  }

  private void onRateAppClick(int index) {

    // The market scheme targets an installed store app for this package.
    Intent intent =
        new Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + MyApp.context.getPackageName()));
    // Without a store app the launch throws, which is turned into a toast.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
    }
  }

  private void onMoreAppsClick(int index) {
    Intent intent =
        new Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
    startActivity(intent);
  }

  /**
   * Both launchers use request code 0; their results are handled by onActivityResult.
   */
  public void openCheckActivity() {
    startActivityForResult(new Intent().setClass(this, CheckActivity.class), 0);
  }

  public void openProductActivity(String pid) {
    // The product id travels as a String extra named "pid".
    startActivityForResult(
        new Intent().setClass(this, ProductActivity.class).putExtra("pid", pid), 0);
  }

  /**
   * Tab order: 0 blog, 1 video list, 2 special. The count returned by getCount must match the cases
   * in getItem.
   * Any other index falls back to SpecialFragment.
   */
  public class TabsPagerAdapter extends FragmentPagerAdapter {
    TabsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return 3;
    }

    @Override
    public Fragment getItem(int index) {
      // FragmentPagerAdapter keeps fragments it has made in the FragmentManager and calls getItem
      // only when one for that position is missing, so each call returns a new instance.
      switch (index) {
        case 0:
          return new BlogRVFragment();
        case 1:
          return new YoutubeRVFragment();
        case 2:
          return new SpecialFragment();
      }
      return new SpecialFragment();
    }
  }

  // Permission related methods
  void onPermissionDenied() {
    Toast.makeText(this, R.string.permission_generic_denied, Toast.LENGTH_SHORT).show();
  }

  void onPermissionNeverAskAgain() {
    Toast.makeText(
            this, R.string.permission_generic_never_ask_again, Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Shown before the system prompt; Allow calls proceed on the request and Deny calls cancel,
   * through the static handlers at the end of the class.
   */
  void showPermissionRationale(final PermissionRequest request) {
    new AlertDialog.Builder(this)
        .setMessage(R.string.permission_generic_rationale)
        .setPositiveButton(R.string.button_allow, (d, which) -> onRationaleAllowClick(request, d, which))
        .setNegativeButton(R.string.button_deny, (d, which) -> onRationaleDenyClick(request, d, which))
        .show();
  }

  /**
   * Sends a GET to API_URL plus "/getprods" with the app package name and signature as headers at
   * high priority; the callbacks post the outcome on EventBus rather than updating the UI
   * directly.
   */
  public void fetchProducts() {
    ANRequest request =
        AndroidNetworking.get(getString(R.string.API_URL) + "/getprods")
            .addHeaders("packageName", getPackageName())
            .addHeaders(
                "packageSig",
                AppUtils.getSignature(getPackageManager(), getPackageName()))
            .addHeaders("Accept", "application/json")
            .setPriority(Priority.HIGH)
            .build();

    Log.i("------>", request.getUrl() + "--" + request.getHeaders().toString());

    request.getAsString(
        new StringRequestListener() {
          @Override
          public void onError(ANError anError) {
            // Failures are logged, and onApiEvent tells the user.
            AppLogger.logError(
                TAG, anError, "/getprods first load");
            // Failure posts an event with no response body; onApiEvent reads only the error for
            // it.
            EventBus.getDefault().post(new ApiEvent("/getprods", false, null, anError));
          }

          @Override
          public void onResponse(String response) {
            // Posted first, so with EventBus's default delivery on the posting thread onApiEvent
            // inserts the products before the images below are preloaded.
            EventBus.getDefault().post(new ApiEvent("/getprods", true, response, null));
            try {
              // The response is parsed a second time here, apart from onApiEvent, only to collect
              // image paths.
              JSONArray data = new JSONObject(response).getJSONArray("data");

              // preload the product images
              for (int i = 0; i < data.length(); i++) {
                JSONObject prodObject = data.getJSONObject(i);
                if (prodObject.getString("image") != null) {
                  String url = getString(R.string.SITE_URL) + "/" +
                          prodObject.getString("image");
                  // Uses the application context so the preloads are not tied to this activity's
                  // lifecycle.
                  Glide.with(MyApp.context)
                        .load(url)
                        .preload();
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
              FirebaseCrashlytics.getInstance().recordException(e);
            }
          }
        });
  }

  private static void onRationaleAllowClick(
          PermissionRequest request, DialogInterface d, int which) {
    // PermissionsDispatcher's proceed continues with the system permission request.
    request.proceed();
  }

  private static void onRationaleDenyClick(
          PermissionRequest request, DialogInterface d, int which) {
    // cancel ends the request as denied.
    request.cancel();
  }
}
