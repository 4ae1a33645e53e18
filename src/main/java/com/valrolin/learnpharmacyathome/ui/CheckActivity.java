/*
 * On each resume, checks whether the device is supported. If it is not, the activity returns the
 * checker's result code and closes; if it is, it shows free and total internal storage and runs a
 * confetti burst. The checker is reset after every check.
 */
package com.valrolin.learnpharmacyathome.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrolin.learnpharmacyathome.R;
import com.valrolin.learnpharmacyathome.utils.CompatibilityChecker;
import com.valrolin.learnpharmacyathome.utils.StorageInfo;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class CheckActivity extends BaseActivity {
    @BindView(R.id.CheckTV1)
    TextView CheckTV1;
    @BindView(R.id.CheckTV2)
    TextView CheckTV2;

    /**
     * Created once in onCreate; its resultCode becomes this activity's result when the device is
     * unsupported.
     */
    CompatibilityChecker deviceChecker;

    /**
     * The second line shows the available size, a slash, then the total size, as StorageInfo
     * returns them.
     */
    private void showStorageStatus() {
        CheckTV1.setTextColor(Color.GREEN);
        CheckTV2.setTextColor(Color.BLACK);
        CheckTV1.setText("Congratulations Your Device Supports Our Special Content");
        String CheckTV2S = "Internal Storage Space :\n" +
                StorageInfo.getAvailableInternalMemorySize()
                + "/" + StorageInfo.getTotalInternalMemorySize() + "\n";
        CheckTV2.setText(CheckTV2S);


    }

    private void startConfetti(){
        showStorageStatus();
        KonfettiView konfettiView = findViewById(R.id.konfettiViewCheck);
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, getResources().getDisplayMetrics().widthPixels + 50f, -50f, -50f)
                .streamFor(300, 15000L);

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ActionBar actionBar  = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        deviceChecker = new CompatibilityChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so both the check and the confetti
        // repeat each time.
        if (deviceChecker.isUnsupported()) {
            this.setResult(deviceChecker.resultCode);
            this.finish();
        }else {
            startConfetti();
        }
        // Runs on both paths, so the next resume checks afresh.
        deviceChecker.reset();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
