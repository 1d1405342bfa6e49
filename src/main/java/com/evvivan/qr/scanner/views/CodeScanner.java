/*
 * Displays one decoded text result and offers web search, copy, share and a jump to code
 * generation. onCreate reads "Result", puts it in scanned_text, and when "ResultFromHistory" is
 * empty it creates the view model and saves the result with a timestamp. The action handlers read
 * from scanned_text, not from a field, so they always act on the text on screen. Back and the back
 * arrow both reopen the scanner and then leave through the default back handling.
 */
package com.evvivan.qr.scanner.views;

import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;
import com.evvivan.qr.scanner.database.ScannedBarCodeViewModel;
import com.evvivan.qr.scanner.manager.AdsManager;
import com.evvivan.qr.scanner.manager.AnalyticsManager;
import com.evvivan.qr.scanner.model.ScannedBarCodeModel;

import java.util.Calendar;

public class CodeScanner extends AppCompatActivity {
    TextView scanned_text;

     /**
      * Assigned only on the new-result path in onCreate, so it stays null when the screen is
      * opened from history. savetoSQLiteDatabase uses it on that same path.
      */
     ScannedBarCodeViewModel scannedBarCodeViewModel;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_code_scanner);

        //Native Ad Add
        frameLayout =  findViewById(R.id.native_add);

        // Uses the larger regular native ad layout, where the other screens use the banner type.
        AdsManager.getInstance().loadNativeAppInstall(this, frameLayout, AdsManager.NativeAdType.REGULAR_TYPE);

        Bundle b = getIntent().getExtras();
        // An absent key gives "". That empty text is still shown and, on the new-result path,
        // saved as an entry.
        String result = b.getString("Result", "");

        // Non-empty when opened from history; only new results are saved
        String from = b.getString("ResultFromHistory", "");
        scanned_text = findViewById(R.id.scanned_text);
        scanned_text.setText(result);

        if (from.equals("")){
            // Built directly from the Application, cast to the app's own Application class.
            scannedBarCodeViewModel = new ScannedBarCodeViewModel((Application) getApplication());
            savetoSQLiteDatabase(result);
        }
        AnalyticsManager.getInstance().sendAnalytics("ScannedCode_Activity", "openScannedActivity");

    }

    public void OnBlackClicked(View view) {
        IntentIntegrator intentIntegrator =new IntentIntegrator(CodeScanner.this);
        intentIntegrator.initiateScan();
        // The scanner is launched first, then the default back handling normally finishes this
        // screen.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        IntentIntegrator intentIntegrator =new IntentIntegrator(CodeScanner.this);
        intentIntegrator.initiateScan();
        super.onBackPressed();

    }

    public void OnOpenClicked(View view) {
        // Sends the shown text as a search query, whatever it contains, including a URL.
        searchWeb(scanned_text.getText().toString());
    }

    public void onCopyClicked(View view) {
        ClipboardManager cm = (ClipboardManager) CodeScanner.this.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is only the clip's description. The clipboard content is the displayed text.
        ClipData clipData = ClipData.newPlainText("Label",scanned_text.getText().toString());
        cm.setPrimaryClip(clipData);
        Toast.makeText(CodeScanner.this, "Text Copied Successfully!", Toast.LENGTH_SHORT).show();
    }

    public void OnShareClicked(View view) {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, scanned_text.getText().toString());
        sendIntent.setType("text/plain");

        // A null title makes the system chooser use its default heading.
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        startActivity(shareIntent);
    }

    public void searchWeb(String s) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.putExtra(SearchManager.QUERY, s);
        // NEW_TASK together with MULTIPLE_TASK starts the search activity in a new task instead of
        // bringing an existing one forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(intent);
    }


    /**
     * Stores the time as "day-month-year, hour:min" with no zero padding. Calendar.MONTH is
     * zero-based, hence the +1. HOUR_OF_DAY is the 24-hour value, 0 to 23. For example, day 5
     * with month index 2 at 14:07 gives "5-3-<year>, 14:7".
     */
    private void savetoSQLiteDatabase(String result) {
        Calendar calendar = Calendar.getInstance();
        int  year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);

        String s = ""+day+"-"+month+"-"+year + ", "+hour + ":"+ min;
        ScannedBarCodeModel scannedBarCodeModel = new ScannedBarCodeModel();
        scannedBarCodeModel.setDate(s);
        scannedBarCodeModel.setMessage(result);
        scannedBarCodeViewModel.insertBarCode(scannedBarCodeModel);
    }


    public void OnCreateCodeClicked(View view) {

        // Finishing means back from the menu, which opens the scanner, does not come back to this
        // result.
        Intent intent=new Intent(CodeScanner.this, CodeGeneratorType.class);
        startActivity(intent);
        finish();
    }
}
