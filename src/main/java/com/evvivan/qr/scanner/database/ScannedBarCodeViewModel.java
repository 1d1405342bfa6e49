/*
 * Binds the history view model to the scanned-results table, using the one database the
 * application builds on first use.
 */
package com.evvivan.qr.scanner.database;

import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.model.ScannedBarCodeModel;

public class ScannedBarCodeViewModel extends HistoryViewModel<ScannedBarCodeModel> {

    public ScannedBarCodeViewModel(Application application) {
        super(application, application.getDatabase().scannedBarCodeDao());
    }
}
