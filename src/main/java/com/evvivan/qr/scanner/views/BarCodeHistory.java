/*
 * Shows two history lists, one of codes generated in the app and one of scanned codes, switched by
 * two tab labels, plus a dialog that clears the list on screen. onCreate builds both view models,
 * opens the generated tab and then prepares the dialog. Each tab handler hides the other
 * RecyclerView, restyles the labels, observes its view model's LiveData and installs a fresh
 * adapter. The observer rebuilds a newest-first list with null slots and passes it to that
 * adapter. The dialog picks which view model to clear by which RecyclerView is visible, so the tab
 * handlers must keep that visibility in step.
 */
package com.evvivan.qr.scanner.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.ScaneModule.zxing.integration.android.IntentIntegrator;
import com.evvivan.qr.scanner.adapter.BarcodeHistoryAdapter;
import com.evvivan.qr.scanner.adapter.ScannedBarCodeHistoryAdapter;
import com.evvivan.qr.scanner.database.BarCodeViewModel;
import com.evvivan.qr.scanner.database.ScannedBarCodeViewModel;
import com.evvivan.qr.scanner.manager.AdsManager;
import com.evvivan.qr.scanner.manager.AnalyticsManager;
import com.evvivan.qr.scanner.model.BarCodeModel;
import com.evvivan.qr.scanner.model.ScannedBarCodeModel;

import java.util.ArrayList;
import java.util.List;

public class BarCodeHistory extends AppCompatActivity {

    RecyclerView recyclerView;
    BarcodeHistoryAdapter barcodeHistoryAdapter;
    BarCodeViewModel viewModel;

    RecyclerView scannedRV;
    ScannedBarCodeHistoryAdapter scannedBarCodeHistoryAdapter;
    ScannedBarCodeViewModel scannedViewModel;

