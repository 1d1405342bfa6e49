/*
 * Binds the history view model to the generated-codes table through the application's single
 * database.
 */
package com.evvivan.qr.scanner.database;

import com.evvivan.qr.scanner.Application;
import com.evvivan.qr.scanner.model.BarCodeModel;

public class BarCodeViewModel extends HistoryViewModel<BarCodeModel> {

    public BarCodeViewModel(Application application) {
        super(application, application.getDatabase().barCodeDao());
    }
}
