/*
 * Shows an animated reveal screen between two flows, chosen by whether the "Result" extra is
 * non-empty. With no result, it came from CodeGenerator, and the reveal button passes the text,
 * generation type and code type on to CodeGenerated. With a result, it came from a scan: it shows
 * an interstitial ad, changes the header and button text, and forwards the result to CodeScanner.
 * Back uses the same test, returning normally in the generation flow and reopening the scanner in
 * the scan flow.
 */
package com.evvivan.qr.scanner.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;
import com.evvivan.qr.scanner.manager.AdsManager;

public class CodeReadyGif extends AppCompatActivity {

    /**
     * codeType, generationType and texttoCreateQR are passed through unchanged. `result` selects
     * the flow.
     */
    String codeType, generationType, texttoCreateQR, imagePath, imageDate, result;
    ImageView gifImage;
    TextView header, revealBtn;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_code_ready_gif);

        gifImage = this.findViewById(R.id.gifImage);
        header = findViewById(R.id.header);
        revealBtn = findViewById(R.id.revealBtn);

        Bundle b = getIntent().getExtras();
        generationType = b.getString("GenerationType", "");
        codeType = b.getString("CodeType", "");
        texttoCreateQR = b.getString("TexttoCreateQR", "");
        // An absent key gives "". CodeGenerator puts no "Result" extra, so screens it opens always
        // take the generation flow.
        result = b.getString("Result", "");
        if (!result.equals("")){
            AdsManager.getInstance().showInterstitialAd();
            header.setText("Your Result Is Ready!");
            revealBtn.setText("See The Result");
        }


        Glide.with(this)
                .load(R.drawable.opening_gift_qr_dark)
                .into(gifImage);

        //Banner Add
        frameLayout =  findViewById(R.id.native_banner_add);
        AdsManager.getInstance().loadNativeAppInstall(this, frameLayout, AdsManager.NativeAdType.BANNER_TYPE);
    }

    public void OnRevelQRClicked(View view) {

        // Same emptiness test as onCreate, so the button target matches the header text shown.
        if (result.equals("")){
            Intent intent=new Intent(CodeReadyGif.this, CodeGenerated.class);
            intent.putExtra("TexttoCreateQR", texttoCreateQR);
            intent.putExtra("GenerationType", generationType);
            intent.putExtra("CodeType", codeType);
            startActivity(intent);
            // Finishing here drops the reveal screen, so back from the next screen skips it.
            finish();
        }else {
            Intent intent=new Intent(CodeReadyGif.this, CodeScanner.class);
            intent.putExtra("Result", result);
            startActivity(intent);
            finish();
        }


    }

    @Override
    public void onBackPressed() {
        if (result.equals("")){
        // CodeGenerator is still on the stack, so the default back returns to it.
        super.onBackPressed();
        }else {
            IntentIntegrator intentIntegrator =new IntentIntegrator(CodeReadyGif.this);
            // The scanner is opened again before this screen closes.
            intentIntegrator.initiateScan();
            finish();
        }
    }
}