    TextView headerText, generatedText, scannedText;
    /**
     * These start empty, and nothing in this class adds to them; they only seed each new adapter,
     * and later rows arrive through setData.
     */
    List<BarCodeModel> dataList = new ArrayList<>();
    List<ScannedBarCodeModel> scannedDataList = new ArrayList<>();
    ConstraintLayout emptyState;
    private AlertDialog clearHistoryDialog;
    /**
     * These are rebuilt on each LiveData emission. The null entries mark ad slots between rows.
     */
    List<BarCodeModel> dataListWithAds = new ArrayList<>();
    List<ScannedBarCodeModel> scannedDataListWithAds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bar_code_history);
        AdsManager.getInstance().showInterstitialAd();
        AnalyticsManager.getInstance().sendAnalytics("History_Activity", "openHistory");

        emptyState = findViewById(R.id.empty_state);
        headerText = findViewById(R.id.head);
        generatedText = findViewById(R.id.generatedText);
        scannedText = findViewById(R.id.scannedText);
        recyclerView = findViewById(R.id.BarcodeRV);
        scannedRV = findViewById(R.id.ScannedBarcodeRV);

        // The view models are built directly with the Application rather than through a
        // ViewModelProvider, so each creation of the activity gets new instances.
        viewModel = new BarCodeViewModel(((Application) getApplication()));
        scannedViewModel = new ScannedBarCodeViewModel(((Application) getApplication()));

        // This must follow the findViewById calls because it touches both RecyclerViews and both
        // labels.
        onGeneratedHistoryClicked(generatedText);
        // This runs after the tab setup so that showClearHistoryDialog finds a dialog to show.
        prepareClearHistoryDialog();
    }

    public void onGenerateClicked(View view) {
        Intent i = new Intent(this, CodeGeneratorType.class);
        startActivity(i);
        // Finishing keeps this screen off the back stack, so leaving the generator does not return
        // here.
        finish();

    }

    public void onHistoryClicked(View view) {

    }

    public void onScanedClicked(View view) {
        // The activity finishes right after starting the scan, so it does not stay beneath the
        // scanner.
        new IntentIntegrator(this).initiateScan();
        finish();
    }

    public void OnDeleteClicked(View view) {
        showClearHistoryDialog();
    }


    @Override
    public void onBackPressed() {
        // Back only finishes the activity, without calling the superclass handler.
        finish();
    }

    public void onGeneratedHistoryClicked(View view) {
        // The dialog later reads recyclerView's visibility to decide which history it deletes.
        scannedRV.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        dataListWithAds.clear();
        scannedText.setTextColor(getResources().getColor(R.color.greyColor));
        scannedText.setTextSize(16);
        generatedText.setTextSize(18);
        generatedText.setTextColor(getResources().getColor(R.color.theme_color_yellow));
        // The activity is the LifecycleOwner, so the observer stops with it. When this runs from
        // onCreate, the callback cannot fire until the activity is started, and by then the
        // adapter below has been assigned.
        viewModel.getData().observe(this, new Observer<List<BarCodeModel>>() {
            @Override
            public void onChanged(List<BarCodeModel> barCodeModels) {
                // The raw rows are applied first and then replaced below by the version with ad
                // slots. A null or empty list shows emptyState instead.
                if (barCodeModels != null && barCodeModels.size() > 0) {
                    barcodeHistoryAdapter.setData(barCodeModels);
                    emptyState.setVisibility(View.GONE);
                } else
                    emptyState.setVisibility(View.VISIBLE);

                // Newest first, with a null slot (ad placeholder) after every third entry
                if (barCodeModels != null && barCodeModels.size() > 0) {
                    // Example with 7 rows, indices 0 to 6: the order is 6, null, 5, 4, 3, null, 2,
                    // 1, 0, which makes 9 slots. The i > 0 test keeps a null from following the
                    // last row. Each emission rebuilds the list from the start.
                    dataListWithAds.clear();
                    for (int i = barCodeModels.size() - 1; i >= 0; i--) {
                        dataListWithAds.add(barCodeModels.get(i));
                        if (i > 0 && i % 3 == 0) {
                            dataListWithAds.add(null);
                        }
                    }
                }
                // This is skipped when no rows arrived, so the adapter keeps its previous contents
                // while emptyState is shown.
                if (dataListWithAds.size() > 0)
                    barcodeHistoryAdapter.setData(dataListWithAds);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Each tab switch replaces the adapter, and the new one starts from the empty dataList
        // until the observer supplies rows.
        barcodeHistoryAdapter = new BarcodeHistoryAdapter(BarCodeHistory.this, dataList);
        recyclerView.setAdapter(barcodeHistoryAdapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    public void onScannedHistoryClicked(View view) {
        scannedRV.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        scannedDataListWithAds.clear();
        scannedText.setTextColor(getResources().getColor(R.color.theme_color_yellow));
        scannedText.setTextSize(18);
        generatedText.setTextColor(getResources().getColor(R.color.greyColor));
        generatedText.setTextSize(16);

        // This mirrors the generated tab but uses the scanned view model, adapter and list.
        scannedViewModel.getData().observe(this, new Observer<List<ScannedBarCodeModel>>() {
            @Override
            public void onChanged(List<ScannedBarCodeModel> barCodeModels) {
                if (barCodeModels != null && barCodeModels.size() > 0) {
                    scannedBarCodeHistoryAdapter.setData(barCodeModels);
                    emptyState.setVisibility(View.GONE);
                } else
                    emptyState.setVisibility(View.VISIBLE);

                // Newest first, with a null slot (ad placeholder) after every third entry
                if (barCodeModels != null && barCodeModels.size() > 0) {
                    scannedDataListWithAds.clear();
                    // With 4 rows, indices 0 to 3, the loop adds 3, null, 2, 1, 0. Only index 3 is
                    // followed by a null, because i > 0 excludes index 0.
                    for (int i = barCodeModels.size() - 1; i >= 0; i--) {
                        scannedDataListWithAds.add(barCodeModels.get(i));
                        if (i > 0 && i % 3 == 0) {
                            scannedDataListWithAds.add(null);
                        }
                    }
                }
                // When no rows arrived, the scanned adapter keeps its previous contents.
                if (scannedDataListWithAds.size() > 0)
                    scannedBarCodeHistoryAdapter.setData(scannedDataListWithAds);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        scannedBarCodeHistoryAdapter = new ScannedBarCodeHistoryAdapter(BarCodeHistory.this, scannedDataList);
        scannedRV.setAdapter(scannedBarCodeHistoryAdapter);
        scannedRV.setLayoutManager(layoutManager);

    }

    private void prepareClearHistoryDialog() {
        // The root is null because the dialog supplies the parent once setView is called.
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_clear_history, null);
        TextView yesText = dialogLayout.findViewById(R.id.yes);
        TextView noText = dialogLayout.findViewById(R.id.no);
        AdView mAdView = dialogLayout.findViewById(R.id.adViewExit);
        // The banner is requested when the dialog is built in onCreate, not each time it is shown.
        AdsManager.getInstance().showBanner(mAdView);

        clearHistoryDialog = new AlertDialog.Builder(this).create();
        clearHistoryDialog.setView(dialogLayout);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        clearHistoryDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        noText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistoryDialog.dismiss();
            }
        });
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear whichever history list is currently shown
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    // The local list and adapter are emptied alongside the view model's delete, so
                    // the screen clears without waiting for a new LiveData emission.
                    viewModel.deleteAllBarCodes();
                    dataListWithAds.clear();
                    barcodeHistoryAdapter.setData(dataListWithAds);
                    emptyState.setVisibility(View.VISIBLE);
                } else {
                    // The scanned history is the one cleared whenever recyclerView is not visible.
                    scannedViewModel.deleteAllBarCodes();
                    scannedDataListWithAds.clear();
                    scannedBarCodeHistoryAdapter.setData(scannedDataListWithAds);
                    emptyState.setVisibility(View.VISIBLE);
                }

                // The dialog is dismissed in both branches, after the clearing.
                clearHistoryDialog.dismiss();
            }
        });
    }

    private void showClearHistoryDialog() {
        // The dialog exists only once prepareClearHistoryDialog has run in onCreate.
        if (clearHistoryDialog != null) {
            clearHistoryDialog.show();
        }
    }

}
