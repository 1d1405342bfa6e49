/*
 * Menu screen where the user picks what kind of content to encode, or moves to history or the
 * scanner. onCreate loads a banner ad and logs an analytics event. Each of the five content
 * handlers starts CodeGenerator with a "CodeGenerationType" extra read from a string resource,
 * then finishes this screen. The history button, the scan button and the back key also finish this
 * screen after starting their target, so the menu is not left in the back stack.
 */
package com.evvivan.qr.scanner.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;
import com.evvivan.qr.scanner.manager.AdsManager;
import com.evvivan.qr.scanner.manager.AnalyticsManager;

public class CodeGeneratorType extends AppCompatActivity {

    FrameLayout frameLayout;
    private AlertDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_code_generator_type);

        //Banner Add
        frameLayout =  findViewById(R.id.native_banner_add);

        AdsManager.getInstance().loadNativeAppInstall(this, frameLayout, AdsManager.NativeAdType.BANNER_TYPE);

        AnalyticsManager.getInstance().sendAnalytics("GenerateCode_Activity", "openGenerateTypes");

    }

    public void onGenerateClicked(View view) {
    }

    public void onHistoryClicked(View view) {
        Intent intent=new Intent(CodeGeneratorType.this, BarCodeHistory.class);
        startActivity(intent);
        // Finishing here means back from history does not return to this menu.
        finish();
    }

    public void onScanedClicked(View view) {
        IntentIntegrator intentIntegrator =new IntentIntegrator(CodeGeneratorType.this);
        // The scanner is started before finish(), so this menu is not kept behind it.
        intentIntegrator.initiateScan();
        finish();
    }

    public void onTextClicked(View view) {
        Intent intent =new Intent(CodeGeneratorType.this, CodeGenerator.class);
        // CodeGenerator matches this resource text against fixed strings in its switch. The
        // resource value therefore decides which icon and hint appear there.
        intent.putExtra("CodeGenerationType", getString(R.string.text));
        startActivity(intent);
        finish();
    }

    public void onClickWebsite(View view) {
        Intent intent =new Intent(CodeGeneratorType.this, CodeGenerator.class);
        intent.putExtra("CodeGenerationType", getString(R.string.website));
        startActivity(intent);
        finish();
    }

    public void onEmailClicked(View view) {

        Intent intent =new Intent(CodeGeneratorType.this, CodeGenerator.class);
        intent.putExtra("CodeGenerationType", getString(R.string.email));
        startActivity(intent);
        finish();

    }

    public void OnProductCodeClicked(View view) {

        Intent intent =new Intent(CodeGeneratorType.this, CodeGenerator.class);
        intent.putExtra("CodeGenerationType", getString(R.string.productCode));
        startActivity(intent);
        finish();
    }

    public void onContactClicked(View view) {
        Intent intent =new Intent(CodeGeneratorType.this, CodeGenerator.class);
        intent.putExtra("CodeGenerationType", getString(R.string.contact));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        IntentIntegrator intentIntegrator =new IntentIntegrator(CodeGeneratorType.this);
        intentIntegrator.initiateScan();
        finish();

    }
}
